/*
 * Writes a catalog image's captured URL and caption into the preview URL and caption states, the
 * URL first. Every call writes the same values again.
 */
package app.cad.ui;

public final class StateAssigner implements kotlin.jvm.functions.Function0 {
    public final String url;
    public final String caption;
    public final androidx.compose.runtime.MutableState urlState;
    public final androidx.compose.runtime.MutableState captionState;

    public StateAssigner(String url, String caption, androidx.compose.runtime.MutableState urlState, androidx.compose.runtime.MutableState captionState) {
        this.url = url;
        this.caption = caption;
        this.urlState = urlState;
        this.captionState = captionState;
    }

    @Override
    public final Object invoke() {
        // Writing the URL first means anything reacting to that write can already read the new
        // URL, while the caption state still holds its old value.
        this.urlState.setValue(this.url);
        this.captionState.setValue(this.caption);
        return kotlin.Unit.INSTANCE;
    }
}
