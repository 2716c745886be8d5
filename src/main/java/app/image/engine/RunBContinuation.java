/*
 * Continuation used with RequestChain.proceed, whose owner is a chain rather than an engine.
 * resumeStep stores the resumed value, then calls proceed with a null first argument and this
 * object.
 */
package app.image.engine;

import coroutine.InterceptedContinuation;

public final class RunBContinuation extends InterceptedContinuation {
    public RequestChain chain;
    public RequestEngine engine;
    public Object result;
    public int label;
    public final RequestChain owner;

    public RunBContinuation(RequestChain requestChain, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = requestChain;
    }

    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.proceed(null, this);
    }
}
