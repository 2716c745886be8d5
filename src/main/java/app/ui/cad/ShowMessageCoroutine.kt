/*
 * Shows msg in the given snackbar host, suspending until dismissed.
 */
package app.ui.cad

import androidx.compose.material3.SnackbarHostState

internal suspend fun showMessageCoroutine(snackbarHost: SnackbarHostState, msg: String) {
    snackbarHost.showSnackbar(msg)
}
