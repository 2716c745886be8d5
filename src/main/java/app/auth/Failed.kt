/*
 * An AuthResult case that carries only a failure message.
 */
package app.auth

data class Failed(val message: String) : AuthResult()
