/*
 * A serializable 3D point or direction in millimetres, with the vector maths the pipe engine uses.
 */
package pl.lanbetix.app.domain

import kotlin.math.sqrt
import kotlinx.serialization.Serializable

@Serializable
data class Vec3(val x: Double, val y: Double, val z: Double) {
    fun plus(o: Vec3): Vec3 = Vec3(x + o.x, y + o.y, z + o.z)

    fun minus(o: Vec3): Vec3 = Vec3(x - o.x, y - o.y, z - o.z)

    fun times(s: Double): Vec3 = Vec3(x * s, y * s, z * s)

    fun dot(o: Vec3): Double = x * o.x + y * o.y + z * o.z

    fun cross(o: Vec3): Vec3 = Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x)

    fun length(): Double = sqrt(dot(this))

    /** The unit vector in this direction; a zero vector stays zero. */
    fun normalized(): Vec3 {
        val len = length()
        return if (len == 0.0) Vec3(0.0, 0.0, 0.0) else times(1.0 / len)
    }
}
