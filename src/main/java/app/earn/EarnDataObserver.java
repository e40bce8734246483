/*
 * Observes the earn screen's load results and applies them to the activity. Type 0 handles the
 * product list: it stores all products, shows the hot subset, sets the view-more button and the
 * error states, and then starts the bonus load. Any other type handles that bonus result and gives
 * the adapter a map from asset to product type for the bonus events running now. So the bonus data
 * always follows a successful product load.
 */
package app.earn;

import android.view.View;

import androidx.lifecycle.Observer;

import app.buycoin.ListAddConsumer;
import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import toast.ToastUtil;

import io.garvotix.exchange.core.flutter.SwitchDispatcher;
import io.garvotix.exchange.home.ui.earn.AscendexEarnActivity;
import io.garvotix.exchange.home.ui.earn.adapter.AscendexEarnAdapter;
import io.garvotix.exchange.home.ui.earn.entity.ActivityEventBonusEntity;
import io.garvotix.exchange.home.ui.earn.entity.InvestmentHotEntity;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EarnDataObserver implements Observer {

    public final int type;
    public final AscendexEarnActivity activity;

    public EarnDataObserver(AscendexEarnActivity ascendexEarnActivity, int type) {
        this.type = type;
        this.activity = ascendexEarnActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        AscendexEarnActivity ascendexEarnActivity = this.activity;
        switch (type) {
            case 0:
                LoadResult loadResult = (LoadResult) obj;
                // The loading indicator is hidden once loading has ended, for both success and
                // error.
                if (!loadResult.isLoading()) {
                    ascendexEarnActivity.binding.stateView.hideLoading();
                }
                if (loadResult.isSuccess()) {
                    List<InvestmentHotEntity> list = (List) loadResult.data;
                    // A null or empty list keeps the previous products and adapter contents, but
                    // the bonus load below still runs.
                    if (list != null && !list.isEmpty()) {
                        ascendexEarnActivity.products = list;
                        ArrayList allProducts = ascendexEarnActivity.allProducts;
                        allProducts.clear();
                        allProducts.addAll(ascendexEarnActivity.products);
                        ArrayList hotProducts = new ArrayList();
                        // fromIterable is given no scheduler here, so the filter and
                        // ListAddConsumer run synchronously and hotProducts is full before its
                        // size is read.
                        Observable.fromIterable(list).filter(new SwitchDispatcher(14)).subscribe(new ListAddConsumer(hotProducts, 1));
                        ascendexEarnActivity.hotProductCount = hotProducts.size();
                        // With no hot products the empty state is shown, and the adapter is not
                        // given a new list.
                        if (hotProducts.isEmpty()) {
                            ascendexEarnActivity.binding.stateView.showEmpty();
                        } else {
                            ascendexEarnActivity.adapter.setNewInstance(hotProducts);
                        }
                        // The button shows only when there are more products than hot ones and at
                        // least one hot one. With 10 products and 4 hot it shows; with 4 and 4, or
                        // 10 and 0, it is hidden.
                        ascendexEarnActivity.binding.viewMoreLayout.setVisibility((allProducts.size() <= ascendexEarnActivity.hotProductCount || ascendexEarnActivity.hotProductCount == 0) ? View.GONE : View.VISIBLE);
                    }
                    ascendexEarnActivity.viewModel.loadActivityBonus();
                } else if (loadResult.isError()) {
                    // If rows are already on screen, the error is only shown as a toast. The
                    // full-screen states are used when the adapter is empty, and each carries a
                    // retry that reloads the products.
                    if (!ascendexEarnActivity.adapter.getData().isEmpty()) {
                        ToastUtil.show(loadResult.errorMessage);
                    } else if (ErrorMapper.isNetworkError(loadResult.errorCode)) {
                        ascendexEarnActivity.binding.stateView.showNetworkError(new EarnItemListener(ascendexEarnActivity, 2));
                    } else {
                        ascendexEarnActivity.binding.stateView.showError(loadResult.errorMessage, new EarnItemListener(ascendexEarnActivity, 3));
                    }
                }
                return;
            default:
                LoadResult loadResult2 = (LoadResult) obj;
                if (loadResult2.isSuccess()) {
                    List bonusEvents = (List) loadResult2.data;
                    if (bonusEvents != null && !bonusEvents.isEmpty()) {
                        // Collects the assets whose bonus event is running right now
                        HashMap assetProductTypes = new HashMap();
                        // Only the first event in the list is read.
                        ActivityEventBonusEntity activityEventBonusEntity = (ActivityEventBonusEntity) bonusEvents.get(0);
                        if (activityEventBonusEntity != null) {
                            ActivityEventBonusEntity.AttributesBean attributes = activityEventBonusEntity.getAttributes();
                            if (attributes != null) {
                                List<ActivityEventBonusEntity.AttributesBean.ValueBean> value = attributes.getValue();
                                if (value != null && !value.isEmpty()) {
                                    for (ActivityEventBonusEntity.AttributesBean.ValueBean valueBean : value) {
                                        long startTime = valueBean.getStartTime();
                                        long endTime = valueBean.getEndTime();
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // Both ends of the window are inclusive and are compared
                                        // with System.currentTimeMillis(), so the times must use
                                        // the same epoch-millisecond scale. A window from 1000 to
                                        // 2000 matches at 1000 and at 2000 but not at 2001. A
                                        // later entry for the same asset overwrites an earlier
                                        // one.
                                        if (currentTimeMillis >= startTime && currentTimeMillis <= endTime) {
                                            assetProductTypes.put(valueBean.getAsset(), valueBean.getProductType());
                                        }
                                    }
                                }
                            }
                            // The map is assigned even when attributes or its values are missing,
                            // so an empty map replaces any earlier one. A null first event leaves
                            // the adapter as it was.
                            AscendexEarnAdapter ascendexEarnAdapter = ascendexEarnActivity.adapter;
                            ascendexEarnAdapter.assetProductTypes = assetProductTypes;
                            ascendexEarnAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
        }
    }
}
