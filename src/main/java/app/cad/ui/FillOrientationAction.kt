/*
 * Callback that passes onResult a copy of the frame whose fill config is horizontal for mode 0 and
 * vertical for any other mode, with count reset to zero.
 */
package app.cad.ui

import pl.lanbetix.app.domain.CadFillConfig
import pl.lanbetix.app.domain.CadFrame

internal class FillOrientationAction(
  val onResult: (CadFrame) -> Unit,
  val frame: CadFrame,
  val fillConfig: CadFillConfig,
  val mode: Int,
) : () -> Unit {
  override fun invoke() {
    when (mode) {
      0 -> onResult(frame.copy(fill = fillConfig.copy(orientation = "horizontal", count = 0)))
      else -> onResult(frame.copy(fill = fillConfig.copy(orientation = "vertical", count = 0)))
    }
  }
}
