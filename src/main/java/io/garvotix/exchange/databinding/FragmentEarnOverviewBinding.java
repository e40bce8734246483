/*
 * Binds the earn overview layout. inflate turns fragment_earn_overview into a view, optionally
 * adds it to the parent and hands it to bind. bind looks up 44 child views in one fixed sequence
 * inside a labeled block, and any null lookup breaks out to a single throw that names the missing
 * resource. When every view is found, bind casts the root to LinearLayoutCompat and passes all
 * views positionally to the constructor, which only stores them.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.dashboard.earn.ui.overview.chart.EarnOverViewLineChart;

/**
 * Holds the view references of the earn overview layout; bind requires every one of them.
 */
public final class FragmentEarnOverviewBinding implements ViewBinding {
    /**
     * Found under button_first; buttonSecond and buttonThird follow under button_second and
     * button_third.
     */
    public final MaterialButton buttonFirst;
    public final MaterialButton buttonSecond;
    public final MaterialButton buttonThird;
    public final EarnOverViewLineChart chartLayout;
    /**
     * A ConstraintLayout Group helper rather than a visible view; it must still exist in the
     * layout for bind to succeed.
     */
    public final Group group;
    public final ImageView imageView;
    public final ImageFilterView imgContent;
    public final ImageFilterView imgHeader;
    public final ImageFilterView imgShare;
    public final LinearLayoutCompat llDate;
    public final LinearLayoutCompat llOne;
    public final LinearLayoutCompat llThree;
    public final LinearLayoutCompat llTwo;
    /**
     * The layout root itself, which is never looked up: bind casts the view it receives to
     * LinearLayoutCompat.
     */
    public final LinearLayoutCompat rootView;
    public final ConstraintLayout constraintLayout;
    public final RadioButton rb1Week;
    public final RadioButton rb3;
    public final RadioButton rb6;
    public final RadioButton rb9;
    public final RecyclerView recyclerView;
    /**
     * Stored as a RadioGroup even though bind finds it under the id tab_layout.
     */
    public final RadioGroup rgPeriod;
    public final TextView tvDashboard;
    public final TextView tvDate;
    public final TextView tvDateOne;
    public final TextView tvDateZero;
    public final TextView tvDateZeroText;
    public final TextView tvLabel;
    public final TextView tvOpenOrder;
    public final TextView tvTitle;
    public final TextView tvTitleLabel;
    /**
     * This field and the ones after it form a second run, looked up and passed after tvTitleLabel.
     */
    public final Button btnBuyEarn;
    public final Button btnEarnFullPotential;
    public final Button btnEarnUpTo;
    public final Group groupBoostEarnings;
    public final ImageView ivEarnUpToTip;
    public final ImageView ivNotEarningAssets1;
    public final ImageView ivNotEarningAssets2;
    public final ImageView ivNotEarningAssets3;
    public final LinearLayout layoutEligibleAssets;
    public final LinearLayout layoutNoAvailableAssets;
    public final LinearLayout layoutOverview;
    public final TextView tvEarnUpToRewards;
    public final TextView tvFullPotentialTip;
    public final TextView tvNotEarningNumMore;
    public final TextView tvRewardsProjection;

    /**
     * rootView comes first, and the remaining parameters follow field-name alphabetical order. The
     * one exception is constraintLayout, which sits between llTwo and rb1Week. Positional callers must
     * keep this order, since many neighbours share a type.
     */
    public FragmentEarnOverviewBinding(LinearLayoutCompat rootView, MaterialButton buttonFirst, MaterialButton buttonSecond, MaterialButton buttonThird, EarnOverViewLineChart chartLayout, Group group, ImageView imageView, ImageFilterView imgContent, ImageFilterView imgHeader, ImageFilterView imgShare, LinearLayoutCompat llDate, LinearLayoutCompat llOne, LinearLayoutCompat llThree, LinearLayoutCompat llTwo, ConstraintLayout constraintLayout, RadioButton rb1Week, RadioButton rb3, RadioButton rb6, RadioButton rb9, RecyclerView recyclerView, RadioGroup rgPeriod, TextView tvDashboard, TextView tvDate, TextView tvDateOne, TextView tvDateZero, TextView tvDateZeroText, TextView tvLabel, TextView tvOpenOrder, TextView tvTitle, TextView tvTitleLabel, Button btnBuyEarn, Button btnEarnFullPotential, Button btnEarnUpTo, Group groupBoostEarnings, ImageView ivEarnUpToTip, ImageView ivNotEarningAssets1, ImageView ivNotEarningAssets2, ImageView ivNotEarningAssets3, LinearLayout layoutEligibleAssets, LinearLayout layoutNoAvailableAssets, LinearLayout layoutOverview, TextView tvEarnUpToRewards, TextView tvFullPotentialTip, TextView tvNotEarningNumMore, TextView tvRewardsProjection) {
        this.rootView = rootView;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.chartLayout = chartLayout;
        this.group = group;
        this.imageView = imageView;
        this.imgContent = imgContent;
        this.imgHeader = imgHeader;
        this.imgShare = imgShare;
        this.llDate = llDate;
        this.llOne = llOne;
        this.llThree = llThree;
        this.llTwo = llTwo;
        this.constraintLayout = constraintLayout;
        this.rb1Week = rb1Week;
        this.rb3 = rb3;
        this.rb6 = rb6;
        this.rb9 = rb9;
        this.recyclerView = recyclerView;
        this.rgPeriod = rgPeriod;
        this.tvDashboard = tvDashboard;
        this.tvDate = tvDate;
        this.tvDateOne = tvDateOne;
        this.tvDateZero = tvDateZero;
        this.tvDateZeroText = tvDateZeroText;
        this.tvLabel = tvLabel;
        this.tvOpenOrder = tvOpenOrder;
        this.tvTitle = tvTitle;
        this.tvTitleLabel = tvTitleLabel;
        this.btnBuyEarn = btnBuyEarn;
        this.btnEarnFullPotential = btnEarnFullPotential;
        this.btnEarnUpTo = btnEarnUpTo;
        this.groupBoostEarnings = groupBoostEarnings;
        this.ivEarnUpToTip = ivEarnUpToTip;
        this.ivNotEarningAssets1 = ivNotEarningAssets1;
        this.ivNotEarningAssets2 = ivNotEarningAssets2;
        this.ivNotEarningAssets3 = ivNotEarningAssets3;
        this.layoutEligibleAssets = layoutEligibleAssets;
        this.layoutNoAvailableAssets = layoutNoAvailableAssets;
        this.layoutOverview = layoutOverview;
        this.tvEarnUpToRewards = tvEarnUpToRewards;
        this.tvFullPotentialTip = tvFullPotentialTip;
        this.tvNotEarningNumMore = tvNotEarningNumMore;
        this.tvRewardsProjection = tvRewardsProjection;
    }

    /**
     * Returns the view that bind received, which is the freshly inflated view when the binding
     * came from inflate.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Accepts any view, including one inflated elsewhere. The lookups search beneath rootView, so
     * a root from another layout fails on its first absent id. Each lookup's type is inferred from
     * its target variable. A view found under an id but of another class therefore throws
     * ClassCastException at the assignment, not the NullPointerException below.
     */
    public static FragmentEarnOverviewBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A break skips the return and lands on the throw after the block, with id still naming
        // the view that was absent.
        missingId: {
            id = R.id.button_first;
            MaterialButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
            if (buttonFirst == null) {
                break missingId;
            }

            id = R.id.button_second;
            MaterialButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecond == null) {
                break missingId;
            }

            id = R.id.button_third;
            MaterialButton buttonThird = ViewBindings.findChildViewById(rootView, id);
            if (buttonThird == null) {
                break missingId;
            }

            // The resource id is chart while the field is chartLayout, so renaming the id in the
            // layout breaks this lookup.
            id = R.id.chart;
            EarnOverViewLineChart chartLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartLayout == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.img_content;
            ImageFilterView imgContent = ViewBindings.findChildViewById(rootView, id);
            if (imgContent == null) {
                break missingId;
            }

            id = R.id.img_header;
            ImageFilterView imgHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.img_share;
            ImageFilterView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.ll_date;
            LinearLayoutCompat llDate = ViewBindings.findChildViewById(rootView, id);
            if (llDate == null) {
                break missingId;
            }

            id = R.id.ll_one;
            LinearLayoutCompat llOne = ViewBindings.findChildViewById(rootView, id);
            if (llOne == null) {
                break missingId;
            }

            id = R.id.ll_three;
            LinearLayoutCompat llThree = ViewBindings.findChildViewById(rootView, id);
            if (llThree == null) {
                break missingId;
            }

            id = R.id.ll_two;
            LinearLayoutCompat llTwo = ViewBindings.findChildViewById(rootView, id);
            if (llTwo == null) {
                break missingId;
            }

            // constraint_layout is looked up after ll_two and before rb1, the same place
            // constraintLayout takes in the constructor.
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // The id is rb1 while the field is rb1Week; rb3, rb6 and rb9 use ids equal to their
            // field names.
            id = R.id.rb1;
            RadioButton rb1Week = ViewBindings.findChildViewById(rootView, id);
            if (rb1Week == null) {
                break missingId;
            }

            id = R.id.rb3;
            RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
            if (rb3 == null) {
                break missingId;
            }

            id = R.id.rb6;
            RadioButton rb6 = ViewBindings.findChildViewById(rootView, id);
            if (rb6 == null) {
                break missingId;
            }

            id = R.id.rb9;
            RadioButton rb9 = ViewBindings.findChildViewById(rootView, id);
            if (rb9 == null) {
                break missingId;
            }

            // The list is found under rv_list and stored as recyclerView.
            id = R.id.rv_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The view under tab_layout must be a RadioGroup, since the result is stored as
            // rgPeriod.
            id = R.id.tab_layout;
            RadioGroup rgPeriod = ViewBindings.findChildViewById(rootView, id);
            if (rgPeriod == null) {
                break missingId;
            }

            id = R.id.tv_dashboard;
            TextView tvDashboard = ViewBindings.findChildViewById(rootView, id);
            if (tvDashboard == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_date_one;
            TextView tvDateOne = ViewBindings.findChildViewById(rootView, id);
            if (tvDateOne == null) {
                break missingId;
            }

            id = R.id.tv_date_zero;
            TextView tvDateZero = ViewBindings.findChildViewById(rootView, id);
            if (tvDateZero == null) {
                break missingId;
            }

            id = R.id.tv_date_zero_text;
            TextView tvDateZeroText = ViewBindings.findChildViewById(rootView, id);
            if (tvDateZeroText == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_open_order;
            TextView tvOpenOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenOrder == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_label;
            TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLabel == null) {
                break missingId;
            }

            // From here the lookups follow the constructor's trailing parameters, from btnBuyEarn
            // to tvRewardsProjection.
            id = R.id.btn_buy_earn;
            Button btnBuyEarn = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyEarn == null) {
                break missingId;
            }

            id = R.id.btn_earn_full_potential;
            Button btnEarnFullPotential = ViewBindings.findChildViewById(rootView, id);
            if (btnEarnFullPotential == null) {
                break missingId;
            }

            id = R.id.btn_earn_up_to;
            Button btnEarnUpTo = ViewBindings.findChildViewById(rootView, id);
            if (btnEarnUpTo == null) {
                break missingId;
            }

            // A second Group helper; like group, it must be present for bind to succeed.
            id = R.id.group_boost_earnings;
            Group groupBoostEarnings = ViewBindings.findChildViewById(rootView, id);
            if (groupBoostEarnings == null) {
                break missingId;
            }

            id = R.id.iv_earn_up_to_tip;
            ImageView ivEarnUpToTip = ViewBindings.findChildViewById(rootView, id);
            if (ivEarnUpToTip == null) {
                break missingId;
            }

            // The three not-earning icons are each required, so a layout that drops any one of
            // them fails here.
            id = R.id.iv_not_earning_assets1;
            ImageView ivNotEarningAssets1 = ViewBindings.findChildViewById(rootView, id);
            if (ivNotEarningAssets1 == null) {
                break missingId;
            }

            id = R.id.iv_not_earning_assets2;
            ImageView ivNotEarningAssets2 = ViewBindings.findChildViewById(rootView, id);
            if (ivNotEarningAssets2 == null) {
                break missingId;
            }

            id = R.id.iv_not_earning_assets3;
            ImageView ivNotEarningAssets3 = ViewBindings.findChildViewById(rootView, id);
            if (ivNotEarningAssets3 == null) {
                break missingId;
            }

            id = R.id.layout_eligible_assets;
            LinearLayout layoutEligibleAssets = ViewBindings.findChildViewById(rootView, id);
            if (layoutEligibleAssets == null) {
                break missingId;
            }

            id = R.id.layout_no_available_assets;
            LinearLayout layoutNoAvailableAssets = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoAvailableAssets == null) {
                break missingId;
            }

            id = R.id.layout_overview;
            LinearLayout layoutOverview = ViewBindings.findChildViewById(rootView, id);
            if (layoutOverview == null) {
                break missingId;
            }

            id = R.id.tv_earn_up_to_rewards;
            TextView tvEarnUpToRewards = ViewBindings.findChildViewById(rootView, id);
            if (tvEarnUpToRewards == null) {
                break missingId;
            }

            id = R.id.tv_full_potential_tip;
            TextView tvFullPotentialTip = ViewBindings.findChildViewById(rootView, id);
            if (tvFullPotentialTip == null) {
                break missingId;
            }

            id = R.id.tv_not_earning_num_more;
            TextView tvNotEarningNumMore = ViewBindings.findChildViewById(rootView, id);
            if (tvNotEarningNumMore == null) {
                break missingId;
            }

            id = R.id.tv_rewards_projection;
            TextView tvRewardsProjection = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardsProjection == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded, and the cast requires the layout root to
            // be a LinearLayoutCompat. Arguments must stay in the constructor's order, because
            // many neighbouring parameters share a type and a swap would still compile.
            return new FragmentEarnOverviewBinding((LinearLayoutCompat) rootView, buttonFirst, buttonSecond, buttonThird, chartLayout, group, imageView, imgContent, imgHeader, imgShare, llDate, llOne, llThree, llTwo, constraintLayout, rb1Week, rb3, rb6, rb9, recyclerView, rgPeriod, tvDashboard, tvDate, tvDateOne, tvDateZero, tvDateZeroText, tvLabel, tvOpenOrder, tvTitle, tvTitleLabel, btnBuyEarn, btnEarnFullPotential, btnEarnUpTo, groupBoostEarnings, ivEarnUpToTip, ivNotEarningAssets1, ivNotEarningAssets2, ivNotEarningAssets3, layoutEligibleAssets, layoutNoAvailableAssets, layoutOverview, tvEarnUpToRewards, tvFullPotentialTip, tvNotEarningNumMore, tvRewardsProjection);
        }
        // Turns id into its full resource name for the message. For example, a layout without
        // tv_date throws with id set to R.id.tv_date, provided every earlier view was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root
     * itself when asked. The root is added before bind runs, so if bind throws, the inflated view
     * stays in parent. parent must be non-null when attachToParent is true.
     */
    public static FragmentEarnOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_earn_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
