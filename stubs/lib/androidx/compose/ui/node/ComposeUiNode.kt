/*
 * Part of the plain Compose stand-in (see README): ComposeUiNode, whose companion holds the node
 * factory and the setters that hand-inlined layouts apply through Updater (FormLambda); they are
 * y0.j_2's, its minified name, so both build the same LayoutNode.
 */
package androidx.compose.ui.node

interface ComposeUiNode {
    companion object {
        val Constructor get() = y0.j_2.b
        val SetMeasurePolicy get() = y0.j_2.f
        val SetResolvedCompositionLocals get() = y0.j_2.e
        val SetCompositeKeyHash get() = y0.j_2.g
        val SetModifier get() = y0.j_2.d
    }
}
