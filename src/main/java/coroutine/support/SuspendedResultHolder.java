package coroutine.support;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SuspendedResultHolder {
    public static final Object suspendedResult;

    static {
        Result.Companion companion = Result.Companion;
        // Wraps the suspension marker as a Result value, built once at class load.
        suspendedResult = Result.constructor_impl(CoroutineSingletons.COROUTINE_SUSPENDED);
    }
}
