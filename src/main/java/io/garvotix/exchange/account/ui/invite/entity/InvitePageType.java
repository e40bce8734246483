package io.garvotix.exchange.account.ui.invite.entity;

/**
 * Which record list the invite history screen shows: invited users, rebates earned, or refunds
 * received.
 */
public enum InvitePageType {
    INVITE,
    REBATE,
    REFUND
}
