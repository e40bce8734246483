/*
 * Inflates the sell panel layout and gathers its views into one object whose root is a
 * LinearLayout, including the views of an included min/max tips layout. The two-argument inflate
 * does the work. It inflates without attaching, looks each required view up in a fixed order,
 * builds a ViewBscSellMaxTipsBinding from the tips children, and passes everything to the
 * constructor. The three-argument inflate wraps it and adds the root to the parent only after the
 * binding is complete. A missing view stops the lookup at once and throws a NullPointerException
 * that names the resource of the view not found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.x_widget.XEditedInputLayout;

public final class FragmentDashboardSellLayoutBinding implements ViewBinding {
    public final ConstraintLayout clConvertPrice;
    public final XEditedInputLayout xEditedFor;
    public final XEditedInputLayout xEditedSell;
    public final LinearLayout rootView;
    /**
     * Not looked up as a single view: inflate builds it from the included view under
     * ll_min_max_tips and the five children found inside that view.
     */
    public final ViewBscSellMaxTipsBinding minMaxTips;
    /**
     * Found under rb_25, rb_50, rb_75 and rb_max, while their RadioGroup is found separately under
     * rg_percent and stored as rgPercent.
     */
    public final RadioButton percent25Button;
    public final RadioButton percent50Button;
    public final RadioButton percent75Button;
    public final RadioButton percentMaxButton;
    public final RadioGroup rgPercent;
    /**
     * Found under mbt_sell_crypto.
     */
    public final MaterialButton sellCryptoButton;
    public final TextView covertPriceText;
    public final TextView swapHistoryText;
    public final TextView tvTitle;
    public final TextView tvTotalTransaction;
    public final TextView tvTotalTransactionValue;

    /**
     * Parameter order differs from field declaration order: sellCryptoButton comes before the radio
     * buttons and the two input layouts come last. Positional arguments must follow this list.
     */
    public FragmentDashboardSellLayoutBinding(LinearLayout rootView, ConstraintLayout clConvertPrice, ViewBscSellMaxTipsBinding minMaxTips, MaterialButton sellCryptoButton, RadioButton percent25Button, RadioButton percent50Button, RadioButton percent75Button, RadioButton percentMaxButton, RadioGroup rgPercent, TextView covertPriceText, TextView swapHistoryText, TextView tvTitle, TextView tvTotalTransaction, TextView tvTotalTransactionValue, XEditedInputLayout xEditedFor, XEditedInputLayout xEditedSell) {
        this.rootView = rootView;
        this.clConvertPrice = clConvertPrice;
        this.minMaxTips = minMaxTips;
        this.sellCryptoButton = sellCryptoButton;
        this.percent25Button = percent25Button;
        this.percent50Button = percent50Button;
        this.percent75Button = percent75Button;
        this.percentMaxButton = percentMaxButton;
        this.rgPercent = rgPercent;
        this.covertPriceText = covertPriceText;
        this.swapHistoryText = swapHistoryText;
        this.tvTitle = tvTitle;
        this.tvTotalTransaction = tvTotalTransaction;
        this.tvTotalTransactionValue = tvTotalTransactionValue;
        this.xEditedFor = xEditedFor;
        this.xEditedSell = xEditedSell;
    }

    /**
     * Returns the view inflated from fragment_dashboard_sell_layout, which inflate has already
     * cast to LinearLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * parent is passed only so the inflater can build layout params for the root; with
     * attachToRoot false the root is not added to parent here. The lookups are nested in a fixed
     * order: cl_convert_price, then ll_min_max_tips and its five children, then mbt_sell_crypto
     * through x_edited_sell. Each lookup writes its resource id into id, or into tipsId for the
     * tips children, before the null check. That way the throw at the end of whichever branch is
     * left names the first absent view.
     */
    public static FragmentDashboardSellLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard_sell_layout, parent, false);
        // If cl_convert_price is absent, control falls straight to the outermost throw with id
        // still set to it.
        int id = R.id.cl_convert_price;
        ConstraintLayout clConvertPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clConvertPrice != null) {
            id = R.id.ll_min_max_tips;
            View minMaxTipsView = ViewBindings.findChildViewById(rootView, id);
            if (minMaxTipsView != null) {
                // Children of the included tips layout are looked up in, and reported against, the included view
                int tipsId = R.id.rb_max_balance;
                RadioButton rbMaxBalance = (RadioButton) ViewBindings.findChildViewById(minMaxTipsView, tipsId);
                if (rbMaxBalance != null) {
                    tipsId = R.id.rb_min_max;
                    RadioButton rbMinMax = (RadioButton) ViewBindings.findChildViewById(minMaxTipsView, tipsId);
                    if (rbMinMax != null) {
                        tipsId = R.id.rg_min_max;
                        RadioGroup rgMinMax = (RadioGroup) ViewBindings.findChildViewById(minMaxTipsView, tipsId);
                        if (rgMinMax != null) {
                            // The included view is itself the tips root, so this cast requires
                            // ll_min_max_tips to be a LinearLayoutCompat and throws
                            // ClassCastException otherwise. It runs only after the three radio
                            // lookups have succeeded.
                            LinearLayoutCompat llMinMaxTips = (LinearLayoutCompat) minMaxTipsView;
                            tipsId = R.id.tv_min_max_amount;
                            TextView tvMinMaxAmount = (TextView) ViewBindings.findChildViewById(minMaxTipsView, tipsId);
                            if (tvMinMaxAmount != null) {
                                tipsId = R.id.tv_min_max_title;
                                TextView tvMinMaxTitle = (TextView) ViewBindings.findChildViewById(minMaxTipsView, tipsId);
                                if (tvMinMaxTitle != null) {
                                    // llMinMaxTips is passed as both the first and the fifth
                                    // argument. The tips binding is built before any outer view
                                    // after ll_min_max_tips is checked, so a later failure simply
                                    // drops this local object.
                                    ViewBscSellMaxTipsBinding minMaxTips = new ViewBscSellMaxTipsBinding(llMinMaxTips, rbMaxBalance, rbMinMax, rgMinMax, llMinMaxTips, tvMinMaxAmount, tvMinMaxTitle);
                                    // From here the lookups go back to the root view and reuse id;
                                    // tipsId is not changed again.
                                    id = R.id.mbt_sell_crypto;
                                    MaterialButton sellCryptoButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                    if (sellCryptoButton != null) {
                                        id = R.id.rb_25;
                                        RadioButton percent25Button = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                        if (percent25Button != null) {
                                            id = R.id.rb_50;
                                            RadioButton percent50Button = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                            if (percent50Button != null) {
                                                id = R.id.rb_75;
                                                RadioButton percent75Button = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                                if (percent75Button != null) {
                                                    id = R.id.rb_max;
                                                    RadioButton percentMaxButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                                    if (percentMaxButton != null) {
                                                        id = R.id.rg_percent;
                                                        RadioGroup rgPercent = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                                        if (rgPercent != null) {
                                                            id = R.id.tv_covert_price;
                                                            TextView covertPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (covertPriceText != null) {
                                                                id = R.id.tv_swap_history;
                                                                TextView swapHistoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (swapHistoryText != null) {
                                                                    id = R.id.tv_title;
                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvTitle != null) {
                                                                        id = R.id.tv_total_transaction;
                                                                        TextView tvTotalTransaction = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvTotalTransaction != null) {
                                                                            id = R.id.tv_total_transaction_value;
                                                                            TextView tvTotalTransactionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvTotalTransactionValue != null) {
                                                                                // The two input layouts are looked up last, which
                                                                                // matches their place at the end of the
                                                                                // constructor's parameter list.
                                                                                id = R.id.x_edited_for;
                                                                                XEditedInputLayout xEditedFor = (XEditedInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (xEditedFor != null) {
                                                                                    id = R.id.x_edited_sell;
                                                                                    XEditedInputLayout xEditedSell = (XEditedInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (xEditedSell != null) {
                                                                                        // Reached only when every lookup found a view; the
                                                                                        // cast requires the inflated root to be a
                                                                                        // LinearLayout.
                                                                                        return new FragmentDashboardSellLayoutBinding((LinearLayout) rootView, clConvertPrice, minMaxTips, sellCryptoButton, percent25Button, percent50Button, percent75Button, percentMaxButton, rgPercent, covertPriceText, swapHistoryText, tvTitle, tvTotalTransaction, tvTotalTransactionValue, xEditedFor, xEditedSell);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when a root-level view after the tips binding is
                                    // absent, with id holding that view's resource id. For
                                    // example, if only rb_50 is missing, id is R.id.rb_50 and the
                                    // message carries its resource name.
                                    String missingId = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                            }
                        }
                    }
                }
                // Reached when any of the five tips children is absent. tipsId then holds that
                // child's id, and its name is resolved through the included view's resources.
                String missingTipsId = minMaxTipsView.getResources().getResourceName(tipsId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingTipsId));
            }
        }
        // Reached only when cl_convert_price or ll_min_max_tips is absent; id is whichever of the
        // two failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds the binding first and only then adds the root, so when a view is missing nothing is
     * attached to parent. parent must be non-null when attachToParent is true, because addView is
     * called on it.
     */
    public static FragmentDashboardSellLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        FragmentDashboardSellLayoutBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
