/*
 * Emits one text for a CAD section from its label and a fixed prefix, with a size chosen by kind.
 * The two branches differ only in the size value, 11 or 10.
 */
package app.cad.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pl.lanbetix.app.domain.CadSection;

/** Label of a CAD section; kind 0 uses a slightly larger font than the other kinds. */
public final class SectionLabel implements Function2 {
    public final int kind;
    public final CadSection section;

    public SectionLabel(CadSection section, int kind) {
        this.kind = kind;
        this.section = section;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        O.p_2 composer;

        // Any kind other than 0 passes 10, so a new kind added without its own case gets the
        // smaller size.
        switch (this.kind) {
            case 0:
                composer = (O.p_2) composerArg;
                // Same skip check as in the frame options panel: when the low two bits equal 2 and
                // the check on the first argument returns true, nothing is emitted.
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b(kotlin.text.StringsKt.removePrefix(this.section.getLabel(), "Profil "), null, 0L, o2.a_2.a0(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
                }

                return Unit.INSTANCE;
            default:

                composer = (O.p_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L.w1_2.b(kotlin.text.StringsKt.removePrefix(this.section.getLabel(), "Profil "), null, 0L, o2.a_2.a0(10), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
                }

                return Unit.INSTANCE;
        }
    }
}
