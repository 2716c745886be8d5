/* Stand-in for g3.u_2 and g3.CoroutineScope, the minified and invented names of kotlinx.coroutines' CoroutineScope. */
package g3

interface u_2 : kotlinx.coroutines.CoroutineScope

interface CoroutineScope : kotlinx.coroutines.CoroutineScope
