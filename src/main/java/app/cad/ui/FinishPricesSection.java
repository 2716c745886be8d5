/*
 * Builds three groups of price text fields from three SnapshotStateMaps keyed by String. They are finish
 * prices per FinishType, glass prices per entry of WorkshopPriceScreenKt.glassColors, and
 * wall-thickness multipliers per key already in the thickness map. Each group starts with a header
 * text, and the groups are separated by L.F0_2.e calls. A field shows the map's value for its key,
 * or an empty string when there is none, and edits go back through a callback bound to that map
 * and key. A callback is reused until composer.g or composer.e reports a change in the map or key.
 */
package app.cad.ui;

import java.util.Iterator;
import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.text.font.FontWeight;

import app.ui.cad.ActionLambda;
import app.configurator.ConfiguratorUtils;
import pl.lanbetix.app.data.model.FinishType;
import theme.AppColors;

public final class FinishPricesSection implements kotlin.jvm.functions.Function2 {
    public final SnapshotStateMap finishPrices;
    public final SnapshotStateMap glassPrices;
    public final SnapshotStateMap thicknessPrices;

    /**
     * Argument order is thickness, finish, glass, which differs from the field order; swapping
     * arguments at a call site would put prices in the wrong group.
     */
    public FinishPricesSection(SnapshotStateMap thicknessPrices, SnapshotStateMap finishPrices, SnapshotStateMap glassPrices) {
        this.thicknessPrices = thicknessPrices;
        this.finishPrices = finishPrices;
        this.glassPrices = glassPrices;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
            FontWeight fontWeight = M0.k_2.i;
            long fontSize = ConfiguratorUtils.packInt(13);
            L.w1_2.b("Wykończenia (zł/mb)", null, AppColors.headerColor, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026);
            composer.V(205765921);
            Iterator it = FinishType.getEntries().iterator();
            while (it.hasNext()) {
                FinishType finishType = (FinishType) it.next();
                String label = finishType.getLabel();
                // Finish prices are keyed by getDbValue while the field shows getLabel, so the map
                // keys are the db values, not the labels.
                String dbValue = finishType.getDbValue();
                SnapshotStateMap fieldInputs = this.finishPrices;
                String str = (String) fieldInputs.get(dbValue);
                // A missing key shows as an empty field rather than as null text.
                String value = str == null ? "" : str;
                composer.V(-1633490746);
                // The non-short-circuit | makes both composer.g and composer.e run on every pass,
                // not just the first.
                boolean changed = composer.g(fieldInputs) | composer.e(finishType.ordinal());
                Object value2 = composer.L();
                // A new ActionLambda(2, map, finishType) replaces the stored one when either check
                // reports a change or nothing has been stored yet.
                if (changed || value2 == Composer.Companion.getEmpty()) {
                    Object mapPutCallback = new ActionLambda(2, fieldInputs, finishType);
                    composer.f0(mapPutCallback);
                    value2 = mapPutCallback;
                }
                composer.q(false);
                ConfiguratorUtils.LabeledTextField(label, value, (kotlin.jvm.functions.Function1) value2, composer, 0);
            }
            composer.q(false);
            L.F0_2.e(null, 0.0f, AppColors.dividerColor, composer, 384, 3);
            FontWeight fontWeight2 = M0.k_2.i;
            long fontSize2 = ConfiguratorUtils.packInt(13);
            L.w1_2.b("Szkło (zł/m²)", null, AppColors.headerColor, fontSize2, fontWeight2, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026);
            composer.V(205778004);
            // Glass keys come only from glassColors, so a key present in glassPrices but not in
            // that list gets no field.
            for (String str2 : (List<String>) WorkshopPriceScreenKt.glassColors) {
                // The visible label is the colour key followed by the unit text, while the map key
                // stays the bare colour.
                String label2 = str2 + " (zł/m²)";
                SnapshotStateMap fieldInputs2 = this.glassPrices;
                String str3 = (String) fieldInputs2.get(str2);
                String value3 = str3 == null ? "" : str3;
                composer.V(-1633490746);
                boolean changed2 = composer.g(fieldInputs2) | composer.g(str2);
                Object value4 = composer.L();
                if (changed2 || value4 == Composer.Companion.getEmpty()) {
                    // Glass and thickness both use MapPutCallback; the tag is 0 here and 1 for
                    // thickness.
                    Object mapPutCallback2 = new MapPutCallback(fieldInputs2, str2, 0);
                    composer.f0(mapPutCallback2);
                    value4 = mapPutCallback2;
                }
                composer.q(false);
                ConfiguratorUtils.LabeledTextField(label2, value3, (kotlin.jvm.functions.Function1) value4, composer, 0);
            }
            composer.q(false);
            L.F0_2.e(null, 0.0f, AppColors.dividerColor, composer, 384, 3);
            FontWeight fontWeight3 = M0.k_2.i;
            long fontSize3 = ConfiguratorUtils.packInt(13);
            L.w1_2.b("Mnożniki grubości ścianki", null, AppColors.headerColor, fontSize3, fontWeight3, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026);
            SnapshotStateMap fieldInputs3 = this.thicknessPrices;
            // Wall thickness keys are listed in numeric order
            for (String str4 : (List<String>) kotlin.collections.CollectionsKt.sortedWith(fieldInputs3.keySet(), new NumericKeyComparator(0))) {
                String label3 = "Ścianka " + str4 + " mm — mnożnik";
                String str5 = (String) fieldInputs3.get(str4);
                String value5 = str5 == null ? "" : str5;
                composer.V(-1633490746);
                boolean changed3 = composer.g(fieldInputs3) | composer.g(str4);
                Object value6 = composer.L();
                if (changed3 || value6 == Composer.Companion.getEmpty()) {
                    Object mapPutCallback3 = new MapPutCallback(fieldInputs3, str4, 1);
                    composer.f0(mapPutCallback3);
                    value6 = mapPutCallback3;
                }
                composer.q(false);
                ConfiguratorUtils.LabeledTextField(label3, value5, (kotlin.jvm.functions.Function1) value6, composer, 0);
            }
        } else {
            // Reached when the check at the top holds; no header, divider or field is produced
            // then.
            composer.Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
