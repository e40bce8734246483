/*
 * Handles user actions on AllStakingFragment. Pull-to-refresh and the retry click both call
 * reload. Search text is trimmed before it is passed to the fragment's search. Tapping a list row
 * opens the staking detail screen for that row's base asset, or sends a user who is not logged in
 * to the login screen.
 */
package app.staking.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetEntity;
import io.garvotix.exchange.home.ui.staking.AllStakingDetailActivity;
import io.garvotix.exchange.home.ui.staking.fragment.AllStakingFragment;
import io.garvotix.exchange.widget.ViewClickListener;

import app.auth.session.UserSession;
import searching.SearchListener;

import refresh.listeners.OnLayoutListener;

/**
 * AllStakingFragment 的刷新、搜索、列表项点击与重试事件处理。
 */
public final class AllStakingListener implements OnLayoutListener, SearchListener, OnItemClickListener,
        ViewClickListener {

    /**
     * StakingDataObserver passes KIND_RELOAD for the network-error retry and KIND_CHECK_FAIL for
     * the retry on any other error.
     */
    public static final int KIND_RELOAD = 3;          // 网络错误重试
    public static final int KIND_CHECK_FAIL = 4;      // 加载失败重试

    public final int kind;
    public final AllStakingFragment fragment;

    public AllStakingListener(AllStakingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    // OnLayoutListener 回调
    @Override
    public void onLayout(SmartRefreshLayout refreshLayout) {
        fragment.reload();
    }

    // SearchListener 回调
    @Override
    public void onSearchChanged(String text) {
        // Leading and trailing whitespace is dropped, so a query of "  eth " searches as "eth";
        // text must not be null.
        String searchWord = text.trim();
        fragment.search(searchWord);
    }

    // OnItemClickListener 回调：未登录时跳转登录，否则打开详情
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data list, and that list is read only after the
        // login check passes.
        if (!UserSession.instance.isLoggedIn()) {
            LoginNavigator.start(fragment.getHostActivity());
        } else {
            StakingAllAssetEntity stakingAllAssetEntity = (StakingAllAssetEntity) fragment.stakingAdapter.getData().get(position);
            FragmentActivity activity = fragment.getHostActivity();
            String baseAsset = stakingAllAssetEntity.getBaseAsset();
            AllStakingDetailActivity.start(activity, baseAsset);
        }
    }

    // ViewClickListener 回调：重试加载
    @Override
    public void onClick(View v) {
        fragment.reload();
    }
}
