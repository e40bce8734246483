/*
 * Binds TransferEntity items into item_coin_list rows the same way as TransactionCoinListAdapter,
 * except that the asset code is shown exactly as given, without Constants.showFilter. The row
 * matching selectedAssetCode is highlighted, the withdraw-name view is hidden, and the logo is
 * loaded with 4 dp rounded corners when a URL is present.
 */
package io.garvotix.exchange.balance.ui.transactionhistory.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.datetime.DimenUtils;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;

import java.util.ArrayList;

import app.image.RoundedCornersTransformation;

public class TransactionFutureCoinListAdapter extends BaseQuickAdapter<TransferEntity, BaseViewHolder> {
    /**
     * Checked on every bind, so a change shows only on rows bound afterwards. Null or empty
     * highlights no row.
     */
    public String selectedAssetCode;

    public TransactionFutureCoinListAdapter(ArrayList<TransferEntity> list, String assetCode) {
        super(R.layout.item_coin_list, list);
        this.selectedAssetCode = assetCode;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TransferEntity transferEntity) {
        // The raw asset code is set unfiltered, so "btc" is shown as "btc".
        baseViewHolder.setText(R.id.tv_currency_asset_code, transferEntity.getAssetCode());
        baseViewHolder.getView(R.id.tv_currency_withdraw_asset_name).setVisibility(View.GONE);
        TextView tvAssetName = baseViewHolder.getView(R.id.tv_currency_deposit_asset_name);

        View itemRootView = baseViewHolder.getView(R.id.item_root);
        if(!TextUtils.isEmpty(selectedAssetCode)
                && selectedAssetCode.equalsIgnoreCase(transferEntity.getAssetCode())) {
            // The comparison ignores case, so a selected "eth" highlights the "ETH" row. Other
            // rows are reset to transparent because row views are reused.
            itemRootView.setBackgroundColor(getContext().getResources().getColor(R.color.module_bg_color));
        } else {
            itemRootView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Without a logo URL no image request is made, and the icon view is cleared.
        if (!TextUtils.isEmpty(transferEntity.getLogoUrl())) {
            ((RequestBuilder) Glide.with(getContext()).load(transferEntity.getLogoUrl())
                    .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(getContext(), 4.0F))))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_icon));
        } else {
            ImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
            Glide.with(getContext()).clear(ivIcon);
            ivIcon.setImageDrawable(null);
        }

        // The name is wrapped in parentheses, so "Ether" shows as "(Ether)".
        tvAssetName.setText("(" + transferEntity.getAssetName() + ")");
    }
}
