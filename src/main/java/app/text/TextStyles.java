/*
 * Holds a static reference to the main dispatcher, read from MainLoader after the shared
 * dispatcher pool is touched.
 */
package app.text;

import async.DispatcherSet;

import asyncinternal.MainLoader;

import mainloop.MainDispatcher;

import scheduling.DefaultPool;

public abstract class TextStyles {
    public static final MainDispatcher mainDispatcher;

    static {
        // Touches the shared pool so the dispatcher set is initialised.
        DefaultPool pool = DispatcherSet.pool;
        mainDispatcher = MainLoader.dispatcher;
    }
}
