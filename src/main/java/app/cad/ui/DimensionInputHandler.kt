/*
 * Handles typed dimension text by stripping every non-digit and always writing the filtered text
 * back for display. An updated frame is forwarded only when the number is in range, and empty
 * input returns early.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import pl.lanbetix.app.domain.CadFrame

class DimensionInputHandler(
    private val rawState: MutableState<String>,
    private val onChange: (CadFrame) -> Unit,
    private val frame: CadFrame,
    private val mode: Int,
) : (String) -> Unit {
    override fun invoke(raw: String) {
            val filtered = raw.filter { it.isDigit() }
            rawState.value = filtered
            val value = filtered.toDoubleOrNull() ?: return
            when (mode) {
                // Mode 0 edits widthMm within 200–12000, and any other mode edits heightMm within
                // 200–6000, so 150 is shown but not applied.
                0 -> if (value in 200.0..12000.0) {
                    onChange(frame.copy(widthMm = value))
                }
                else -> if (value in 200.0..6000.0) {
                    onChange(frame.copy(heightMm = value))
                }
            }
    }
}
