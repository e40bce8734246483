/*
 * Provides a paged, pull-to-refresh history list for invite screens, filled by subclasses.
 * onViewCreated puts the subclass header into frame_layout and the subclass adapter into the
 * RecyclerView. It then enables load-more and requests the first page with loadData(true). Each
 * page result goes to handleResult, which stops the right indicator and merges the items into
 * dataList. handleResult also advances pageIndex and switches emptyLayout between loading, empty,
 * content and error. dataList and pageIndex are shared by loadData and handleResult and survive
 * view destruction; the adapter does not.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import dispatch2.DispatchingListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentInviteHistoryBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import app.http.error.ErrorMapper;

import app.loadstate.PagedResult;

import app.invite2.HistoryRefreshClickListener;

public abstract class BaseInviteHistroyFragment<T> extends BaseFragment {

    /**
     * Fragment-scoped model, obtained again in each onViewCreated; subclasses read it in loadData.
     */
    public InviteViewModel viewModel;

    /**
     * Built by createAdapter on each view creation and cleared in onDestroyView; handleResult
     * calls notifyDataSetChanged on it after changing dataList.
     */
    public BaseQuickAdapter adapter;
    /**
     * Rows accumulated across pages; handleResult clears it only when pageIndex is 1 and otherwise
     * appends.
     */
    public final ArrayList dataList = new ArrayList();

    public FragmentInviteHistoryBinding binding;
    /**
     * Starts at 1 and rises by one after every successful result, including an empty first page.
     * The list is replaced rather than appended only when it is still 1 as a result arrives.
     */
    public int pageIndex = 1;

    public static final int DEFAULT_CODE = 0;

    @androidx.annotation.Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup container,
            @androidx.annotation.Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_invite_history, container, false);
        // Every required child is looked up in turn; the first one missing is reported by its id.
        int id = R.id.empty_layout;
        EmptyLayout emptyLayout = ViewBindings.findChildViewById(view, R.id.empty_layout);
        if (emptyLayout != null) {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.frame_layout);
            if (frameLayout != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    id = R.id.smart_refresh_layout;
                    SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(view,
                            R.id.smart_refresh_layout);
                    if (smartRefreshLayout != null) {
                        // Assumes the layout root is a RelativeLayout; another root type throws
                        // ClassCastException.
                        RelativeLayout rootView = (RelativeLayout) view;
                        binding = new FragmentInviteHistoryBinding(rootView, emptyLayout, frameLayout, recyclerView,
                                smartRefreshLayout);
                        return rootView;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter with the view; dataList and pageIndex stay, and the next onViewCreated
        // builds a fresh adapter.
        adapter = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, not to getActivity() as in the invite dialogs.
        viewModel = new ViewModelProvider(this).get(InviteViewModel.class);

        View headerView = createHeaderView();
        // Cleared first so frame_layout holds only the header, whatever the inflated layout put
        // there.
        binding.frameLayout.removeAllViews();
        binding.frameLayout.addView(headerView);


        BaseQuickAdapter adapter = createAdapter();
        this.adapter = adapter;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getResources().getColor(R.color.edited_text_line_color), 1));
        binding.recyclerView.setAdapter(adapter);
        binding.smartRefreshLayout.setEnableLoadMore(true);
        // One listener object serves both pull-to-refresh and load-more, created with this
        // fragment and code 0.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new DispatchingListener(this,DEFAULT_CODE));

        // true marks the first load; the subclass decides what that changes in its request.
        loadData(true);
    }

    public abstract View createHeaderView();

    public abstract BaseQuickAdapter createAdapter();

    public abstract void loadData(boolean firstly);


    /**
     * Example: with pageIndex 1 and an empty list, a success of 20 items that is not finished
     * clears the list, adds the 20 and shows content. pageIndex becomes 2 and load-more stays
     * open. A later success with 0 items and finished set adds nothing, sets pageIndex to 3 and
     * marks no more data.
     */
    public final void handleResult(PagedResult result) {
        // loadMore picks which indicator to stop: the footer after a load-more, the header after a
        // refresh.
        if (result.loadMore) {
            binding.smartRefreshLayout.finishLoadMore(true);
        } else {
            binding.smartRefreshLayout.finishRefresh(true);
        }
        boolean error = result.isError();
        // An error only replaces the list when there is nothing shown yet.
        if (!error || !dataList.isEmpty()) {
            if (result.isSuccess()) {
                List items = (List) result.data;
                // Nothing shown and nothing returned: the empty state appears and dataList is left
                // as it was.
                if (dataList.isEmpty() && items.isEmpty()) {
                    binding.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "");
                } else {
                    // Only the first page replaces existing rows; later pages append.
                    if (pageIndex == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(items);
                    adapter.notifyDataSetChanged();
                    binding.emptyLayout.showContent();
                }
                pageIndex++;
                // finished disables further load-more; otherwise the footer is reset so the next
                // page can be requested.
                if (result.finished) {
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.smartRefreshLayout.finishLoadMore();
                }
            } else if (result.isLoading()) {
                // With rows already shown, a loading result leaves them in place instead of
                // showing a spinner.
                if (dataList.isEmpty()) {
                    binding.emptyLayout.showLoading();
                }
            }
        } else {
            if (dataList.isEmpty()) {
                // Network failures get the network error view and other failures get the server
                // message; each has its own retry listener, with codes 0 and 1.
                if (ErrorMapper.isNetworkError(result.errorCode)) {
                    binding.emptyLayout.showNetworkError(new HistoryRefreshClickListener(this, 0));
                } else {
                    binding.emptyLayout.showError(result.errorMessage, new HistoryRefreshClickListener(this, 1));
                }
            }
        }
    }
}
