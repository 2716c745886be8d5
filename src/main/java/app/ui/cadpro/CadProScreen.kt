/*
 * The CAD PRO pipe workspace: the decompiled KotlinResults.ProjectPreviewSheet, called with the
 * composer by hand. Its chip shows the signed-in e-mail (or offers an account) and opens the
 * account screen; its messages go to the shell's snackbar.
 */
package app.ui.cadpro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

@Composable
fun CadProScreen(userEmail: String?, onAccount: () -> Unit, onMessage: (String) -> Unit) {
    ProjectPreviewSheet(userEmail, onAccount, onMessage, currentComposer as O.p_2, 0)
}
