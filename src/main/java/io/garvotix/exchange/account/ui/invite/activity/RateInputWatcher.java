/*
 * Applies the input rules for two amount fields through one text watcher, with `what` choosing the
 * screen. When `what` is 0, `target` is the invite rate activity and `data` is the maximum percent
 * as a string. The watcher rejects keystrokes that push the value above that maximum, passes
 * accepted values on as fractions, and turns the confirm button on or off. For every other `what`,
 * `target` is an `UnDelegateDialogFragment` and `data` is its `StakingAllAssetDetailEntity`. The
 * watcher trims characters that break the length rules and then asks the fragment to refresh its
 * fee and confirm state.
 */
package io.garvotix.exchange.account.ui.invite.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.google.android.material.textfield.TextInputEditText;

import toast.ToastUtils;

import io.garvotix.exchange.home.entity.staking.StakingAllAssetDetailEntity;
import io.garvotix.exchange.home.ui.staking.fragment.UnDelegateDialogFragment;
import io.garvotix.exchange.utils.DecimalUtil;

import java.io.Serializable;

import search.clear.SimpleTextWatcher;

public final class RateInputWatcher extends SimpleTextWatcher {

    /**
     * Cast to a different type in each branch, so the object passed in must match `what`. A
     * mismatch throws `ClassCastException` the first time the text changes.
     */
    public final Object target;

    public final Serializable data;

    public final int what;

    public RateInputWatcher(Object target, Serializable data, int what) {
        this.what = what;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (what) {
            case 0:
                entry(s);
                break;
            default:
                input(s);
                break;
        }
    }

    /**
     * Deleting from the editable inside `afterTextChanged` fires the watcher again. For example,
     * with a maximum of "30", typing "35" removes the "5", and the second call then reports 3,
     * sent as "0.03".
     */
    private void entry(Editable editable) {
        InviteRefundRatioActivity activity = (InviteRefundRatioActivity) target;
        TextInputEditText editText = activity.binding.etRatio;
        // data is the maximum percent, which may be fractional, e.g. "12.5".
        double maxRatio = DecimalUtil.getSafeDouble((String) data);
        int index = editText.getSelectionStart();
        String content = editText.getText().toString();
        double nowR = DecimalUtil.getSafeDouble(content);
        if (nowR > maxRatio) {
            ToastUtils.showShort(activity.getResources().getString(R.string.app_invite_please_input_right_number));
            // This removes the character just before the cursor, which is the one just typed in
            // the usual case, rather than clearing the whole field.
            editable.delete(index - 1, index);
        } else {
            activity.updateRatio(activity.accountType, nowR / 100 + "");
        }
        // The button state is checked against the editable after any deletion, so an emptied field
        // disables the confirm button.
        activity.binding.btnConfirm.setEnabled(!TextUtils.isEmpty(editable));
    }

    /**
     * Its three branches limit amounts with a leading point, amounts with no point, and amounts
     * with a point.
     */
    private void input(Editable Editable) {
        UnDelegateDialogFragment fragment = (UnDelegateDialogFragment) target;
        TextView editText = fragment.binding.etAmount;

        String inputString = Editable.toString();
        int index = inputString.indexOf(".");
        int startIndex = editText.getSelectionStart();
        // A point at the very start clears the whole field instead of removing one character.
        if (index == 0) {
            Editable.delete(0, inputString.length());
        } else if (index < 0) {
            // With no point the amount may have at most 10 characters. The character before the
            // cursor is removed when an eleventh is typed.
            if (inputString.length() > 10) {
                Editable.delete(startIndex - 1, startIndex);
            }
        } else {
            // This counts the digits after the point. For "123.45" the point is at index 3, so the
            // count is 6 - 3 - 1 = 2, and at most 20 such digits are allowed.
            int length = inputString.length() - index - 1;
            if (length > 20) {
                Editable.delete(startIndex - 1, startIndex);
            }
        }

        // The fragment is refreshed on every change, including right after a trim.
        fragment.updateFeeAndConfirm((StakingAllAssetDetailEntity) data);
    }

}
