/*
 * Continuation used with RequestEngine.decode, holding engine and chain fields beside the resume
 * result and label. resumeStep calls decode on the owner again with a null first argument and this
 * object.
 */
package app.image.engine;

import coroutine.InterceptedContinuation;

public final class RunDContinuation extends InterceptedContinuation {
    public RequestEngine engine;
    public RequestChain chain;
    public Object result;
    public int label;
    public final RequestEngine owner;

    public RunDContinuation(RequestEngine requestEngine, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = requestEngine;
    }

    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.decode(null, this);
    }
}
