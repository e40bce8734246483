/*
 * Shows one asset's borrowing detail header. It binds the header views by hand in onCreateView,
 * then in onActivityCreated it takes a BorrowDetailViewModel shared with the host activity. It
 * observes three of its LiveData and, for a logged-in user, starts either the daily-interest
 * request or the margin-assets request, depending on StringUtils2.isAsd(assetCode). assetCode must
 * be read in onAttach before onCreateView uses it, and binding exists only between onCreateView
 * and onDestroyView. A sort-menu selection resets paging and asks the view model for the first
 * page of records. Clicks open the record list or the repay screen with the current asset code.
 */
package io.garvotix.exchange.balance.ui.borrow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.balance.observer.BorrowCallback;
import app.balance.observer.BorrowDetailClickListener;
import app.balance.observer.BorrowDetailObserver;
import app.balance.observer.BorrowDetailViewCallback;
import app.datetime.StringUtils2;

import io.garvotix.exchange.balance.ui.RepayActivity;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.BorrowDetailHeadViewBinding;
import io.garvotix.exchange.trading.ui.leverage.entity.MBaseAsset;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.sort.SortMenuKind;

import java.util.ArrayList;

import sortmenu.SortMenuCallback;

/**
 * fragment：币种借贷详情
 */
public class BorrowDetailFragment extends BaseFragment implements SortMenuCallback,
    View.OnClickListener {
    /**
     * Assigned in onActivityCreated with the host activity as ViewModelProvider owner, so other
     * fragments of that activity get the same instance. It is null before that callback.
     */
    public BorrowDetailViewModel viewModel;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read from the "assetCode" argument in onAttach and replaced by a non-null sort selection. It
     * drives the isAsd checks, the BorrowCallback request and the extras of both click intents.
     */
    public String assetCode; // 币种
    /**
     * One-based page number. onSortSelected resets it to 1, and loadRecords treats any value above
     * 1 as loading more.
     */
    public int pageIndex = 1;
    /**
     * Number of records asked for per page in loadRecords.
     */
    public final int pageSize = 10;
    /**
     * Emptied on every sort selection before the first page is reloaded.
     */
    public final ArrayList records = new ArrayList<>();
    public MBaseAsset asset = null;

    /**
     * Non-null from the end of a successful onCreateView until onDestroyView. Between those
     * points, onViewCreated relies on it.
     */
    public BorrowDetailHeadViewBinding binding;

    /**
     * getArguments must return a bundle here, or this throws NullPointerException. Without the
     * "assetCode" key, getString yields null, and isAsd then receives null.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        final Bundle args = getArguments();
        this.assetCode = args.getString("assetCode");
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState
    ) {
        // attachToRoot is false, so the fragment manager adds the view to the container itself.
        final View root = inflater.inflate(R.layout.borrow_detail_head_view, container, false);

        // Binds the header views by hand; a missing view is reported by its resource name.
        int missingId = R.id.ll_btmx_view;
        // missingId already names ll_btmx_view, so a failed first lookup reports that view.
        LinearLayout llBtmxView = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_btmx_view);
        if (llBtmxView != null) {
            // Each step sets missingId to the view it is about to look up. If a lookup returns
            // null, control drops out of the nested ifs with missingId naming that view. For
            // example, a layout without tv_available throws "Missing required view with ID:
            // <package>:id/tv_available".
            missingId = R.id.rl_circulating_assets;
            // rl_circulating_assets, rl_locking_assets, tv_information_payable_label and
            // tv_title_history are only checked for presence. None of them is passed to the
            // binding.
            if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_circulating_assets) != null) {
                missingId = R.id.rl_information_payable;
                RelativeLayout rlInformationPayable = (RelativeLayout) ViewBindings.findChildViewById(root,
                        R.id.rl_information_payable);
                if (rlInformationPayable != null) {
                    missingId = R.id.rl_locking_assets;
                    if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_locking_assets) != null) {
                        missingId = R.id.tv_available;
                        TextView tvAvailable = (TextView) ViewBindings.findChildViewById(root, R.id.tv_available);
                        if (tvAvailable != null) {
                            missingId = R.id.tv_borrow_label;
                            TextView tvBorrowLabel = (TextView) ViewBindings.findChildViewById(root, R.id.tv_borrow_label);
                            if (tvBorrowLabel != null) {
                                missingId = R.id.tv_borrowing_assets;
                                TextView tvBorrowingAssets = (TextView) ViewBindings.findChildViewById(root,
                                        R.id.tv_borrowing_assets);
                                if (tvBorrowingAssets != null) {
                                    missingId = R.id.tv_circulating_assets;
                                    TextView tvCirculatingAssets = (TextView) ViewBindings.findChildViewById(root,
                                            R.id.tv_circulating_assets);
                                    if (tvCirculatingAssets != null) {
                                        missingId = R.id.tv_daily_interest_rate;
                                        TextView tvDailyInterestRate = (TextView) ViewBindings.findChildViewById(root,
                                                R.id.tv_daily_interest_rate);
                                        if (tvDailyInterestRate != null) {
                                            missingId = R.id.tv_information_payable;
                                            TextView tvInformationPayable = (TextView) ViewBindings.findChildViewById(root,
                                                    R.id.tv_information_payable);
                                            if (tvInformationPayable != null) {
                                                missingId = R.id.tv_information_payable_label;
                                                if ((TextView) ViewBindings.findChildViewById(root,
                                                        R.id.tv_information_payable_label) != null) {
                                                    missingId = R.id.tv_interest_payable;
                                                    TextView tvInterestPayable = (TextView) ViewBindings.findChildViewById(root,
                                                            R.id.tv_interest_payable);
                                                    if (tvInterestPayable != null) {
                                                        missingId = R.id.tv_locking_assets;
                                                        TextView tvLockingAssets = (TextView) ViewBindings.findChildViewById(root,
                                                                R.id.tv_locking_assets);
                                                        if (tvLockingAssets != null) {
                                                            missingId = R.id.tv_more_record;
                                                            TextView tvMoreRecord = (TextView) ViewBindings.findChildViewById(root,
                                                                    R.id.tv_more_record);
                                                            if (tvMoreRecord != null) {
                                                                missingId = R.id.tv_net_assets;
                                                                TextView tvNetAssets = (TextView) ViewBindings.findChildViewById(root,
                                                                        R.id.tv_net_assets);
                                                                if (tvNetAssets != null) {
                                                                    missingId = R.id.tv_net_assets_cny;
                                                                    TextView tvNetAssetsCny = (TextView) ViewBindings.findChildViewById(root,
                                                                            R.id.tv_net_assets_cny);
                                                                    if (tvNetAssetsCny != null) {
                                                                        missingId = R.id.tv_pay_back;
                                                                        TextView tvPayBack = (TextView) ViewBindings.findChildViewById(root,
                                                                                R.id.tv_pay_back);
                                                                        if (tvPayBack != null) {
                                                                            missingId = R.id.tv_tips;
                                                                            TextView tvTips = (TextView) ViewBindings.findChildViewById(root,
                                                                                    R.id.tv_tips);
                                                                            if (tvTips != null) {
                                                                                // This lookup is the one step that does not set
                                                                                // missingId first. The else branch sets it after the
                                                                                // lookup fails, so the error still names
                                                                                // tv_title_history.
                                                                                if ((TextView) ViewBindings.findChildViewById(root,
                                                                                        R.id.tv_title_history) != null) {
                                                                                    missingId = R.id.tv_total;
                                                                                    TextView tvTotal = (TextView) ViewBindings.findChildViewById(root,
                                                                                            R.id.tv_total);
                                                                                    if (tvTotal != null) {
                                                                                        missingId = R.id.tv_total_cny;
                                                                                        TextView tvTotalCny = (TextView) ViewBindings.findChildViewById(root,
                                                                                                R.id.tv_total_cny);
                                                                                        if (tvTotalCny != null) {
                                                                                            // The root is cast to RelativeLayout, so the
                                                                                            // layout's top view must be one, or this throws
                                                                                            // ClassCastException.
                                                                                            binding = new BorrowDetailHeadViewBinding((RelativeLayout) root,
                                                                                                    llBtmxView, rlInformationPayable, tvAvailable, tvBorrowLabel, tvBorrowingAssets,
                                                                                                    tvCirculatingAssets, tvDailyInterestRate, tvInformationPayable, tvInterestPayable, tvLockingAssets,
                                                                                                    tvMoreRecord, tvNetAssets, tvNetAssetsCny, tvPayBack, tvTips,
                                                                                                    tvTotal, tvTotalCny);

                                                                                            // The ll_btmx_view block shows only for assets where
                                                                                            // isAsd is true, the same test that makes
                                                                                            // onActivityCreated load daily interest.
                                                                                            llBtmxView.setVisibility(StringUtils2.isAsd(assetCode) ? View.VISIBLE : View.GONE);
                                                                                            // Both views are hidden each time the view is
                                                                                            // created. They are looked up again by id because
                                                                                            // tv_title_history has no binding field.
                                                                                            binding.rootView.findViewById(R.id.tv_title_history).setVisibility(View.GONE);
                                                                                            binding.rootView.findViewById(R.id.tv_more_record).setVisibility(View.GONE);

                                                                                            return binding.rootView;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.tv_title_history;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the "package:type/entry" form, so the message names the missing
        // view rather than a bare number.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Observers use the view's lifecycle owner, so they stop at onDestroyView and are added again
     * when the view is recreated.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(getHostActivity()).get(BorrowDetailViewModel.class);
        // Each LiveData gets its own BorrowDetailObserver, with a distinct int: 0, 1 and 2.
        viewModel.dailyInterest.observe(getViewLifecycleOwner(), new BorrowDetailObserver(this, 0));
        viewModel.borrowAsset.observe(getViewLifecycleOwner(), new BorrowDetailObserver(this, 1));
        viewModel.repayAsset.observe(getViewLifecycleOwner(), new BorrowDetailObserver(this, 2));

        // ASD loads daily interest; every other asset loads repay assets and passes assetCode to
        // BorrowCallback. When logged out, neither request runs and the LiveData stays unset.
        if (StringUtils2.isAsd(assetCode)) {
            // serviceWithLoading receives viewModel.dailyInterest. BorrowDetailViewCallback mode 0
            // handles the result.
            if (UserSession.instance.isLoggedIn()) {
                ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(viewModel.dailyInterest, WalletApi.class))
                    .getDailyInterest()
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(new BorrowDetailViewCallback(viewModel, 0));
            }
        } else {
            // For every other asset, repayAsset goes to serviceWithLoading. BorrowCallback mode 0
            // receives assetCode along with the view model.
            if (UserSession.instance.isLoggedIn()) {
                ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(viewModel.repayAsset, WalletApi.class))
                    .getMarginAssets(UserSession.getAccountGroupId())
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(new BorrowCallback(0, viewModel, assetCode));
            }
        }
    }

    /**
     * This runs after onCreateView has returned, so binding is set. Each BorrowDetailClickListener
     * gets a distinct int, 0 for tv_more_record and 1 for tv_pay_back.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvMoreRecord.setOnClickListener(new BorrowDetailClickListener(this, 0));
        binding.tvPayBack.setOnClickListener(new BorrowDetailClickListener(this, 1));
    }

    /**
     * Dropping the binding releases the view tree once the view is gone. Any later use of binding
     * throws NullPointerException.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Only selectedAsset is read. value, kindOfList, transaction and status do not affect this
     * fragment.
     */
    @Override public void onSortSelected(
        long value, SortMenuKind kindOfList, String selectedAsset, String transaction, String status) {

        // A null selection keeps the current asset. The new code is what later click intents
        // carry.
        if (selectedAsset != null) {
            assetCode = selectedAsset;
        }
        // Paging restarts from page 1 with an empty list. Passing true makes loadRecords flag a
        // refresh, and viewModel must already be set by onActivityCreated.
        pageIndex = 1;
        records.clear();
        viewModel.loadRecords(pageIndex, pageSize, true);
    }

    /**
     * Both screens receive assetCode, but under different extra keys: "extra_symbol" for the
     * record list and "symbol" for repay. Clicks on any other view do nothing.
     */
    @Override public void onClick(View view) {
        if (view.getId() == R.id.tv_more_record) {
            Activity activity = getHostActivity();
            Intent intent = new Intent(activity, BorrowListActivity.class);
            intent.putExtra("extra_symbol", assetCode);
            activity.startActivity(intent);
        } else if (view.getId() == R.id.tv_pay_back) {
            Activity activity = getHostActivity();
            Intent intent = new Intent(activity, RepayActivity.class);
            intent.putExtra("symbol", assetCode);
            activity.startActivity(intent);
        }
    }
}
