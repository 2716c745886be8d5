/*
 * The outcome of a sign-in attempt; its cases (SignedInResult, NeedsBrowserFallback, Failed) are
 * declared in their own files, GoogleUnavailable (no result from Google on the device) here.
 */
package app.auth

sealed class AuthResult

object GoogleUnavailable : AuthResult()
