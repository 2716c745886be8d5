/*
 * Supplies the row contents drawn inside action buttons, using one class whose integer picks among
 * nine fixed label layouts. Each shared instance in the companion object is built once with a
 * fixed index. When a button's content slot invokes it inside a RowScope, the when branch emits
 * either an icon, a spacer and a text, or a text alone. Several cases share that icon–spacer–text
 * pattern and differ only in icon, sizes, tint and label.
 */
package app.cad.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.configurator.ConfiguratorUtils.getAddIcon
import app.configurator.ConfiguratorUtils.getDeleteIcon
import app.cad.ui2.contentCopyIconOf
import theme.AppColors

// Content of the outlined, filled and text buttons; `i` selects which one is drawn.
internal class ActionButtonContent(private val i: Int) :
    Function3<RowScope, Composer, Int, Unit> {
    // The body is a composable lambda, run with the composer this content is invoked with.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, 0)

    private val content: @Composable () -> Unit = {
        // Index 8, and any value outside 0 to 7, falls to the else branch, so CloseAction depends
        // on that default rather than on an explicit case.
        when (i) {
            0 -> {
                // The icon has no content description, so the text beside it carries the meaning.
                // The 14 dp icon with a 4 dp gap is repeated in cases 5 and 6.
                Icon(getDeleteIcon(), null, Modifier.size(14.dp), tint = AppColors.danger)
                Spacer(Modifier.size(4.dp))
                Text("Usuń", color = AppColors.danger, fontSize = 11.sp)
            }
            1 -> Text("CSV Cięcie", fontSize = 12.sp)
            2 -> Text("Zapisz JSON", fontSize = 12.sp)
            3 -> Text("Importuj projekt JSON z telefonu", fontSize = 12.sp)
            4 -> Text("Rama spawalnicza", fontSize = 11.sp)
            5 -> {
                Icon(getDeleteIcon(), null, Modifier.size(14.dp), tint = AppColors.danger)
                Spacer(Modifier.size(4.dp))
                Text("Usuń ramę", color = AppColors.danger, fontSize = 11.sp)
            }
            6 -> {
                Icon(contentCopyIconOf(), null, Modifier.size(14.dp))
                Spacer(Modifier.size(4.dp))
                Text("Kopiuj", fontSize = 11.sp)
            }
            7 -> {
                // This is the only case with a 16 dp icon and a 6 dp gap. Both icon and text use
                // onPrimary, the colour meant for content drawn on the primary fill.
                Icon(getAddIcon(), null, Modifier.size(16.dp), tint = AppColors.onPrimary)
                Spacer(Modifier.size(6.dp))
                Text("Wstaw ramę do projektu", color = AppColors.onPrimary, fontWeight = FontWeight.Bold)
            }
            else -> Text("Zamknij", color = AppColors.accent)
        }
    }
    companion object {
        @JvmField val DeleteProject: ActionButtonContent = ActionButtonContent(0)
        @JvmField val ExportCsv: ActionButtonContent = ActionButtonContent(1)
        @JvmField val SaveJson: ActionButtonContent = ActionButtonContent(2)
        @JvmField val ImportJson: ActionButtonContent = ActionButtonContent(3)
        @JvmField val FrameLabel: ActionButtonContent = ActionButtonContent(4)
        @JvmField val DeleteFrame: ActionButtonContent = ActionButtonContent(5)
        @JvmField val CopyAction: ActionButtonContent = ActionButtonContent(6)
        @JvmField val InsertFrame: ActionButtonContent = ActionButtonContent(7)
        @JvmField val CloseAction: ActionButtonContent = ActionButtonContent(8)
    }
}
