/*
 * Part of the plain Compose stand-in (see README): the minified ImageVector.Builder (n0.d_2) and
 * PathBuilder (n0.f_2) that decompiled icon getters call; the stand-in icon keeps only its name,
 * so path commands are taken and dropped.
 */
package n0

class d_2(private val name: String, autoMirror: Boolean) {
    fun b(): e_2 = e_2(name)

    companion object {
        @JvmStatic
        fun a(builder: d_2, nodes: Any?, fillType: Int, fill: Any?) {}
    }
}

/** A path node (a relative move) added to a PathBuilder's node list by hand. */
class s_2(val dx: Float, val dy: Float)

class f_2(unused: Int) {
    @JvmField
    val a: MutableList<Any> = ArrayList()

    fun d() {}
    fun e(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun f(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun g(x: Float) {}
    fun h(x: Float) {}
    fun i(x: Float, y: Float) {}
    fun j(x: Float, y: Float) {}
    fun k(x: Float, y: Float) {}
    fun l(x1: Float, y1: Float, x2: Float, y2: Float) {}
    fun m(x1: Float, y1: Float, x2: Float, y2: Float) {}
    fun o(y: Float) {}
    fun p(y: Float) {}
}
