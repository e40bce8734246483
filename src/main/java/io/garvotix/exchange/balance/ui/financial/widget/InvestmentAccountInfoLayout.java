/*
 * Card view that shows one earn account's deposit, redeeming amount, annualized return and accrued
 * rewards. The constructor inflates the widget layout, adds it to itself and builds the view
 * binding by hand, throwing if a required child is missing. Callers fill it through setCashData,
 * setFuturesData or setMarginData, each turning decimal strings into plain text and stacking one
 * reward per line. setDefaultValue and setGroupVisiable toggle the type header around that data.
 */
package io.garvotix.exchange.balance.ui.financial.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.SharedClickListener;

import io.garvotix.exchange.balance.ui.financial.entity.FinanceBalanceAssetListEntity;
import io.garvotix.exchange.databinding.WidgetInvestmentAccountInfoLayoutBinding;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.List;

public class InvestmentAccountInfoLayout extends FrameLayout {

    public static final int UNSET_VALUE = 0;

    /**
     * Kept from the constructor; the setters read resources through getContext() instead.
     */
    public Context context;
    /**
     * Assigned once in the constructor, which throws rather than leave it null.
     */
    public WidgetInvestmentAccountInfoLayoutBinding binding;

    public InvestmentAccountInfoLayout(@NonNull Context context) {
        this(context, null);
    }

    public InvestmentAccountInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvestmentAccountInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is false so the inflated root itself is returned and then added explicitly;
        // that root must be a ConstraintLayout for the cast when the binding is built.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_investment_account_info_layout, this, false);
        addView(view);
        // 绑定子视图，缺少必需的视图时抛出异常
        int missingId = R.id.divider;
        // missingId always holds the id being checked, so when a lookup fails the nested ifs fall
        // through with that id: if tv_deposit is absent, checking stops there and the exception
        // names tv_deposit's resource name.
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            missingId = R.id.group_type_name;
            Group groupTypeName = ViewBindings.findChildViewById(view, R.id.group_type_name);
            if (groupTypeName != null) {
                missingId = R.id.iv_multiplication;
                ImageView ivMultiplication = ViewBindings.findChildViewById(view, R.id.iv_multiplication);
                if (ivMultiplication != null) {
                    missingId = R.id.tv_account_type;
                    TextView tvAccountType = ViewBindings.findChildViewById(view, R.id.tv_account_type);
                    if (tvAccountType != null) {
                        missingId = R.id.tv_annualized_ret;
                        TextView tvAnnualizedRet = ViewBindings.findChildViewById(view, R.id.tv_annualized_ret);
                        if (tvAnnualizedRet != null) {
                            missingId = R.id.tv_annualized_ret_title;
                            // Title views are only checked for presence; the binding keeps no
                            // reference to them.
                            if (ViewBindings.findChildViewById(view, R.id.tv_annualized_ret_title) != null) {
                                missingId = R.id.tv_deposit;
                                TextView tvDeposit = ViewBindings.findChildViewById(view, R.id.tv_deposit);
                                if (tvDeposit != null) {
                                    missingId = R.id.tv_deposit_title;
                                    if (ViewBindings.findChildViewById(view, R.id.tv_deposit_title) != null) {
                                        missingId = R.id.tv_redeeming;
                                        TextView tvRedeeming = ViewBindings.findChildViewById(view, R.id.tv_redeeming);
                                        if (tvRedeeming != null) {
                                            missingId = R.id.tv_redeeming_title;
                                            if (ViewBindings.findChildViewById(view, R.id.tv_redeeming_title) != null) {
                                                missingId = R.id.tv_reward_amount;
                                                TextView tvRewardAmount = ViewBindings.findChildViewById(view, R.id.tv_reward_amount);
                                                if (tvRewardAmount != null) {
                                                    missingId = R.id.tv_reward_amount_title;
                                                    if (ViewBindings.findChildViewById(view, R.id.tv_reward_amount_title) != null) {
                                                        binding = new WidgetInvestmentAccountInfoLayoutBinding((ConstraintLayout) view,
                                                                divider, groupTypeName, ivMultiplication, tvAccountType,
                                                                tvAnnualizedRet, tvDeposit, tvRedeeming, tvRewardAmount);
                                                        // Returning here is the only way past the throw
                                                        // below.
                                                        return;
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
        // Reached only when a lookup failed; the NullPointerException carries the missing view's
        // resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Fills the card for the cash account; date is rendered through DecimalUtil.formatEstAprValue
     * as the annualized return, and a null cashAccountBean fails at once.
     */
    public void setCashData(FinanceBalanceAssetListEntity.CashAccountBean cashAccountBean, String date) {
        //理财账户
        binding.tvAccountType.setText(getContext().getResources().getString(R.string.app_staking_cash));
        // Blank amounts show "--"; others lose trailing zeros and print without exponent, e.g.
        // "1.2300" → "1.23" and "100.00" → "100", not "1E+2".
        binding.tvDeposit.setText(TextUtils.isEmpty(cashAccountBean.getDeposit()) ? "--" : DecimalUtil.getSafeBigDecimal(cashAccountBean.getDeposit()).stripTrailingZeros().toPlainString());
        binding.tvRedeeming.setText(TextUtils.isEmpty(cashAccountBean.getPending()) ? "--" : DecimalUtil.getSafeBigDecimal(cashAccountBean.getPending()).stripTrailingZeros().toPlainString());

        binding.tvAnnualizedRet.setText(DecimalUtil.formatEstAprValue(date));

        /** 收益金额 rewardInfo */
        List<FinanceBalanceAssetListEntity.RewardBean> rewardInfo = cashAccountBean.getReward();
        // A null or empty reward list shows "--" and leaves the multiplier icon's visibility and
        // listener untouched.
        if (rewardInfo != null && !rewardInfo.isEmpty()) {

            StringBuilder stringBuilder = new StringBuilder();

            // Each reward becomes "amount token" on its own line, with a newline only between
            // entries: rewards 0.50 BTC and 3 ETH give the two lines "0.5 BTC" and "3 ETH".
            for (int i = 0; i < rewardInfo.size(); i++) {
                FinanceBalanceAssetListEntity.RewardBean rewardBean = rewardInfo.get(i);
                /** 代币类型 */
                String coin = rewardBean.getRewardToken();
                /** 代币对应的收益数量 */
                String profit = DecimalUtil.getSafeBigDecimal(rewardBean.getAmount()).stripTrailingZeros().toPlainString();

                stringBuilder.append(profit).append(" ").append(coin);

                if (i < rewardInfo.size() - 1) {
                    stringBuilder.append("\n");
                }

            }

            binding.tvRewardAmount.setText(stringBuilder);

            String multiplication = cashAccountBean.getMultiplication();
            // The icon shows only for a non-empty multiplication value, but the click listener
            // carrying that value is attached either way.
            binding.ivMultiplication.setVisibility(TextUtils.isEmpty(multiplication) ? GONE : VISIBLE);
            binding.ivMultiplication.setOnClickListener(new SharedClickListener(7, this, multiplication));
        } else {
            binding.tvRewardAmount.setText("--");
        }
    }

    /**
     * 设置未选中 默认的数据 显示
     */
    public void setDefaultValue() {
        // Hides the type header, divider and account-type label; in this class only
        // setGroupVisiable re-shows the group, so the divider and label stay hidden once this
        // runs.
        binding.groupTypeName.setVisibility(GONE);

        binding.divider.setVisibility(GONE);
        binding.tvAccountType.setVisibility(GONE);
    }

    /**
     * Same layout as setCashData but for the futures account, without the multiplier icon.
     */
    public void setFuturesData(FinanceBalanceAssetListEntity.FuturesAccountBean futuresAccountBean, String date) {
        //理财账户
        binding.tvAccountType.setText(getContext().getResources().getString(R.string.app_tab_futures));
        binding.tvDeposit.setText(TextUtils.isEmpty(futuresAccountBean.getDeposit()) ? "--" : DecimalUtil.getSafeBigDecimal(futuresAccountBean.getDeposit()).stripTrailingZeros().toPlainString());
        // Pending has no "--" fallback here, so a blank value goes straight to getSafeBigDecimal
        // and shows whatever it yields.
        binding.tvRedeeming.setText(DecimalUtil.getSafeBigDecimal(futuresAccountBean.getPending()).stripTrailingZeros().toPlainString());
        binding.tvAnnualizedRet.setText(DecimalUtil.formatEstAprValue(date));
        /** 收益金额 rewardInfo */
        List<FinanceBalanceAssetListEntity.RewardBean> rewardInfo = futuresAccountBean.getReward();
        // Rewards are joined the same way as for cash, one "amount token" per line.
        if (rewardInfo != null && !rewardInfo.isEmpty()) {

            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < rewardInfo.size(); i++) {
                FinanceBalanceAssetListEntity.RewardBean rewardBean = rewardInfo.get(i);
                /** 代币类型 */
                String coin = rewardBean.getRewardToken();
                /** 代币对应的收益数量 */
                String profit = DecimalUtil.getSafeBigDecimal(rewardBean.getAmount()).stripTrailingZeros().toPlainString();

                stringBuilder.append(profit).append(" ").append(coin);

                if (i < rewardInfo.size() - 1) {
                    stringBuilder.append("\n");
                }

            }

            binding.tvRewardAmount.setText(stringBuilder);
        } else {
            binding.tvRewardAmount.setText("--");
        }
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the
     * type-name group only.
     */
    public void setGroupVisiable(int visible) {
        binding.groupTypeName.setVisibility(visible);
    }

    /**
     * Margin counterpart of setCashData: blank deposit and pending both show "--", and no
     * multiplier icon is handled.
     */
    public void setMarginData(FinanceBalanceAssetListEntity.MarginAccountBean marginAccountBean, String date) {
        //理财账户
        binding.tvAccountType.setText(getContext().getResources().getString(R.string.app_staking_margin));
        binding.tvDeposit.setText(TextUtils.isEmpty(marginAccountBean.getDeposit()) ? "--" : DecimalUtil.getSafeBigDecimal(marginAccountBean.getDeposit()).stripTrailingZeros().toPlainString());
        binding.tvRedeeming.setText(TextUtils.isEmpty(marginAccountBean.getPending()) ? "--" : DecimalUtil.getSafeBigDecimal(marginAccountBean.getPending()).stripTrailingZeros().toPlainString());
        binding.tvAnnualizedRet.setText(DecimalUtil.formatEstAprValue(date));
        /** 收益金额 rewardInfo */
        List<FinanceBalanceAssetListEntity.RewardBean> rewardInfo = marginAccountBean.getReward();
        // Same reward text as the other setters; a null or empty list shows "--".
        if (rewardInfo != null && !rewardInfo.isEmpty()) {

            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < rewardInfo.size(); i++) {
                FinanceBalanceAssetListEntity.RewardBean rewardBean = rewardInfo.get(i);
                /** 代币类型 */
                String coin = rewardBean.getRewardToken();
                /** 代币对应的收益数量 */
                String profit = DecimalUtil.getSafeBigDecimal(rewardBean.getAmount()).stripTrailingZeros().toPlainString();

                stringBuilder.append(profit).append(" ").append(coin);

                if (i < rewardInfo.size() - 1) {
                    stringBuilder.append("\n");
                }

            }

            binding.tvRewardAmount.setText(stringBuilder);
        } else {
            binding.tvRewardAmount.setText("--");
        }
    }
}
