/*
 * An AuthState case holding the session, whose toString prints SignedIn rather than its class
 * name.
 */
package app.auth

import pl.lanbetix.app.data.model.SupabaseSession

data class SignedInState(val session: SupabaseSession) : AuthState() {
    override fun toString(): String = "SignedIn(session=$session)"
}
