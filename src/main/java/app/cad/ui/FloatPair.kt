/* Two floats handed to UiEventHandlers kind 3 (first and second). */
package app.cad.ui

typealias FloatPair = Pair<Float, Float>
