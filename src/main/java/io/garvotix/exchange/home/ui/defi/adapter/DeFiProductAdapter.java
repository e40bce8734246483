/*
 * Renders each DeFi category as one list row: a title, then either a vertical stack of product
 * cards or, when the category has no products, one placeholder card that shows the category
 * description. BaseQuickAdapter calls convert for every bound row. convert clears the row's
 * product container, builds a card for each product through getProductView, and adds the cards
 * with spacing between them. getProductView fills a card from one product's fields, loads its
 * logos through Glide, and picks a badge from the shared bonusAssets map or the product's
 * inception time. bonusAssets must be assigned before rows bind, because a card reads it only when
 * the card is built.
 */
package io.garvotix.exchange.home.ui.defi.adapter;

import app.util.display.DisplayUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.home.ui.defi.entity.DeFiProduct;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.Locale;
import java.util.Map;

import app.datetime.DensityUtils2;

public class DeFiProductAdapter extends BaseQuickAdapter<DeFiProduct, BaseViewHolder> {
    
    public static final int defaultValue = 0;
    /**
     * Keys are matched against each product's yieldAsset, and only the presence of a key matters
     * because values are never read. Null means no card gets the bonus badge.
     */
    public Map bonusAssets;

    public DeFiProductAdapter() {
        // Every row inflates this one layout, which must contain ll_product and tv_title.
        super(R.layout.item_defi_product_layout);
    }

    @Override
    public final void convert(BaseViewHolder helper, DeFiProduct item) {
        LinearLayout mProductLl = helper.getView(R.id.ll_product);
        helper.setText(R.id.tv_title, item.yieldFarmingCategoryName);
        if(item.yieldFarmingProducts != null && item.yieldFarmingProducts.size() > 0) {
            // Cleared first because a recycled row view still holds the cards of the category it
            // showed before.
            mProductLl.removeAllViews();
            int itemCount = item.yieldFarmingProducts.size();

            for(int i = 0; i < itemCount; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every card except the last gets a 12dp bottom gap. With three products, cards 0
                // and 1 get the margin and card 2 sits flush at the bottom.
                if(itemCount > 0 && i < itemCount - 1) {
                    params.setMargins(0, 0, 0, DisplayUtil.dpToPx(12.0F));
                }
                mProductLl.addView(getProductView(getContext(), item.yieldFarmingProducts.get(i)), params);
            }

        } else {
            // Cleared here too, so a recycled row that once showed products does not mix its old
            // cards with the placeholder.
            mProductLl.removeAllViews();
            // Inflated without a parent, so the XML root's layout attributes are dropped and
            // addView below applies the container's default layout params.
            View mComingSoonView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_view_defi_comming_soon, null);
            ((TextView)mComingSoonView.findViewById(R.id.tv_sub_title)).setText(item.yieldFarmingCategoryDesc);
            mProductLl.addView(mComingSoonView);
        }
    }

    /**
     * Builds one detached card and leaves its layout params to the caller. duration, depositAsset
     * and rewardAssets are dereferenced directly, so each must be non-null.
     */
    private View getProductView(Context context, DeFiProduct.YieldFarmingProducts data) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_view_defi_info, null);

        ImageFilterView mLogoIv = rootView.findViewById(R.id.iv_logo);
        TextView mTitleTv = rootView.findViewById(R.id.tv_title);
        TextView mSubTitleTv = rootView.findViewById(R.id.tv_sub_title);
        ImageView mBonusIv = rootView.findViewById(R.id.iv_bonus);
        TextView mTermTv = rootView.findViewById(R.id.tv_term);
        TextView mEatYieldTv = rootView.findViewById(R.id.tv_est_annualized_yield);
        LinearLayout mYieldAssetIconLl = rootView.findViewById(R.id.ll_yield_asset_icon);
        ImageFilterView mDepositIconIv = rootView.findViewById(R.id.iv_deposit_icon);
        Glide.with(rootView).load(data.logo).into(mLogoIv);

        mTitleTv.setText(data.productName);

        String durationStr = data.duration;
        // The literal Flexible, matched in any letter case, is replaced by a localized string; any
        // other duration is shown as sent.
        if(durationStr.equalsIgnoreCase("Flexible")) {
            durationStr = getContext().getResources().getString(R.string.app_invtestment_duration);
        }
        mTermTv.setText(String.format(context.getString(R.string.app_earn_term), durationStr));

        // The bonus badge takes precedence, so a product that is in bonusAssets and also recently
        // started shows only the bonus badge.
        if(bonusAssets != null && bonusAssets.containsKey(data.yieldAsset)) {
            mBonusIv.setImageResource(R.mipmap.ic_defi_bonus);
            mBonusIv.setVisibility(View.VISIBLE);
        } else if(System.currentTimeMillis() <= data.inception + 1000 * 60 * 60 * 24 * 15) {
            mBonusIv.setImageResource(R.mipmap.ic_defi_new);
            mBonusIv.setVisibility(View.VISIBLE);
        } else {
            mBonusIv.setVisibility(View.GONE);
        }

        // Formats with Locale.US, while the term line above uses the default locale, and appends
        // the deposit asset symbol after a space.
        mSubTitleTv.setText(String.format(Locale.US, getContext().getResources().getString(R.string.app_earn_deposit_min_amount),
                DecimalUtil.formatThousands(data.minDepositAmount) + " " + data.depositAsset.asset));

        mEatYieldTv.setText(DecimalUtil.formatEstAprValue(data.annualReward));

        Glide.with(rootView).load(data.depositAsset.logoUrl).into(mDepositIconIv);

        mYieldAssetIconLl.removeAllViews();

        // Adds one 20dp square icon with 4dp rounded corners for each reward asset, each placed
        // 8dp after the previous icon or the row start. An empty array leaves the row empty.
        for(DeFiProduct.YieldFarmingProducts.Asset asset : data.rewardAssets) {
            ImageFilterView assetView = new ImageFilterView(getContext());
            assetView.setRound(DensityUtils2.dpToPx(4.0F));
            Glide.with(assetView).load(asset.logoUrl).into(assetView);
            LinearLayout.LayoutParams assetViewParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(20.0F), DisplayUtil.dpToPx(20.0F));
            assetViewParams.setMarginStart(DisplayUtil.dpToPx(8.0F));
            mYieldAssetIconLl.addView(assetView, assetViewParams);
        }

        // A tap anywhere on the card goes to a shared click listener, which receives the context
        // and this product's data.
        rootView.setOnClickListener(new com.chad.library.adapter.base.SharedClickListener(19, context, data));
        return rootView;
    }


}
