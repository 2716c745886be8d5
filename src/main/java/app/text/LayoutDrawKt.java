/*
 * Provides drawing helpers for laid-out text and the shared false BooleanState. paintParagraphs
 * stacks paragraph layouts vertically. applyAlpha turns an opacity into a paint's 0–255 alpha.
 */
package app.text;

import android.text.TextPaint;

import drawing.StrokeStyle;

import graphics.DrawSurface;
import graphics.Fill;
import graphics.ShadowSpec;

import java.util.ArrayList;

import paragraph.LayoutEntry;
import paragraph.MultiLayout;

import style.Decoration;

public abstract class LayoutDrawKt {
    public static final BooleanState falseState = new BooleanState(false);

    public static final void paintParagraphs(MultiLayout multiLayout, DrawSurface surface, Fill fill, float alpha, ShadowSpec shadow, Decoration decoration, StrokeStyle strokeStyle) {
        ArrayList arrayList = multiLayout.entries;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            LayoutEntry entry = (LayoutEntry) arrayList.get(i);
            entry.layout.paint(surface, fill, alpha, shadow, decoration, strokeStyle);
            // The translation accumulates on the surface and is never undone, so after the loop
            // the surface origin sits below the last paragraph.
            surface.translate(0.0f, entry.layout.getHeight());
        }
    }

    public static final void applyAlpha(TextPaint textPaint, float alpha) {
        // NaN leaves the paint's alpha unchanged. Otherwise alpha is clamped to 0..1 and scaled:
        // 0.5 gives round(127.5) = 128, and 1.4 gives 255.
        if (Float.isNaN(alpha)) {
            return;
        }
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        textPaint.setAlpha(Math.round((alpha <= 1.0f ? alpha : 1.0f) * 255));
    }
}
