/*
 * The account side of the backend (/auth/v1 at BackendConfig.baseUrl): the signed-in session
 * (kept in SharedPreferences as the flat JSON of SupabaseSession, restored on construction and
 * refreshed by sync), sign-up with a mailed confirmation code, password sign-in, the e-mail login
 * code, the reset mail, sign-out, Google sign-in (the device's credential manager, else the browser
 * with PKCE, coming back through processAuthCallback), the legal links and the account-deletion
 * mail, and the error and notice texts the shell shows.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCustomCredentialOption
import androidx.credentials.exceptions.GetCredentialException
import app.cad.ui.LegalLinkAction
import app.cad.ui.UiEventHandlers
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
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
    suspend fun signInWithEmail(email: String, password: String): Result<SupabaseSession> =
        signIn("token?grant_type=password", buildJsonObject {
            put("email", email.trim())
            put("password", password)
        })

    /** Verifies the e-mailed login [code] for [email] and signs in. */
    suspend fun verifyLoginCode(email: String, code: String): Result<SupabaseSession> =
        signIn("verify", buildJsonObject {
            put("type", "email")
            put("email", email.trim())
            put("token", code.trim())
        })

    /**
     * Registers [email] with [password] and the [name]. The backend mails a confirmation code: the
     * result is [EmailConfirmationRequired], or [SignedInState] where the backend signs the new
     * account in at once.
     */
    suspend fun signUpWithEmail(email: String, password: String, name: String): Result<AuthState> = call("signup", buildJsonObject {
        put("email", email.trim())
        put("password", password)
        put("data", buildJsonObject { put("name", name.trim()) })
    }).map { reply ->
        if (reply["access_token"] == null) EmailConfirmationRequired(email.trim())
        else SignedInState(store(sessionOf(reply)))
    }

    /** Activates the new account of [email] with the mailed [code], and signs in. */
    suspend fun verifySignupCode(email: String, code: String): Result<SupabaseSession> =
        signIn("verify", buildJsonObject {
            put("type", "signup")
            put("email", email.trim())
            put("token", code.trim())
        })

    /** Sends the password-reset mail to [email]. */
    suspend fun sendPasswordReset(email: String): Result<Unit> =
        call("recover", buildJsonObject { put("email", email.trim()) }).map { }

    /** Mails a login code to [email]; [channel] lets the backend create the account on first use. */
    suspend fun sendEmailOtp(email: String, channel: Boolean): Result<Unit> =
        call("otp", buildJsonObject {
            put("email", email.trim())
            put("create_user", channel)
        }).map { }

    /** Ends the session on the backend (a failure there is ignored) and forgets it on the device. */
    suspend fun signOut() {
        val session = sessionState.value ?: return
        withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url("${BackendConfig.baseUrl}/auth/v1/logout")
                    .header("apikey", BackendConfig.apiKey)
                    .header("Authorization", "Bearer ${session.accessToken}")
                    .post("{}".toRequestBody(JSON))
                    .build()
                httpClient.newCall(request).execute().close()
            }
            prefs.edit().remove("session").apply()
        }
        sessionState.value = null
    }

    /**
     * Keeps the stored session usable: when it expires within a minute it is refreshed; a refresh
     * token the backend refuses ends it, an unreachable backend leaves it as it is.
     */
    suspend fun sync() {
        val session = sessionState.value ?: return
        if (session.expiresAtEpochSec > System.currentTimeMillis() / 1000 + 60) return
        call("token?grant_type=refresh_token", buildJsonObject { put("refresh_token", session.refreshToken) })
            .onSuccess { store(sessionOf(it)) }
            .onFailure { if (it is AuthApiException) forget() }
    }

    /** Exchanges the PKCE [code] from the browser sign-in for a session. */
    suspend fun exchangeCodeForSession(code: String): Result<SupabaseSession> {
        val verifier = prefs.getString("pkce_verifier", null)
            ?: return Result.failure(IllegalStateException("Logowanie w przeglądarce wygasło. Spróbuj ponownie."))
        return signIn("token?grant_type=pkce", buildJsonObject {
            put("auth_code", code)
            put("code_verifier", verifier)
        }).onSuccess { prefs.edit().remove("pkce_verifier").apply() }
    }

    /** Takes the session from the tokens a sign-in link carried, asking the backend whose they are. */
    suspend fun setSessionFromTokens(accessToken: String, refreshToken: String, expiresAt: Long): Result<SupabaseSession> =
        withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url("${BackendConfig.baseUrl}/auth/v1/user")
                    .header("apikey", BackendConfig.apiKey)
                    .header("Authorization", "Bearer $accessToken")
                    .get().build()
                val user = execute(request)
                SupabaseSession(accessToken, refreshToken, expiresAt, user.text("id"), user.text("email"))
            }
        }.map { store(it) }

    /**
     * Google sign-in on the device through the credential manager. Without a Google account there
     * the result asks for the browser sign-in.
     */
    suspend fun signInWithGoogle(context: Context): AuthResult = try {
        CredentialManager.create(context).getCredential(context, GetCredentialRequest(listOf(GetCustomCredentialOption(GOOGLE_ID_OPTION, Bundle(), Bundle(), false))))
        NeedsBrowserFallback("Logowanie Google na urządzeniu nie zwróciło konta. Użyj logowania w przeglądarce.")
    } catch (e: GetCredentialException) {
        NeedsBrowserFallback("Brak konta Google na tym urządzeniu (${e.message}). Zaloguj się przez przeglądarkę albo kodem e-mail.")
    }

    /** The result of the Google sign-in activity; with no account chosen it asks for the browser sign-in. */
    fun handleGoogleSignInResult(data: Intent?): AuthResult =
        if (data == null) GoogleUnavailable
        else NeedsBrowserFallback("Logowanie Google nie zwróciło konta. Użyj logowania w przeglądarce.")

    /** Forgets a Google sign-in begun on this device (the browser sign-in's PKCE verifier). */
    fun resetGoogleSignIn(context: Context) {
        prefs.edit().remove("pkce_verifier").apply()
    }

    /** Opens the backend's Google sign-in in the browser (PKCE); it returns through lanbetix://auth-callback. */
    fun startOAuthLogin(context: Context) {
        val verifier = Base64.encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) }, BASE64URL)
        prefs.edit().putString("pkce_verifier", verifier).apply()
        val challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()), BASE64URL)
        val url = Uri.parse("${BackendConfig.baseUrl}/auth/v1/authorize").buildUpon()
            .appendQueryParameter("provider", "google")
            .appendQueryParameter("redirect_to", REDIRECT_URL)
            .appendQueryParameter("code_challenge", challenge)
            .appendQueryParameter("code_challenge_method", "s256")
            .build().toString()
        openExternalUrl(context, url)
    }

    /** Opens [url] in the device's browser. */
    @JvmName("openUrl")
    fun openExternalUrl(context: Context, url: String) = Companion.openExternalUrl(context, url)

    fun openPrivacyPolicy(context: Context) = LegalLinkAction(this, context, 3).invoke()

    fun openTermsOfService(context: Context) = LegalLinkAction(this, context, 2).invoke()

    /** Opens the prefilled account-deletion mail (the privacy page where no mail app is). */
    fun deleteAccount(context: Context, loading: MutableState<Boolean>) = UiEventHandlers(this, context, loading, 5).invoke()

    private suspend fun signIn(path: String, body: JsonObject): Result<SupabaseSession> =
        call(path, body).map { store(sessionOf(it)) }

    /** POSTs [body] to /auth/v1/[path]; a refusal fails with the backend's own message. */
    private suspend fun call(path: String, body: JsonObject): Result<JsonObject> = withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder().url("${BackendConfig.baseUrl}/auth/v1/$path")
                .header("apikey", BackendConfig.apiKey)
                .header("Authorization", "Bearer ${BackendConfig.apiKey}")
                .post(body.toString().toRequestBody(JSON))
                .build()
            execute(request)
        }
    }

    private fun execute(request: Request): JsonObject = httpClient.newCall(request).execute().use { response ->
        val text = response.body?.string().orEmpty()
        val reply = runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull()
        if (!response.isSuccessful) {
            val message = reply?.let { it.textOrNull("error_description") ?: it.textOrNull("msg") ?: it.textOrNull("message") }
            throw AuthApiException(message ?: "Błąd logowania (${response.code})")
        }
        reply ?: JsonObject(emptyMap())
    }

    private fun sessionOf(reply: JsonObject): SupabaseSession {
        val user = reply.getValue("user").jsonObject
        return SupabaseSession(
            accessToken = reply.text("access_token"),
            refreshToken = reply.text("refresh_token"),
            expiresAtEpochSec = reply["expires_at"]?.jsonPrimitive?.longOrNull
                ?: (System.currentTimeMillis() / 1000 + reply.getValue("expires_in").jsonPrimitive.long),
            userId = user.text("id"),
            userEmail = user.text("email"),
        )
    }

    /** Stores [session]; called back on the caller's dispatcher, after the request. */
    private fun store(session: SupabaseSession): SupabaseSession {
        prefs.edit().putString("session", json.encodeToString(SupabaseSession.serializer(), session)).apply()
        sessionState.value = session
        return session
    }

    private fun forget() {
        prefs.edit().remove("session").apply()
        sessionState.value = null
    }

    private fun JsonObject.text(key: String): String = getValue(key).jsonPrimitive.content

    private fun JsonObject.textOrNull(key: String): String? = this[key]?.let { runCatching { it.jsonPrimitive.content }.getOrNull() }

    /** The backend refused a call; [message] is its own text. */
    class AuthApiException(message: String) : IllegalStateException(message)

    companion object {
        const val REDIRECT_URL = "lanbetix://auth-callback"
        private val JSON = "application/json".toMediaType()
        private const val BASE64URL = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        private const val GOOGLE_ID_OPTION = "com.google.android.libraries.identity.googleid.GOOGLE_ID_TOKEN_CREDENTIAL"

        /** Opens [url] in the device's browser. */
        @JvmStatic
        fun openExternalUrl(context: Context, url: String) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
