package io.garvotix.exchange.trading.ui.order.openorder.dialog

/**
 * Lets a row's cancel button of the partial take-profit/stop-loss list reach the dialog that
 * shows it (its position, view model and copy-trading order).
 */
class PartPositionTpslHolder(val dialog: PartPositionTakeProfitStopLossDetailDialog)
