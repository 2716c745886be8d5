/*
 * Listens for the emoji processor's load outcome and plays one of two roles, chosen by which
 * constructor built it. In mode 0 it records the outcome in a LoadStateHolder and, on success,
 * also sets a snapshot value to true. In mode 1 it holds weak references to a text view and its
 * emoji filter. When loading is ready, it reruns the processor over the view's whole text, puts
 * the result back, and keeps the selection.
 */
package app.text;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import emoji.EmojiProcessor;
import emoji.InitListener;

import inputfilter.EmojiFilter;

import java.lang.ref.WeakReference;

import runtime.SnapshotValue;

import support.LoadStateHolder;

import widget.FilteredTextView;

public final class FilterReapplyTask extends InitListener {
    /**
     * Set only by the constructors: 0 for the load-state role and 1 for the text-view role. Both
     * callbacks switch on it.
     */
    public final int mode;
    /**
     * Holds a SnapshotValue in mode 0 and a WeakReference to the text view in mode 1, so the casts
     * in the callbacks rely on mode matching the constructor used.
     */
    public final Object primary;
    public final Object secondary;

    public FilterReapplyTask(SnapshotValue loadedState, LoadStateHolder holder) {
        this.mode = 0;
        this.primary = loadedState;
        this.secondary = holder;
    }

    public FilterReapplyTask(FilteredTextView textView, EmojiFilter filter) {
        this.mode = 1;
        // Weak references let the view and the filter be collected if they go away before loading
        // finishes, in which case onReady does nothing.
        this.primary = new WeakReference(textView);
        this.secondary = new WeakReference(filter);
    }

    @Override
    public void onFailure() {
        switch (this.mode) {
            case 0:
                // A mode 0 failure stores the shared false state and leaves the snapshot value
                // untouched. Mode 1 ignores failure.
                BooleanState booleanState = LayoutDrawKt.falseState;
                ((LoadStateHolder) this.secondary).state = booleanState;
                break;
        }
    }

    @Override
    public final void onReady() {
        switch (this.mode) {
            // Success publishes true twice: into the snapshot value and, as a fresh BooleanState,
            // into the holder.
            case 0:
                ((SnapshotValue) this.primary).setValue(Boolean.TRUE);
                ((LoadStateHolder) this.secondary).state = new BooleanState(true);
                return;
            default:
                TextView textView = (TextView) ((WeakReference) this.primary).get();
                InputFilter inputFilter = (InputFilter) ((WeakReference) this.secondary).get();
                // Either referent may already have been collected, and without both there is
                // nothing to redo.
                if (inputFilter == null || textView == null) {
                    return;
                }
                InputFilter[] filters = textView.getFilters();
                if (filters == null) {
                    return;
                }
                // Reprocesses only while this exact filter instance is still installed on the
                // view. The check uses identity, not equality, and a removed filter lets the loop
                // end without work.
                for (int i = 0; i < filters.length; i++) {
                    if (filters[i] == inputFilter) {
                        // A detached view is left alone even when the filter matches.
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            EmojiProcessor processor = EmojiProcessor.getInstance();
                            // Null text counts as length 0, so the processor always covers the
                            // whole range, e.g. 0 to 12 for a 12-character text.
                            int length = text == null ? 0 : text.length();
                            CharSequence processed = processor.process(0, length, 0, text);
                            // Getting the same instance back means nothing changed, so setText and
                            // the selection restore are skipped.
                            if (text != processed) {
                                // Selection is read from the processed text before setText, and -1
                                // marks a missing bound. The cascade below restores both bounds,
                                // or a single cursor at whichever bound exists.
                                int selectionStart = Selection.getSelectionStart(processed);
                                int selectionEnd = Selection.getSelectionEnd(processed);
                                textView.setText(processed);
                                if (processed instanceof Spannable) {
                                    Spannable spannable = (Spannable) processed;
                                    if (selectionStart >= 0 && selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionStart, selectionEnd);
                                    } else if (selectionStart >= 0) {
                                        Selection.setSelection(spannable, selectionStart);
                                    } else if (selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionEnd);
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
                return;
        }
    }
}
