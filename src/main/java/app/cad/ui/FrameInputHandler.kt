/*
 * Serves as one callback whose constructor slots mean different things per mode. In mode 0,
 * pixelsPerMmState and offsetState hold the x and y offsets, scaleState holds the scale, and
 * config is a state holding a two-argument callback. In the other mode, pixelsPerMmState holds the
 * text, config is a CadFillConfig, offsetState a CadFrame and scaleState the frame consumer. A
 * slot of the wrong type throws ClassCastException.
 */
package app.cad.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import pl.lanbetix.app.domain.CadFillConfig
import pl.lanbetix.app.domain.CadFrame

/**
 * Mode 0 maps a pointer offset through the offset/scale states and passes the result to the
 * callback held in [config]. Any other mode stores the digits of the typed text and, when the
 * number lies within 10..500, forwards a copy of the frame with the updated fill config.
 */
class FrameInputHandler(
    private val pixelsPerMmState: MutableState<Any?>,
    private val scaleState: Any?,
    private val offsetState: Any?,
    private val config: Any?,
    private val mode: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // Screen position → unscaled coordinates.
                val offset = arg as Offset
                val scale = scaleState as MutableState<*>
                // Example: an offset of (120, 80), an x offset of 20, a y offset of 0 and a scale
                // of 2 give (50.0, 40.0).
                val vx = (offset.x - (pixelsPerMmState.value as Number).toFloat()) / (scale.value as Number).toFloat()
                val vy =
                    (offset.y - ((offsetState as MutableState<*>).value as Number).toFloat()) /
                        (scale.value as Number).toFloat()
                ((config as MutableState<*>).value as (Any?, Any?) -> Unit).invoke(vx.toDouble(), vy.toDouble())
            }
            else -> {
                val raw = arg as String
                // Non-digits are dropped, so "1.5" becomes "15" and "-40" becomes "40". The
                // filtered text is stored even when it is out of range, while an empty result
                // parses to null and forwards nothing.
                val digits = raw.filter { it.isDigit() }
                pixelsPerMmState.value = digits
                val d = digits.toDoubleOrNull()
                if (d != null && 10.0 <= d && d <= 500.0) {
                    val fillConfig = (config as CadFillConfig).copy(spacingMm = d, count = 0)
                    val newFrame = (offsetState as CadFrame).copy(fill = fillConfig)
                    (scaleState as (CadFrame) -> Unit).invoke(newFrame)
                }
            }
        }
    }
}
