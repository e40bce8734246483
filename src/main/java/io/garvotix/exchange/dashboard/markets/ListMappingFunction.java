package io.garvotix.exchange.dashboard.markets;

import io.reactivex.functions.Function;

import java.util.List;

import functional.UnaryFunction;

public final class ListMappingFunction implements Function {
    public final UnaryFunction mapper;

    public ListMappingFunction(UnaryFunction function1) {
        this.mapper = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object it) {
        // The mapper's result is cast to List; any other result type throws ClassCastException.
        return (List) android.support.v4.media.a_2.d(mapper, "$tmp0", it, "p0", it);
    }
}
