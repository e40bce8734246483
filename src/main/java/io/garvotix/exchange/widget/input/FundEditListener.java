package io.garvotix.exchange.widget.input;

/**
 * Marks the listener of text the keyboard commits into an ExtendFundEditText.
 */
public interface FundEditListener {
}
