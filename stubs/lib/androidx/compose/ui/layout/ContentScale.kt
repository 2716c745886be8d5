/*
 * Part of the plain Compose stand-in (see README): how an image is scaled into its bounds, carried
 * along by the image stand-in (there is no drawing of images).
 */
package androidx.compose.ui.layout

interface ContentScale {
    companion object {
        val Crop: ContentScale = Named("Crop")
        val Fit: ContentScale = Named("Fit")
        val FillBounds: ContentScale = Named("FillBounds")
        val FillWidth: ContentScale = Named("FillWidth")
        val Inside: ContentScale = Named("Inside")
    }

    private class Named(val name: String) : ContentScale {
        override fun toString() = name
    }
}
