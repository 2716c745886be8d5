/*
 * Renders a workshop's member list with an action button on each row, then an e-mail field and an
 * add-access button. Each row shows the invited e-mail, falling back to the user id and then the
 * record id. A member with a user id is marked active, and any other member is marked as waiting
 * for first login. Both buttons hand the same shared members, loading, error and requests states
 * to LaunchMemberAction, so whatever the actions write there shows up on the next recomposition.
 */
package app.cad.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.auth.CatalogRemoteSource
import app.ui.cad.StateSetter
import app.ui.dashboard.renderActionButton
import app.ui.dashboard.searchFieldColors
import theme.AppColors
import kotlinx.coroutines.CoroutineScope
import pl.lanbetix.app.data.model.ConfiguratorRequest
import pl.lanbetix.app.data.model.Workshop
import pl.lanbetix.app.data.model.WorkshopMember

@Composable
internal fun WorkshopMembersContent(
    scope: CoroutineScope,
    repository: CatalogRemoteSource,
    slug: String,
    workshop: Workshop,
    onMessage: (String) -> Unit,
    membersState: MutableState<List<WorkshopMember>>,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    requestsState: MutableState<List<ConfiguratorRequest>>,
    emailState: MutableState<String>,
) {
    val members = membersState.value
    if (members.isEmpty()) {
        Text(
            text = "Brak przypisanych członków.",
            color = AppColors.textSecondary,
            fontSize = 13.sp,
        )
    } else {
        members.forEach { member ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the text column all remaining width, so the icon button stays
                // pinned at the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = member.invitedEmail ?: member.userId ?: member.id,
                        color = AppColors.TextPrimary,
                        fontSize = 13.sp,
                    )
                    Text(
                        text = if (member.userId != null) "Aktywny" else "Oczekuje na pierwsze logowanie",
                        color = if (member.userId != null) AppColors.StatusIconColor else AppColors.textSecondary,
                        fontSize = 10.sp,
                        fontFamily = M0.p_2.c,
                    )
                }
                IconButton(
                    onClick = remember(scope, repository, slug, member, onMessage, workshop) {
                        LaunchMemberAction(scope, repository, slug, member, onMessage, workshop, loadingState, errorState, requestsState, membersState)
                    },
                    content = ComposableLambdaCache.deleteLabel as @Composable () -> Unit,
                )
            }
        }
    }
    val fieldColors = searchFieldColors()
    L.v0.a(
        value = emailState.value,
        onValueChange = remember { StateSetter(emailState, 3) },
        modifier = Modifier.fillMaxWidth(),
        label = ComposableLambdaCache.invitationEmailLabel as @Composable () -> Unit,
        singleLine =  true,
        colors = fieldColors,
    )
    // Enabling is a bare '@' presence test, so input like "a@" already enables the button.
    renderActionButton(
        text = "Dodaj dostęp",
        onClick = remember(scope, repository, slug, workshop, onMessage) {
            LaunchMemberAction(loadingState, errorState, requestsState, membersState, emailState, repository, onMessage, scope, slug, workshop)
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = emailState.value.contains("@"),
    )
}
