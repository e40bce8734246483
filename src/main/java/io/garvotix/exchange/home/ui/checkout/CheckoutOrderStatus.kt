package io.garvotix.exchange.home.ui.checkout

/**
 * States of a card payment order. [value] is how the server names it; DEFAULT (empty) asks for
 * orders in every state.
 */
enum class CheckoutOrderStatus(val value: String) {
    DEFAULT(""),
    PENDING("Pending"),
    SUCCESS("Success"),
    FAILED("Failed")
}
