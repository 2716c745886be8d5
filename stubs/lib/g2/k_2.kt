/*
 * Stand-in for the minified kotlinx.serialization factory g2.k_2.i: Json { builderAction }, the
 * shared Json built from the app's builder lambda.
 */
package g2

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object k_2 {
    @JvmStatic
    fun i(builderAction: (JsonBuilder) -> Unit): Json = Json { builderAction(this) }
}
