/*
 * Reacts to the airdrop screen's LiveData emissions, and the mode picks the stream it handles: 0
 * is the airdrop coin list, 1 is the boost card info, and any other value is the user's buy info.
 * The boost branch and the buy-info branch both end in activity.updateBuyStatus. Each reads the
 * other stream's latest value from the view model, so whichever arrives second sees both. The
 * coin-list branch gives the state layout an AirDropKycClickListener, whose onClick fetches the
 * coin list again.
 */
package booster.card;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import app.util.display.DisplayUtil;
import io.garvotix.exchange.home.entity.airdrop.AirDropCoinInfo;
import io.garvotix.exchange.home.entity.airdrop.BoostInfo;
import io.garvotix.exchange.home.ui.card.AirDropActivity;
import io.garvotix.exchange.home.ui.card.adapter.AirdropDataAdapter;
import io.garvotix.exchange.home.ui.card.entity.BuyAirdropBoostInfo;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.SpannableStringUtil;
import app.loadstate.LoadResult;

import java.util.List;
import java.util.Locale;

public final class AirDropActivityObserver implements Observer {
    public final int mode;
    public final AirDropActivity activity;

    public AirDropActivityObserver(AirDropActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                LoadResult<List<AirDropCoinInfo>> result = (LoadResult<List<AirDropCoinInfo>>) obj;
                // 更新UI
                activity.binding.stateLayout.updateState(result, new AirDropKycClickListener(activity));
                if (result.isSuccess()) {
                    List<AirDropCoinInfo> airDropCoinInfos = (List<AirDropCoinInfo>) result.data;
                    // A successful but empty list counts as a success and shows the empty view
                    // instead of the list.
                    if (airDropCoinInfos.isEmpty()) {
                        // 数据为空也算请求成功
                        activity.binding.stateLayout.showEmpty();
                    } else {
                        // A new adapter and layout manager are attached on every successful
                        // non-empty emission, replacing the earlier ones.
                        AirdropDataAdapter airdropDataAdapter = new AirdropDataAdapter();
                        activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        activity.binding.recyclerView.setAdapter(airdropDataAdapter);
                        airdropDataAdapter.setNewData(airDropCoinInfos);
                        // 设置列表的高度
                        activity.binding.recyclerView.getLayoutParams().height = airDropCoinInfos.size() <= 4 ? DisplayUtil.dpToPx(200.0F) : DisplayUtil.dpToPx(airDropCoinInfos.size() * 45);
                    }
                }
                return;
            }
            case 1: {
                LoadResult<BoostInfo> boostInfoResult = (LoadResult<BoostInfo>) obj;
                int defaultFlag = AirDropActivity.DEFAULT_FLAG;
                // The second argument is whether this result already carries data.
                activity.updateLoading(boostInfoResult, boostInfoResult.data != null);
                if (boostInfoResult.isSuccess()) {
                    BoostInfo boostInfo = (BoostInfo) boostInfoResult.data;
                    // A success with null data skips the text updates but still reaches
                    // updateBuyStatus, with a null boost info.
                    if (boostInfo != null) {
                        // 使用次数
                        activity.binding.tvMultipleCount.setText(String.format(Locale.US, activity.getResources().getString(R.string.air_drop_multiple_count), boostInfo.getNumUsage() + ""));
                        // 倍数
                        activity.binding.tvFold.setText(boostInfo.getFold() + "");
                        // 卡片价格
                        activity.binding.tvMultipleCard.setText(String.format(Locale.US, activity.getResources().getString(R.string.air_drop_multiple_card), boostInfo.getCost() + " " + Constants.showFilter("ASD") + "/"));
                        // 剩余数量
                        activity.binding.tvTimeOnly.setText(String.format(Locale.US, activity.getResources().getString(R.string.air_drop_time_only), boostInfo.getNumTotalLeft() + ""));
                    }
                    // Precondition: buyBoostInfoLiveData already holds a value here, because its
                    // data is read without a check.
                    LoadResult<BuyAirdropBoostInfo> buyBoostInfoLoadResult = activity.viewModel.buyBoostInfoLiveData.getValue();
                    activity.updateBuyStatus(boostInfo, buyBoostInfoLoadResult.data);
                } else if (boostInfoResult.isError()) {
                    // 显示灰色，数据获取失败按钮不可按
                    activity.binding.btnBuy.setEnabled(false);
                    activity.binding.btnBuy.setText(activity.getResources().getString(R.string.app_buy_now));
                }
                return;
            }
            default: {
                LoadResult<BuyAirdropBoostInfo> result = (LoadResult<BuyAirdropBoostInfo>) obj;
                int defaultFlag = AirDropActivity.DEFAULT_FLAG;
                if (result.isSuccess()) {
                    // Pairs the new buy info with the latest boost info, which is null if boost
                    // info has not yet loaded with data.
                    LoadResult<BoostInfo> boostInfoResult = activity.viewModel.boostInfoLiveData.getValue();
                    BoostInfo boostInfo = (BoostInfo) boostInfoResult.data;
                    BuyAirdropBoostInfo buyAirdropBoostInfo = (BuyAirdropBoostInfo) result.data;
                    activity.updateBuyStatus(boostInfo, buyAirdropBoostInfo);
                    // 显示剩余名额
                    if (!TextUtils.isEmpty(buyAirdropBoostInfo.numUserLeft)) {
                        activity.binding.tvNumUserLeft.setVisibility(View.VISIBLE);
                        String numUserLeftStr = String.format(activity.getResources().getString(R.string.air_drop_num_user_left), buyAirdropBoostInfo.numUserLeft);
                        activity.binding.tvNumUserLeft.setText(SpannableStringUtil.applayColor(numUserLeftStr, buyAirdropBoostInfo.numUserLeft, activity.getResources().getColor(R.color.theme_color)));
                    } else {
                        activity.binding.tvNumUserLeft.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
