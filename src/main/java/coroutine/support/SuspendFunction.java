/*
 * Base for a callable that takes a UnitValue and a continuation and returns a CoroutineSingletons
 * value; the public constructor ignores its int.
 */
package coroutine.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SuspendFunction {
    public SuspendFunction(int i) {
        this();
    }

    private SuspendFunction() {
    }

    public abstract CoroutineSingletons perform(UnitValue unitValue, kotlin.coroutines.Continuation completion);
}
