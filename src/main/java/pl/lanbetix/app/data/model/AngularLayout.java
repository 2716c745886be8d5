/*
 * Lists the layout variants, each with a lowercase dbValue, a Polish display label, and its
 * segment names from A up to D. STRAIGHT has one segment, L and STAIRS have two, U has three and
 * QUAD has four. Each label repeats the variant's segment names after the dash.
 */
package pl.lanbetix.app.data.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AngularLayout {
    STRAIGHT("straight", "Prosta — A", CollectionsKt.listOf("A")),
    L("l", "Kątowa L — A/B", CollectionsKt.listOf(new String[]{"A", "B"})),
    U("u", "Taras U — A/B/C", CollectionsKt.listOf(new String[]{"A", "B", "C"})),
    QUAD("quad", "Taras C — A/B/C/D", CollectionsKt.listOf(new String[]{"A", "B", "C", "D"})),
    STAIRS("stairs", "Schody — A/B", CollectionsKt.listOf(new String[]{"A", "B"}));

    private static final EnumEntries $ENTRIES;

    static {
        AngularLayout[] entries = values();
        // The entries object is built once from values() through enumEntries, and getEntries()
        // returns that same object on every call.
        $ENTRIES = EnumEntriesKt.enumEntries(entries);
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

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
