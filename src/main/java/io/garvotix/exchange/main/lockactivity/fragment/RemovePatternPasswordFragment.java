/*
 * Screen that checks the current pattern before it is removed. It sets up the grid the same way as
 * the unlock screen and shows the remove title with both the close icon and the reset text
 * visible. It installs a verify listener with its own code. Closing finishes the host activity,
 * and reset opens the verify activity with the remove type.
 */
package io.garvotix.exchange.main.lockactivity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;

import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity;

import security.lock.LockStateManager;

import adapter.ArrayWheelAdapter;

public class RemovePatternPasswordFragment extends BasePatternPasswordFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.lockDisplayView.setDotCount(3);
        binding.lockDisplayView.setDotSelectedColor(getResources().getColor(R.color.theme_color));
        binding.lockDisplayView.setDotUnSelectedColor(getResources().getColor(R.color.theme_txt_color_sub));

        binding.lockDisplayView.setDotCount(3);

        binding.lockView.setMinCount(3);
        binding.lockView.setMode(1);

        //设置剩余次数
        LockStateManager.getInstance().getClass();
        // Same derivation as on the unlock screen, five minus the stored miss count, but this
        // screen installs its listener whatever the result.
        int remain_times = 5 - LockStateManager.getStorage().decodeInt("miss_take", 0);
        binding.lockView.setTryTimes(remain_times);

        //设置答案
        LockStateManager.getInstance().getClass();
        binding.lockView.setAnswer(LockStateManager.getStorage().decodeString("answer", ""));

        binding.ivClose.setVisibility(View.VISIBLE);
        binding.tvGoLogin.setVisibility(View.VISIBLE);

        // Code 23 sets this screen's verify callback apart from the unlock screen's code 22.
        binding.lockView.setOnLockVerifyListener(new ArrayWheelAdapter(this, 23));//设置结果监听回调
        binding.tvTitle.setText(getResources().getString(R.string.app_account_lock_gestures_password_remove)); // remove pattern
        showTip(getResources().getString(R.string.app_account_lock_gestures_password_hint), false);
    }

    @Override
    public void onCancelClick() {
        getHostActivity().finish();
    }

    @Override
    public void onResetClick() {
        ComponentActivity activity = getHostActivity();
        // Request code 1122 is the same as on the unlock screen; only the verifyType extra
        // differs.
        activity.startActivityForResult(new Intent(activity, PatternPasswordWordVerifyActivity.class).putExtra("verifyType", PatternPasswordWordVerifyActivity.VerifyType.VerifyRemoveGWD), 1122);
    }
}
