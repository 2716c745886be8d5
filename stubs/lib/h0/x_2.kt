/* Part of the plain Compose stand-in (see README): h0.x_2, the minified Color as a boxed object. */
package h0

import androidx.compose.ui.graphics.Color

class x_2(val value: Color)
