/*
 * An AuthResult case holding the session, whose toString labels it SignedIn rather than by its
 * class name.
 */
package app.auth

import pl.lanbetix.app.data.model.SupabaseSession

data class SignedInResult(val session: SupabaseSession) : AuthResult() {
    override fun toString(): String = "SignedIn(session=$session)"
}
