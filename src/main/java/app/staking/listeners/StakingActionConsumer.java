/*
 * Acts on clicks from the staking page's help and filter controls. Kind 0 opens the FAQ article in
 * the in-app web view. Any other kind opens the filter dialog, preloaded with the sort, category
 * and status the fragment has saved. The dialog reports back through a DispatchCallback built on
 * the fragment with code 20.
 */
package app.staking.listeners;

import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;
import io.garvotix.exchange.home.ui.staking.fragment.AllStakingFragment;
import io.garvotix.exchange.home.ui.staking.fragment.StakingFilterDialogFragment;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.library.core.language.LanguageUtil;
import io.reactivex.functions.Consumer;

import app.callbacks.DispatchCallback;
import app.websocket.ApiHostProvider;

/**
 * 质押理财页面的 FAQ 与筛选按钮事件处理。
 */
public final class StakingActionConsumer implements Consumer {

    public static final int KIND_HELP = 0;    // FAQ 帮助中心

    public final int kind;
    public final AllStakingFragment fragment;

    public StakingActionConsumer(AllStakingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        switch (kind) {
            case KIND_HELP:
                onHelp();
                break;
            default:
                onFilter();
                break;
        }
    }

    private void onHelp() {
        // The address is built from the web host, then the current language code, then a fixed
        // article path. The empty string and false go unchanged to BridgeWebViewActivity.start.
        BridgeWebViewActivity.start(fragment.getHostActivity(), ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/support/articles/36413-frequently-asked-questions-faq", "", false);
    }

    private void onFilter() {
        // 打开筛选对话框的逻辑
        AllStakingFragment fragment = this.fragment;
        StakingFilterDialogFragment dialogFragment = new StakingFilterDialogFragment();
        StakingFilter savedSort = fragment.sortFilter;
        StakingFilter savedCategory = fragment.categoryFilter;
        StakingFilter savedStatus = fragment.statusFilter;
        // 传递回调和已保存的选择
        dialogFragment.filterListener = new DispatchCallback(fragment, 20);
        dialogFragment.selectedSort = savedSort;
        dialogFragment.selectedCategory = savedCategory;
        dialogFragment.selectedStatus = savedStatus;

        // The fragment is marked as showing the filter before show is called. The dialog is added
        // to the child fragment manager under its class name as tag.
        fragment.setFilterShowing(true);
        dialogFragment.show(fragment.getChildFragmentManager(), "StakingFilterDialogFragment");
    }
}
