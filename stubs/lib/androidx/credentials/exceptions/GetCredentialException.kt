/*
 * Stand-in for androidx.credentials' exceptions (see CredentialManager.kt): the failure of
 * getCredential, and its case for a device with no matching account.
 */
package androidx.credentials.exceptions

open class GetCredentialException(val type: String, message: String?) : Exception(message)

class NoCredentialException(message: String?) :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", message)
