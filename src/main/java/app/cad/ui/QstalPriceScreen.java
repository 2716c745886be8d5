/*
 * Renders the contact and submit part of a price quote form each time invoke runs: three text
 * inputs for name, phone and email, a submit button whose label follows the saving and saved-id
 * states, and a chip that starts the PDF action. Every value comes in through the constructor and
 * is kept in final fields. The text inputs read their own states, while PriceQuoteAction and
 * PriceRecalcAction receive the same states and values so they can read the form when tapped.
 * Each callback object is kept in a composer slot and reused on later calls until one of its
 * inputs changes.
 */
package app.cad.ui;

import android.content.Context;

import java.util.Map;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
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
public final class QstalPriceScreen implements Function2 {

    public final Workshop workshop;
    public final QstalPriceResult priceResult;
    public final CoroutineScope scope;
    /**
     * Declared as Object although the constructor takes a Map; it is cast back to Map only when an
     * action is built.
     */
    public final Object segmentsCm;
    public final double height1Cm;
    public final double height2Cm;
    public final double lengthCm;
    public final int horizontalCount;
    public final int verticalCount;
    public final int profileCount;
    public final boolean glazed;
    public final double heightCm;
    public final int fillPieceCount;
    public final CatalogRemoteSource repository;
    public final Function1 onMessage;
    public final StyleType styleType;
    public final RalColor ralColor;
    public final Context context;
    public final String fillLabel;
    /**
     * Name, phone and email states are read for the text inputs and the submit check, and are
     * handed to both actions.
     */
    public final MutableState nameState;
    public final MutableState phoneState;
    public final MutableState emailState;
    /**
     * Its Boolean value picks the submit label and the busy flag of the button; of the two
     * actions, only PriceQuoteAction receives it.
     */
    public final MutableState savingState;
    /**
     * A non-null String value here is shown inside the submit label.
     */
    public final MutableState savedIdState;
    /**
     * From layoutState down to woodLikeState, these are never read by invoke; they only pass
     * through to the actions.
     */
    public final MutableState layoutState;
    public final MutableState categoryState;
    public final MutableState postProfileState;
    public final MutableState directionState;
    public final MutableState barState;
    public final MutableState tubeState;
    public final MutableState profileState;
    public final MutableState glassTypeState;
    public final MutableState mountState;
    public final MutableState finishState;
    public final MutableState ralCodeState;
    public final MutableState woodLikeState;
    /**
     * The height1, height2 and height states go only to PriceRecalcAction.
     */
    public final MutableState height1State;
    public final MutableState height2State;
    public final MutableState heightState;

    /**
     * Stores each argument unchanged with no checks, so workshop and priceResult may be null;
     * invoke then disables submit, and a null priceResult also disables the PDF chip.
     */
    public QstalPriceScreen(Workshop workshop, QstalPriceResult priceResult, CoroutineScope scope, Map segmentsCm, double height1Cm, double height2Cm, double lengthCm, int horizontalCount, int verticalCount, int profileCount, boolean glazed, double heightCm, int fillPieceCount, CatalogRemoteSource repository, Function1 onMessage, StyleType styleType, RalColor ralColor, Context context, String fillLabel, MutableState nameState, MutableState phoneState, MutableState emailState, MutableState savingState, MutableState savedIdState, MutableState layoutState, MutableState categoryState, MutableState postProfileState, MutableState directionState, MutableState barState, MutableState tubeState, MutableState profileState, MutableState glassTypeState, MutableState mountState, MutableState finishState, MutableState ralCodeState, MutableState woodLikeState, MutableState height1State, MutableState height2State, MutableState heightState) {
        this.workshop = workshop;
        this.priceResult = priceResult;
        this.scope = scope;
        this.segmentsCm = segmentsCm;
        this.height1Cm = height1Cm;
        this.height2Cm = height2Cm;
        this.lengthCm = lengthCm;
        this.horizontalCount = horizontalCount;
        this.verticalCount = verticalCount;
        this.profileCount = profileCount;
        this.glazed = glazed;
        this.heightCm = heightCm;
        this.fillPieceCount = fillPieceCount;
        this.repository = repository;
        this.onMessage = onMessage;
        this.styleType = styleType;
        this.ralColor = ralColor;
        this.context = context;
        this.fillLabel = fillLabel;
        this.nameState = nameState;
        this.phoneState = phoneState;
        this.emailState = emailState;
        this.savingState = savingState;
        this.savedIdState = savedIdState;
        this.layoutState = layoutState;
        this.categoryState = categoryState;
        this.postProfileState = postProfileState;
        this.directionState = directionState;
        this.barState = barState;
        this.tubeState = tubeState;
        this.profileState = profileState;
        this.glassTypeState = glassTypeState;
        this.mountState = mountState;
        this.finishState = finishState;
        this.ralCodeState = ralCodeState;
        this.woodLikeState = woodLikeState;
        this.height1State = height1State;
        this.height2State = height2State;
        this.heightState = heightState;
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
            MutableState nameState = this.nameState;
            String name = (String) nameState.getValue();
            TextFieldColors nameColors = DashboardComposablesKt.formFieldColors(composer);
            // One base modifier is shared; each widget gets its own c(modifier, 1.0F) result built
            // from it.
            Modifier modifier = a0.l_2.a;
            Modifier nameModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            // The group is opened by V and closed by q(false): L reads the stored slot, and only
            // when it still holds the sentinel Composer.Empty is a new StateSetter for nameState with
            // mode 6 created and saved by f0, so later calls reuse that one instance.
            composer.V(5004770);
            Object nameCallback = composer.L();
            Object empty = Composer.Companion.getEmpty();
            if (nameCallback == empty) {
                nameCallback = new StateSetter(nameState, 6);
                composer.f0(nameCallback);
            }
            composer.q(false);
            // The input gets the current name and the cached callback; the large int constants are
            // passed as given.
            L.v0.a(
                    name,
                    (Function1) nameCallback,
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
            MutableState phoneState = this.phoneState;
            String phone = (String) phoneState.getValue();
            TextFieldColors phoneColors = DashboardComposablesKt.formFieldColors(composer);
            Modifier phoneModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            composer.V(5004770);
            Object phoneCallback = composer.L();
            if (phoneCallback == empty) {
                phoneCallback = new StateSetter(phoneState, 7);
                composer.f0(phoneCallback);
            }
            composer.q(false);
            L.v0.a(
                    phone,
                    (Function1) phoneCallback,
                    phoneModifier,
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
                    phoneColors,
                    composer,
                    1573296,
                    12582912,
                    4063160
            );
            // Same steps again for the email, with mode 8 and keyDelta; the email value is not
            // part of the submit check.
            MutableState emailState = this.emailState;
            String email = (String) emailState.getValue();
            TextFieldColors emailColors = DashboardComposablesKt.formFieldColors(composer);
            Modifier emailModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            composer.V(5004770);
            Object emailCallback = composer.L();
            if (emailCallback == empty) {
                emailCallback = new StateSetter(emailState, 8);
                composer.f0(emailCallback);
            }
            composer.q(false);
            L.v0.a(
                    email,
                    (Function1) emailCallback,
                    emailModifier,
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
                    emailColors,
                    composer,
                    1573296,
                    12582912,
                    4063160
            );
            // The label choice checks saving first, so a saved id is ignored while saving: saving
            // true gives the saving text, saving false with saved id 42 gives the saved text with
            // (#42) and a resend part, and saving false with no id gives the plain request text.
            MutableState isSaving = this.savingState;
            String str;
            if ((Boolean) isSaving.getValue()) {
                str = "Zapisywanie...";
            } else {
                MutableState savedId = this.savedIdState;
                str = savedId.getValue() != null
                        ? "Zapisano (#" + savedId.getValue() + ") \u00b7 Wy\u015blij ponownie"
                        : "Wy\u015blij zapytanie Nordrail";
            }
            // The saving value is read a second time for the button's busy flag.
            boolean saving = (Boolean) isSaving.getValue();
            Workshop workshop = this.workshop;
            QstalPriceResult priceResult = this.priceResult;
            // Submit needs a workshop and a price result, and needs isBlank to return false for
            // both name and phone.
            boolean enableSubmit = workshop != null && priceResult != null && !kotlin.text.StringsKt.isBlank((String) nameState.getValue()) && !kotlin.text.StringsKt.isBlank((String) phoneState.getValue());
            ImageVector sendIcon = ConfiguratorUi.sendIcon();
            Modifier submitModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            composer.V(-1224400529);
            // There is one change check per value the quote action captures, chosen by type: c for
            // doubles, e for ints, h for the boolean. The bitwise | runs every check on each call
            // instead of stopping at the first true one. The states are not checked, so swapping
            // only a state object keeps the old action.
            boolean changed = composer.i(workshop) | composer.g(priceResult) | composer.i(this.scope);
            Object segmentsCm = this.segmentsCm;
            changed = changed | composer.g(segmentsCm) | composer.c(this.height1Cm) | composer.c(this.height2Cm);
            double lengthCm = this.lengthCm;
            changed = changed | composer.c(lengthCm) | composer.e(horizontalCount) | composer.e(this.verticalCount) | composer.e(this.profileCount);
            boolean glazed = this.glazed;
            changed = changed | composer.h(glazed);
            double heightCm = this.heightCm;
            changed = changed | composer.c(heightCm);
            int fillPieceCount = this.fillPieceCount;
            changed = changed | composer.e(fillPieceCount) | composer.i(this.repository);
            Function1 onMessage = this.onMessage;
            changed = changed | composer.g(onMessage);
            Object priceQuoteCallback = composer.L();
            // The submit action is remembered and rebuilt only when one of its inputs changed
            if (changed || priceQuoteCallback == empty) {
                // Built from the current fields plus the form states; the constructor order here
                // differs from the field order, so argument positions must be kept when editing.
                priceQuoteCallback = new PriceQuoteAction(this.workshop, this.priceResult, this.scope, this.heightCm, this.glazed, this.fillPieceCount, this.repository, savingState, this.height1Cm, horizontalCount, this.verticalCount, this.profileCount, layoutState, (Map) segmentsCm, this.height2Cm, this.lengthCm, categoryState, postProfileState, directionState, barState, tubeState, profileState, glassTypeState, mountState, finishState, ralCodeState, woodLikeState, this.nameState, this.phoneState, this.emailState, this.onMessage, savedIdState);
                composer.f0(priceQuoteCallback);
            }
            composer.q(false);
            // The submit button gets the label, the cached action, the enable rule and the saving
            // flag as its busy state.
            DashboardComposablesKt.renderActionButton(
                    str,
                    (Function0) priceQuoteCallback,
                    submitModifier,
                    enableSubmit,
                    saving,
                    sendIcon,
                    composer,
                    384,
                    0
            );
            // The PDF chip is enabled by a price result alone, without the workshop or the name
            // and phone that submit needs.
            boolean hasResult = priceResult != null;
            long res = AppColors.accentColor;
            ImageVector painter = ConfiguratorUi.pictureAsPdfIcon();
            Modifier pdfModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            composer.V(-1224400529);
            // The change check for the PDF action covers only what that action captures, so scope,
            // height1Cm, height2Cm, the counts and repository are left out. styleType is compared
            // by ordinal, which requires styleType to be non-null.
            boolean pdfChanged = composer.g(priceResult) | composer.g(segmentsCm) | composer.c(heightCm) | composer.c(lengthCm);
            StyleType styleType = this.styleType;
            pdfChanged = pdfChanged | composer.e(styleType.ordinal()) | composer.e(fillPieceCount) | composer.g(ralColor) | composer.i(this.context) | composer.i(workshop) | composer.h(glazed) | composer.g(this.fillLabel) | composer.g(onMessage);
            Object pdfCallback = composer.L();
            if (pdfChanged || pdfCallback == empty) {
                // Receives the height1, height2 and height states that the quote action never
                // gets, plus a trailing 0 passed as given.
                pdfCallback = new PriceRecalcAction(this.priceResult, this.heightCm, (Map) segmentsCm, this.lengthCm, styleType, this.fillPieceCount, ralColor, this.context, this.workshop, this.glazed, this.fillLabel, layoutState, categoryState, directionState, finishState, ralCodeState, glassTypeState, mountState, postProfileState, height1State, height2State, heightState, this.nameState, this.phoneState, this.emailState, this.onMessage, 0);
                composer.f0(pdfCallback);
            }
            composer.q(false);
            // The chip label, roughly "download PDF with 2D/3D drawing", uses the accent color
            // and the PDF icon; hasResult decides whether it is enabled.
            DashboardComposablesKt.renderOptionChip("Pobierz PDF z rysunkiem 2D/3D", (Function0) pdfCallback, pdfModifier, hasResult, false, res, painter, composer, 196998, 16);
        }
        // Every path, including the skip path, returns Unit.
        return kotlin.Unit.INSTANCE;
    }

}
