/*
 * Binds TransferEntity items into item_coin_list rows for choosing an asset. Each row shows the
 * asset code after Constants.showFilter and the asset name in parentheses, with the withdraw-name
 * view hidden. The row whose code matches selectedAssetCode gets a background colour, and a logo
 * with 4 dp rounded corners is loaded when a URL is present.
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
import io.garvotix.exchange.utils.Constants;

import java.util.ArrayList;

import app.image.RoundedCornersTransformation;

public class TransactionCoinListAdapter extends BaseQuickAdapter<TransferEntity, BaseViewHolder> {
    /**
     * Read only during binding, so rows already on screen keep their background until they are
     * bound again. Null or empty highlights no row.
     */
    public String selectedAssetCode;

    public TransactionCoinListAdapter(ArrayList<TransferEntity> list, String assetCode) {
        super(R.layout.item_coin_list, list);
        this.selectedAssetCode = assetCode;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TransferEntity transferEntity) {
        baseViewHolder.setText(R.id.tv_currency_asset_code, Constants.showFilter(transferEntity.getAssetCode()));
        baseViewHolder.getView(R.id.tv_currency_withdraw_asset_name).setVisibility(View.GONE);
        TextView tvAssetName = baseViewHolder.getView(R.id.tv_currency_deposit_asset_name);

        View itemRootView = baseViewHolder.getView(R.id.item_root);
        if(!TextUtils.isEmpty(selectedAssetCode)
                && selectedAssetCode.equalsIgnoreCase(transferEntity.getAssetCode())) {
            // The match ignores case, so a selected "btc" highlights the "BTC" row. The else
            // branch resets reused rows to transparent.
            itemRootView.setBackgroundColor(getContext().getResources().getColor(R.color.module_bg_color));
        } else {
            itemRootView.setBackgroundColor(Color.TRANSPARENT);
        }

        // With no logo URL the image load is skipped, and the icon view is cleared.
        if (!TextUtils.isEmpty(transferEntity.getLogoUrl())) {
            ((RequestBuilder) Glide.with(getContext()).load(transferEntity.getLogoUrl())
                    .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(getContext(), 4.0F))))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_icon));
        } else {
            ImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
            Glide.with(getContext()).clear(ivIcon);
            ivIcon.setImageDrawable(null);
        }

        // Example: an asset name of Bitcoin shows as "(Bitcoin)", and a null name shows as
        // "(null)".
        tvAssetName.setText("(" + transferEntity.getAssetName() + ")");
    }
}
