/*
 * The outcome of a sign-in attempt; its cases (SignedInResult, NeedsBrowserFallback, Failed) are
 * declared in their own files.
 */
package app.auth

sealed class AuthResult
