/*
 * Declares no members; its public constructor discards the int it receives.
 */
package io.garvotix.exchange.trading.ralvovo.dialog;

public final class RalvoVoDialogUtils {

  public RalvoVoDialogUtils(int i) {
    this();
  }

  private RalvoVoDialogUtils() {}
}
