/*
 * Screen for drawing a new pattern. It sets the grid to mode 0 with a four-dot minimum and reports
 * each drawn attempt to a setup callback. It shows the optional set-later text when the arguments
 * ask for it. Close finishes the host activity, and reset clears both the drawn path and the
 * preview dots so drawing starts over.
 */
package io.garvotix.exchange.main.lockactivity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.lockview.GestureLockDisplayView;
import io.garvotix.exchange.widget.lockview.GestureLockLayout;

import lockscreen.pattern.listener.SetUpPatternClickListener;
import lockscreen.pattern.listener.PatternSetupCallback;

public class SetUpPatternPasswordFragment extends BasePatternPasswordFragment {
    /**
     * Read from the isTipsAdd argument in onAttach; if no arguments bundle was set, getArguments
     * returns null and the read throws.
     */
    public boolean tipsAddEnabled;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        tipsAddEnabled = getArguments().getBoolean("isTipsAdd", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.lockDisplayView.setDotCount(3);
        binding.lockDisplayView.setDotSelectedColor(getResources().getColor(R.color.theme_color));
        binding.lockDisplayView.setDotUnSelectedColor(getResources().getColor(R.color.theme_txt_color_sub));

        binding.lockDisplayView.setDotCount(3);
        // New patterns need at least four dots, one more than the three that the verify screens
        // accept.
        binding.lockView.setMinCount(4);
        binding.lockView.setMode(0);

        binding.ivClose.setVisibility(View.VISIBLE);//左侧返回按钮
        binding.tvGoLogin.setVisibility(View.GONE);//右侧重置按钮
        // Replaces the close listener set by the base class, since a view keeps only one click
        // listener.
        binding.ivClose.setOnClickListener(new SetUpPatternClickListener(this, 1));

        showTip(getResources().getString(R.string.app_account_lock_gestures_password_hint), false);
        binding.lockView.setOnLockResetListener(new PatternSetupCallback(this));//单次绘制回调

        // Looked up again by id because the binding does not hold this view.
        TextView tipsAdd = view.findViewById(R.id.tv_later_set);
        tipsAdd.setVisibility(tipsAddEnabled ? View.VISIBLE : View.GONE);
        tipsAdd.setOnClickListener(new SetUpPatternClickListener(this, 0));
    }

    @Override
    public void onCancelClick() {
        getHostActivity().finish();
    }

    @Override
    public void onResetClick() {
        //清除已绘制的手势和顶部圆点
        GestureLockLayout lockLayout = binding.lockView;
        // Selected cells, path points and cell states are all reset before invalidate, so the
        // redraw shows no leftover dot or line.
        lockLayout.selectedCells.clear();
        lockLayout.pathPoints.clear();
        lockLayout.resetCellStates();
        lockLayout.invalidate();
        GestureLockDisplayView displayView = binding.lockDisplayView;
        displayView.selectedDots.clear();
        displayView.invalidate();
        binding.tvGoLogin.setVisibility(View.GONE);
    }
}
