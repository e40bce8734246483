/*
 * A dialog fragment that confirms a booster purchase. onCreateView inflates its layout by hand and
 * checks for the views it needs. onViewCreated wires cancel and confirm to one click listener
 * class with flags 0 and 1, and shows the count and total taken from the fragment arguments, which
 * must hold "count" and "total". onActivityCreated fetches the host activity's
 * BoosterCardViewModel and observes its buyLiveData and dialogLiveData for as long as the view
 * lives.
 */
package io.garvotix.exchange.home.ui.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import booster.card.BoosterCardBuyDialogClickListener;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.garvotix.exchange.databinding.DialogBuyBoosterFragmentLayoutBinding;
import io.garvotix.exchange.utils.Constants;

import observer.DelegatingObserver;

import app.withdraw.address.ResultObserver;

public class BoosterCardBuyDialog extends BaseDialogFragment {

    public static final int DEFAULT_FLAG = 0;
    public DialogBuyBoosterFragmentLayoutBinding binding;

    public BoosterCardViewModel viewModel;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_buy_booster_fragment_layout, container, false);
        // id of the view checked last, reported if it is missing
        int missingId = R.id.ll_info;
        // ll_info, ll_left_title and tv_title must exist, but only the four TextViews are kept in
        // the binding. missingId is updated before each lookup, so the exception names the first
        // view that is absent.
        if (ViewBindings.findChildViewById(root, R.id.ll_info) != null) {
            missingId = R.id.ll_left_title;
            if (ViewBindings.findChildViewById(root, R.id.ll_left_title) != null) {
                missingId = R.id.tv_boost_count;
                TextView tvBoostCount = ViewBindings.findChildViewById(root, R.id.tv_boost_count);
                if (tvBoostCount != null) {
                    missingId = R.id.tv_boost_total;
                    TextView tvBoostTotal = ViewBindings.findChildViewById(root, R.id.tv_boost_total);
                    if (tvBoostTotal != null) {
                        missingId = R.id.tv_cancel;
                        TextView tvCancel = ViewBindings.findChildViewById(root, R.id.tv_cancel);
                        if (tvCancel != null) {
                            missingId = R.id.tv_confirm;
                            TextView tvConfirm = ViewBindings.findChildViewById(root, R.id.tv_confirm);
                            if (tvConfirm != null) {
                                missingId = R.id.tv_title;
                                if (ViewBindings.findChildViewById(root, R.id.tv_title) != null) {
                                    // The cast requires the layout's root to be a
                                    // ConstraintLayout; any other root throws ClassCastException.
                                    ConstraintLayout layout = (ConstraintLayout) root;
                                    binding = new DialogBuyBoosterFragmentLayoutBinding(layout, tvBoostCount, tvBoostTotal, tvCancel, tvConfirm);
                                    return layout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed, and the message holds that view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvCancel.setOnClickListener(new BoosterCardBuyDialogClickListener(this, DEFAULT_FLAG));
        binding.tvConfirm.setOnClickListener(new BoosterCardBuyDialogClickListener(this, 1));

        // getArguments() must not be null here; the "count" string is inserted into the
        // multiple-card format.
        binding.tvBoostCount.setText(String.format(getString(R.string.air_drop_multiple_card), getArguments().getString("count")));
        binding.tvBoostTotal.setText(getArguments().getString("total") + " " + Constants.showFilter("ASD"));

    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to requireActivity() shares the host's view model; it throws
        // IllegalStateException if the fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(BoosterCardViewModel.class);

        // Using the view's lifecycle owner removes these observers when the view is destroyed, so
        // no update reaches a destroyed view.
        viewModel.buyLiveData.observe(getViewLifecycleOwner(), new ResultObserver(1));

        viewModel.dialogLiveData.observe(getViewLifecycleOwner(), new DelegatingObserver(this, 26));

    }

}
