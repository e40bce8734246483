/*
 * Binds LiveData results to a staking fragment's views, with type choosing how each incoming value
 * is read. Type 0 reads it as mining info and fills the annualized return, estimated daily amount,
 * pool and delegation totals and two token icons. Any other type reads it as reward history: it
 * hides the loading indicator, then shows the list, an empty state or an error view with a retry
 * listener. Arrow cases mean type 0 never falls through into the default branch.
 */
package home.financial;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import io.garvotix.exchange.home.entity.MiningInfoEntity;
import io.garvotix.exchange.home.entity.staking.StakingRewardHistoryEntity;
import io.garvotix.exchange.home.ui.ecology.fragment.BtmxFinancialFragment;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class FinancialObserver implements Observer {

    public final int type;
    public final BtmxFinancialFragment fragment;

    public FinancialObserver(BtmxFinancialFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        switch (type) {
            case 0 -> {
                LoadResult<MiningInfoEntity> resource = (LoadResult<MiningInfoEntity>) t;
                // A mining result that is unsuccessful or has no data leaves every view unchanged.
                if (resource.isSuccess() && resource.data != null) {
                    MiningInfoEntity data = (MiningInfoEntity) resource.data;
                    // The return is scaled by 100 before formatting, e.g. 0.0523 becomes 5.23 and
                    // is shown with two places and a percent sign.
                    fragment.annualizedRewardView.setText(DecimalUtil.beautifulDoubleHalfUp(DecimalUtil.getSafeDouble(data.getProjectedAnnualReturn()) * 100, 2) + "%");
                    // A zero fee base would make the estimate divide by zero, so a placeholder is
                    // shown instead.
                    if (DecimalUtil.getSafeDouble(data.getPlatformTokenDataFeeBase()) != 0) {
                        // commission pool spread over 180 days, scaled to 1,000,000 tokens of the fee base
                        double res = (DecimalUtil.getSafeDouble(data.getCommissionPoolInUsdt()) / 180.0d) * (1000000.0d / DecimalUtil.getSafeDouble(data.getPlatformTokenDataFeeBase()));
                        // Example: a pool of 36,000 USDT over a fee base of 2,000,000 gives 36000
                        // / 180 = 200, then 200 × 0.5 = 100 USDT, formatted with no decimals.
                        fragment.miningEstimated1dAmount.setText(DecimalUtil.formatValueHalfUp(res, 0, " USDT"));
                    } else {
                        fragment.miningEstimated1dAmount.setText("--  USDT");
                    }
                    fragment.distributionPoolAmount.setText(DecimalUtil.formatValueHalfUp(data.getCommissionPoolInUsdt(), 0, " USDT"));
                    fragment.delegationTotalAmount.setText(DecimalUtil.formatValueHalfUp(data.getPlatformTokenEligibleForDataFee(), 0, " " + Constants.showFilter("ASD")));

                    MiningInfoEntity.SimpleMiningPlatformTokenBean simpleMiningPlatformToken = data.getSimpleMiningPlatformToken();
                    if (simpleMiningPlatformToken != null) {
                        simpleMiningPlatformToken.getAssetCode();

                        ((RequestBuilder) Glide.with(fragment).load(simpleMiningPlatformToken.getLogoUrl()).transform(new CircleCrop())).into(fragment.depositIcon);
                    }
                    MiningInfoEntity.SimpleRewardPlatformTokenBean simpleRewardPlatformToken = data.getSimpleRewardPlatformToken();
                    if (simpleRewardPlatformToken != null) {
                        ((RequestBuilder) Glide.with(fragment).load(simpleRewardPlatformToken.getLogoUrl()).transform(new CircleCrop())).into(fragment.rewardIcon);
                    }
                }
            }
            default -> {
                LoadResult<StakingRewardHistoryEntity> resource = (LoadResult<StakingRewardHistoryEntity>) t;
                // The loading indicator is hidden for every value, including null and error
                // results, before the state is inspected.
                fragment.hideLoading();
                // A result that is neither success nor error changes nothing beyond hiding the
                // loading indicator.
                if (resource != null && resource.isSuccess()) {
                    StakingRewardHistoryEntity data = (StakingRewardHistoryEntity) resource.data;
                    if (data != null) {
                        // A missing or empty list hides both the card and the view-all link, and
                        // the total is not updated.
                        if (data.getData() == null || data.getData().isEmpty()) {
                            fragment.constraintLayout.setVisibility(View.GONE);
                            fragment.viewAllView.setVisibility(View.GONE);
                        } else {
                            fragment.constraintLayout.setVisibility(View.VISIBLE);
                            fragment.emptyLayout.showContent();
                            fragment.recyclerView.setVisibility(View.VISIBLE);
                            fragment.adapter.setList(data.getData());

                            // An empty total shows a placeholder; otherwise it is formatted with
                            // thousands separators.
                            if (TextUtils.isEmpty(data.getTotalAmount())) {
                                fragment.totalRewardView.setText("-- USDT");
                            } else {
                                String total = DecimalUtil.formatThousands(data.getTotalAmount()) + " USDT";
                                fragment.totalRewardView.setText(total);
                            }

                            // The view-all link appears only when at least 10 records come back,
                            // e.g. 9 hides it and 10 shows it.
                            fragment.viewAllView.setVisibility(data.getData().size() < 10 ? View.GONE : View.VISIBLE);
                        }

                    }
                } else if (resource != null && resource.isError()) {
                    // On error the card stays visible but the list is hidden and an error view
                    // takes its place.
                    fragment.constraintLayout.setVisibility(View.VISIBLE);
                    fragment.recyclerView.setVisibility(View.GONE);

                    // Network errors get the network-error view; other errors show the server's
                    // message, and each gets a retry listener.
                    if (ErrorMapper.isNetworkError(resource.errorCode)) {
                        fragment.emptyLayout.showNetworkError(new FinancialClickListener(fragment, 0));
                    } else {
                        fragment.emptyLayout.showError(resource.errorMessage, new FinancialClickListener(fragment, 1));
                    }
                }
            }
        }
    }
}
