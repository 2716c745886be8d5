/*
 * Renders the contact and submit part of a price quote form each time invoke runs: three text
 * inputs for name, email and phone, a submit button whose label follows the saving and saved-id
 * states, and a chip that starts the PDF action. Every value comes in through the constructor and
 * is kept in final fields. The text inputs read their own O.a0_2 states, while PriceQuoteAction
 * and PriceRecalcAction receive the same states and values so they can read the form when tapped.
 * Each callback object is kept in a composer slot and reused on later calls until one of its
 * inputs changes.
 */
package app.cad.ui;

import android.content.Context;

import java.util.Map;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlinx.coroutines.CoroutineScope;

import app.auth.CatalogRemoteSource;
import app.ui.configurator.ConfiguratorUi;
import app.ui.dashboard.DashboardComposablesKt;
import pl.lanbetix.app.data.model.RalColor;
import pl.lanbetix.app.data.model.StyleType;
import pl.lanbetix.app.data.model.Workshop;
import pl.lanbetix.app.domain.QstalPriceResult;
import theme.AppColors;

/**
 * Invoked as a two-argument function: the first argument is cast to the composer O.p_2 and the
 * second to a Number holding an int flag word.
 */
public final class QstalPriceScreen implements V2.e_2 {

    public final Workshop workshop;
    public final QstalPriceResult priceResult;
    public final CoroutineScope scope;
    /**
     * Declared as Object although the constructor takes a Map; it is cast back to Map only when an
     * action is built.
     */
    public final Object priceMap;
    public final double lengthMm;
    public final double widthMm;
    public final double heightMm;
    public final int frameCount;
    public final int rowCount;
    public final int columnCount;
    public final boolean useRal;
    public final double markup;
    public final int styleIndex;
    public final CatalogRemoteSource onStyleChanged;
    public final V2.c_2 onDimensionChanged;
    public final StyleType styleType;
    public final RalColor ralColor;
    public final Context context;
    public final String companyName;
    /**
     * Name, email and phone states are read for the text inputs and the submit check, and are
     * handed to both actions.
     */
    public final O.a0_2 nameState;
    public final O.a0_2 emailState;
    public final O.a0_2 phoneState;
    /**
     * Its Boolean value picks the submit label and the busy flag of the button; of the two
     * actions, only PriceQuoteAction receives it.
     */
    public final O.a0_2 savingState;
    /**
     * A non-null String value here is shown inside the submit label.
     */
    public final O.a0_2 savedIdState;
    /**
     * From widthState down to extraState, these are never read by invoke; they only pass through
     * to the actions.
     */
    public final O.a0_2 widthState;
    public final O.a0_2 heightState;
    public final O.a0_2 depthState;
    public final O.a0_2 materialState;
    public final O.a0_2 finishState;
    public final O.a0_2 colorState;
    public final O.a0_2 quantityState;
    public final O.a0_2 edgeState;
    public final O.a0_2 gapState;
    public final O.a0_2 angleState;
    public final O.a0_2 spanState;
    public final O.a0_2 extraState;
    /**
     * Surcharge, discount and total states go only to PriceRecalcAction.
     */
    public final O.a0_2 surchargeState;
    public final O.a0_2 discountState;
    public final O.a0_2 totalState;

    /**
     * Stores each argument unchanged with no checks, so workshop and priceResult may be null;
     * invoke then disables submit, and a null priceResult also disables the PDF chip.
     */
    public QstalPriceScreen(Workshop workshop, QstalPriceResult priceResult, CoroutineScope scope, Map priceMap, double lengthMm, double widthMm, double heightMm, int frameCount, int rowCount, int columnCount, boolean useRal, double markup, int styleIndex, CatalogRemoteSource onStyleChanged, V2.c_2 onDimensionChanged, StyleType styleType, RalColor ralColor, Context context, String companyName, O.a0_2 nameState, O.a0_2 emailState, O.a0_2 phoneState, O.a0_2 savingState, O.a0_2 savedIdState, O.a0_2 widthState, O.a0_2 heightState, O.a0_2 depthState, O.a0_2 materialState, O.a0_2 finishState, O.a0_2 colorState, O.a0_2 quantityState, O.a0_2 edgeState, O.a0_2 gapState, O.a0_2 angleState, O.a0_2 spanState, O.a0_2 extraState, O.a0_2 surchargeState, O.a0_2 discountState, O.a0_2 totalState) {
        this.workshop = workshop;
        this.priceResult = priceResult;
        this.scope = scope;
        this.priceMap = priceMap;
        this.lengthMm = lengthMm;
        this.widthMm = widthMm;
        this.heightMm = heightMm;
        this.frameCount = frameCount;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.useRal = useRal;
        this.markup = markup;
        this.styleIndex = styleIndex;
        this.onStyleChanged = onStyleChanged;
        this.onDimensionChanged = onDimensionChanged;
        this.styleType = styleType;
        this.ralColor = ralColor;
        this.context = context;
        this.companyName = companyName;
        this.nameState = nameState;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.savingState = savingState;
        this.savedIdState = savedIdState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.depthState = depthState;
        this.materialState = materialState;
        this.finishState = finishState;
        this.colorState = colorState;
        this.quantityState = quantityState;
        this.edgeState = edgeState;
        this.gapState = gapState;
        this.angleState = angleState;
        this.spanState = spanState;
        this.extraState = extraState;
        this.surchargeState = surchargeState;
        this.discountState = discountState;
        this.totalState = totalState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        // When the low two bits of the flag word equal 2 and composer.C() returns true, only
        // composer.Q() runs and nothing below is emitted; any other flag value draws all four
        // widgets.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            O.a0_2 nameState = this.nameState;
            String name = (String) nameState.getValue();
            TextFieldColors nameColors = DashboardComposablesKt.resolveAppTypography(composer);
            // One base modifier is shared; each widget gets its own c(modifier, 1.0F) result built
            // from it.
            Modifier modifier = a0.l_2.a;
            Modifier nameModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            // The group is opened by V and closed by q(false): L reads the stored slot, and only
            // when it still holds the sentinel O.l_2.a is a new StateSetter for nameState
            // with mode 6 created and saved by f0, so later calls reuse that one instance.
            composer.V(5004770);
            Object nameCallback = composer.L();
            Object empty = O.l_2.a;
            if (nameCallback == empty) {
                nameCallback = new StateSetter(nameState, 6);
                composer.f0(nameCallback);
            }
            composer.q(false);
            // The input gets the current name and the cached callback; the large int constants are
            // passed as given.
            L.v0.a(
                    name,
                    (kotlin.jvm.functions.Function1) nameCallback,
                    nameModifier,
                    false,
                    null,
                    FourthSettingKeys.keyBravo,
                    null,
                    null,
                    null,
                    null,
                    true,
                    0,
                    0,
                    null,
                    nameColors,
                    composer,
                    1573296,
                    12582912,
                    4063160
            );
            // Same steps as the name input, with mode 7 and keyCharlie.
            O.a0_2 emailState = this.emailState;
            String email = (String) emailState.getValue();
            TextFieldColors emailColors = DashboardComposablesKt.resolveAppTypography(composer);
            Modifier emailModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            composer.V(5004770);
            Object emailCallback = composer.L();
            if (emailCallback == empty) {
                emailCallback = new StateSetter(emailState, 7);
                composer.f0(emailCallback);
            }
            composer.q(false);
            L.v0.a(
                    email,
                    (kotlin.jvm.functions.Function1) emailCallback,
                    emailModifier,
                    false,
                    null,
                    FourthSettingKeys.keyCharlie,
                    null,
                    null,
                    null,
                    null,
                    true,
                    0,
                    0,
                    null,
                    emailColors,
                    composer,
                    1573296,
                    12582912,
                    4063160
            );
            // Same steps again for the phone, with mode 8 and keyDelta; the phone value is not
            // part of the submit check.
            O.a0_2 phoneState = this.phoneState;
            String phone = (String) phoneState.getValue();
            TextFieldColors phoneColors = DashboardComposablesKt.resolveAppTypography(composer);
            Modifier phoneModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            composer.V(5004770);
            Object phoneCallback = composer.L();
            if (phoneCallback == empty) {
                phoneCallback = new StateSetter(phoneState, 8);
                composer.f0(phoneCallback);
            }
            composer.q(false);
            L.v0.a(
                    phone,
                    (kotlin.jvm.functions.Function1) phoneCallback,
                    phoneModifier,
                    false,
                    null,
                    FourthSettingKeys.keyDelta,
                    null,
                    null,
                    null,
                    null,
                    true,
                    0,
                    0,
                    null,
                    phoneColors,
                    composer,
                    1573296,
                    12582912,
                    4063160
            );
            // The label choice checks saving first, so a saved id is ignored while saving: saving
            // true gives the saving text, saving false with saved id 42 gives the saved text with
            // (#42) and a resend part, and saving false with no id gives the plain request text.
            O.a0_2 isSaving = this.savingState;
            String str;
            if ((Boolean) isSaving.getValue()) {
                str = "Zapisywanie...";
            } else {
                O.a0_2 savedId = this.savedIdState;
                str = (String) savedId.getValue() != null
                        ? "Zapisano (#" + (String) savedId.getValue() + ") \u00b7 Wy\u015blij ponownie"
                        : "Wy\u015blij zapytanie Nordrail";
            }
            // The saving value is read a second time for the button's busy flag.
            boolean saving = (Boolean) isSaving.getValue();
            Workshop workshop = this.workshop;
            QstalPriceResult priceResult = this.priceResult;
            // Submit needs a workshop and a price result, and needs isBlank to return false for
            // both name and email.
            boolean enableSubmit = workshop != null && priceResult != null && !kotlin.text.StringsKt.isBlank((String) nameState.getValue()) && !kotlin.text.StringsKt.isBlank((String) emailState.getValue());
            ImageVector sendIcon = ConfiguratorUi.sendIcon();
            Modifier submitModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            composer.V(-1224400529);
            // There is one change check per value the quote action captures, chosen by type: c for
            // doubles, e for ints, h for the boolean. The bitwise | runs every check on each call
            // instead of stopping at the first true one. The O.a0_2 states are not checked, so
            // swapping only a state object keeps the old action.
            boolean changed = composer.i(workshop) | composer.g(priceResult) | composer.i(this.scope);
            Object priceMap = this.priceMap;
            changed = changed | composer.g(priceMap) | composer.c(this.lengthMm) | composer.c(this.widthMm);
            double heightMm = this.heightMm;
            changed = changed | composer.c(heightMm) | composer.e(frameCount) | composer.e(this.rowCount) | composer.e(this.columnCount);
            boolean useRal = this.useRal;
            changed = changed | composer.h(useRal);
            double markup = this.markup;
            changed = changed | composer.c(markup);
            int styleIndex = this.styleIndex;
            changed = changed | composer.e(styleIndex) | composer.i(this.onStyleChanged);
            V2.c_2 onDimensionChanged = this.onDimensionChanged;
            changed = changed | composer.g(onDimensionChanged);
            Object priceQuoteCallback = composer.L();
            // The submit action is remembered and rebuilt only when one of its inputs changed
            if (changed || priceQuoteCallback == empty) {
                // Built from the current fields plus the form states; the constructor order here
                // differs from the field order, so argument positions must be kept when editing.
                priceQuoteCallback = new PriceQuoteAction(this.workshop, this.priceResult, this.scope, this.markup, this.useRal, this.styleIndex, this.onStyleChanged, savingState, this.lengthMm, frameCount, this.rowCount, this.columnCount, widthState, (Map) priceMap, this.widthMm, this.heightMm, heightState, depthState, materialState, finishState, colorState, quantityState, edgeState, gapState, angleState, spanState, extraState, this.nameState, this.emailState, this.phoneState, this.onDimensionChanged, savedIdState);
                composer.f0(priceQuoteCallback);
            }
            composer.q(false);
            // The submit button gets the label, the cached action, the enable rule and the saving
            // flag as its busy state.
            DashboardComposablesKt.renderActionButton(
                    str,
                    (V2.a_2) priceQuoteCallback,
                    submitModifier,
                    enableSubmit,
                    saving,
                    sendIcon,
                    composer,
                    384,
                    0
            );
            // The PDF chip is enabled by a price result alone, without the workshop or the name
            // and email that submit needs.
            boolean hasResult = priceResult != null;
            long res = AppColors.accentColor;
            ImageVector painter = ConfiguratorUi.pictureAsPdfIcon();
            Modifier pdfModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            composer.V(-1224400529);
            // The change check for the PDF action covers only what that action captures, so scope,
            // lengthMm, widthMm, the counts and onStyleChanged are left out. styleType is compared
            // by ordinal, which requires styleType to be non-null.
            boolean pdfChanged = composer.g(priceResult) | composer.g(priceMap) | composer.c(markup) | composer.c(heightMm);
            StyleType styleType = this.styleType;
            pdfChanged = pdfChanged | composer.e(styleType.ordinal()) | composer.e(styleIndex) | composer.g(ralColor) | composer.i(this.context) | composer.i(workshop) | composer.h(useRal) | composer.g(this.companyName) | composer.g(onDimensionChanged);
            Object pdfCallback = composer.L();
            if (pdfChanged || pdfCallback == empty) {
                // Receives the surcharge, discount and total states that the quote action never
                // gets, plus a trailing 0 passed as given.
                pdfCallback = new PriceRecalcAction(this.priceResult, this.markup, (Map) priceMap, this.heightMm, styleType, this.styleIndex, ralColor, this.context, this.workshop, this.useRal, this.companyName, widthState, heightState, materialState, angleState, spanState, edgeState, gapState, depthState, surchargeState, discountState, totalState, this.nameState, this.emailState, this.phoneState, this.onDimensionChanged, 0);
                composer.f0(pdfCallback);
            }
            composer.q(false);
            // The chip label, roughly "download PDF with 2D/3D drawing", uses the accent color
            // and the PDF icon; hasResult decides whether it is enabled.
            DashboardComposablesKt.renderOptionChip("Pobierz PDF z rysunkiem 2D/3D", (kotlin.jvm.functions.Function0) pdfCallback, pdfModifier, hasResult, false, res, painter, composer, 196998, 16);
        }
        // Every path, including the skip path, returns the single value I2.z_2.a.
        return I2.z_2.a;
    }

}
