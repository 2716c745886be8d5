/*
 * Handles a sign-in link coming back to the app (lanbetix://auth-callback, /android-auth, or a
 * link carrying code, error or tokens).
 */
package pl.lanbetix.app

import android.content.Intent

/** The accounts issue implements the code or token exchange here; until then the link is ignored. */
suspend fun processAuthCallback(activity: MainActivity, intent: Intent) {
}
