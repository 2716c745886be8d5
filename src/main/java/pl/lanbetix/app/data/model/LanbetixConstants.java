/*
 * Keeps fixed option data in static lists and a map: profile shape sizes, bar diameters, wall
 * thicknesses, thickness factors per wall thickness, and RAL colours with Polish names. All of it
 * is reached through getters on the single INSTANCE. The private constructor prevents any other
 * instance.
 */
package pl.lanbetix.app.data.model;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntProgression;

/**
 * Stałe: parametry profili, kolory RAL.
 */
public final class LanbetixConstants {
    public static final LanbetixConstants INSTANCE = new LanbetixConstants();
    public static final int $stable = 8;
    public static final String FILL_CONFIG_KEY = "__fill_config";
    public static final String DEMO_SLUG = "demo";

    /**
     * Each shape is written as a "WxH" string. Square shapes come first, followed by the
     * rectangular ones.
     */
    public static final List<String> PROFILE_SHAPES =
            CollectionsKt.listOf(new String[]{"20x20", "25x25", "30x30", "40x40", "50x50",
                    "60x60", "70x70", "80x80", "100x100",
                    "40x20", "50x30", "60x40", "80x40", "100x50", "100x60",
                    "100x20", "120x20", "200x20"});

    /**
     * The whole numbers 2 to 14.
     */
    public static final List<Integer> BAR_DIAMETERS =
            CollectionsKt.toList(IntProgression.Companion.fromClosedRange(2, 14, 1));

    public static final List<Double> WALL_THICKNESSES =
            CollectionsKt.listOf(new Double[]{1.5, 2.0, 3.0, 4.0});

    /**
     * Apart from 1.5, each thickness is keyed both with and without a trailing ".0", so "2" and
     * "2.0" both give 1.0. This lets a value from WALL_THICKNESSES find its factor under either
     * text form. The factor rises with thickness: 1.5 gives 0.8, 2 gives 1.0, 3 gives 1.4 and 4
     * gives 1.8.
     */
    public static final Map<String, Double> DEFAULT_THICKNESS_FACTORS = MapsKt.mapOf(new Pair[]{
            new Pair("1.5", 0.8),
            new Pair("2", 1.0),
            new Pair("2.0", 1.0),
            new Pair("3", 1.4),
            new Pair("3.0", 1.4),
            new Pair("4", 1.8),
            new Pair("4.0", 1.8)});

    /**
     * The first entry, "Do ustalenia", has an empty name and a zero value. Every other entry pairs
     * a RAL code with a Polish name and a value that begins with 0xFF.
     */
    public static final List<RalColor> RAL_COLORS = CollectionsKt.listOf(new RalColor[]{
            new RalColor("Do ustalenia", "", 0x00000000L),
            new RalColor("RAL 9005", "Czarny", 0xFF0A0A0AL),
            new RalColor("RAL 7016", "Antracyt", 0xFF383E42L),
            new RalColor("RAL 7021", "Czarno-szary", 0xFF2F3234L),
            new RalColor("RAL 7035", "Jasnoszary", 0xFFC5C7C4L),
            new RalColor("RAL 9006", "Srebrny", 0xFFA5A5A5L),
            new RalColor("RAL 9010", "Biały", 0xFFF1ECE1L),
            new RalColor("RAL 9016", "Biały drogowy", 0xFFF1F0EAL),
            new RalColor("RAL 8017", "Brązowy", 0xFF45322EL),
            new RalColor("RAL 6005", "Zielony", 0xFF0E4438L),
            new RalColor("RAL 3005", "Bordowy", 0xFF5E2129L)
    });

    private LanbetixConstants() {
    }

    public final List<Integer> getBAR_DIAMETERS() {
        return BAR_DIAMETERS;
    }

    public final Map<String, Double> getDEFAULT_THICKNESS_FACTORS() {
        return DEFAULT_THICKNESS_FACTORS;
    }

    public final List<String> getPROFILE_SHAPES() {
        return PROFILE_SHAPES;
    }

    public final List<RalColor> getRAL_COLORS() {
        return RAL_COLORS;
    }

    public final List<Double> getWALL_THICKNESSES() {
        return WALL_THICKNESSES;
    }

}
