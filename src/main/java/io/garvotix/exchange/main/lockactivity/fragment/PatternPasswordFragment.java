/*
 * Unlock screen for an existing pattern. It sets the grid to mode 1 with a three-dot minimum and
 * loads the stored answer and failure count. It then either locks the grid when no tries remain or
 * installs a result listener. The header is swapped for the logo and welcome text, the close icon
 * is hidden, and reset sends the user to a login check in another activity.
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

public class PatternPasswordFragment extends BasePatternPasswordFragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.lockDisplayView.setDotCount(3);
        binding.lockDisplayView.setDotSelectedColor(getResources().getColor(R.color.theme_color));
        binding.lockDisplayView.setDotUnSelectedColor(getResources().getColor(R.color.theme_txt_color_sub));

        binding.lockView.setDotCount(3);
        binding.lockView.setMinCount(3);
        binding.lockView.setMode(1);

        //设置剩余次数
        LockStateManager.getInstance().getClass();
        // Tries left are five minus the stored miss count. For example, 2 misses leave 3 tries,
        // while 5 or more leave zero or less and take the locked branch below.
        int remain_times = 5 - LockStateManager.getStorage().decodeInt("miss_take", 0);
        binding.lockView.setTryTimes(remain_times);

        //设置答案
        LockStateManager.getInstance().getClass();
        binding.lockView.setAnswer(LockStateManager.getStorage().decodeString("answer", ""));

        // With no tries left, the grid stops taking touches and no verify listener is installed,
        // so the reset text is the only way on.
        if (remain_times <= 0) {
            binding.lockView.setTouchable(false);
            showTip(getResources().getString(R.string.app_account_lock_error_unlock_no_times), true);
            binding.tvSubTitle.setTextColor(getResources().getColor(R.color.theme_red));
        } else {
            //显示提示
            showTip(getResources().getString(R.string.app_account_lock_gestures_password_hint), false);
            binding.lockView.setOnLockVerifyListener(new ArrayWheelAdapter(this, 22));//设置结果监听回调
        }
        binding.tvTitle.setVisibility(View.GONE);//顶部标题栏
        binding.lockDisplayView.setVisibility(View.GONE);//顶部圆点提示
        binding.ivLogo.setVisibility(View.VISIBLE);//修改显示logo
        binding.tvWelcome.setVisibility(View.VISIBLE);//修改显示欢迎标语
        binding.ivClose.setVisibility(View.GONE);//取消
        binding.tvGoLogin.setVisibility(View.VISIBLE);//重置
    }

    @Override
    public void onResetClick() {
        ComponentActivity activity = getHostActivity();
        // The result for request 1122 goes to the host activity's onActivityResult, not to this
        // fragment.
        activity.startActivityForResult(new Intent(activity, PatternPasswordWordVerifyActivity.class).putExtra("verifyType", PatternPasswordWordVerifyActivity.VerifyType.VerifyLogin), 1122);
    }

    @Override
    public void onCancelClick() {
    }
}
