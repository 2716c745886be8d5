/*
 * Stand-in for the minified suspend-lambda base class (O2.i_2) of compiled coroutines: g makes
 * the instance for a continuation (create), i runs the body (invokeSuspend). The bodies that use
 * it never suspend, so resuming runs the body at once.
 */
package O2;

public abstract class i_2 implements M2.d_2 {
    private final M2.d_2 completion;

    protected i_2(int arity, M2.d_2 completion) {
        this.completion = completion;
    }

    public abstract M2.d_2 g(M2.d_2 continuation, Object value);

    public abstract Object i(Object result);

    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        return completion != null ? completion.getContext() : kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object value = i(result);
        if (completion != null) completion.resumeWith(value);
    }
}
