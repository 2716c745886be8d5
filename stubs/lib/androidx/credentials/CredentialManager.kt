/*
 * Stand-in for androidx.credentials' CredentialManager (Google sign-in on the device): this device
 * has no Google account, so getCredential fails with NoCredentialException and the app's own
 * browser sign-in runs instead. Only the members the app calls.
 */
package androidx.credentials

import android.content.Context
import android.os.Bundle
import androidx.credentials.exceptions.NoCredentialException

abstract class CredentialOption

class GetCustomCredentialOption(
    val type: String,
    val requestData: Bundle,
    val candidateQueryData: Bundle,
    val isSystemProviderRequired: Boolean,
) : CredentialOption()

class GetCredentialRequest(val credentialOptions: List<CredentialOption>)

class GetCredentialResponse

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        fun create(context: Context): CredentialManager = NoAccountCredentialManager
    }
}

private object NoAccountCredentialManager : CredentialManager {
    override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse =
        throw NoCredentialException("No credentials available")
}
