/*
 * Handles edits to a numeric text field and saves accepted values into the project. Mode 0 keeps
 * digits and dots and accepts 0.5 to 5000 as barLengthMm; any other mode keeps digits only and
 * accepts 5 to 120 as cornerAngleDegrees. The filtered text is always written back to textState.
 * Only a parsable in-range value produces a copied project, which persistProject receives with the
 * preferences and the three states.
 */
package app.cad.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.ui.cadpro.saveProject as persistProject
import pl.lanbetix.app.domain.CadProProject

class NumericInputHandler(
    val mode: Int,
    val textState: MutableState<String>,
    val projectState: MutableState<CadProProject>,
    val validationState: MutableState<List<CadProProject>>,
    val saveStatusState: MutableState<List<CadProProject>>,
    val preferences: SharedPreferences
) : (String) -> Unit {
    override fun invoke(raw: String) {
        when (mode) {
            0 -> {
                // For example, 12a.5 becomes 12.5 and is saved, while 1.2.3 is kept as typed but
                // fails parsing, so nothing is saved.
                val sanitized = raw.filter { it.isDigit() || it == '.' }
                textState.value = sanitized
                val number = sanitized.toDoubleOrNull()
                    ?.takeIf { it in 0.5..5000.0 }
                if (number != null) {
                    val numeric = number.toDouble()

                    val project =
                        projectState.value.copy(fluidFlowLpm = numeric)
                    persistProject(
                        preferences,
                        validationState,
                        projectState,
                        saveStatusState,
                        project
                    )
                }
            }

            else -> {
                // Dropping the dot means angles are whole numbers: 45° becomes 45 and is saved,
                // while 200 is shown but rejected.
                val sanitized = raw.filter { it.isDigit() }
                textState.value = sanitized
                val number = sanitized.toDoubleOrNull()
                    ?.takeIf { it in 5.0..120.0 }
                if (number != null) {
                    val numeric = number.toDouble()

                    val project = projectState.value.copy(fluidTempC = numeric)
                    persistProject(
                        preferences,
                        validationState,
                        projectState,
                        saveStatusState,
                        project
                    )
                }
            }
        }
        return
    }
}
