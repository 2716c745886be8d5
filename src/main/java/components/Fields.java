/*
 * Form helpers under the names the decompiled Qstal pieces call (GlassOptionsContent,
 * MaterialFinishContent): a text size in sp as the raw long the minified Text takes, and the count
 * field, the configurator's labelled text field.
 */
package components;

import androidx.compose.runtime.Composer;
import app.configurator.ConfiguratorUtils;
import kotlin.jvm.functions.Function1;

public final class Fields {
    private Fields() {
    }

    /** [value] sp as a raw TextUnit long. */
    public static long sp(int value) {
        return ConfiguratorUtils.sp(value);
    }

    /** A labelled field holding a piece count as text; each edit goes to [onChange]. */
    public static void countField(String label, String value, Function1 onChange, Composer composer, int changed) {
        ConfiguratorUtils.LabeledTextField(label, value, onChange, composer, 0);
    }
}
