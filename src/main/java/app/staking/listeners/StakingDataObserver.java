/*
 * Observes two LiveData streams for AllStakingFragment, chosen by kind. Kind 0 handles the
 * activity-bonus list and records which assets currently carry a staking bonus. Any other kind
 * handles the staking product list. That path clears loading, ends a pull refresh when the host is
 * a StakingActivity, and then shows content, an empty view or an error state on the fragment's
 * empty layout. Each error state gets an AllStakingListener retry that calls reload.
 */
package app.staking.listeners;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.home.adapter.AllStakingAdapter;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetEntity;
import io.garvotix.exchange.home.ui.earn.entity.ActivityEventBonusEntity;
import io.garvotix.exchange.home.ui.staking.StakingActivity;
import io.garvotix.exchange.home.ui.staking.fragment.AllStakingFragment;

import java.util.HashMap;
import java.util.List;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;

/**
 * AllStakingFragment 的活动奖励与质押列表数据观察者。
 */
public final class StakingDataObserver implements Observer {

    public static final int KIND_BONUS = 0;  // 活动奖励

    public final int kind;
    public final AllStakingFragment fragment;

    public StakingDataObserver(AllStakingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object item) {
        switch (kind) {
            case KIND_BONUS:
                onBonusChanged((LoadResult) item);
                break;
            default:
                onListChanged((LoadResult) item);
                break;
        }
    }

    /** 活动奖励：收集当前生效的 staking 奖励资产 */
    private void onBonusChanged(LoadResult<List<ActivityEventBonusEntity>> resultEntity) {
        // Only the first bonus entity is read. A failed result, or a null or empty list, leaves
        // the adapter's map untouched.
        if (resultEntity.isSuccess()) {
            List<ActivityEventBonusEntity> activityEventBonusEntities = resultEntity.data;
            if (null != activityEventBonusEntities &&
                    !activityEventBonusEntities.isEmpty()) {
                HashMap<String, String> bonusAssetMap = new HashMap<>();
                ActivityEventBonusEntity currentActivityEntity = activityEventBonusEntities.get(0);
                if (null != currentActivityEntity) {
                    ActivityEventBonusEntity.AttributesBean attributesBean = currentActivityEntity.getAttributes();
                    if (null != attributesBean) {
                        List<ActivityEventBonusEntity.AttributesBean.ValueBean> valueBeans = attributesBean.getValue();
                        if (null != valueBeans && !valueBeans.isEmpty()) {
                            for (ActivityEventBonusEntity.AttributesBean.ValueBean valueBean : valueBeans) {
                                // A value counts only when the current time falls between
                                // startTime and endTime inclusive and its product type is staking
                                // in any letter case. For example, with startTime 1000 and endTime
                                // 2000, a current time of 2000 is kept and 2001 is skipped.
                                long startTime = valueBean.getStartTime();
                                long endTime = valueBean.getEndTime();
                                long currentTimeMillis = System.currentTimeMillis();
                                if (currentTimeMillis < startTime || currentTimeMillis > endTime) {
                                    continue;
                                }
                                if (!valueBean.getProductType().equalsIgnoreCase("staking")) {
                                    continue;
                                }
                                String assertName = valueBean.getAsset();
                                // Keys are asset names, so two valid entries for the same asset
                                // leave a single map entry.
                                bonusAssetMap.put(assertName, valueBean.getProductType());
                            }
                        }
                    }
                    // When the first entity has no attributes or no values, the adapter still
                    // receives an empty map, which replaces any earlier bonus marks.
                    AllStakingAdapter adapter = fragment.stakingAdapter;
                    adapter.bonusAssetMap = bonusAssetMap;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /** 质押理财列表 */
    private void onListChanged(LoadResult<List<StakingAllAssetEntity>> resultEntity) {
        // A null result is ignored before any loading or refresh state is changed.
        if (resultEntity == null) {
            return;
        }
        AllStakingFragment fragment = this.fragment;
        fragment.hideLoading();
        if (fragment.getHostActivity() != null && fragment.getHostActivity() instanceof StakingActivity) {
            fragment.binding.refreshLayout.finishRefresh(true);
        }
        if (resultEntity.isSuccess()) {
            List<StakingAllAssetEntity> entityList = resultEntity.data;
            // stakingList is replaced even when the new list is null or empty. Non-empty data is
            // filtered through the current search box text before loadListener.onLoaded is called.
            fragment.stakingList = entityList;
            if (null != entityList && !entityList.isEmpty()) {
                fragment.binding.emptyLayout.showContent();
                fragment.search(fragment.binding.searchInput.getText());
                fragment.loadListener.onLoaded();
            } else {
                fragment.binding.emptyLayout.showEmpty();
            }
        } else if (resultEntity.isError()) {
            // Only codes that ErrorMapper classes as network errors get the network-error view;
            // every other error shows the server's message.
            boolean result = ErrorMapper.isNetworkError(resultEntity.errorCode);
            if (result) {
                fragment.binding.emptyLayout.showNetworkError(new AllStakingListener(fragment, AllStakingListener.KIND_RELOAD));
            } else {
                fragment.binding.emptyLayout.showError(resultEntity.errorMessage, new AllStakingListener(fragment, AllStakingListener.KIND_CHECK_FAIL));
            }
        }
    }
}
