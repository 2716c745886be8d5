/*
 * Tests PricingEngine against the workshop in DemoDataStore's demo data, which is built from the
 * Robolectric application context and so needs the Robolectric runner. Estimates must form a
 * min–max band around a base price. Longer railings and sliding or automated gates must cost more.
 * The glass style multiplier must apply once. The angular-layout quote, the material cost split
 * and configuration validation are also checked.
 */
package pl.lanbetix.app.domain

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.lanbetix.app.data.model.AngularLayout
import pl.lanbetix.app.data.model.FinishType
import pl.lanbetix.app.data.model.GateOpening
import pl.lanbetix.app.data.model.MaterialType
import pl.lanbetix.app.data.model.StyleType
import store.DemoDataStore

@RunWith(RobolectricTestRunner::class)
class PricingEngineTest {
    /**
     * ignoreUnknownKeys lets the demo JSON carry fields the model classes do not declare.
     */
    private val demo = DemoDataStore(RuntimeEnvironment.getApplication(), Json { ignoreUnknownKeys = true }).demoData().workshop

    private fun railing(style: StyleType = StyleType.VERTICAL_BARS) = PriceInput(
        lengthMb = 4.0, heightCm = 110.0, material = MaterialType.STEEL_BLACK, finish = FinishType.POWDER_COATING,
        style = style, profileShape = "40x40", fillSpacingCm = 10.0, fillBarDiameterMm = 12,
    )

    @Test
    fun railingPriceIsARangeAroundTheBase() {
        val price = PricingEngine.estimatePrice(demo, railing())
        assertTrue(price.base > 0)
        // min and max are expected at 85 % and 115 % of base, within 1; e.g. base 10000 gives 8500
        // and 11500.
        assertEquals(price.base * 0.85, price.min.toDouble(), 1.0)
        assertEquals(price.base * 1.15, price.max.toDouble(), 1.0)
        // A longer railing costs more.
        assertTrue(PricingEngine.estimatePrice(demo, railing().copy(lengthMb = 8.0)).base > price.base)
    }

    @Test
    fun slidingAutomatedGateAddsTheSlidingAndAutomationParts() {
        val swing = GatePriceInput(4.0, 150.0, MaterialType.STEEL_BLACK, FinishType.POWDER_COATING, "60x40", GateOpening.SWING, false, StyleType.PROFILE_FILL)
        val plain = PricingEngine.estimateGatePrice(demo, swing).base
        val sliding = PricingEngine.estimateGatePrice(demo, swing.copy(openingType = GateOpening.SLIDING)).base
        val automated = PricingEngine.estimateGatePrice(demo, swing.copy(automation = true)).base
        assertTrue(sliding > plain)
        // Automation must add at least the workshop's gateAutomationPrice, truncated to an Int.
        assertTrue(automated - plain >= demo.gateAutomationPrice.toInt())
    }

    @Test
    fun glassGateTakesItsStyleMultiplierOnce() {
        val plain = GatePriceInput(4.0, 150.0, MaterialType.STEEL_BLACK, FinishType.POWDER_COATING, "60x40", GateOpening.SWING, false, StyleType.PROFILE_FILL)
        val glass = plain.copy(style = StyleType.GLASS)
        // The glass base must be 1.4 times the profile-fill base, within 0.01; applying the
        // multiplier twice would give 1.96 instead, e.g. 5000 becoming 9800 rather than 7000.
        assertEquals(1.4, PricingEngine.estimateGatePrice(demo, glass).base.toDouble() / PricingEngine.estimateGatePrice(demo, plain).base, 0.01)
    }

    @Test
    fun qstalPriceCoversTheLayoutsSegments() {
        val result = PricingEngine.estimateQstalPrice(
            demo, "railing", AngularLayout.L, mapOf("A" to 300.0, "B" to 200.0, "C" to 999.0), 110.0,
            "powder_coating", "glass", 2, false, "Bezbarwne", "top", false,
        )
        // Only A and B belong to an L layout: 5 running metres.
        assertEquals(5.0, result.mb, 1e-9)
        // min must be positive and strictly below max.
        assertTrue(result.min in 1 until result.max)
        // A ratio of 1.1 / 0.9 ≈ 1.222 is what a ±10 % band around one value gives, e.g. 9000 and
        // 11000 around 10000.
        assertEquals(1.1 / 0.9, result.max.toDouble() / result.min, 0.01)
    }

    @Test
    fun materialCostSplitsFrameAndFill() {
        val cost = PricingEngine.estimateMaterialCost(demo, 4.0, 110.0, 1, MaterialType.STEEL_BLACK, "40x40", StyleType.VERTICAL_BARS, fillPieceCount = 40, fillBarDiameterMm = 12)
        assertTrue(cost.frameCost > 0 && cost.fillCost > 0)
        // The total must equal frame plus fill within 1, allowing for rounding.
        assertEquals((cost.frameCost + cost.fillCost).toDouble(), cost.totalCost.toDouble(), 1.0)
    }

    @Test
    fun validationTakesCentimetres() {
        // A valid configuration gives an empty error map rather than null.
        assertEquals(emptyMap<String, String>(), PricingEngine.validateConfiguration(450.0, 110.0, 1, true, 10.0))
        val errors = PricingEngine.validateConfiguration(0.0, 0.0, 0, true, 2.0)
        // Zero length, height and quantity plus a 2 cm spacing must give exactly these four error
        // keys, no more and no fewer.
        assertEquals(setOf("length", "height", "quantity", "spacing"), errors.keys)
        // Centimetres become millimetres by a factor of ten: 110 cm gives 1100.
        assertEquals(1100, PricingEngine.toMm(110.0))
    }
}
