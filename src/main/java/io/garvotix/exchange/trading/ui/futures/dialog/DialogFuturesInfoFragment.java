/*
 * A top-anchored dialog showing the futures account's total margin, free margin and PnL from the
 * activity-scoped FuturesViewModel. On activity creation it observes the position result and then
 * either requests a load or binds the cached snapshot at once. bindPosition writes the three
 * values. onStart stretches the window to full width at the top with a transparent background, and
 * dismiss hides the soft keyboard before closing.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

import com.ascendex.exchange.R;

import io.garvotix.exchange.market.ui.FragmentStateObserver;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel;
import io.garvotix.exchange.utils.DecimalUtil;

/**
 * 合约用 账户变量弹窗
 */

public class DialogFuturesInfoFragment extends DialogFragment {

    public TextView totalCollateralView;
    public TextView canUseCollateralView;
    public TextView pnlView;
    public ProgressBar progressBar;

    /**
     * Obtained in onCreateView from the activity, so it shares position state with other fragments
     * of that activity.
     */
    public FuturesViewModel futuresViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        futuresViewModel = new ViewModelProvider(requireActivity()).get(FuturesViewModel.class);
        View inflate = inflater.inflate(R.layout.fragment_future_asset_detail_dialog, container, false);
        TextView titleView = inflate.findViewById(R.id.tv_title);
        progressBar = inflate.findViewById(R.id.progress_bar);
        totalCollateralView = inflate.findViewById(R.id.tv_futures_total_collateral);
        canUseCollateralView = inflate.findViewById(R.id.tv_futures_can_use_collateral);
        pnlView = inflate.findViewById(R.id.tv_futures_pnl);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When no position snapshot exists, loadFuturesPosition(0L, false) is called and nothing is bound yet.
        // Otherwise the current snapshot is bound right away.
        futuresViewModel.getPositionResult().observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 10));
        if (futuresViewModel.getPosition() == null) {
            futuresViewModel.loadFuturesPosition(0L, false);
        } else {
            bindPosition(futuresViewModel.getPosition());
        }
    }

    /**
     * Null input returns early, so the previously shown values stay. The two margins go through
     * formatValue and the PnL through beautifulDouble, each with a scale argument of 2.
     */
    public void bindPosition(FuturesAllPosition futuresPostion) {
        if (futuresPostion == null) {
            return;
        }
        totalCollateralView.setText(DecimalUtil.formatValue(futuresPostion.getAccountTotalMargin(), 2));
        canUseCollateralView.setText(DecimalUtil.formatValue(futuresPostion.getGroupFreeMarginCoupon(), 2));
        pnlView.setText(DecimalUtil.beautifulDouble(futuresPostion.getGroupPnlWithLastPrice(), 2));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        getArguments().getString("symbol");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view for analytics under a fixed screen name each time the dialog resumes.
        AnalyticsTracker.logFragmentScreen(this, "\u5408\u7ea6\u9876\u90e8\u8d26\u6237\u9875");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Zero offsets combined with top gravity pin the dialog to the top edge; MATCH_PARENT
        // width spans the screen while the height wraps the content.
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        // The transparent window background lets the layout's own background define what is
        // visible.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.setGravity(Gravity.TOP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden, using that field's window token, only when an EditText holds
        // focus; the normal dismissal runs afterwards in every case.
        Dialog dialog = getDialog();
        View currentFocus = dialog.getCurrentFocus();
        if (currentFocus instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        super.dismiss();
    }

}
