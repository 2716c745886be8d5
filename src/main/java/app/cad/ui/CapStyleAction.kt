/*
 * A callable that hands onChange a copy of the frame, with strokeCap set to "miter" for variant 0
 * and "butt" for any other variant.
 */
package app.cad.ui

import pl.lanbetix.app.domain.CadFrame

internal class CapStyleAction(
    private val variant: Int,
    private val onChange: (CadFrame) -> Unit,
    private val frame: CadFrame,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> onChange(frame.copy(joint = "miter"))
            else -> onChange(frame.copy(joint = "butt"))
        }
    }
}
