/*
 * Maps a fixed link index to one action on the auth repository; being a () -> Unit, an instance
 * can be passed directly wherever a click callback is expected.
 */
package app.cad.ui

import android.content.Context
import app.auth.SupabaseAuthRepository

class LegalLinkAction(
    private val linkHost: SupabaseAuthRepository,
    private val context: Context,
    private val linkIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Indexes 0 and 1 start the OAuth login, 2 to 4 open fixed external pages, and any other
        // index opens the same page as 2.
        when (linkIndex) {
            0 -> linkHost.startOAuthLogin(context)
            1 -> linkHost.startOAuthLogin(context)
            2 -> linkHost.openExternalUrl(context, "https://www.shop.example/regulamin")
            3 -> linkHost.openExternalUrl(context, "https://www.shop.example/polityka-prywatnosci")
            4 -> linkHost.openExternalUrl(context, "https://www.shop.example/polityka-prywatnosci")
            else -> linkHost.openExternalUrl(context, "https://www.shop.example/regulamin")
        }
    }
}
