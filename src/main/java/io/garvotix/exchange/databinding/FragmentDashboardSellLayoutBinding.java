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

/**
 * View holder for fragment_dashboard_sell_layout. Every field is set once in the constructor, and
 * when built through inflate every field is non-null.
 */
public final class FragmentDashboardSellLayoutBinding implements ViewBinding {
    public final ConstraintLayout convertPriceLayout;
    public final XEditedInputLayout editedForInput;
    public final XEditedInputLayout editedSellInput;
    public final LinearLayout rootView;
    public final ViewBscSellMaxTipsBinding minMaxTips;
    public final RadioButton rb25;
    public final RadioButton rb50;
    public final RadioButton rb75;
    public final RadioButton rbMax;
    public final RadioGroup rgPercent;
    public final MaterialButton sellCrypto;
    public final TextView tvCovertPrice;
    public final TextView tvSwapHistory;
    public final TextView tvTitle;
    public final TextView tvTotalTransaction;
    public final TextView tvTotalTransactionValue;

    /**
     * Parameter order differs from field declaration order: sellCrypto comes before the radio
     * buttons and the two input layouts come last. Positional arguments must follow this list.
     */
    public FragmentDashboardSellLayoutBinding(LinearLayout rootView, ConstraintLayout convertPriceLayout, ViewBscSellMaxTipsBinding minMaxTips, MaterialButton sellCrypto, RadioButton rb25, RadioButton rb50, RadioButton rb75, RadioButton rbMax, RadioGroup rgPercent, TextView tvCovertPrice, TextView tvSwapHistory, TextView tvTitle, TextView tvTotalTransaction, TextView tvTotalTransactionValue, XEditedInputLayout editedForInput, XEditedInputLayout editedSellInput) {
        this.rootView = rootView;
        this.convertPriceLayout = convertPriceLayout;
        this.minMaxTips = minMaxTips;
        this.sellCrypto = sellCrypto;
        this.rb25 = rb25;
        this.rb50 = rb50;
        this.rb75 = rb75;
        this.rbMax = rbMax;
        this.rgPercent = rgPercent;
        this.tvCovertPrice = tvCovertPrice;
        this.tvSwapHistory = tvSwapHistory;
        this.tvTitle = tvTitle;
        this.tvTotalTransaction = tvTotalTransaction;
        this.tvTotalTransactionValue = tvTotalTransactionValue;
        this.editedForInput = editedForInput;
        this.editedSellInput = editedSellInput;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Builds the binding without attaching it, so the parent only supplies layout params and the
     * caller must add getRoot() to a container itself. Throws NullPointerException naming the
     * first required view that is absent.
     */
    public static FragmentDashboardSellLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard_sell_layout, parent, false);
        // id always holds the last ID looked up, so the throw below the chain reports whichever
        // lookup failed.
        int id = R.id.cl_convert_price;
        ConstraintLayout convertPriceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (convertPriceLayout != null) {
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
                            // The included layout's root must be a LinearLayoutCompat, or this
                            // cast throws ClassCastException. It is passed twice to the tips
                            // binding, once as its root and once as a named child.
                            LinearLayoutCompat llMinMaxTips = (LinearLayoutCompat) minMaxTipsView;
                            tipsId = R.id.tv_min_max_amount;
                            TextView tvMinMaxAmount = (TextView) ViewBindings.findChildViewById(minMaxTipsView, tipsId);
                            if (tvMinMaxAmount != null) {
                                tipsId = R.id.tv_min_max_title;
                                TextView tvMinMaxTitle = (TextView) ViewBindings.findChildViewById(minMaxTipsView, tipsId);
                                if (tvMinMaxTitle != null) {
                                    // Built only after all five children of the included layout
                                    // were found.
                                    ViewBscSellMaxTipsBinding minMaxTips = new ViewBscSellMaxTipsBinding(llMinMaxTips, rbMaxBalance, rbMinMax, rgMinMax, llMinMaxTips, tvMinMaxAmount, tvMinMaxTitle);
                                    id = R.id.mbt_sell_crypto;
                                    MaterialButton sellCrypto = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                    if (sellCrypto != null) {
                                        id = R.id.rb_25;
                                        RadioButton rb25 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                        if (rb25 != null) {
                                            id = R.id.rb_50;
                                            RadioButton rb50 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                            if (rb50 != null) {
                                                id = R.id.rb_75;
                                                RadioButton rb75 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                                if (rb75 != null) {
                                                    id = R.id.rb_max;
                                                    RadioButton rbMax = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                                    if (rbMax != null) {
                                                        id = R.id.rg_percent;
                                                        RadioGroup rgPercent = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                                        if (rgPercent != null) {
                                                            id = R.id.tv_covert_price;
                                                            TextView tvCovertPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvCovertPrice != null) {
                                                                id = R.id.tv_swap_history;
                                                                TextView tvSwapHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvSwapHistory != null) {
                                                                    id = R.id.tv_title;
                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvTitle != null) {
                                                                        id = R.id.tv_total_transaction;
                                                                        TextView tvTotalTransaction = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvTotalTransaction != null) {
                                                                            id = R.id.tv_total_transaction_value;
                                                                            TextView tvTotalTransactionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvTotalTransactionValue != null) {
                                                                                id = R.id.x_edited_for;
                                                                                XEditedInputLayout editedForInput = (XEditedInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (editedForInput != null) {
                                                                                    id = R.id.x_edited_sell;
                                                                                    XEditedInputLayout editedSellInput = (XEditedInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (editedSellInput != null) {
                                                                                        // This cast assumes the layout's root element is a
                                                                                        // LinearLayout. Changing the root type makes inflate
                                                                                        // throw ClassCastException instead of the
                                                                                        // NullPointerException below.
                                                                                        return new FragmentDashboardSellLayoutBinding((LinearLayout) rootView, convertPriceLayout, minMaxTips, sellCrypto, rb25, rb50, rb75, rbMax, rgPercent, tvCovertPrice, tvSwapHistory, tvTitle, tvTotalTransaction, tvTotalTransactionValue, editedForInput, editedSellInput);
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
                                    // Reached when any lookup from mbt_sell_crypto through
                                    // x_edited_sell returns null, and id still names that view.
                                    String missingId = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                            }
                        }
                    }
                }
                // Reached when a child of the included tips layout is missing. tipsId names that
                // child, and its name is resolved against the included view.
                String missingTipsId = minMaxTipsView.getResources().getResourceName(tipsId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingTipsId));
            }
        }
        // Reached only when cl_convert_price or ll_min_max_tips itself is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
