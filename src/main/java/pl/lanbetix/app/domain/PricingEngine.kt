/*
 * Turns a workshop's price lists and a product configuration into price ranges for balustrades,
 * gates and angular layouts, plus a material-only cost breakdown and a PLN formatter. Every
 * estimate reads workshop prices through private helpers that fall back from a specific list
 * (profile, bar or finish price) to a generic per-kg or summed price. Each value passes through
 * finite, so missing or non-finite numbers count as zero. The object keeps no state between calls,
 * so the entry points can be called in any order. estimatePrice and estimateGatePrice share the
 * frame-plus-fill pattern and end in buildResult, which widens the rounded base into a ±15% range.
 */
package pl.lanbetix.app.domain

import java.text.NumberFormat
import java.util.Locale
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.LanbetixConstants
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.StyleType
import pl.lanbetix.app.data.model.Workshop

/**
 * Pricing engine for balustrades and gates. Pure functions, no Android deps.
 */
object PricingEngine {

    // ─────────────────────────────────────────────────────────────────────────
    // Constants
    // ─────────────────────────────────────────────────────────────────────────

    /** kg per 1 mb of RHS profile. */
    private val weightPerMb = mapOf(
        MaterialType.STEEL_BLACK to 8.0,
        MaterialType.STEEL_INOX to 8.0,
        MaterialType.ALUMINUM to 4.0,
    )

    /** Density kg/m³ — used to compute kg/mb for round solid bars. */
    private val densityKgM3 = mapOf(
        MaterialType.STEEL_BLACK to 7850.0,
        MaterialType.STEEL_INOX to 7900.0,
        MaterialType.ALUMINUM to 2700.0,
    )

    /** Price multiplier per style. */
    private val styleMultiplier = mapOf(
        StyleType.VERTICAL_BARS to 1.0,
        StyleType.GLASS to 1.4,
        StyleType.CABLE to 1.15,
        StyleType.PROFILE_FILL to 1.0,
        StyleType.ANGULAR_TERRACE to 1.15,
        StyleType.ANGULAR_STAIRS to 1.25,
    )

    /** Returns [value] if it is a finite number, else [fallback]. */
    private fun finite(value: Double?, fallback: Double = 0.0): Double =
        if (value != null && value.isFinite()) value else fallback

    // ─────────────────────────────────────────────────────────────────────────
    // Profile section parsing
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Parse a profile size string like "20x20" or "30x20" into a [ProfileSection].
     * Invalid / empty → defaults to 20×20.
     */
    fun profileSection(size: String?): ProfileSection {
        // Non-numeric parts are dropped rather than failing, so "axb" yields an empty list and
        // "20x20x2" yields three numbers; both then hit the default branch.
        val parts = (size ?: "20x20")
            .split("x")
            .mapNotNull { it.toDoubleOrNull() }
        // Exactly two positive finite numbers are required, so "0x20" or a missing "x" also falls
        // back to 20×20.
        return if (parts.size == 2 && parts.all { it.isFinite() && it > 0 }) {
            // The order in the string does not matter: "20x30" and "30x20" both give face 30 and
            // nominal thickness 20.
            ProfileSection(faceMm = maxOf(parts[0], parts[1]), thickNominalMm = minOf(parts[0], parts[1]))
        } else {
            ProfileSection(faceMm = 20.0, thickNominalMm = 20.0)
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Material pricing
    // ─────────────────────────────────────────────────────────────────────────

    fun materialPricePerKg(workshop: Workshop, material: MaterialType): Double = when (material) {
        // A missing or non-finite price gives 0.0, so every per-kg cost built on it is also zero.
        MaterialType.STEEL_BLACK -> finite(workshop.priceSteelBlack)
        MaterialType.STEEL_INOX -> finite(workshop.priceSteelInox)
        MaterialType.ALUMINUM -> finite(workshop.priceAluminum)
    }

    /**
     * The map is keyed by the diameter as a decimal string, for example 12 mm looks up "12".
     */
    private fun barPricePerKg(workshop: Workshop, diameterMm: Int, material: MaterialType): Double {
        // Bar prices in the per-workshop map are for black steel only; other materials
        // fall back to the material stock price.
        if (material == MaterialType.STEEL_BLACK) {
            val perKg = finite(workshop.barPrices[diameterMm.toString()])
            // A zero or negative entry is treated as absent, so the material stock price is used
            // instead.
            if (perKg > 0) return perKg
        }
        return materialPricePerKg(workshop, material)
    }

    /** Price per mb of a RHS frame profile. Falls back to stock weight × price per kg. */
    private fun framePricePerMb(workshop: Workshop, material: MaterialType, profileShape: String): Double {
        // A positive price from the material's profile list wins over the weight-based estimate.
        val real = realProfilePricePerMb(workshop, material, profileShape)
        if (real != null) return real
        // With 8 kg/mb for steel and a per-kg price of 5, the fallback is 40 per mb.
        val stockWeightPerMb = weightPerMb[material] ?: 8.0
        return materialPricePerKg(workshop, material) * stockWeightPerMb
    }

    /** Price per mb of a fill profile. Falls back to stock weight × price per kg. */
    private fun fillProfilePricePerMb(workshop: Workshop, material: MaterialType, profileShape: String): Double {
        // Same lookup and fallback as the frame price, so the two methods currently give identical
        // values for the same profile.
        val real = realProfilePricePerMb(workshop, material, profileShape)
        if (real != null) return real
        val stockWeightPerMb = weightPerMb[material] ?: 8.0
        return materialPricePerKg(workshop, material) * stockWeightPerMb
    }

    /** Real RHS profile price per mb for the workshop, if available, else null. */
    private fun realProfilePricePerMb(workshop: Workshop, material: MaterialType, profileSize: String): Double? {
        // Black steel reads a numeric view of the profile prices, while stainless and aluminium
        // read their own maps directly.
        val map = when (material) {
            MaterialType.STEEL_BLACK -> workshop.numericProfilePrices()
            MaterialType.STEEL_INOX -> workshop.stainlessProfilePrices
            MaterialType.ALUMINUM -> workshop.aluminumProfilePrices
        }
        val v = finite(map[profileSize])
        // Null signals "no usable price", which callers turn into the stock-weight fallback.
        return if (v > 0) v else null
    }

    /** kg per 1 mb of a solid round bar. */
    private fun roundBarWeightPerM(diameterMm: Int, material: MaterialType): Double {
        // The diameter in mm is converted to a radius in metres, for example 12 mm gives 0.006 m.
        val rM = diameterMm / 1000.0 / 2
        // Cross-section area times density gives kg per metre: for 12 mm black steel π × 0.006² ×
        // 7850 ≈ 0.888 kg/m. An unknown material falls back to steel density.
        return kotlin.math.PI * rM * rM * (densityKgM3[material] ?: 7850.0)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Finish
    // ─────────────────────────────────────────────────────────────────────────

    fun allowedFinishes(material: MaterialType): List<FinishType> =
        if (material == MaterialType.STEEL_BLACK) {
            // Only black steel offers galvanising, alone or combined with powder coating.
            listOf(FinishType.POWDER_COATING, FinishType.GALVANIZED, FinishType.GALVANIZED_POWDER, FinishType.RAW)
        } else {
            // Stainless steel and aluminium are limited to powder coating or raw.
            listOf(FinishType.POWDER_COATING, FinishType.RAW)
        }

    /**
     * Reads the generic per-mb finish price from workshop.finishPrices, supporting the
     * combined GALVANIZED_POWDER option (sum of GALVANIZED + POWDER_COATING as fallback).
     */
    private fun finishPricePerMb(workshop: Workshop, finish: FinishType): Double {
        // Prices are keyed by the finish's dbValue string.
        val direct = finite(workshop.finishPrices[finish.dbValue])
        if (direct > 0) return direct
        if (finish == FinishType.GALVANIZED_POWDER) {
            // A combined finish with no direct price costs the sum of its parts, for example 20 +
            // 30 = 50 per mb.
            return finite(workshop.finishPrices[FinishType.GALVANIZED.dbValue]) +
                finite(workshop.finishPrices[FinishType.POWDER_COATING.dbValue])
        }
        // Any other finish without a positive price, RAW included, adds nothing.
        return 0.0
    }

    /** True if the finish coats the whole item with powder. */
    fun isPainted(finish: FinishType): Boolean =
        finish == FinishType.POWDER_COATING || finish == FinishType.GALVANIZED_POWDER

    // ─────────────────────────────────────────────────────────────────────────
    // Wall-thickness factor
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Looks up the per-thickness factor with fallbacks to the default factors. The factor
     * multiplies the stock price per mb.
     */
    fun thicknessFactor(factors: Map<String, Double>, wallThickness: Double?): Double {
        // No wall thickness means the stock price is used unchanged.
        if (wallThickness == null) return 1.0
        val asInteger = wallThickness.toInt()
        // Whole numbers are keyed without a decimal part, so 2.0 looks up "2" while 1.5 looks up
        // "1.5".
        val key = if (wallThickness == asInteger.toDouble()) asInteger.toString() else wallThickness.toString()
        // The workshop's factors are tried before the defaults. Each source is tried with the
        // integer-style key and then with Double.toString, so "2" and then "2.0".
        val f = factors[key]
            ?: factors[wallThickness.toString()]
            ?: LanbetixConstants.DEFAULT_THICKNESS_FACTORS[key]
            ?: LanbetixConstants.DEFAULT_THICKNESS_FACTORS[wallThickness.toString()]
            ?: 1.0
        // A zero, negative or non-finite factor is replaced by 1.0 so it can never zero or invert
        // the frame price.
        return if (f.isFinite() && f > 0) f else 1.0
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Input validation helpers
    // ─────────────────────────────────────────────────────────────────────────

    /** Returns field → error message for non-finite or too small values. */
    fun validateConfiguration(
        lengthMb: Double,
        heightCm: Double,
        pieceCount: Int,
        hasVisibleFill: Boolean,
        fillSpacingMm: Double,
    ): Map<String, String> = buildMap {
        // Each failing field adds one entry keyed by the field name, so an empty map means the
        // configuration passed.
        if (!lengthMb.isFinite() || lengthMb < 50.0) put("length", "Długość musi wynosić co najmniej 500 mm.")
        if (!heightCm.isFinite() || heightCm < 30.0) put("height", "Wysokość musi wynosić co najmniej 300 mm.")
        if (pieceCount < 1) put("quantity", "Podaj całkowitą liczbę sztuk, co najmniej 1.")
        // Spacing is only checked when a visible fill exists; otherwise any value, even NaN, is
        // accepted.
        if (hasVisibleFill && (!fillSpacingMm.isFinite() || fillSpacingMm < 5.0)) {
            put("spacing", "Rozstaw musi wynosić co najmniej 50 mm.")
        }
    }

    /** Rounds the value × 1000 and divides by 100 (integer division). */
    fun toMm(value: Double?): Int = ((value ?: 0.0) * 1000.0).roundToInt() / 100

    // ─────────────────────────────────────────────────────────────────────────
    // Fill-piece count
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Number of fill pieces along a span; without a piece face width at least 2 pieces.
     */
    fun calculateFillPieceCount(
        spanLengthM: Double,
        spacingMm: Double,
        pieceFaceMm: Double = 0.0,
    ): Int {
        // Zero or negative spacing yields no pieces at all, before the face-width branch is
        // chosen.
        if (spacingMm <= 0.0) return 0
        return if (pieceFaceMm > 0.0) {
            // The spacing is scaled by 10 so it is in the same unit as the face width and the span
            // × 1000.
            val spacingM = spacingMm * 10
            // Pieces plus gaps must fit the span with one gap fewer than pieces. Span 1.0, spacing
            // 10 and face 20 give floor(1100 / 120) = 9.
            max(0, floor((spanLengthM * 1000 + spacingM) / (pieceFaceMm + spacingM)).toInt())
        } else {
            // The count is one more than the number of gaps, with a floor of two end pieces. Span
            // 1.0 and spacing 10 give 11, and span 0.05 gives 2.
            max(2, floor(spanLengthM * 100 / spacingMm).toInt() + 1)
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // estimatePrice — main entry
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Calculate the price of a balustrade.
     *
     * Frame cost per mb × length × (1 + margin%); styles without fill get the style
     * multiplier, bar / profile fills add the fill cost × (1 + margin%).
     */
    fun estimatePrice(workshop: Workshop, input: PriceInput): PriceResult {
        // A margin of 20 becomes a factor of 1.2; a missing margin means no markup.
        val margin = finite(workshop.marginPercent) / 100.0
        val marginFactor = margin + 1
        // Negative or non-finite dimensions are clamped to zero, which zeroes the frame cost
        // instead of producing a negative price.
        val length = max(0.0, finite(input.lengthMb))
        val heightCm = max(0.0, finite(input.heightCm))

        // ── Frame ──
        val fillConfig = workshop.readFillConfig()
        val thicknessF = thicknessFactor(fillConfig.factors, input.wallThicknessMm)
        val framePricePerMb = framePricePerMb(workshop, input.material, input.profileShape)
        // Without a top rail only the material part of the frame cost is halved; labour and finish
        // stay at full rate.
        val topRailTile = if (input.noTopRail) 0.5 else 1.0
        val finishPerMb = finishPricePerMb(workshop, input.finish)
        // The thickness factor scales only the profile price. With factor 1, profile 40, labour
        // 100 and finish 30, the frame costs 170 per mb.
        val frameCostPerMb =
            thicknessF * framePricePerMb * topRailTile +
            finite(workshop.laborPricePerMb) +
            finishPerMb

        // 170 per mb over 5 mb with a 1.2 factor gives 1020.
        val totalCost = frameCostPerMb * length * marginFactor

        // ── Fill (bars or profile infills) ──
        val fillSpacingCm = input.fillSpacingCm
        // Only bar and profile styles have countable fill, and only with a positive spacing. Every
        // other case takes the style-multiplier path.
        val fillNeeded = (input.style == StyleType.VERTICAL_BARS || input.style == StyleType.PROFILE_FILL) &&
            fillSpacingCm != null && fillSpacingCm > 0
        if (!fillNeeded) {
            // ── Style multiplier (glass / cable / angular surcharges) ──
            val styleM = styleMultiplier[input.style] ?: 1.0
            // Continuing the example, GLASS gives 1020 × 1.4 = 1428, shown as 1214 to 1642.
            return buildResult(totalCost * styleM)
        }
        // Horizontal fill stacks pieces up the height, while vertical fill spreads them along the
        // length.
        val fillLengthM = if (input.fillHorizontal) (heightCm / 100.0) else length
        // Profile fill passes its face width so the gaps are measured between pieces; round bars
        // pass 0 and use the minimum-two count.
        val pieceLengthM = if (input.style == StyleType.PROFILE_FILL) {
            profileSection(input.fillProfileShape).faceMm
        } else {
            0.0
        }
        // fillNeeded has already ensured the spacing is non-null and positive.
        val count = calculateFillPieceCount(fillLengthM, fillSpacingCm!!, pieceLengthM)
        // Each piece spans the other dimension: the full length for horizontal fill, the height in
        // metres for vertical fill.
        val singleLength = if (input.fillHorizontal) length else (heightCm / 100.0)
        val singleFillCost: Double = when {
            // Bar cost is weight per metre × piece length × price per kg, for example 0.888 × 1.0
            // × 6 ≈ 5.33 per bar.
            input.style == StyleType.VERTICAL_BARS && input.fillBarDiameterMm != null -> {
                val d = input.fillBarDiameterMm!!
                roundBarWeightPerM(d, input.material) * singleLength * barPricePerKg(workshop, d, input.material)
            }
            // Profile fill uses its own wall thickness, separate from the frame's.
            input.style == StyleType.PROFILE_FILL && input.fillProfileShape != null -> {
                val thk = thicknessFactor(fillConfig.factors, input.fillWallThicknessMm)
                thk * (fillProfilePricePerMb(workshop, input.material, input.fillProfileShape!!) * singleLength)
            }
            else -> 0.0
        }
        // Fill material and the finish over every piece's length are marked up together, then
        // added to the already marked-up frame cost. No style multiplier is applied on this path.
        return buildResult((count * singleFillCost + singleLength * count * finishPerMb) * marginFactor + totalCost, count)
    }

    /**
     * Build a [PriceResult] with a ±15% display range.
     */
    private fun buildResult(base: Double, fillPieceCount: Int? = null): PriceResult {
        // A NaN or infinite base becomes 0, so the range collapses to 0–0.
        val b = finite(base)
        return PriceResult(
            min = (0.85 * b).roundToInt(),
            max = (b * 1.15).roundToInt(),
            base = b.roundToInt(),
            fillPieceCount = fillPieceCount,
        )
    }

    // ─────────────────────────────────────────────────────────────────────────
    // estimateGatePrice
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Calculate the price of a gate.
     */
    fun estimateGatePrice(workshop: Workshop, input: GatePriceInput): PriceResult {
        // Only sliding gates take the workshop's multiplier, which defaults to 1.0 if missing or
        // non-finite.
        val openMultiplier = if (input.openingType == GateOpening.SLIDING) {
            finite(workshop.gateSlidingMultiplier, 1.0)
        } else {
            1.0
        }
        val margin = finite(workshop.marginPercent) / 100.0
        val marginFactor = margin + 1
        val length = max(0.0, finite(input.widthMb))
        val heightCm = max(0.0, finite(input.heightCm))

        val fillConfig = workshop.readFillConfig()
        val framePricePerMb = framePricePerMb(workshop, input.material, input.profileShape)
        val thicknessF = thicknessFactor(fillConfig.factors, input.wallThicknessMm)
        val finishPerMb = finishPricePerMb(workshop, input.finish)
        // Gates use the gate price per mb in place of the balustrade labour price and have no
        // top-rail option.
        val frameCostPerMb =
            thicknessF * framePricePerMb +
            finite(workshop.gatePricePerMb) +
            finishPerMb

        // The margin is deferred here and applied once after the fill is added.
        var totalCost = frameCostPerMb * length

        // Glass and cable styles scale the frame cost
        if (input.style == StyleType.GLASS || input.style == StyleType.CABLE) {
            // The multiplier applied here scales the frame cost before the fill, opening and
            // margin factors.
            totalCost *= styleMultiplier[input.style] ?: 1.0
        }

        val fillSpacingCm = input.fillSpacingCm
        val fillNeeded = (input.style == StyleType.VERTICAL_BARS || input.style == StyleType.PROFILE_FILL) &&
            fillSpacingCm != null && fillSpacingCm > 0
        val fillPieceCount: Int?
        if (fillNeeded) {
            // Fill geometry and pricing follow the balustrade method, with width taking the place
            // of length.
            val fillLengthM = if (input.fillHorizontal) (heightCm / 100.0) else length
            val pieceLengthM = if (input.style == StyleType.PROFILE_FILL) {
                profileSection(input.fillProfileShape).faceMm
            } else 0.0
            // The spacing is non-null and positive because fillNeeded checked both.
            val count = calculateFillPieceCount(fillLengthM, fillSpacingCm!!, pieceLengthM)
            fillPieceCount = count
            val singleLength = if (input.fillHorizontal) length else (heightCm / 100.0)
            val singleFillCost: Double = when {
                input.style == StyleType.VERTICAL_BARS && input.fillBarDiameterMm != null -> {
                    val d = input.fillBarDiameterMm!!
                    roundBarWeightPerM(d, input.material) * singleLength * barPricePerKg(workshop, d, input.material)
                }
                input.style == StyleType.PROFILE_FILL && input.fillProfileShape != null -> {
                    val thk = thicknessFactor(fillConfig.factors, input.fillWallThicknessMm)
                    fillProfilePricePerMb(workshop, input.material, input.fillProfileShape!!) * singleLength * thk
                }
                else -> 0.0
            }
            // Fill and its finish join the frame cost before the opening and margin factors, so
            // they are marked up along with it.
            totalCost += count * singleFillCost + singleLength * count * finishPerMb
        } else {
            fillPieceCount = null
        }

        // For example, 1000 with a sliding factor of 1.3 and a 1.2 margin gives 1560.
        totalCost = totalCost * openMultiplier * marginFactor

        // This applies to every style except GLASS and CABLE, which were already scaled above.
        val styleM = if (input.style == StyleType.GLASS || input.style == StyleType.CABLE) {
            1.0
        } else {
            styleMultiplier[input.style] ?: 1.0
        }
        totalCost *= styleM

        // Automation is added after margin and multipliers, so its price is passed through
        // unchanged.
        if (input.automation) {
            totalCost += finite(workshop.gateAutomationPrice)
        }
        return buildResult(totalCost, fillPieceCount)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // estimateMaterialCost — material breakdown for the snapshot
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Material-only breakdown.
     */
    fun estimateMaterialCost(
        workshop: Workshop,
        lengthMb: Double,
        heightCm: Double,
        pieceCount: Int,
        material: MaterialType,
        profileShape: String,
        style: StyleType,
        fillPieceCount: Int? = null,
        fillBarDiameterMm: Int? = null,
        fillProfileSize: String? = null,
        fillHorizontal: Boolean = false,
    ): MaterialCostBreakdown {
        // Only the frame price per mb is used here, with no thickness factor, labour, finish or
        // margin.
        val ppm = framePricePerMb(workshop, material, profileShape)
        val length = max(0.0, finite(lengthMb))
        // Negative piece counts and dimensions are clamped to zero.
        val px = max(0, pieceCount)
        val hMb = max(0.0, finite(heightCm)) / 100.0
        // Frame per piece: two rails along the length plus two posts of the height.
        val frame = (length * 2 + hMb * 2) * px * ppm

        // Horizontal fill pieces run along the length; vertical ones run the height.
        val fillM = if (fillHorizontal) length else hMb
        var fillMetal = 0.0
        // No fill is costed without a positive piece count, typically the fillPieceCount from a
        // PriceResult.
        val fillN = fillPieceCount ?: 0
        if (fillN > 0) {
            // Styles without bar or profile fill, or without a size, leave the fill cost at zero.
            if (style == StyleType.VERTICAL_BARS && fillBarDiameterMm != null) {
                fillMetal = fillN * fillM *
                    roundBarWeightPerM(fillBarDiameterMm, material) *
                    barPricePerKg(workshop, fillBarDiameterMm, material)
            } else if (style == StyleType.PROFILE_FILL && fillProfileSize != null) {
                val ppmf = fillProfilePricePerMb(workshop, material, fillProfileSize)
                fillMetal = fillN * fillM * ppmf
            }
        }
        // Each value is rounded on its own, so total may differ by one from frame + fill.
        return MaterialCostBreakdown(
            frameCost = frame.roundToInt(),
            fillCost = fillMetal.roundToInt(),
            totalCost = (frame + fillMetal).roundToInt(),
        )
    }

    // ─────────────────────────────────────────────────────────────────────────
    // estimateQstalPrice
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Price range for an angular layout, priced per metre of its segments.
     */
    fun estimateQstalPrice(
        workshop: Workshop,
        category: String,
        layout: AngularLayout,
        dimsCm: Map<String, Double>,
        baseQty: Double,
        finish: String,
        fillKey: String,
        profilThk: Int,
        usePrzekladka: Boolean,
        glassType: String,
        mount: String,
        isDuplex: Boolean,
    ): QstalPriceResult {
        // Segment names missing from the dimension map count as 0 cm.
        val totalCm = layout.segments.sumOf { key -> finite(dimsCm[key]) }
        val meters = totalCm / 100.0
        // baseQty is divided by 100 and multiplied by the run length, for example 110 × 5 m gives
        // 5.5.
        val totalM2 = baseQty / 100.0 * meters

        val cutCost = finite(workshop.laborPricePerMb) * meters
        // The per-kg prices are multiplied straight by metres here; any category other than the
        // two named ones uses the stainless price times four.
        val steel = when (category) {
            "Stal nierdzewna" -> finite(workshop.priceSteelInox) * meters
            "Aluminium" -> finite(workshop.priceAluminum) * meters
            else -> finite(workshop.priceSteelInox) * meters * 4
        }
        var cost = cutCost + steel

        // Fill cost is charged only without usePrzekladka. The price found under fillKey scales
        // with profilThk, which is raised to at least 1.
        if (category == "Stal nierdzewna" && !usePrzekladka) {
            cost += finite(workshop.barPrices[fillKey]) * meters * profilThk.coerceAtLeast(1)
        }
        if (category == "Aluminium" && !usePrzekladka) {
            cost += finite(workshop.aluminumProfilePrices[fillKey]) * meters * profilThk.coerceAtLeast(1)
        }
        // With usePrzekladka the glass price per area replaces the fill cost.
        if (usePrzekladka) cost += finite(workshop.glassPrices[glassType]) * totalM2
        // Only this exact finish string adds a coating cost, priced from the "powder_coating" key.
        if (finish == "Malowanie proszkowe") cost += finite(workshop.finishPrices["powder_coating"]) * meters
        // These surcharges compound: 1000 with Poler, duplex and Spigoty becomes 1000 × 1.03 ×
        // 1.12 × 1.08 ≈ 1245.89.
        if (finish == "Poler") cost *= 1.03
        if (isDuplex) cost *= 1.12
        if (mount == "Spigoty") cost *= 1.08
        if (mount == "Rotule") cost *= 1.12

        val margin = finite(workshop.marginPercent) / 100.0
        // The margin is applied after every surcharge.
        val totalCost = (margin + 1) * cost

        // This range is ±10%, narrower than the ±15% of buildResult.
        return QstalPriceResult(
            min = (0.9 * totalCost).roundToInt(),
            max = (totalCost * 1.1).roundToInt(),
            mb = meters,
        )
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Formatting helpers
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Format a PLN amount with Polish thousand separators and " zł" suffix.
     */
    fun formatPLN(amount: Int): String {
        // The Polish locale supplies the grouping separator, so thousands are split, for example
        // 12345 becomes "12 345".
        val nf = NumberFormat.getIntegerInstance(Locale("pl", "PL"))
        // Only whole amounts are accepted, so there is never a fractional part before the currency
        // suffix.
        return "${nf.format(amount)} zł"
    }

}
