/*
 * Base bottom sheet that opens fully expanded and hands loading and error display to its host
 * BaseActivity. onCreateDialog stores the sheet's BottomSheetBehavior in behavior, and onStart
 * uses it to expand the sheet. dismiss hides the soft keyboard before closing. onCreate reads
 * cancelability from isCancelable, so subclasses change it by overriding that method.
 */
package io.garvotix.exchange.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.loadstate.LoadResult;
import toast.ToastUtils;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Null until onCreateDialog runs, and replaced each time a dialog is created.
     */
    public BottomSheetBehavior behavior;

    @Override
    public boolean isCancelable() {
        return true;
    }


    @Override
    public final void dismiss() {

        Dialog dialog = getDialog();
        View currentFocus = dialog.getCurrentFocus();
        // TextView covers EditText, so a focused input field has its keyboard closed before the
        // sheet goes away.
        if (currentFocus instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

        super.dismiss();
    }

    /**
     * Hide the global wait loading loading
     */
    /**
     * The host as a BaseActivity, or null when the sheet is detached or hosted elsewhere.
     */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public final void hideLoading() {
        // With no host, or a host that is not a BaseActivity, this does nothing.
        if (getActivity() == null || !(getActivity() instanceof BaseActivity)) {
            return;
        }

        ((BaseActivity) getActivity()).hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom sheet theme is applied before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        setCancelable(isCancelable());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        this.behavior = bottomSheetDialog.getBehavior();
        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stays null when no dialog was created through onCreateDialog.
        if (this.behavior != null) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Update the global wait loading loading
     */
    public final void updateLoading(LoadResult loadResult, boolean showError) {
        // Loading shows the host's dialog and any other state hides it; the error toast depends
        // only on showError, even without a host.
        if (loadResult.isLoading()) {
            if (getActivity() != null && getActivity() instanceof BaseActivity) {

                ((BaseActivity) getActivity()).showProgressbarLoading("");
            }

        } else {
            hideLoading();
        }

        if (showError && loadResult.isError()) {
            String errorMsg = loadResult.errorMessage;

            ToastUtils.showShort(errorMsg);
        }
    }
}
