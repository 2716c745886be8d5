/*
 * The state a sign-up leaves the account in; its cases (SignedInState, EmailConfirmationRequired)
 * are declared in their own files.
 */
package app.auth

sealed class AuthState
