/*
 * Builds one shared LoadStateHolder at class load and fills its state only when the emoji
 * processor is already configured; otherwise the state is null.
 */
package app.text;

import emoji.EmojiProcessor;

import support.LoadStateHolder;

public final class StateDefaults {
    public static final LoadStateHolder holder;

    static {
        LoadStateHolder loadStateHolder = new LoadStateHolder(8, false);
        loadStateHolder.state = EmojiProcessor.isConfigured() ? loadStateHolder.loadState() : null;
        holder = loadStateHolder;
    }
}
