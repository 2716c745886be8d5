/* Stand-in for g3.u_2, the minified name of kotlinx.coroutines' CoroutineScope. */
package g3

interface u_2 : kotlinx.coroutines.CoroutineScope
