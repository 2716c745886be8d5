/*
 * The account screen's two choices: the tab (register or sign in) and the sign-in method.
 * Some decompiled files swap the two names, or call them AuthScreen and AuthMethod.
 */
package app.cad.ui

enum class ProfileSectionOption(val label: String) { REGISTER("Rejestracja"), LOGIN("Logowanie") }

enum class FrameProfileOption(val label: String) { PASSWORD("Hasło"), OTP("Kod e-mail"), GOOGLE("Google") }

/** The workshop panel's sign-in methods. */
enum class WorkshopLoginMode(val label: String) { CODE("Kod e-mail"), PASSWORD("Hasło"), GOOGLE("Google") }
