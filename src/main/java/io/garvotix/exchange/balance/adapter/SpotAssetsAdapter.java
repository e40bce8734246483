/*
 * Binds each spot (cash) account asset to a list row. It shows the asset's code, name and logo,
 * pulled from the product and asset config caches. The total and available amounts use the asset's
 * scale from the spot config, with their USDT-based valuations beside them. When hideBalance is
 * set, masked strings replace every amount, and when the cash account or price is missing, "--"
 * replaces them.
 */
package io.garvotix.exchange.balance.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.garvotix.exchange.utils.Utils;

import java.util.List;

import app.cache.ConfigCacheRegistry;

import androidx.room.AppHelpers;

/*
 * 现货账户所有资产列表adapter
 */
public class SpotAssetsAdapter extends BaseAssetAdapter<NewCoinAsset> {

    public SpotAssetsAdapter(List<NewCoinAsset> assets) {
        super(R.layout.balance_item_spot_asset_lv, assets);
        addChildClickViewIds(R.id.tv_asset_code);
    }

    @Override
    public final void convert(BaseViewHolder helper, NewCoinAsset item) {
        // assetCode : 资产代码
        // assetName : 资产全名
        //cashAccount :现货账户    {      availableAmount : 可用资金       borrowingAmount : 已借资金       totalAmount : 总资金      }
        //priceInUSDT : USDT价格
        String assetCode = "" + item.getAssetCode();        //资产代码
        String assetName = "" + item.getAssetName();        //资产全称
        String marketPriceUSDT = "" + item.getPriceInUSDT(); //USDT价格


        // Set first so the ETF branch below can replace it with the ETF's full name.
        helper.setText(R.id.tv_asset_name, assetName);

        // 顶部标题显示
        String symbol = assetCode + "/USDT";
        Product product = ConfigCacheRegistry.getInstance().getProductCache().getProduct(symbol);
        if (product != null) {
            if (product.isEtf()) {
                // For an ETF the code view shows the whole pair with SpannableStringUtil's ETF
                // colouring, not just the asset code.
                helper.setText(R.id.tv_asset_code, SpannableStringUtil.etfSymbolColor(symbol));
                helper.setText(R.id.tv_asset_name,product.getEtfFullName());
            } else {
                helper.setText(R.id.tv_asset_code, assetCode);
            }
        } else {
            helper.setText(R.id.tv_asset_code, assetCode); // 设置币种代码
        }
        // Stays "" when the asset cache has no entry; Glide then shows the placeholder image, and
        // the same image is used on a load error.
        String logoUrl = "";
        CoinAsset coinAsset = ConfigCacheRegistry.getInstance().getAssetCache().getAsset(item.assetCode);
        if (coinAsset != null) {
            logoUrl = coinAsset.getLogoUrl();
        }
        // 图标下载
        ((RequestBuilder) ((RequestBuilder) Glide.with(this.getContext()).load(logoUrl).placeholder(R.mipmap.asset_loading_img)).error(R.mipmap.asset_loading_img))
                .into((ImageView) helper.getView(R.id.iv_logo));

        if (hideBalance) {
            // 隐藏资产
            helper.setText(R.id.tv_total, Utils.getBalanceHideString(false));
            helper.setText(R.id.tv_total_cny, Utils.getBalanceHideString(true));
            helper.setText(R.id.tv_use, Utils.getBalanceHideString(false));
            helper.setText(R.id.tv_use_cny, Utils.getBalanceHideString(true));

        } else {
            NewCoinAsset.CashAccount cashAccount = item.getCashAccount();
            // A zero USDT price, including text that getSafeDouble reads as zero, sends the row to
            // the "--" branch.
            if (cashAccount != null && DecimalUtil.getSafeDouble(marketPriceUSDT) != 0) {
                helper.setText(R.id.tv_total_cny, formatValuation(cashAccount.totalAmount, marketPriceUSDT));
                // The amounts use the per-asset scale from the spot config, while the margin
                // adapter uses a fixed 9 decimals.
                helper.setText(R.id.tv_total, DecimalUtil.formatValue(cashAccount.totalAmount, AppHelpers.getSpotConfig().getAssetScale(item.assetCode)));
                // 可用金额
                helper.setText(R.id.tv_use_cny, formatValuation(cashAccount.availableAmount, marketPriceUSDT));
                helper.setText(R.id.tv_use, DecimalUtil.formatValue(cashAccount.availableAmount, AppHelpers.getSpotConfig().getAssetScale(item.assetCode)));
            } else {
                helper.setText(R.id.tv_total, "--");
                helper.setText(R.id.tv_total_cny, "--");
                helper.setText(R.id.tv_use, "--");
                helper.setText(R.id.tv_use_cny, "--");
            }

            // Only reached when balances are shown, so in hidden mode a recycled view keeps its
            // previous background.
            if (TextUtils.equals(item.getAssetCode(), "USD")) {
                helper.getView(R.id.tv_asset_code).setBackgroundResource(R.drawable.app_usd_base_line);
            } else {
                helper.getView(R.id.tv_asset_code).setBackgroundResource(0);
            }

        }
    }

}
