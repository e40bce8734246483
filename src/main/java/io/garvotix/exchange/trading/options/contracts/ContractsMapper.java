/*
 * Adapts one Kotlin Function1 to an RxJava Function: apply passes the input to the delegate
 * through CommonHelpers.invokeChecked and casts the result to the type chosen by index. Index 1
 * yields Boolean, 2 Long, 4 Map, and 0, 3, 5 or any other value ObservableSource.
 */
package io.garvotix.exchange.trading.options.contracts;

import android.support.v4.media.CommonHelpers;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ContractsMapper implements Function {
  public final Function1 delegate;
  public final int index;

  public ContractsMapper(int index, Function1 delegate) {
    this.index = index;
    this.delegate = delegate;
  }

  @Override
  public final Object apply(Object input) {
    Object result;
    // Every branch makes the same call and only the cast differs, so index 2 with a delegate
    // returning 5L yields that Long, while a delegate returning another type makes apply throw
    // ClassCastException.
    switch (index) {
      case 0:
        result = CommonHelpers.invokeChecked(delegate, "$tmp0", input, "p0", input);
        return (ObservableSource) result;
      case 1:
        result = CommonHelpers.invokeChecked(delegate, "$tmp0", input, "p0", input);
          return (Boolean)result;
      case 2:
          result = CommonHelpers.invokeChecked(delegate, "$tmp0", input, "p0", input);
          return (Long)result;
      case 3:
        result = CommonHelpers.invokeChecked(delegate, "$tmp0", input, "p0", input);
          return (ObservableSource)result;
      case 4:
          result = CommonHelpers.invokeChecked(delegate, "$tmp0", input, "p0", input);
          return (Map)result;
      case 5:
        result = CommonHelpers.invokeChecked(delegate, "$tmp0", input, "p0", input);
          return (ObservableSource)result;
      default:
        result = CommonHelpers.invokeChecked(delegate, "$tmp0", input, "p0", input);
          return (ObservableSource)result;
    }

  }
}
