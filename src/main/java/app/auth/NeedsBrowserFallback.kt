/*
 * An AuthResult case that carries only a reason string.
 */
package app.auth

data class NeedsBrowserFallback(val reason: String) : AuthResult()
