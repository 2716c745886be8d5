/*
 * The account screen's two choices: the tab (register or sign in) and the sign-in method.
 * Some decompiled files swap the two names, or call them AuthScreen and AuthMethod.
 */
package app.cad.ui

enum class ProfileSectionOption { REGISTER, LOGIN }

enum class FrameProfileOption { PASSWORD, OTP, GOOGLE }
