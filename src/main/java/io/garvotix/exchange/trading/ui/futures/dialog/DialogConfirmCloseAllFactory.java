/*
 * Builds DialogConfirmCloseAll fragments with their arguments bundle. Null values are left out of
 * the bundle instead of being stored, so the fragment finds those keys absent.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.os.Bundle;

public final class DialogConfirmCloseAllFactory {
  public DialogConfirmCloseAllFactory(int marker) {
    this();
  }

  private DialogConfirmCloseAllFactory() {
  }

  public static DialogConfirmCloseAll newInstance(String symbol, boolean isHideCancelAllOrderCK, String side, Boolean isRalvoVo, String traderId, String leverage, Boolean isMarketPrice) {
    Bundle bundle = new Bundle();
    if (symbol != null) {
      bundle.putString("symbol", symbol);
    }
    bundle.putBoolean("isHideCancelAllOrderCK", isHideCancelAllOrderCK);
    if (side != null) {
      bundle.putString("side", side);
    }
    if (isRalvoVo != null) {
      bundle.putBoolean("isRalvoVo", isRalvoVo);
    }
    if (traderId != null) {
      bundle.putString("traderId", traderId);
    }
    if (leverage != null) {
      bundle.putString("leverage", leverage);
    }
    if (isMarketPrice != null) {
      bundle.putBoolean("isMarketPrice", isMarketPrice);
    }
    DialogConfirmCloseAll fragment = new DialogConfirmCloseAll();
    fragment.setArguments(bundle);
    return fragment;
  }

  // 按 mask 位为未传入的参数填默认值
  public static DialogConfirmCloseAll newInstanceWithDefaults(DialogConfirmCloseAllFactory factory, String symbol, boolean isHideCancelAllOrderCK, String side, Boolean isRalvoVo, String traderId, int mask) {
    // Each set mask bit overrides one argument: 2 forces the checkbox to hide, 4 drops side, 8
    // sets isRalvoVo false, 16 drops traderId, and 64 stores isMarketPrice false, which is
    // otherwise omitted. Leverage is always omitted. Example: mask 20 (16 + 4) keeps the passed
    // checkbox flag and clears both side and traderId.
    isHideCancelAllOrderCK = (mask & 2) != 0 ? true : isHideCancelAllOrderCK;
    side = (mask & 4) != 0 ? null : side;
    isRalvoVo = (mask & 8) != 0 ? Boolean.FALSE : isRalvoVo;
    traderId = (mask & 16) != 0 ? null : traderId;
    Boolean isMarketPrice = (mask & 64) != 0 ? Boolean.FALSE : null;
    return newInstance(symbol, isHideCancelAllOrderCK, side, isRalvoVo, traderId, null, isMarketPrice);
  }
}
