package app.ui.cad

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import theme.AppColors

/** Snackbar shown by the app's snackbar host, using the app palette. */
internal val AppSnackbar: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(
        snackbarData = data,
        shape = RoundedCornerShape(12),
        containerColor = AppColors.SnackbarContainer,
        contentColor = AppColors.SnackbarContent,
        actionColor = AppColors.SnackbarAction,
    )
}
