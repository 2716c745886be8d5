/*
 * An AuthState case that carries the email address it concerns.
 */
package app.auth

data class EmailConfirmationRequired(val email: String) : AuthState()
