/*
 * Binds each CoinAsset into an item_coin_list row for a coin picker whose behaviour depends on the
 * page given once in the constructor. convert clears the row's text fields, fills the code and
 * name, highlights the row whose code matches selectedAssetCode, loads the logo with Glide, then
 * branches on mFromPage. The deposit page shows the deposit name and a suspended label when
 * deposits are off. The withdraw page shows the withdraw name plus either a suspended label or the
 * available balance and its USDT value. selectedAssetCode is read on every bind, so a changed
 * value appears only on rows that are bound again.
 */
package io.garvotix.exchange.balance.ui.wallet.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import app.datetime.DimenUtils;
import app.image.RoundedCornersTransformation;

public class CoinListAdapter extends BaseQuickAdapter<CoinAsset, BaseViewHolder> {
    /**
     * Code of the row to highlight; it is compared case-insensitively, and null or empty
     * highlights nothing.
     */
    public String selectedAssetCode;
    public final CoinListActivity.FromPage mFromPage;

    public CoinListAdapter(List<CoinAsset> data, CoinListActivity.FromPage fromPage) {
        super(R.layout.item_coin_list, data);
        mFromPage = fromPage;
    }

    @Override
    public final void convert(BaseViewHolder holder, CoinAsset coinAsset) {
        holder.setText(R.id.tv_currency_asset_code, Constants.showFilter(coinAsset.getAssetCode()));
        TextView tvState = holder.getView(R.id.tv_currency_state);
        TextView tvExchangeAmount = holder.getView(R.id.tv_currency_available);
        TextView tvUsdValue = holder.getView(R.id.tv_currency_available_usdt);
        // Rows are recycled, so the three text fields are cleared first; otherwise a row would
        // keep a balance or suspended label from the asset it showed before.
        tvState.setText("");
        tvExchangeAmount.setText("");
        tvUsdValue.setText("");
        TextView tvDepositAssetName = holder.getView(R.id.tv_currency_deposit_asset_name);
        TextView tvWithdrawAssetName = holder.getView(R.id.tv_currency_withdraw_asset_name);
        tvDepositAssetName.setText(coinAsset.getAssetName());
        tvWithdrawAssetName.setText(coinAsset.getAssetName());

        // Both name fields start hidden and only the one matching the source page is shown below;
        // on any other page neither appears.
        tvDepositAssetName.setVisibility(View.GONE);
        tvWithdrawAssetName.setVisibility(View.GONE);

        // Only an exact, case-sensitive code of USD gets its name with the parenthesised suffix.
        if (TextUtils.equals(coinAsset.getAssetCode(), "USD")){
            tvDepositAssetName.setText(coinAsset.getAssetName() + "（USDC、USDP）");
            tvWithdrawAssetName.setText(coinAsset.getAssetName() + "（USDC、USDP）");
        }

        if (!TextUtils.isEmpty(selectedAssetCode) && selectedAssetCode.equalsIgnoreCase(coinAsset.getAssetCode())) {
            holder.setBackgroundColor(R.id.item_root, getContext().getResources().getColor(R.color.module_bg_color));
        } else {
            holder.setBackgroundColor(R.id.item_root, Color.TRANSPARENT);
        }

        if (!TextUtils.isEmpty(coinAsset.getLogoUrl())) {
            Glide.with(getContext()).load(coinAsset.getLogoUrl())
                    .transform(new RoundedCornersTransformation(DimenUtils.dp2px(getContext(), 4f)))
                    .into((ImageView) holder.getView(R.id.iv_icon));
        } else {
            // With no logo URL there is nothing to fetch, so the placeholder and error image show
            // in its place.
            Glide.with(getContext()).load(coinAsset.getLogoUrl()).placeholder(R.mipmap.asset_loading_img)
                    .error(R.mipmap.asset_loading_img)
                    .transform(new RoundedCornersTransformation(12))
                    .into((ImageView) holder.getView(R.id.iv_icon));
        }

        if (mFromPage == CoinListActivity.FromPage.FROM_DEPOSIT) {
            tvDepositAssetName.setVisibility(View.VISIBLE);
            if (!CoinAsset.isCanDeposit(coinAsset)) {
                tvState.setText(tvState.getContext().getResources().getString(R.string.app_coin_list_suspended));
                tvState.setVisibility(View.VISIBLE);
            } else {
                tvState.setVisibility(View.GONE);
            }
        } else if (mFromPage == CoinListActivity.FromPage.FROM_WITH_DRAW) {
            tvWithdrawAssetName.setVisibility(View.VISIBLE);
            if (!CoinAsset.isCanWithdraw(coinAsset)) {
                tvState.setText(tvState.getContext().getResources().getString(R.string.app_coin_list_suspended));
                tvState.setVisibility(View.VISIBLE);
            } else {
                // Without a cash account both balance fields stay empty from the reset above.
                if (coinAsset.cashAccount != null) {
                    BigDecimal availableAmount = DecimalUtil.getSafeBigDecimal(coinAsset.cashAccount.availableAmount);
                    if (availableAmount.doubleValue() > 0) {
                        // Rounds to eight places and drops trailing zeros, e.g. 0.123456789 gives
                        // 0.12345679 and 1.50000000 gives 1.5; a zero or negative amount leaves
                        // the field empty.
                        tvExchangeAmount.setText(availableAmount
                                .setScale(8, RoundingMode.HALF_UP)
                                .stripTrailingZeros()
                                .toPlainString());
                    }
                    if (coinAsset.availableAmountInUsdt > 0) {
                        // Rounds the USDT value to two places, e.g. 12.345 shows as ≈ 12.35 USDT
                        // and 3.0 as ≈ 3 USDT.
                        tvUsdValue.setText("≈ " + BigDecimal.valueOf(coinAsset.availableAmountInUsdt)
                                .setScale(2, RoundingMode.HALF_UP)
                                .stripTrailingZeros().toPlainString() + " USDT");
                    }
                    tvState.setVisibility(View.GONE);
                } else {
                    tvState.setVisibility(View.GONE);
                }
            }
        }
    }
}
