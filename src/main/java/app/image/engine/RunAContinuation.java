/*
 * Continuation used with RequestEngine.execute. Its public mutable fields are left for that method
 * to fill. resumeStep stores the value it was resumed with and calls execute again on the owner,
 * passing this object.
 */
package app.image.engine;

import app.image.fetch.FetchResult;

import coroutine.InterceptedContinuation;

import imaging.ImageComponents;
import imaging.ImageOptions;

import request.RequestScope;
import request.RequestSpec;

public final class RunAContinuation extends InterceptedContinuation {
    public RequestEngine engine;
    public FetchResult fetchResult;
    public ImageComponents components;
    public RequestSpec request;
    public Object data;
    public RequestScope scope;
    public ImageOptions options;
    public int index;
    public Object result;
    public int label;
    /**
     * The engine whose execute is re-entered. It is fixed in the constructor, unlike the mutable
     * fields above.
     */
    public final RequestEngine owner;

    public RunAContinuation(RequestEngine requestEngine, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = requestEngine;
    }

    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the state machine.
        this.label |= Integer.MIN_VALUE;
        // Every argument except the owner and this continuation is null, so the re-entered call
        // receives its data through this object, whose result and label were just set.
        return RequestEngine.execute(this.owner, null, null, null, null, null, null, this);
    }
}
