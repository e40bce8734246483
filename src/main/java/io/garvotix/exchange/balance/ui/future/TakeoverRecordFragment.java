/*
 * Lists takeover records page by page, ten per request. onActivityCreated observes the load state
 * of the activity-scoped FundingPaymentViewModel and loads the first page, and the refresh and
 * load-more listeners both hold this fragment. loadRecords chooses between two FuturesApi requests
 * by whether traderAccountId is set, posts a PagedResult to loadState, and passes the response to
 * a FundingPaymentObserver built from the view model, the reload flag and the page number.
 */
package io.garvotix.exchange.balance.ui.future;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import app.api.FuturesApi;
import app.auth.session.UserSession;
import app.http.RetrofitFactory;
import app.loadstate.PagedResult;
import app.analytics.AnalyticsTracker;
import app.observer.ResultObserver;
import io.garvotix.exchange.balance.ui.future.adapter.TakeoverRecordAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentTransferListLayoutBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.ArrayList;

/**
 * 接管记录
 */
public class TakeoverRecordFragment extends BaseFragment {

    public static final int DEFAULT_TAB = 0;
    /**
     * Page of the latest request, starting at 1; loadRecords resets it on reload and adds one
     * otherwise.
     */
    public int pageNumber = 1;
    public final int pageSize = 10;

    public FragmentTransferListLayoutBinding binding;

    public TakeoverRecordAdapter adapter;
    /**
     * Cleared on every reload and handed to the adapter in onViewCreated.
     */
    public final ArrayList records = new ArrayList<>();

    /**
     * Taken from the host activity, so loadState values posted here reach any other observer of
     * this class in that activity.
     */
    public FundingPaymentViewModel viewModel;

    /**
     * A non-empty value selects the trader takeover request in loadRecords; an empty one requests
     * the account's own records, filtered by isRalvoVo.
     */
    public String traderAccountId = "";
    public Boolean isRalvoVo = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentTransferListLayoutBinding.inflate(inflater, container);
        if (getArguments() != null) {
            traderAccountId = getArguments().getString("traderAccountId", "");
            // Absent arguments leave the defaults "" and false, which select the account's own
            // records.
            isRalvoVo = getArguments().getBoolean("isRalvoVo", false);
        }
        return binding.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new TakeoverRecordAdapter(records);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getResources().getColor(R.color.edited_text_line_color), 1));
        binding.recyclerView.setAdapter(adapter);

        binding.smartRefreshLayout.setEnableLoadMore(false);
        // Separate TakeoverRecordListener instances serve refresh and load-more; load-more starts
        // disabled.
        binding.smartRefreshLayout.setOnRefreshListener(new TakeoverRecordListener(this));
        binding.smartRefreshLayout.setOnLoadMoreListener(new TakeoverRecordListener(this));

        // This screen reuses the transfer list layout and hides its ledger entry view, and its
        // filter row too: the takeover records are asked for unfiltered.
        binding.ledgerEntry.setVisibility(View.GONE);
        binding.sortMenu.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(getHostActivity()).get(FundingPaymentViewModel.class);
        viewModel.loadState
                .observe(getViewLifecycleOwner(), new ResultObserver(this, 21));

        // The first page is requested after the observer is registered, once per call of
        // onActivityCreated.
        loadRecords(true);
    }

    public final void loadRecords(boolean isReload) {
        // Records are cleared at once, before any response arrives.
        if (isReload) {
            pageNumber = 1;
            records.clear();
        } else {
            // Advanced before the login check, so it moves on even when no request follows.
            pageNumber++;
        }
        //如果账户为空就要调用另外一个接口
        if (!TextUtils.isEmpty(traderAccountId)) {
            // The page captured here is what the request and its observer use, whatever pageNumber
            // becomes before the response.
            int page = pageNumber;
            // When logged out, neither loadState nor the server is touched.
            if (UserSession.instance.isLoggedIn()) {
                // PagedResult gets the reload flag and whether this is past page one: a reload
                // gives (true, false), loading page 3 gives (false, true).
                viewModel.loadState.setValue(new PagedResult(isReload, page > 1));
                // Trader request, keyed by traderAccountId; its observer carries 5 where the other
                // branch uses 4.
                RetrofitFactory.create(FuturesApi.class)
                        .getTraderTakeoverRecords(UserSession.getAccountGroupId(), page, pageSize, traderAccountId)
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(new FundingPaymentObserver(viewModel, isReload, page, 5));
            }
        } else {
            int page = pageNumber;
            boolean ralvoVo = isRalvoVo;
            if (UserSession.instance.isLoggedIn()) {
                viewModel.loadState.setValue(new PagedResult(isReload, page > 1));
                // Own-account request, filtered by the isRalvoVo flag; its observer carries 4.
                RetrofitFactory.create(FuturesApi.class)
                        .getTakeoverRecords(UserSession.getAccountGroupId(), page, pageSize, ralvoVo)
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(new FundingPaymentObserver(viewModel, isReload, page, 4));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view; a later loadRecords would still post to the view model, but the
        // views must not be touched until onCreateView runs again.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume of this screen.
        AnalyticsTracker.logFragmentScreen(this, "接管记录页");
    }
}
