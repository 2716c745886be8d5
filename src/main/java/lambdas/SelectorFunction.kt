/*
 * The app's small one-argument lambdas, merged into one class and chosen by kind. Kind 9 is the
 * nesting card's cut formatter (RebarCardRenderer kind 4): a cut length in millimetres as its digits.
 */
package lambdas

class SelectorFunction(private val kind: Int) : (Int) -> CharSequence {
    override fun invoke(value: Int): CharSequence = value.toString()
}
