/*
 * Lists the layout variants, each with a lowercase dbValue, a Polish display label, and its
 * segment names from A up to D. STRAIGHT has one segment, L and STAIRS have two, U has three and
 * QUAD has four. Each label repeats the variant's segment names after the dash.
 */
package pl.lanbetix.app.data.model;

import J2.o_2;

import java.util.List;

public enum AngularLayout {
    STRAIGHT("straight", "Prosta — A", X2.a_2.T("A")),
    L("l", "Kątowa L — A/B", o_2.k0(new String[]{"A", "B"})),
    U("u", "Taras U — A/B/C", o_2.k0(new String[]{"A", "B", "C"})),
    QUAD("quad", "Taras C — A/B/C/D", o_2.k0(new String[]{"A", "B", "C", "D"})),
    STAIRS("stairs", "Schody — A/B", o_2.k0(new String[]{"A", "B"}));

    private static final P2.a_2 $ENTRIES;

    static {
        AngularLayout[] entries = values();
        // The entries object is built once from values() through o2.a_2.R, and getEntries()
        // returns that same object on every call.
        $ENTRIES = o2.a_2.R(entries);
    }

    AngularLayout(String dbValue, String label, List<String> segments) {
        this.dbValue = dbValue;
        this.label = label;
        this.segments = segments;
    }

    private final String dbValue;

    private final String label;

    private final List<String> segments;

    public final String getDbValue() {
        return dbValue;
    }

    public final String getLabel() {
        return label;
    }

    public final List<String> getSegments() {
        return segments;
    }

    public static P2.a_2 getEntries() {
        return $ENTRIES;
    }
}
