/*
 * A class with no members; the public int constructor ignores its argument.
 */
package io.garvotix.exchange.trading.ralvovo;

public final class RalvoVoUtils {

  public RalvoVoUtils(int i) {
    this();
  }

  private RalvoVoUtils() {}
}
