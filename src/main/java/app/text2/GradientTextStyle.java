/*
 * Character span that runs on every paint refresh. It passes the paint and offset to k_2.b, then
 * installs the Shader held by the derived value in shader. That value is built by d_2.B from a c_2
 * over this span, beside the sizeState holder made in the constructor.
 */
package app.text2;

import B.c_2;

import O.E_2;
import O.U_2;
import O.d_2;
import O.h0_2;

import P0.k_2;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import g0.i_2;

import h0.T_2;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
    public final T_2 brush;
    public final float offset;
    public final h0_2 sizeState;
    public final E_2 shader;

    public GradientTextStyle(T_2 brush, float offset) {
        this.brush = brush;
        this.offset = offset;
        this.sizeState = d_2.K(new i_2(9205357640488583168L), U_2.j);
        this.shader = d_2.B(new c_2(this, 18));
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        k_2.b(tp, this.offset);
        // The cast requires the derived value to hold a Shader or null, and it is read again on
        // each refresh.
        tp.setShader((Shader) this.shader.getValue());
    }
}
