/*
 * Handles a sign-in link coming back to the app (lanbetix://auth-callback, /android-auth, or a
 * link carrying code, error or tokens): the PKCE code is exchanged for a session, or the session is
 * taken from the fragment's tokens; the shell shows the outcome (auth.noticeMessage or errorMessage).
 */
package pl.lanbetix.app

import android.content.Intent
import android.net.Uri

suspend fun processAuthCallback(activity: MainActivity, intent: Intent) {
    val data = intent.data ?: return
    val auth = activity.authManager
    val fragment = data.encodedFragment.orEmpty().split('&').mapNotNull { part ->
        part.split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0] to Uri.decode(it[1]) }
    }.toMap()
    val error = data.getQueryParameter("error_description") ?: data.getQueryParameter("error")
        ?: fragment["error_description"] ?: fragment["error"]
    val code = data.getQueryParameter("code")
    val accessToken = fragment["access_token"]
    val result = when {
        error != null -> Result.failure(IllegalStateException(error))
        !code.isNullOrBlank() -> auth.exchangeCodeForSession(code)
        accessToken != null -> auth.setSessionFromTokens(
            accessToken,
            fragment["refresh_token"].orEmpty(),
            fragment["expires_at"]?.toLongOrNull()
                ?: (System.currentTimeMillis() / 1000 + (fragment["expires_in"]?.toLongOrNull() ?: 3600)),
        )
        else -> return
    }
    // The outcome replaces a message of an earlier link that may still be showing.
    result
        .onSuccess {
            auth.errorMessage.value = null
            auth.noticeMessage.value = "Zalogowano jako ${it.userEmail}"
        }
        .onFailure {
            auth.noticeMessage.value = null
            auth.errorMessage.value = "Logowanie nie powiodło się: ${it.message}"
        }
}
