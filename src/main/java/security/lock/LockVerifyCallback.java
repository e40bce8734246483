/*
 * Handles the outcome of a password check from the pattern-lock verify screen and the confirm
 * buttons of dialogs shown there. On a successful result it acts on the activity's verify type. It
 * can show a removal dialog, open pattern setup, unlock into the main screen, or return OK. The
 * same class doubles as a dialog button callback, where the action field picks what confirm does.
 */
package security.lock;

import android.content.Intent;

import com.ascendex.exchange.R;

import dialog.listeners.ButtonClickCallback;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.main.MainNavigator;
import io.garvotix.exchange.main.lockactivity.PatternPasswordActivity;
import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.Utils;

import app.auth.session.UserSession;

import toast.ToastUtils;

public final class LockVerifyCallback implements ResultCallback<BaseHttpResult>, ButtonClickCallback {

    /**
     * Used only by onButtonClick: 1 logs the user out; any other value (0 or 2 here) clears the
     * pattern and opens the safe center.
     */
    public final int action;
    public final PatternPasswordWordVerifyActivity activity;

    public LockVerifyCallback(PatternPasswordWordVerifyActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onResult(BaseHttpResult result) {
        Utils.hideKeyBoard(activity);
        // On failure the server message is toasted and the screen stays open for another try.
        if (!result.isSuccess()) {
            ToastUtils.showShort(result.message);
        } else {
            PatternPasswordWordVerifyActivity.VerifyType verifyType = activity.verifyType;
            if (verifyType == PatternPasswordWordVerifyActivity.VerifyType.VerifyRemoveGWD) {
                SampleDialogFragment fragment = SampleDialogFragment.newInstance();
                fragment.cancelable = false;
                fragment.title = activity.getResources().getString(R.string.app_account_lock_gestures_password_remove);
                fragment.singleButton = true;
                fragment.content = activity.getResources().getString(R.string.app_account_lock_gestures_password_remove_success);
                String confirm = activity.getResources().getString(R.string.app_confirm);
                // Confirming the dialog runs the default branch of onButtonClick, so the pattern
                // is cleared only after the user accepts.
                fragment.confirmListener = new LockVerifyCallback(activity, 2);
                fragment.confirmText = confirm;
                fragment.show(activity.getSupportFragmentManager(), "SampleDialogFragment");
            } else if (verifyType == PatternPasswordWordVerifyActivity.VerifyType.VerifyAddGWD) {
                // Password confirmed, so the user may now draw a new pattern; this screen is
                // closed.
                PatternPasswordActivity.start(activity, 0);
                activity.finish();
            } else if (verifyType == PatternPasswordWordVerifyActivity.VerifyType.VerifyLogin) {
                MainNavigator.openTab(activity, -1);
                // Same order as markUnlocked: need_lock goes false before saveLastTime so the
                // timestamp is actually written.
                LockStateManager.getInstance().setNeedLock(false);
                LockStateManager.getInstance().saveMissCount(0);
                LockStateManager.getInstance().saveLastTime(System.currentTimeMillis());
                activity.finish();
            } else if (verifyType == PatternPasswordWordVerifyActivity.VerifyType.VerifyPWD) {
                // -1 is Activity.RESULT_OK, telling the caller the password was verified.
                activity.setResult(-1);
                activity.finish();
            }
        }
    }

    @Override
    public void onButtonClick() {
        switch (action) {
            case 1:
                // Reached from the lost-password dialog: the pattern is wiped and the session
                // ended before showing login.
                LockStateManager.getInstance().clearPattern();
                UserSession.instance.logout();
                LoginNavigator.startAfterLogout(activity);
                break;
            default:
                LockStateManager.getInstance().clearPattern();
                Intent intent = new Intent(activity, SafeCenterActivity.class);
                // CLEAR_TOP brings back an existing safe-center screen and drops the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.setResult(-1);
                activity.finish();
                break;
        }
    }
}
