/*
 * Dialog explaining a quoted price and rate. It takes coin, supplier, price and rate strings from
 * its arguments, fills two format templates and two value fields, and gives the OK button to
 * EarnClickDispatcher. onCreateView builds the binding by hand, checking seven child views in a
 * fixed order and throwing with the name of the first one missing.
 */
package io.garvotix.exchange.home.ui.bank.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.IdResources;
import com.ascendex.exchange.R;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.databinding.DialogFragmentPriceQeustionIntroductionLayoutBinding;

@Deprecated
public class PriceQuestionIntroductionDialogFragment extends BaseDialogFragment {


    public static final int DEFAULT_INDEX = 0;

    /**
     * All four are read with getString, which returns null for a missing key. A null price or rate
     * then reaches setText, which shows empty text.
     */
    public String coin;
    public String supplier;
    public String coinPrice;

    public String rate;

    public DialogFragmentPriceQeustionIntroductionLayoutBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must be non-null, so the dialog has to be created with an arguments
        // bundle.
        coin = getArguments().getString("coin");
        supplier = getArguments().getString("supplier");
        coinPrice = getArguments().getString("coinPrice");
        rate = getArguments().getString("rate");
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_price_qeustion_introduction_layout, container, false);
        // id is advanced just before each lookup, so the exception names the view whose lookup
        // failed. A missing tv_rate, for example, leaves id at tv_rate.
        int id = IdResources.d_tv_ok;
        TextView okView = (TextView) ViewBindings.findChildViewById(view, IdResources.d_tv_ok);
        if (okView != null) {
            id = IdResources.tv_price;
            TextView priceView = (TextView) ViewBindings.findChildViewById(view, IdResources.tv_price);
            if (priceView != null) {
                id = IdResources.tv_price_desc;
                TextView priceDescView = (TextView) ViewBindings.findChildViewById(view, IdResources.tv_price_desc);
                if (priceDescView != null) {
                    id = IdResources.tv_rate;
                    TextView rateView = (TextView) ViewBindings.findChildViewById(view, IdResources.tv_rate);
                    if (rateView != null) {
                        id = IdResources.tv_rate_desc;
                        TextView rateDescView = (TextView) ViewBindings.findChildViewById(view, IdResources.tv_rate_desc);
                        if (rateDescView != null) {
                            id = IdResources.tv_rate_rule;
                            // tv_rate_rule and tv_title must exist but are not stored in the
                            // binding.
                            if ((TextView) ViewBindings.findChildViewById(view, IdResources.tv_rate_rule) != null) {
                                id = IdResources.tv_title;
                                if ((TextView) ViewBindings.findChildViewById(view, IdResources.tv_title) != null) {
                                    // The cast requires the layout root to be a ConstraintLayout.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new DialogFragmentPriceQeustionIntroductionLayoutBinding(root, okView,
                                            priceView, priceDescView, rateView, rateDescView);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The coin goes into the price template and the supplier into the rate template. The price
        // and rate values are shown exactly as passed, with no formatting.
        binding.tvPriceDesc.setText(String.format(getString(R.string.app_bank_card_introduction_price), coin));
        binding.tvPrice.setText(coinPrice);

        binding.tvRateDesc.setText(String.format(getString(R.string.app_bank_card_introduction_rate), supplier));
        binding.tvRate.setText(rate);

        // This dialog is passed to EarnClickDispatcher, which becomes the OK button's click
        // listener.
        binding.dTvOk.setOnClickListener(new EarnClickDispatcher(this, 10));
    }

}
