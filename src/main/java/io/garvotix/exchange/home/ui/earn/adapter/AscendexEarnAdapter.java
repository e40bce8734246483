/*
 * Binds each earn product into one list row: the name and logo of its first base asset, its
 * product type, an estimated APR, a badge, and a grid of reward-token logos. The APR source
 * depends on both the public compoundMode flag and the item's own compoundable flag. The badge is
 * either a bonus mark, when assetProductTypes pairs the asset with this product type, or a
 * time-limited new mark. Both public fields are read only inside convert, so a change shows on a
 * row only after that row is bound again.
 */
package io.garvotix.exchange.home.ui.earn.adapter;

import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.datetime.DensityUtils2;

import io.garvotix.exchange.home.ui.earn.entity.InvestmentHotEntity;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.List;
import java.util.Map;

public class AscendexEarnAdapter extends BaseQuickAdapter<InvestmentHotEntity , BaseViewHolder> {

    /**
     * Defaults to true. When true, compoundable items show the compound annualized return and all
     * other items show annualReward; when false, every row shows annualReward.
     */
    public boolean compoundMode = true;

    /**
     * Keys are matched to the asset name exactly through containsKey. Each value is cast to String
     * and compared to the product type ignoring case, so any non-String value would throw
     * ClassCastException.
     */
    public Map assetProductTypes; // 有奖励活动的币种及其产品类型

    public AscendexEarnAdapter() {
        super(R.layout.item_ascendex_earn_layout);
    }

    @Override
    public final void convert(BaseViewHolder helper, InvestmentHotEntity item) {
        List<InvestmentHotEntity.AssetBean> assetBeans = item.getBaseAsset();
        // Only the first base asset is shown. The else branch blanks the name and cancels the
        // Glide load so that a recycled row does not keep the previous item's logo.
        if(assetBeans != null && assetBeans.size()>0){
            InvestmentHotEntity.AssetBean  assetBean = assetBeans.get(0);
            helper.setText(R.id.tv_token_name, assetBean.getAsset());
            Glide.with(helper.itemView.getContext()).load(assetBean.getLogoUrl()).into((ImageView) helper.getView(R.id.iv_token_icon));
        }else{
            helper.setText(R.id.tv_token_name, "");
            Glide.with(helper.itemView.getContext()).clear((ImageView) helper.getView(R.id.iv_token_icon));
        }
        helper.setText(R.id.tv_investment_type, item.getProductType());
        if (compoundMode && item.isCompoundable()) {
            helper.setText(R.id.tv_est_apr, DecimalUtil.formatEstAprValue(item.getCompoundAnnualizedRet()));
        } else {
            helper.setText(R.id.tv_est_apr, DecimalUtil.formatEstAprValue(item.getAnnualReward()));
        }
        ImageView iv_new =  helper.getView(R.id.iv_new);
        // The bonus badge wins over the new badge. For example, with asset "BTC" mapped to
        // "staking", a product type of "Staking" shows the bonus icon.
        if(assetBeans != null && !assetBeans.isEmpty() && assetProductTypes != null && assetProductTypes.containsKey(assetBeans.get(0).getAsset())
                && ((String)assetProductTypes.get(assetBeans.get(0).getAsset())).equalsIgnoreCase(item.getProductType())){
            iv_new.setImageResource(R.mipmap.ic_defi_bonus);
            helper.setGone(R.id.iv_new,false);
        }else{
            // Inception is compared with currentTimeMillis, so it is treated as epoch
            // milliseconds. The window is 15*24*60*60 = 1,296,000 as an int, then times 1000L,
            // giving 1,296,000,000 ms. An inception of 0 therefore always hides the badge.
            long inception =item.getInception();
            long currentMS = System.currentTimeMillis();
            iv_new.setImageResource(R.mipmap.ic_defi_new);
            // 上线 15 天内显示 new 标记
            helper.setGone(R.id.iv_new, (currentMS>(inception + 15 * 24 * 60 * 60 * 1000L)));
        }


        List<InvestmentHotEntity.AssetBean> rewards = item.getRewardAsset();
        GridLayout gridLayout = helper.getView(R.id.grid_reward_tokens);
        // Clearing the grid is required because holders are recycled; without it, icons from
        // earlier items would pile up.
        gridLayout.removeAllViews();
        if (rewards != null && !rewards.isEmpty()) {
            for (int i = 0; i < rewards.size(); i++) {
                InvestmentHotEntity.AssetBean assetBean =  rewards.get(i);
                ImageFilterView imageFilterView = new ImageFilterView(getContext());
                GridLayout.LayoutParams  params = new GridLayout.LayoutParams();
                params.width = DensityUtils2.dpToPx(20.0F);
                params.height = DensityUtils2.dpToPx(20.0F);
                // 每行 3 个，行末不加右边距
                if((i+1)%3 != 0){
                    params.rightMargin = DensityUtils2.dpToPx(8.0F);
                }
                params.bottomMargin = DensityUtils2.dpToPx(8.0F);
                imageFilterView.setLayoutParams(params);
                // Rounds the icon corners with a 4dp radius.
                imageFilterView.setRound(DensityUtils2.dpToPx(4.0F));
                Glide.with(helper.itemView.getContext()).load(assetBean.getLogoUrl()).into(imageFilterView);
                gridLayout.addView(imageFilterView);
            }
        }
    }
}
