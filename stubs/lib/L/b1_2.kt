/* Part of the plain Compose stand-in (see README): L.b1_2, the minified SnackbarHostState. */
package L

typealias b1_2 = androidx.compose.material3.SnackbarHostState
