package coroutine.support;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SuspendedResultHolder {
    public static final Object suspendedResult;

    static {
        Result.Companion companion = Result.Companion;
        // The suspension marker as a Result value, built once at class load. A Result holds its
        // value unboxed, so that value is the marker itself.
        suspendedResult = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
