/*
 * Builds the frame options panel from values captured at construction. Each section is a label
 * followed by a wrapping row, and each row's content is a separate lambda object that receives its
 * list, the current selection and the state to update. The material row receives both the material
 * and finish states. The RAL row appears after the finish row only when the finish type is
 * painted. Every value is fixed when the object is built, so a changed selection needs a new
 * instance.
 */
package app.cad.ui;

import java.util.List;

import androidx.compose.runtime.MutableState;
import theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pl.lanbetix.app.data.model.FinishType;
import pl.lanbetix.app.domain.PricingEngine;

/** Frame options: material, profile, wall thickness, finish and, for painted finishes, the RAL colour. */
public final class FrameOptionsContent implements Function2 {
    public final FinishType finishType;
    public final MutableState materialState;
    public final MutableState finishState;
    public final List profiles;
    public final String selectedProfile;
    public final MutableState profileState;
    public final List wallThicknesses;
    public final double selectedWallThickness;
    public final MutableState wallThicknessState;
    public final List finishes;
    public final MutableState ralCodeState;

    public FrameOptionsContent(FinishType finishType, MutableState materialState, MutableState finishState, List profiles, String selectedProfile, MutableState profileState, List wallThicknesses, double selectedWallThickness, MutableState wallThicknessState, List finishes, MutableState ralCodeState) {
        this.finishType = finishType;
        this.materialState = materialState;
        this.finishState = finishState;
        this.profiles = profiles;
        this.selectedProfile = selectedProfile;
        this.profileState = profileState;
        this.wallThicknesses = wallThicknesses;
        this.selectedWallThickness = selectedWallThickness;
        this.wallThicknessState = wallThicknessState;
        this.finishes = finishes;
        this.ralCodeState = ralCodeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        // When the low two bits of the second argument equal 2 and the first argument's check
        // returns true, the body is skipped and nothing is emitted. Any other value, such as 0 or
        // 3, builds the panel.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            androidx.compose.runtime.CompositionLocal typographyLocal = L.C1_2.a;
            // The label style is read here, and it is read again the same way before each later
            // label.
            androidx.compose.ui.text.TextStyle labelStyle = ((L.B1_2) composer.l(typographyLocal)).h;
            long labelColor = AppColors.secondaryText;
            L.w1_2.b("Materia\u0142", null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 390, 0, 65530);
            androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = x.i_2.a;
            // The material, wall thickness, finish and RAL rows use a spacing of 8 in both
            // directions; only the profile row uses 6.
            float gap = 8;
            x.f_2 horizontalSpacing = new x.f_2(gap);
            x.f_2 verticalSpacing = new x.f_2(gap);
            x.F_2.a(null, horizontalSpacing, verticalSpacing, 0, 0, null, W.f_2.b(-1672138001, PreviewContentLambdaKt.materialChipsContent(this.materialState, this.finishState), composer), composer, 1573296);
            L.w1_2.b("Profil ramy (mm)", null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((L.B1_2) composer.l(typographyLocal)).h, composer, 390, 0, 65530);
            float smallGap = 6;
            x.f_2 profileHorizontalSpacing = new x.f_2(smallGap);
            x.f_2 profileVerticalSpacing = new x.f_2(smallGap);
            // The profile row gets the profile list, the currently selected profile and the state
            // that holds it.
            x.F_2.a(null, profileHorizontalSpacing, profileVerticalSpacing, 0, 0, null, W.f_2.b(1452649560, new DimensionChipRow(this.profiles, this.selectedProfile, this.profileState, 0), composer), composer, 1573296);
            L.w1_2.b("Grubo\u015b\u0107 \u015bcianki ramy (mm)", null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((L.B1_2) composer.l(typographyLocal)).h, composer, 390, 0, 65530);
            x.f_2 thicknessHorizontalSpacing = new x.f_2(gap);
            x.f_2 thicknessVerticalSpacing = new x.f_2(gap);
            // The wall thickness row gets the thickness list, the selected value as a double and
            // its state.
            x.F_2.a(null, thicknessHorizontalSpacing, thicknessVerticalSpacing, 0, 0, null, W.f_2.b(-2129119817, new MmOptionsRow(this.wallThicknesses, this.selectedWallThickness, this.wallThicknessState, 0), composer), composer, 1573296);
            L.w1_2.b("Wyko\u0144czenie", null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((L.B1_2) composer.l(typographyLocal)).h, composer, 390, 0, 65530);
            x.f_2 finishHorizontalSpacing = new x.f_2(gap);
            x.f_2 finishVerticalSpacing = new x.f_2(gap);
            // The finish row gets the finishes, the current finish type and the finish state. The
            // same finish type then decides whether the RAL section follows.
            x.F_2.a(null, finishHorizontalSpacing, finishVerticalSpacing, 0, 0, null, W.f_2.b(-1415921898, new ColorAndFinishLambda(this.finishes, this.finishType, this.finishState), composer), composer, 1573296);
            // The RAL colour picker is only shown for painted finishes
            if (PricingEngine.INSTANCE.isPainted(this.finishType)) {
                L.w1_2.b("Kolor RAL (podgl\u0105d na \u017cywo)", null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((L.B1_2) composer.l(typographyLocal)).h, composer, 390, 0, 65530);
                x.f_2 ralHorizontalSpacing = new x.f_2(gap);
                x.f_2 ralVerticalSpacing = new x.f_2(gap);
                // The RAL row receives only the RAL code state and a kind value of 2.
                x.F_2.a(null, ralHorizontalSpacing, ralVerticalSpacing, 0, 0, null, W.f_2.b(-59713612, new OptionChipRowContent(this.ralCodeState, 2), composer), composer, 1573296);
            }
        }
        return Unit.INSTANCE;
    }
}
