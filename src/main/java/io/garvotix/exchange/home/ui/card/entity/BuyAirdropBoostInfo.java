package io.garvotix.exchange.home.ui.card.entity;

/**
 * How many airdrop boost cards the user can still buy.
 */
public class BuyAirdropBoostInfo {
    public String numUserLeft;
    public String numTotalLeft;
}
