/*
 * RxJava Function that hands each input to a stored Kotlin function through
 * CommonHelpers.invokeChecked and casts the result to List. Both switch branches make the same
 * call, so type does not change the output. A result that is not a List throws ClassCastException.
 */
package io.garvotix.exchange.dashboard.search;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListResultMapper implements Function {
    public final int type;
    public final Function1 function;

    public ListResultMapper(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        switch (type) {
            case 0:
                return (List) android.support.v4.media.CommonHelpers.invokeChecked(function, "$tmp0", obj, "p0", obj);
            default:
                return (List) android.support.v4.media.CommonHelpers.invokeChecked(function, "$tmp0", obj, "p0", obj);
        }
    }
}
