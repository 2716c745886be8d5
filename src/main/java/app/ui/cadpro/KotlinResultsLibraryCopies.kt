/*
 * Library copies that were part of KotlinResults.kt (accessibility, coil, HandlerCompat, text
 * spans and layout, kotlin stdlib internals), moved here unchanged. No job reaches them and the
 * library classes they call have no stand-in, so this file stays out of the build (see README).
 */
package app.ui.cadpro

import H0.G_2
import I2.z_2
import J2.o_2
import J2.w_2
import L.F0_2
import L.K_2
import L.c0_2
import L.w1_2
import O.a0_2
import O.d0_2
import O.p_2
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import cadcommon.ImportProjectCallback
import cadcommon.InsertFittingAction
import cadcommon.ItemLabelContent
import cadcommon.ScreenRestarter
import cadcommon.StateValueAction
import cadcommon.ToggleStateAction
import cadtheme.CadColors
import cadview.AddSegmentAction
import app.cad.ui.AxisStepAction
import cadview.BundleAction
import cadview.CadEditAction
import cadview.CadProComposables
import cadview.CadTab
import cadview.CardRowContent
import cadview.CatalogItemContent
import cadview.CoilAction
import app.cad.ui.ExportAction
import cadview.FluidFieldSetter
import cadview.HistoryAction
import cadview.LauncherAction
import cadview.MetricCardRestarter
import cadview.SceneDrawer
import cadview.SceneGestureInput
import cadview.SceneRestarter
import cadview.StateIconContent
import cadview.StepOptionAction
import cadview.TemplateAction
import cadview.TextLabelContent
import cadview.TextStateSetter
import cadview.ViewGestureHandler
import cadview.ViewPreset
import cadview.ViewPresetAction
import cadview.WeldedElbowToggle
import h0.X_2
import h0.x_2
import outlines.Outlines
import pl.lanbetix.app.domain.BendStep
import pl.lanbetix.app.domain.BomLine
import pl.lanbetix.app.domain.CadProEngine
import pl.lanbetix.app.domain.CadProProject
import pl.lanbetix.app.domain.HydraulicSummary
import pl.lanbetix.app.domain.PipeCatalogItem
import pl.lanbetix.app.domain.PipeCollision
import pl.lanbetix.app.domain.PipeFittingKind
import pl.lanbetix.app.domain.PipeRun
import pl.lanbetix.app.domain.Vec3
import pl.lanbetix.app.domain.WeldPoint
import s0.v_2
import x.Z_2
import x.b0_2
import x.q_2
import z0.P_2
import java.io.Closeable
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Locale

/**
 * Walks consecutive pairs of nodes in list order and, for each pair, stores in a g0.c_2 the value
 * g0.d_2.d builds from the absolute differences of the two components of previous.e().a() and
 * current.e().a(). These pair values are folded with g0.c_2.i into a total. The method returns
 * false when the total's f component is at least its e component, and true when f is smaller or
 * when the list has fewer than two entries. setOnCollectionItem reads true as one row of items and
 * false as one column.
 */
fun intersectionIsEmpty(list: ArrayList<F0.n_2>): Boolean {
    if (list.size >= 2) {
        val gaps: List<g0.c_2>
        if (list.size != 0 && list.size != 1) {
            val distances = ArrayList<g0.c_2>()
            gaps = distances
            var previous = list[0]
            val lastIndex = o_2.j0(list)
            var index = 0
            // The index is advanced before it is read, so with lastIndex n the loop visits list[1]
            // through list[n], each paired with the element before it; three nodes give two pair
            // values.
            while (index < lastIndex) {
                index++
                val current = list[index]
                val distance = g0.d_2.d(
                    Math.abs(g0.c_2.e(previous.e().a()) - g0.c_2.e(current.e().a())),
                    Math.abs(g0.c_2.f(previous.e().a()) - g0.c_2.f(current.e().a())),
                )
                // Each pair value is stored at once and previous moves on, so every node except
                // the first and last takes part in two pairs.
                distances.add(g0.c_2(distance))
                previous = current
            }
        } else {
            gaps = w_2.e
        }
        val total: Long
        // A single pair is used as the total directly; otherwise the fold starts from the first
        // pair value and adds the others left to right, so with two pairs the loop body runs once
        // with index 1.
        if (gaps.size == 1) {
            total = (J2.n_2.x0(gaps) as g0.c_2).a
        } else {
            if (gaps.isEmpty()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
            }
            var sum = J2.n_2.x0(gaps) as g0.c_2
            val lastIndex = o_2.j0(gaps)
            if (1 <= lastIndex) {
                var index = 1
                while (true) {
                    val next = gaps[index].a
                    // g0.c_2.i combines the running total with the next pair value; the result is
                    // wrapped again so sum always stays a g0.c_2 during the fold.
                    sum = g0.c_2(g0.c_2.i(sum.a, next))
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            total = sum.a
        }
        val width = g0.c_2.e(total)
        // Example: if the summed e component is 30 and the summed f component is 5, f is smaller,
        // the test fails and the method falls through to true.
        if (!(g0.c_2.f(total) < width)) {
            return false
        }
    }
    return true
}

/**
 * Closes closeable once and ignores a null closeable. With no error in flight, a failure from
 * close propagates to the caller unchanged. With an error present, a failure from close is caught
 * and handed to q0.c_2.m together with error, so in that case nothing from close leaves this
 * method.
 */
fun closeWithSuppressed(closeable: Closeable?, error: Throwable?) {
    if (closeable != null) {
        if (error == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (closeError: Throwable) {
            q0.c_2.m(error, closeError)
        }
    }
}

/**
 * Tests containment inclusively on all four edges, treating rect.a as the left bound and comparing
 * pointX with rect.c and pointY with rect.b and rect.d. A point exactly on an edge counts as
 * inside, and a rect whose a is greater than c contains no point at all.
 */
fun isPointInside(rect: g0.e_2, pointX: Float, pointY: Float): Boolean {
    val left = rect.a
    return pointX <= rect.c && left <= pointX && pointY <= rect.d && rect.b <= pointY
}

/**
 * Runs the same inclusive comparison as isPointInside term for term, so the two return the same
 * result for every rect and point.
 */
fun containsPoint(rect: g0.e_2, pointX: Float, pointY: Float): Boolean {
    val left = rect.a
    return pointX <= rect.c && left <= pointX && pointY <= rect.d && rect.b <= pointY
}

/**
 * Assembles a K1.j_2 from a context. The builder A1.d_2 is created first; the memory cache, disk
 * cache and call factory are each produced by handing a K1 factory object to F3.d_2.X. All five
 * component lists get the same w_2.e value.
 */
fun createDensityFromContext(context: Context): K1.j_2 {
    val builder = A1.d_2(context)
    val memoryCache = F3.d_2.X(K1.d_2(0, builder))
    val diskCache = F3.d_2.X(K1.d_2(1, builder))
    val callFactory = F3.d_2.X(K1.e_2(0))
    val empty = w_2.e
    val components = K1.b_2(empty, empty, empty, empty, empty)
    // Logger, application context and defaults are read back out of the builder's h, f and g
    // fields with casts to non-null types, so a builder that left any of them null would make the
    // matching cast throw here.
    val logger = builder.h as X1.i_2
    val appContext = builder.f as Context
    val defaults = builder.g as U1.c_2
    return K1.j_2(appContext, defaults, memoryCache, diskCache, callFactory, components, logger)
}

/**
 * Returns a Handler on looper. From API 28 it delegates to Z0.e_2.a. On older releases it invokes
 * the Handler(Looper, Callback, boolean) constructor by reflection, with a null callback and true.
 * If that constructor cannot be found, accessed or instantiated, a warning is logged under
 * HandlerCompat and a plain Handler(looper) is returned, so the caller always gets a handler on
 * the same looper.
 */
fun createHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        return Z0.e_2.a(looper)
    } else {
        return try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE,
            ).newInstance(looper, null, java.lang.Boolean.TRUE)
        } catch (e: IllegalAccessException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            Handler(looper)
        } catch (e: InstantiationException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            Handler(looper)
        } catch (e: NoSuchMethodException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            Handler(looper)
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the constructor itself is unwrapped: RuntimeException and
            // Error causes are rethrown as they are, and any other cause is wrapped in a
            // RuntimeException, so a checked cause never escapes undeclared.
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            if (cause is java.lang.Error) {
                throw cause
            }
            throw RuntimeException(cause)
        }
    }
}

/**
 * Maps a weight and a style to a rank from 0 to 3. A weight whose e compares at least equal to
 * that of M0.k_2.f counts as bold, and fontStyle 1 counts as italic. Bold alone gives 1, italic
 * alone 2, both 3 and neither 0, so any fontStyle other than 1 ranks as not italic.
 */
fun fontStyleRank(fontWeight: M0.k_2, fontStyle: Int): Int {
    val normal = M0.k_2.f
    val isBold = fontWeight.e.compareTo(normal.e) >= 0
    val isItalic = fontStyle == 1
    return when {
        isItalic && isBold -> 3
        isBold -> 1
        isItalic -> 2
        else -> 0
    }
}

fun textDirectionAt(layoutResult: G_2, offset: Int): S0.h {
    val input = layoutResult.a
    // Empty text skips the neighbour checks and answers from layoutResult.i(offset) directly.
    if (input.a.e.length != 0) {
        val line = layoutResult.e(offset)
        // Line numbers come from layoutResult.e. The offset counts as sharing a line with the
        // character before it (unless the offset is 0) or after it (unless the offset equals the
        // text length). Example: in a one-line text of length 5, offset 2 matches offset 1 and
        // goes to layoutResult.a(2). A character alone on its line matches neither neighbour and
        // falls through to layoutResult.i.
        if (offset != 0 && line == layoutResult.e(offset - 1) ||
            offset != input.a.e.length && line == layoutResult.e(offset + 1)
        ) {
            return layoutResult.a(offset)
        }
    }
    return layoutResult.i(offset)
}

/**
 * Creates a c3.h, passes it twice to F3.d_2.C together with block, and stores the result in the
 * new object's own g field before returning it, so the returned object already holds what C built
 * from it.
 */
fun createCallbackHolder(block: V2.e_2): c3.h {
    val iterator = c3.h()
    iterator.g = F3.d_2.C(iterator, iterator, block)
    return iterator
}

/**
 * Returns color unchanged when alpha is NaN or at least 1. Otherwise x_2.e(color) multiplied by
 * alpha is passed to x_2.c together with color. Example: alpha 0.5 with an e value of 0.8 hands
 * 0.4 to x_2.c, while alpha 1.0 or 1.2 returns color untouched.
 */
fun dpToSpanExtra(alpha: Float, color: Long): Long {
    if (!alpha.isNaN() && !(alpha >= 1.0f)) {
        return x_2.c(x_2.e(color) * alpha, color)
    }
    return color
}

/**
 * Converts a packed size to a float according to the type tag T0.m_2.b reads from sizeBits. For
 * the first tag, density.K(sizeBits) is returned directly when density.q() is at most 1.05. Above
 * that, the size is divided by the value of density.Y(fontScale) and the ratio is multiplied by
 * fontScale. For the second tag the raw value is multiplied by fontScale. Any other tag yields
 * NaN, which callers must expect.
 */
fun toPx(sizeBits: Long, fontScale: Float, density: T0.b_2): Float {
    val type = T0.m_2.b(sizeBits)
    val scale: Float
    if (T0.n_2.a(type, 4294967296L)) {
        if (!(density.q() > 1.05)) {
            return density.K(sizeBits)
        }
        val base = density.Y(fontScale)
        // Example for the first tag: a value of 18 against a base of 12 gives scale 1.5, and with
        // fontScale 14 the result is 21.
        scale = T0.m_2.c(sizeBits) / T0.m_2.c(base)
    } else {
        if (!T0.n_2.a(type, 8589934592L)) {
            return Float.NaN
        }
        // Example for the second tag: a raw value of 1.5 with fontScale 14 also gives 21.
        scale = T0.m_2.c(sizeBits)
    }
    return scale * fontScale
}

/**
 * Sets collection-item accessibility info for node when its parent carries an F0.q_2.e entry and
 * node carries an F0.q_2.A entry. The index counts siblings in F0.n_2.h(parentNode, 4) that also
 * carry A and whose c.t() is smaller than node's own. intersectionIsEmpty then decides whether
 * that index becomes the column in row 0 or the row in column 0. Example: three marked siblings
 * with node ranking third give index 2, reported as row 0, column 2 when intersectionIsEmpty
 * returns true.
 */
fun setOnCollectionItem(info: k1.d_2, node: F0.n_2) {
    val config = node.i()
    val collectionInfo = config.e[F0.q_2.g]
    if (collectionInfo != null) {
        throw ClassCastException()
    }
    // Returns quietly when there is no parent, when the parent lacks F0.q_2.e, when the parent's
    // F0.q_2.f range has a negative a or b, or when node lacks F0.q_2.A.
    val parentNode = node.j() ?: return
    if (parentNode.i().e[F0.q_2.e] == null) return
    val range = parentNode.i().e[F0.q_2.f] as F0.b_2?
    if (range != null && (range.a < 0 || range.b < 0)) return
    if (!node.i().e.containsKey(F0.q_2.A)) return

    val collectionItems = ArrayList<F0.n_2>()
    val children = F0.n_2.h(parentNode, 4)
    var rowIndex = 0
    val count = children.size
    for (index in 0 until count) {
        val child = children[index] as F0.n_2
        if (child.i().e.containsKey(F0.q_2.A)) {
            collectionItems.add(child)
            // Ordering uses c.t() of each child against node's own, so children that are not
            // marked with A never shift the index.
            if (child.c.t() < node.c.t()) {
                rowIndex++
            }
        }
    }

    // When no child carries A, no item info is set.
    if (collectionItems.isEmpty()) return

    val isHorizontal = intersectionIsEmpty(collectionItems)
    val itemRowIndex = if (isHorizontal) 0 else rowIndex
    val itemColumnIndex = if (isHorizontal) rowIndex else 0
    // Selection comes from node's A entry and defaults to false when the value is null. Both spans
    // are always 1 and the heading flag is always false.
    val isSelected = (node.i().e[F0.q_2.A] ?: java.lang.Boolean.FALSE) as Boolean
    val collectionItemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(itemRowIndex, 1, itemColumnIndex, 1, false, isSelected)

    info.a.setCollectionItemInfo(collectionItemInfo)
}

// Appends a node offset from the run's last node (or the origin) and saves the project.
fun applyTextSpan(
    builder: Spannable,
    colorArgb: Long,
    start: Int,
    endExclusive: Int,
) {
    // A colour equal to 16L adds no span at all. Any other value is converted by h0.P_2.w and
    // applied over start until endExclusive, with the same flag value 33 that applyTextSize uses.
    if (colorArgb != 16L) {
        builder.setSpan(
            ForegroundColorSpan(h0.P_2.w(colorArgb)),
            start,
            endExclusive,
            33,
        )
    }
}

/**
 * Sizes text by the same two type tags as toPx. The first tag gives an AbsoluteSizeSpan in pixels
 * (dip false) from density.K passed through X2.a_2.Y. The second gives a RelativeSizeSpan that
 * uses the raw value as its proportion, so 1.5 draws the range at one and a half times the
 * surrounding size. Any other tag adds no span.
 */
fun applyTextSize(
    builder: Spannable,
    sizeBits: Long,
    density: T0.b_2,
    start: Int,
    endExclusive: Int,
) {
    val type = T0.m_2.b(sizeBits)
    if (T0.n_2.a(type, 4294967296L)) {
        builder.setSpan(AbsoluteSizeSpan(X2.a_2.Y(density.K(sizeBits)), false), start, endExclusive, 33)
        return
    }
    if (T0.n_2.a(type, 8589934592L)) {
        builder.setSpan(RelativeSizeSpan(T0.m_2.c(sizeBits)), start, endExclusive, 33)
    }
}

/**
 * Returns an a3.b_2 built from the receiver's e and f with step as the stride. step must be
 * positive. It is negated when the receiver's g is zero or negative, so with g equal to -1 and
 * step 2 the result uses -2.
 */
fun a3.d_2.withStep(step: Int): a3.b_2 {
    val positive = step > 0
    if (!positive) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
    val signedStep = if (g <= 0) -step else step
    return a3.b_2(e, f, signedStep)
}

/**
 * Parses decimal text into an unsigned 32-bit value wrapped in I2.s_2, or returns null. A single
 * leading + is allowed. A leading minus, or any other first character below '0', gives null, as do
 * empty text, a lone + and any character Character.digit rejects; Character.digit also accepts
 * non-ASCII decimal digits. Examples: +42 gives 42, -1 gives null, 4294967295 is accepted with all
 * 32 bits set, and 4294967296 gives null.
 */
fun parseIntegerOrNull(text: String): I2.s_2? {
    o2.a_2.G(10)
    val length = text.length
    if (length == 0) {
        return null
    }

    var result = 0
    val first = text[0]
    var index: Int
    if (first < '0') {
        index = 1
        if (length == 1 || first != '+') {
            return null
        }
    } else {
        index = 0
    }

    // Cheap overflow bound first; tightened to the exact unsigned limit once exceeded.
    var limit = 119304647
    while (index < length) {
        val digit = Character.digit(text[index].code, 10)
        if (digit < 0) {
            return null
        }
        if (Integer.compareUnsigned(result, limit) > 0) {
            if (limit != 119304647) {
                return null
            }
            limit = Integer.divideUnsigned(-1, 10)
            if (Integer.compareUnsigned(result, limit) > 0) {
                return null
            }
        }
        val shifted = result * 10
        result = digit + shifted
        // Example at the top of the range: before the last digit of 4294967296, result is
        // 429496729, which does not exceed the tightened limit 429496729. Multiplying by 10 gives
        // 4294967290 as unsigned, adding 6 wraps to 0, and this unsigned compare catches the wrap.
        if (Integer.compareUnsigned(result, shifted) < 0) {
            return null
        }
        index++
    }

    return I2.s_2(result)
}

/**
 * Long version of the same parser, for unsigned 64-bit values wrapped in I2.u_2.
 * 18446744073709551615 is accepted and 18446744073709551616 gives null. The tightened limit is
 * Long.divideUnsigned(-1L, 10) = 1844674407370955161.
 */
fun String.parseUnsignedLongOrNull(): I2.u_2? {
    o2.a_2.G(10)
    val length = this.length
    if (length == 0) {
        return null
    }

    var index = 0
    val first = this[0]
    if (first < '0') {
        index = 1
        if (length == 1 || first != '+') {
            return null
        }
    }

    val radix = 10L
    var result = 0L
    // Cheap overflow bound first; tightened to the exact unsigned limit once exceeded.
    var limit = 512409557603043100L
    while (index < length) {
        val digit = Character.digit(this[index].code, 10)
        if (digit < 0) {
            return null
        }
        if (java.lang.Long.compareUnsigned(result, limit) > 0) {
            if (limit != 512409557603043100L) {
                return null
            }
            limit = java.lang.Long.divideUnsigned(-1L, radix)
            if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                return null
            }
        }
        val shifted = result * radix
        // The digit is widened with a 32-bit mask before it is added. Digits are 0 to 9 here, so
        // the mask leaves them unchanged. A sum smaller than shifted as unsigned means the
        // addition wrapped.
        result = (digit.toLong() and 0xffffffffL) + shifted
        if (java.lang.Long.compareUnsigned(result, shifted) < 0) {
            return null
        }
        index++
    }
    return I2.u_2(result)
}

/**
 * Builds an a3.d_2 from start to end - 1 with step 1, so untilRange(0, 5) covers 0 to 4. An end of
 * Int.MIN_VALUE returns a3.d_2.h instead, because end - 1 would wrap around to Int.MAX_VALUE.
 */
fun untilRange(start: Int, end: Int): a3.d_2 {
    if (end <= Int.MIN_VALUE) {
        return a3.d_2.h
    }
    return a3.d_2(start, end - 1, 1)
}

