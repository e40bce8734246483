/*
 * Binds one FinanceBalanceAssetListEntity to each row of the investment balance list. A row shows
 * the short and long names and a compound-mode switch that appears only for compoundable products.
 * It also shows the deposit total summed over the cash, margin and futures sub-accounts, and the
 * rewards of those accounts merged by token along with their combined USDT value. formatValuation,
 * inherited from BaseAssetAdapter, turns an amount and a USDT price into the valuation text. Taps
 * on the multiplication icon and on the switch are registered as child clicks, so the owning
 * screen must handle them through the adapter's child click listener.
 */
package io.garvotix.exchange.balance.ui.financial.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.SwitchCompat;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.adapter.BaseAssetAdapter;
import io.garvotix.exchange.balance.ui.financial.entity.FinanceBalanceAssetListEntity;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvestmentBalanceAssetsAdapter extends BaseAssetAdapter {
    public InvestmentBalanceAssetsAdapter() {
        super(R.layout.item_investment_balance_assets_layout);
        addChildClickViewIds(R.id.iv_multiplication);
        addChildClickViewIds(R.id.sc_compound_mode);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        FinanceBalanceAssetListEntity bean = (FinanceBalanceAssetListEntity) item;

        String asset = bean.getAsset(); // short name
        String assetName = bean.getProductName(); // long name

        helper.setText(R.id.tv_short_name, Constants.showFilter(asset));
        helper.setText(R.id.tv_all_name, Constants.showFilter(assetName));
        // The switch and its label are hidden together. The checked state is set only when the
        // switch is visible, and it is set on every bind so a reused row does not keep another
        // product's state.
        helper.setGone(R.id.sc_compound_mode, !bean.isCompoundable());
        helper.setGone(R.id.tv_compound, !bean.isCompoundable());
        if (bean.isCompoundable()) {
            SwitchCompat scCompoundMode = helper.getView(R.id.sc_compound_mode);
            scCompoundMode.setChecked(bean.isCompound());
        }

        // total gathers the deposits of the sub-accounts that are present. Each step passes the
        // running double through DecimalUtil as a string. For example, cash 1.5 plus margin 2.25
        // with no futures account gives 3.75.
        double total = 0;
        double rewardToUsdt = 0;
        // rewardMap keys each reward token to its amount string, summed across sub-accounts.
        // rewardToUsdt adds amount times priceInUSDT for every reward entry in every account.
        Map<String, String> rewardMap = new HashMap<>();
        FinanceBalanceAssetListEntity.CashAccountBean cashAccount = bean.getCashAccount();
        if (cashAccount != null) {
            total = DecimalUtil.add(Double.toString(total), cashAccount.getDeposit()).doubleValue();

            List<FinanceBalanceAssetListEntity.RewardBean> rewardBeans = cashAccount.getReward();
            if (rewardBeans != null && !rewardBeans.isEmpty()) {
                for (FinanceBalanceAssetListEntity.RewardBean rewardBean_ : rewardBeans) {
                    rewardMap.put(rewardBean_.getRewardToken(), rewardBean_.getAmount());
                    rewardToUsdt = DecimalUtil.add(rewardToUsdt, DecimalUtil.mul2Double(rewardBean_.getAmount(), rewardBean_.getPriceInUSDT()));
                }
            }

            // The multiplication icon is shown only when the cash account has a non-empty
            // multiplication value. If there is no cash account, the icon is hidden.
            helper.setGone(R.id.iv_multiplication, TextUtils.isEmpty(cashAccount.getMultiplication()));
        } else {
            helper.setGone(R.id.iv_multiplication, true);
        }

        FinanceBalanceAssetListEntity.MarginAccountBean marginAccount = bean.getMarginAccount();
        if (marginAccount != null) {
            total = DecimalUtil.add(Double.toString(total), marginAccount.getDeposit()).doubleValue();

            List<FinanceBalanceAssetListEntity.RewardBean> rewardBeans = marginAccount.getReward();
            if (rewardBeans != null && !rewardBeans.isEmpty()) {
                for (FinanceBalanceAssetListEntity.RewardBean rewardBean_ : rewardBeans) {
                    // Margin rewards add to a token already seen in the cash rewards. For example,
                    // 2 of a token from cash plus 3 from margin are stored as "5". A new token is
                    // inserted as given.
                    if (rewardMap.containsKey(rewardBean_.getRewardToken())) {
                        String prev = rewardMap.get(rewardBean_.getRewardToken());
                        rewardMap.put(rewardBean_.getRewardToken(), DecimalUtil.add(prev, rewardBean_.getAmount()).toPlainString());
                    } else {
                        rewardMap.put(rewardBean_.getRewardToken(), rewardBean_.getAmount());
                    }
                    rewardToUsdt = DecimalUtil.add(rewardToUsdt, DecimalUtil.mul2Double(rewardBean_.getAmount(), rewardBean_.getPriceInUSDT()));
                }
            }
        }

        FinanceBalanceAssetListEntity.FuturesAccountBean futuresAccount = bean.getFuturesAccount();
        if (futuresAccount != null) {
            total = DecimalUtil.add(Double.toString(total), futuresAccount.getDeposit()).doubleValue();
            List<FinanceBalanceAssetListEntity.RewardBean> rewardBeans = futuresAccount.getReward();
            if (rewardBeans != null && !rewardBeans.isEmpty()) {
                for (FinanceBalanceAssetListEntity.RewardBean rewardBean_ : rewardBeans) {
                    // Futures rewards merge into the same map in the same way, after cash and
                    // margin.
                    if (rewardMap.containsKey(rewardBean_.getRewardToken())) {
                        String prev = rewardMap.get(rewardBean_.getRewardToken());
                        rewardMap.put(rewardBean_.getRewardToken(), DecimalUtil.add(prev, rewardBean_.getAmount()).toPlainString());
                    } else {
                        rewardMap.put(rewardBean_.getRewardToken(), rewardBean_.getAmount());
                    }
                    rewardToUsdt = DecimalUtil.add(rewardToUsdt, DecimalUtil.mul2Double(rewardBean_.getAmount(), rewardBean_.getPriceInUSDT()));
                }
            }
        }

        // The total is formatted with 9 as the precision argument. It is then valued at the
        // product's own USDT price on the next line.
        helper.setText(R.id.tv_total, DecimalUtil.formatValue(total, 9));
        helper.setText(R.id.tv_total_cny, formatValuation(total + "", bean.getPriceInUSDT()));

        if (rewardMap.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // HashMap iteration order is unspecified, so the reward lines may appear in any order.
            // Each line reads as the amount formatted with 8, then a space, then the token.
            for (Map.Entry<String, String> entry : rewardMap.entrySet()) {
                builder.append(DecimalUtil.formatValue(entry.getValue(), 8))
                        .append(" ").append(entry.getKey()).append("\n");
            }
            // The trailing newline added after the last entry is cut off.
            helper.setText(R.id.tv_total_reward, builder.substring(0, builder.length() - 1));
            // rewardToUsdt is already in USDT, so it is valued at a price of "1".
            helper.setText(R.id.tv_reward_cny, formatValuation(rewardToUsdt + "", "1"));
        } else {
            helper.setText(R.id.tv_total_reward, "0.00");
            // With no rewards, zero is shown, and the currency sign follows AppConfig: ¥ when the
            // setting is not USD, $ otherwise.
            final String flag = AppConfig.getInstance().isNotUsd() ? "≈ ¥" : "≈ $";
            helper.setText(R.id.tv_reward_cny, flag + "0.00");
        }
    }
}
