/*
 * Handles the two buttons of the change-margin dialog. Action 0 checks the typed amount against
 * the dialog's limits and submits a margin change; any other action dismisses the dialog. All
 * inputs are read from the DialogChangeMargin it holds: the add/remove radio, the amount text, the
 * add and remove limits shown in the dialog's own text views, and the contract's mode and side. A
 * request within the limit goes to the dialog's FuturesViewModel.submitOrder. A request over the
 * limit only shows a toast and leaves the dialog open.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.view.View;

import com.ascendex.exchange.R;

import io.garvotix.exchange.trading.ui.futures.util.FuturesMode;
import io.garvotix.exchange.utils.DecimalUtil;
import toast.ToastUtils;

public final class ChangeMarginClickListener implements View.OnClickListener {
    /**
     * 0 submits and any other value dismisses; DialogChangeMargin wires 0 to the OK button and 1
     * to Cancel.
     */
    public final int action;
    public final DialogChangeMargin margin;

    public ChangeMarginClickListener(DialogChangeMargin dialogChangeMargin, int action) {
        this.action = action;
        this.margin = dialogChangeMargin;
    }

    public final void onClick(View view) {
        DialogChangeMargin dialogChangeMargin = this.margin;
        switch (this.action) {
            case 0:
                boolean isAddSelected = dialogChangeMargin.binding.rbAdd.isChecked();
                // The raw field text, not the parsed number, is what gets submitted. The parsed
                // value is used only for the limit checks.
                String amountToChange = dialogChangeMargin.binding.etAmount.getText().toString();
                FuturesMode futuresMode = dialogChangeMargin.contracts.getFuturesMode();
                double currentChangeMargin = DecimalUtil.getSafeDouble(amountToChange);
                // Both limits are parsed back from the text currently displayed in the dialog's
                // collateral views, so they are only as current as that text.
                double usefulMarginDouble = DecimalUtil.getSafeDouble(dialogChangeMargin.binding.tvCanRemoveCollateral.getText().toString());
                double maxAddMargin = DecimalUtil.getSafeDouble(dialogChangeMargin.binding.tvCanAddCollateral.getText().toString());
                if (isAddSelected) {

                    // The check allows the full limit. With an add limit of 10.00, entering 10
                    // submits; anything above shows the not-enough-margin toast.
                    if (currentChangeMargin <= maxAddMargin)
                        if (dialogChangeMargin.isRalvoVo) {
                            // Copy-trading positions (isRalvoVo) pick the type string by position
                            // side alone and pass the dialog's traderId.
                            if (dialogChangeMargin.contracts.isLong()) {
                                // isAddSelected is always true on this branch, so the amount goes
                                // out unsigned, e.g. "2.5".
                                dialogChangeMargin.futuresViewModel.submitOrder(dialogChangeMargin.contracts.getSymbol(), isAddSelected ? amountToChange : "-" + amountToChange, "multil", dialogChangeMargin.contracts.getPositionId(), dialogChangeMargin.isRalvoVo, dialogChangeMargin.traderId);
                            } else {
                                dialogChangeMargin.futuresViewModel.submitOrder(dialogChangeMargin.contracts.getSymbol(), isAddSelected ? amountToChange : "-" + amountToChange, "multis", dialogChangeMargin.contracts.getPositionId(), dialogChangeMargin.isRalvoVo, dialogChangeMargin.traderId);
                            }
                        } else {
                            // Outside copy trading, one-way mode sends an empty type string and
                            // hedge mode picks one by side; traderId is passed as null.
                            if (futuresMode.isOneWay()) {
                                dialogChangeMargin.futuresViewModel.submitOrder(dialogChangeMargin.contracts.getSymbol(), isAddSelected ? amountToChange : "-" + amountToChange, "", dialogChangeMargin.contracts.getPositionId(), dialogChangeMargin.isRalvoVo, null);
                            } else {
                                if (dialogChangeMargin.contracts.isLong()) {
                                    dialogChangeMargin.futuresViewModel.submitOrder(dialogChangeMargin.contracts.getSymbol(), isAddSelected ? amountToChange : "-" + amountToChange, "hedgel", dialogChangeMargin.contracts.getPositionId(), dialogChangeMargin.isRalvoVo, null);
                                } else {
                                    dialogChangeMargin.futuresViewModel.submitOrder(dialogChangeMargin.contracts.getSymbol(), isAddSelected ? amountToChange : "-" + amountToChange, "hedges", dialogChangeMargin.contracts.getPositionId(), dialogChangeMargin.isRalvoVo, null);
                                }
                            }
                        }
                    else {
                        // The dialog stays open, so the user can correct the amount and press OK
                        // again.
                        ToastUtils.showShort(dialogChangeMargin.getResources().getString(R.string.app_futures_margin_not_enough_margin));
                    }
                } else {
                    // The same limit applies to removal. Entering exactly the removable
                    // amount is accepted.
                    if (currentChangeMargin <= usefulMarginDouble) {

                        if (dialogChangeMargin.isRalvoVo) {

                            if (dialogChangeMargin.contracts.isLong()) {
                                // On the remove branch isAddSelected is false, so the amount is
                                // prefixed with a minus: typing 3 with 5.5 removable sends "-3".
                                dialogChangeMargin.futuresViewModel.submitOrder(dialogChangeMargin.contracts.getSymbol(), isAddSelected ? amountToChange : "-" + amountToChange, "multil", dialogChangeMargin.contracts.getPositionId(), dialogChangeMargin.isRalvoVo, dialogChangeMargin.traderId);
                            } else {
                                dialogChangeMargin.futuresViewModel.submitOrder(dialogChangeMargin.contracts.getSymbol(), isAddSelected ? amountToChange : "-" + amountToChange, "multis", dialogChangeMargin.contracts.getPositionId(), dialogChangeMargin.isRalvoVo, dialogChangeMargin.traderId);
                            }
                        } else {
                            if (futuresMode.isOneWay()) {
                                dialogChangeMargin.futuresViewModel.submitOrder(dialogChangeMargin.contracts.getSymbol(), isAddSelected ? amountToChange : "-" + amountToChange, "", dialogChangeMargin.contracts.getPositionId(), dialogChangeMargin.isRalvoVo, null);
                            } else {
                                if (dialogChangeMargin.contracts.isLong()) {
                                    dialogChangeMargin.futuresViewModel.submitOrder(dialogChangeMargin.contracts.getSymbol(), isAddSelected ? amountToChange : "-" + amountToChange, "hedgel", dialogChangeMargin.contracts.getPositionId(), dialogChangeMargin.isRalvoVo, null);
                                } else {
                                    dialogChangeMargin.futuresViewModel.submitOrder(dialogChangeMargin.contracts.getSymbol(), isAddSelected ? amountToChange : "-" + amountToChange, "hedges", dialogChangeMargin.contracts.getPositionId(), dialogChangeMargin.isRalvoVo, null);
                                }
                            }
                        }

                    } else {
                        ToastUtils.showShort(dialogChangeMargin.getResources().getString(R.string.app_futures_margin_not_enough_margin));
                    }
                }
                return;
            default:
                // Any non-zero action, which is what the Cancel button uses, closes the dialog
                // without submitting anything.
                dialogChangeMargin.dismiss();
                return;
        }
    }
}
