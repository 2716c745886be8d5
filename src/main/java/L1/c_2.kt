/*
 * The app's own lambda class L1.c_2 (minified name): kind 2 configures the shared Json of
 * MainActivity (unknown keys ignored, defaults written, lenient parsing).
 */
package L1

import kotlinx.serialization.json.JsonBuilder

class c_2(private val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        when (kind) {
            2 -> {
                builder.ignoreUnknownKeys = true
                builder.encodeDefaults = true
                builder.isLenient = true
            }
        }
    }
}
