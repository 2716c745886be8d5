/*
 * Applies a StrokeStyle to text as a character span that only changes appearance: a fill style
 * switches the paint to solid fill, while stroke parameters set stroke mode, width, miter limit,
 * join and cap.
 */
package app.text2

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class StrokeStyleSpan(val style: StrokeStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        // A null paint leaves nothing to update, so the method returns without changes.
        tp ?: return
        when (this.style) {
            StrokeStyle.FillStyle -> {
                tp.style = Paint.Style.FILL
            }
            is StrokeStyle.StrokeParams -> {
                tp.style = Paint.Style.STROKE
                tp.strokeWidth = this.style.width
                tp.strokeMiter = this.style.miter
                // Join codes 0, 1 and 2 map to miter, round and bevel; any other code, for example
                // 5, falls back to MITER.
                tp.strokeJoin = when (this.style.join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // Cap codes outside 0 to 2 fall back to BUTT.
                tp.strokeCap = when (this.style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any path effect already set on the paint so the stroke is drawn as a
                // plain line.
                tp.pathEffect = null
            }
        }
    }
}
