/*
 * Renders the panel for one catalog product as a composable body. It shows an optional short
 * description, then a flow row of variant chips built by ScreenContent from the variant list and
 * the shared size and colour states. When a variant is selected it adds a details line and a
 * full-width button. The button's click action is cached in the composer's remembered slot and
 * handed the current product and variant, which it passes on to onConfigure.
 */
package app.cad.ui;

import java.util.ArrayList;

import app.cad.ui2.CadUiKt;
import app.configurator.ConfiguratorUtils;
import theme.AppColors;
import app.ui.cad.ScreenContent;
import app.ui.dashboard.DashboardComposablesKt;
import pl.lanbetix.app.data.model.AiCatalogProduct;
import pl.lanbetix.app.data.model.AiCatalogVariant;
import pl.lanbetix.app.data.model.FinishType;
import pl.lanbetix.app.data.model.MaterialType;

public final class ProductVariantPanel implements kotlin.jvm.functions.Function2 {
    public final AiCatalogProduct product;
    public final AiCatalogVariant variant;
    public final kotlin.jvm.functions.Function1 onConfigure;
    public final ArrayList variants;
    public final androidx.compose.runtime.MutableState selectedSizeState;
    public final androidx.compose.runtime.MutableState selectedColorState;

    public ProductVariantPanel(androidx.compose.runtime.MutableState selectedSizeState, androidx.compose.runtime.MutableState selectedColorState, kotlin.jvm.functions.Function1 onConfigure, ArrayList variants, AiCatalogProduct product, AiCatalogVariant selectedVariant) {
        this.product = product;
        this.variant = selectedVariant;
        this.onConfigure = onConfigure;
        this.variants = variants;
        this.selectedSizeState = selectedSizeState;
        this.selectedColorState = selectedColorState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The body runs unless the low two bits of the changed flags equal 2 and the composer
        // reports it is skipping; in that case skipToGroupEnd keeps the previous output.
        if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
            String description = this.product.getShortDescription();
            // The replaceable group is opened and closed whether or not text is drawn, so the
            // group structure is the same for a blank description and a present one.
            composer.startReplaceableGroup(-769383750);
            if (description != null && !kotlin.text.StringsKt.isBlank(description)) {
                L.w1_2.b(description, null, AppColors.secondaryText, ConfiguratorUtils.packInt(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0xd80, 0x0, 0x1fff2);
            }

            composer.endReplaceableGroup();
            androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
            float f6 = 6;
            x.f_2 spacing = new x.f_2(f6);
            // Both the horizontal and the vertical spacing are 6 units. ScreenContent gets the
            // same size and colour states, so a chip tap updates the state this panel was built
            // from.
            androidx.compose.foundation.layout.FlowLayoutKt.FlowRow(null, spacing, new x.f_2(f6), 0, 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 0x6a3a95b1, true, new ScreenContent(this.variants, this.variant, this.selectedSizeState, this.selectedColorState)), composer, 0x1801b0);
            AiCatalogVariant variant = this.variant;
            // With no selected variant, neither the details line nor the configure button is
            // composed.
            if (variant != null) {
                // Material and finish labels come from fromDb on the variant's stored values, so
                // the details line shows the display labels of those types.
                MaterialType materialType = MaterialType.Companion.fromDb(variant.getMaterial());
                String profileShape = variant.getProfileShape();
                // Variants without a profile shape are shown with the default 30x30 profile
                String details = "Materia\u0142: " + materialType.getLabel() + " \u00b7 Profil: " + (profileShape == null ? "30x30" : profileShape) + " \u00b7 Wyko\u0144czenie: " + FinishType.Companion.fromDb(variant.getFinish()).getLabel();
                L.w1_2.b(details, null, AppColors.accentText, ConfiguratorUtils.packInt(11), androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0xd80, 0x0, 0x1ffb2);
                androidx.compose.ui.graphics.vector.ImageVector tuneIcon = CadUiKt.tuneIconOf();
                androidx.compose.ui.Modifier fullWidth = androidx.compose.foundation.layout.c_2.c(a0.l_2.a, 1.0f);
                composer.startReplaceableGroup(0x97ea02aa);
                // The non-short-circuit | makes all three changed() calls run on every pass,
                // keeping the composer's slot reads in the same order each time.
                boolean composerChanged = composer.changed(this.onConfigure) | composer.changed(this.product) | composer.changed(variant);
                Object nextSlot = composer.rememberedValue();
                // Empty marks a slot that has never been written, so on the first composition the
                // action is always created.
                if (composerChanged || nextSlot == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // The cached action captures the local variant, which is non-null here,
                    // together with the current onConfigure and product.
                    nextSlot = new UiEventHandlers(this.onConfigure, this.product, variant, 0);
                    composer.updateRememberedValue(nextSlot);
                }

                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) nextSlot;
                composer.endReplaceableGroup();
                DashboardComposablesKt.renderActionButton("Konfiguruj i wyce\u0144 ten wariant", onClick, fullWidth, false, false, tuneIcon, composer, 0x186, 0x18);
            }
        } else {
            // Skipped passes emit nothing new and keep what was drawn before.
            composer.skipToGroupEnd();
        }

        return kotlin.Unit.INSTANCE;
    }
}
