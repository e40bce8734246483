/*
 * Hosts the liquidation record screen: a row of check buttons above a ViewPager2 whose pages come
 * from MultiPageFragmentAdapter with the futures risk assets type. newInstance stores a trader
 * account ID and the isRalvoVo flag as arguments, onCreateView binds the two views by hand and
 * copies those arguments into fields, and onViewCreated wires the pager and the buttons. Swiping
 * is turned off, so paging is left to the check buttons' listener.
 */
package io.garvotix.exchange.balance.ui.future;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentLiquidationRecordLayoutBinding;
import io.garvotix.exchange.widget.CheckGroupTradeButtons;

public class LiquidationRecordFragment extends BaseFragment {

    public FragmentLiquidationRecordLayoutBinding binding;
    /**
     * Keeps this default unless the arguments carry "traderAccountId".
     */
    public String traderAccountId = "";
    public Boolean isRalvoVo = false;

    /**
     * onCreateView reads these back under the same keys, "traderAccountId" and "isRalvoVo".
     */
    public static LiquidationRecordFragment newInstance(String traderAccountId, Boolean isRalvoVo) {
        // putBoolean unboxes isRalvoVo, so passing null throws NullPointerException.
        Bundle args = io.flutter.embedding.android.ScreenHelpers.bundleWith("traderAccountId", traderAccountId);
        args.putBoolean("isRalvoVo", isRalvoVo);
        LiquidationRecordFragment fragment = new LiquidationRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liquidation_record_layout, container, false);
        int missingId = R.id.ck_cross_buttons;
        CheckGroupTradeButtons checkGroupTradeButtons = ViewBindings.findChildViewById(view, R.id.ck_cross_buttons);
        if (checkGroupTradeButtons != null) {
            missingId = R.id.vp_liquidation_record;
            ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.vp_liquidation_record);
            if (viewPager != null) {
                binding = new FragmentLiquidationRecordLayoutBinding((LinearLayoutCompat) view, checkGroupTradeButtons,
                        viewPager);
                // Without arguments, both fields keep their defaults of "" and false.
                if (getArguments() != null) {
                    traderAccountId = getArguments().getString("traderAccountId", "");
                    isRalvoVo = getArguments().getBoolean("isRalvoVo", false);
                }
                return binding.rootView;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.viewPager.setAdapter(new io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter(this, requireActivity(),
                io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter.TYPE_FUTURES_RISK_ASSETS));
        binding.viewPager.setUserInputEnabled(false); // 禁止左右滑动
        // The check buttons get a FuturesToggleListener holding this fragment and 0, which stands
        // in for the disabled swipe.
        binding.checkGroupTradeButtons.setOnCheckListener(new FuturesToggleListener(this, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the views are not held past the view lifecycle; using binding before
        // onCreateView runs again throws NullPointerException.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first display.
        AnalyticsTracker.logFragmentScreen(this, "清算记录页");
    }
}
