/*
 * Builds a DialogModeChangeConfirm whose arguments Bundle holds a title, a subtitle and the text
 * for the confirm button.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.os.Bundle;

public final class ModeChangeConfirmDialogs {

    public ModeChangeConfirmDialogs(int i) {
        this();
    }

    /**
     * Arguments map in order to the keys title, subTitle and confirmTxt. Null strings are stored
     * as given.
     */
    public static DialogModeChangeConfirm createModeChangeConfirm(String args, String args2, String args3) {
        Bundle bundle = new Bundle();
        bundle.putString("title", args);
        bundle.putString("subTitle", args2);
        bundle.putString("confirmTxt", args3);
        DialogModeChangeConfirm dialogModeChangeConfirm = new DialogModeChangeConfirm();
        dialogModeChangeConfirm.setArguments(bundle);
        return dialogModeChangeConfirm;
    }

    private ModeChangeConfirmDialogs() {
    }
}
