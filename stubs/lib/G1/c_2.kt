/* Stand-in for the minified kotlin.NoWhenBranchMatchedException (G1.c_2). */
package G1

class c_2 : RuntimeException()
