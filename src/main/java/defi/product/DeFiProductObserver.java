/*
 * Drives DeFiProductListFragment's screen from LoadResult updates, in one of two roles chosen by
 * behavior. With 0 it ends the refresh and load-more indicators once loading stops. It then shows
 * the product list, an empty view or an error view with a retry, and after a successful load asks
 * the fragment's view model for bonus data. With any other value it reads that bonus data and
 * gives the adapter the assets whose defi bonus is running now.
 */
package defi.product;

import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import io.garvotix.exchange.home.ui.defi.adapter.DeFiProductAdapter;
import io.garvotix.exchange.home.ui.defi.fragment.DeFiProductListFragment;
import io.garvotix.exchange.home.ui.earn.entity.ActivityEventBonusEntity;

import java.util.HashMap;
import java.util.List;

/** Observes load results for DeFiProductListFragment. behavior 0 handles the product list; any other value
  * maps the assets of currently running "defi" bonus events to their product type and hands them to the adapter. */
public final class DeFiProductObserver implements Observer {

  public final DeFiProductListFragment fragment;
  public final int behavior;

  public DeFiProductObserver(DeFiProductListFragment fragment, int behavior) {
    this.behavior = behavior;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    if (behavior != 0) {
      // Only the first entity of the list is read; later entries are ignored.
      LoadResult result = (LoadResult) obj;
      if (result.isSuccess()) {
        List<ActivityEventBonusEntity> dataList = (List) result.data;
        if (dataList != null) {
          if (!dataList.isEmpty()) {
            // Once the first entity is non-null, the adapter receives this map even when
            // attributes or values are missing, so an earlier bonus set is replaced by an empty
            // one.
            HashMap map = new HashMap();
            ActivityEventBonusEntity activityEventBonusEntity = (ActivityEventBonusEntity) dataList.get(0);
            if (activityEventBonusEntity != null) {
              ActivityEventBonusEntity.AttributesBean attributes = activityEventBonusEntity.getAttributes();
              if (attributes != null) {
                List<ActivityEventBonusEntity.AttributesBean.ValueBean> valueBeans = attributes.getValue();
                if (valueBeans != null) {
                  if (!valueBeans.isEmpty()) {
                    for (ActivityEventBonusEntity.AttributesBean.ValueBean valueBean : valueBeans) {
                      long startTime = valueBean.getStartTime();
                      long endTime = valueBean.getEndTime();
                      long currentTimeMillis = System.currentTimeMillis();
                      // Both bounds are inclusive: with startTime 1000 and endTime 2000, times
                      // 1000 through 2000 match and 2001 does not. The type must equal defi,
                      // ignoring case.
                      if (currentTimeMillis >= startTime && currentTimeMillis <= endTime && valueBean.getProductType().equalsIgnoreCase("defi")) {
                        // Keys are assets, so repeated entries for one asset collapse into one.
                        map.put(valueBean.getAsset(), valueBean.getProductType());
                      }
                    }
                  }
                }
              }
              DeFiProductAdapter deFiProductAdapter = fragment.adapter;
              deFiProductAdapter.bonusAssets = map;
              deFiProductAdapter.notifyDataSetChanged();
            }
          }
        }
      }
      return;
    }
    LoadResult result2 = (LoadResult) obj;
    // While a load is still in progress the indicators keep running; each one is closed only if
    // the layout is in its matching state.
    if (!result2.isLoading()) {
      SmartRefreshLayout smartRefreshLayout = fragment.binding.refreshLayout;
      if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
        smartRefreshLayout.finishRefresh(true);
      }
      SmartRefreshLayout smartRefreshLayout2 = fragment.binding.refreshLayout;
      if (smartRefreshLayout2.getState() == RefreshState.Loading) {
        smartRefreshLayout2.finishLoadMore(true);
      }
    }
    if (result2.isSuccess()) {
      List productList = (List) result2.data;
      if (productList != null && !productList.isEmpty()) {
        fragment.binding.emptyLayout.showContent();
        fragment.adapter.setList(productList);
      } else {
        fragment.binding.emptyLayout.showEmpty();
      }
      // Bonus data is requested only after a successful product load, including an empty one.
      fragment.earnViewModel.loadActivityBonus();
      return;
    }
    if (result2.isError()) {
      // Network failures get a generic network view, and other errors show the returned message;
      // both retries reload the products.
      if (ErrorMapper.isNetworkError(result2.errorCode)) {
        fragment.binding.emptyLayout.showNetworkError(new DeFiRefreshListener(fragment, 1));
        return;
      } else {
        fragment.binding.emptyLayout.showError(result2.errorMessage, new DeFiRefreshListener(fragment, 2));
        return;
      }
    }
  }
}
