/*
 * The root composable: the shell (ConfiguratorUi.ConfiguratorScreen) with the activity's routed
 * values and its repositories.
 */
package pl.lanbetix.app

import androidx.compose.runtime.Composable
import app.ui.configurator.ConfiguratorUi

@Composable
fun AppRoot(activity: MainActivity) {
    ConfiguratorUi.ConfiguratorScreen(
        activity.screen.value,
        activity.tenantSlug.value,
        activity.workspaceType.value,
        activity.routeMatched.value,
        activity.repository,
        activity.authManager,
        activity.sessionStore,
    )
}
