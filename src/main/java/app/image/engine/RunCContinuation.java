/*
 * Continuation used with RequestEngine.fetch. resumeStep saves the value it was resumed with and
 * calls fetch on the owner again, passing this object after five null arguments.
 */
package app.image.engine;

import coroutine.InterceptedContinuation;

import imaging.ImageComponents;
import imaging.ImageOptions;

import request.RequestScope;
import request.RequestSpec;

public final class RunCContinuation extends InterceptedContinuation {
    public RequestEngine engine;
    public ImageComponents components;
    public RequestSpec request;
    public Object data;
    public RequestScope scope;
    public ImageOptions options;
    public int index;
    public Object result;
    public int label;
    public final RequestEngine owner;

    public RunCContinuation(RequestEngine requestEngine, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = requestEngine;
    }

    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the state machine.
        this.label |= Integer.MIN_VALUE;
        // The null arguments carry nothing, so the resumed call works from this object's fields,
        // including the freshly stored result and label.
        return this.owner.fetch(null, null, null, null, null, this);
    }
}
