/*
 * The account side of the backend: the signed-in session (kept in SharedPreferences as the flat
 * JSON of SupabaseSession and restored on construction), password sign-in and sign-out, and the
 * error and notice texts the shell shows.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pl.lanbetix.app.data.model.SupabaseSession

class SupabaseAuthRepository(context: Context, private val httpClient: OkHttpClient, private val json: Json) {
    private val prefs: SharedPreferences = context.getSharedPreferences("lanbetix_auth", Context.MODE_PRIVATE)

    val sessionState: MutableState<SupabaseSession?> = mutableStateOf(
        prefs.getString("session", null)?.let { stored ->
            runCatching { json.decodeFromString(SupabaseSession.serializer(), stored) }.getOrNull()
        }
    )
    val errorMessage: MutableState<String?> = mutableStateOf(null)
    val noticeMessage: MutableState<String?> = mutableStateOf(null)

    /** Password grant; the session it returns is stored and becomes [sessionState]. */
    suspend fun signInWithEmail(email: String, password: String): Result<SupabaseSession> = withContext(Dispatchers.IO) {
        runCatching {
            val body = buildJsonObject {
                put("email", email.trim())
                put("password", password)
            }.toString().toRequestBody("application/json".toMediaType())
            val request = Request.Builder().url("${BackendConfig.baseUrl}/auth/v1/token?grant_type=password")
                .header("apikey", BackendConfig.apiKey)
                .header("Authorization", "Bearer ${BackendConfig.apiKey}")
                .post(body)
                .build()
            httpClient.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) error("Błąd logowania (${response.code}): $text")
                val reply = json.parseToJsonElement(text).jsonObject
                val user = reply.getValue("user").jsonObject
                SupabaseSession(
                    accessToken = reply.getValue("access_token").jsonPrimitive.content,
                    refreshToken = reply.getValue("refresh_token").jsonPrimitive.content,
                    expiresAtEpochSec = reply.getValue("expires_at").jsonPrimitive.long,
                    userId = user.getValue("id").jsonPrimitive.content,
                    userEmail = user.getValue("email").jsonPrimitive.content,
                )
            }
        }
    }.onSuccess { session ->
        prefs.edit().putString("session", json.encodeToString(SupabaseSession.serializer(), session)).apply()
        sessionState.value = session
    }

    /** Ends the session on the backend (a failure there is ignored) and forgets it on the device. */
    suspend fun signOut() {
        val session = sessionState.value ?: return
        withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url("${BackendConfig.baseUrl}/auth/v1/logout")
                    .header("apikey", BackendConfig.apiKey)
                    .header("Authorization", "Bearer ${session.accessToken}")
                    .post("{}".toRequestBody("application/json".toMediaType()))
                    .build()
                httpClient.newCall(request).execute().close()
            }
            prefs.edit().remove("session").apply()
        }
        sessionState.value = null
    }

    companion object {
        /** Opens [url] in the device's browser. */
        fun openExternalUrl(context: Context, url: String) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
