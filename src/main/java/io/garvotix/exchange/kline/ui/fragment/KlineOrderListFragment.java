/*
 * Renders the order book of the active symbol in a list whose headers name the symbol's base and
 * quote assets. The base class's symbol observer calls updateSymbol, which creates the adapter on
 * the first symbol and afterwards only clears the list and resets precision. The order-book
 * observer replaces the shared list in place and refreshes the adapter, so it depends on a symbol
 * having already created the adapter. Updates are skipped while the activity-scoped countdown
 * still has time left. Both binding and countDownViewModel come from onCreateView and must exist
 * before onActivityCreated runs.
 */
package io.garvotix.exchange.kline.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel;
import io.garvotix.exchange.databinding.FragmentKlineOrderListBinding;
import io.garvotix.exchange.kline.ui.adapter.ExchangeDeepAdapter;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.utils.Constants;

import java.util.ArrayList;

/**
 * Order-book panel of the K-line screen: a list of bid/ask levels rendered through {@link ExchangeDeepAdapter}, with
 * amount/price headers derived from the active symbol and a loading indicator shown for listed symbols.
 */
public class KlineOrderListFragment extends BaseConfigFragment {

    /**
     * Binding of the order-book layout.
     */
    public FragmentKlineOrderListBinding binding;

    /**
     * Recycler adapter that renders the order book; created on the first symbol and re-configured on later ones.
     */
    public ExchangeDeepAdapter adapter;

    /**
     * Countdown view-model; list updates are skipped while its remaining time is positive.
     */
    public CountDownTimeViewModel countDownViewModel;

    /**
     * Backing list of the adapter; replaced in place on each update.
     */
    public final ArrayList orderList = new ArrayList<>();

    /**
     * Runs after the base class has set the currencies and scales, which the headers and adapter
     * below read.
     */
    @Override
    public final void updateSymbol( String symbol) {
        super.updateSymbol(symbol);
        String header = getString(R.string.app_trade_depth_amount);
        // The amount header has the filtered base asset substituted, and the bid and ask columns
        // share it.
        header = String.format(header, Constants.showFilter(baseCurrency));
        binding.bidName.setText(header);
        binding.askName.setText(header);
        header = getString(R.string.app_trade_depth_price);
        String quote = Constants.showFilter(quoteCurrency);
        header = String.format(header, quote);
        binding.priceName.setText(header);
        // On later symbols the same adapter is kept, and the list is cleared so that the previous
        // symbol's levels are not drawn with the new scales.
        if (adapter != null) {
            orderList.clear();
            adapter.initPrecision(qtyScale,priceScale);
            adapter.notifyDataSetChanged();
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            // The adapter holds orderList itself, so the in-place changes made elsewhere show up
            // after a notify.
            adapter = new ExchangeDeepAdapter(orderList, qtyScale, priceScale);
            binding.rcy.setHasFixedSize(true);
            binding.rcy.setNestedScrollingEnabled(false);
            binding.rcy.setFocusableInTouchMode(false);
            binding.rcy.setLayoutManager(new LinearLayoutManager(getHostActivity()));
            binding.rcy.setAdapter(adapter);
        }
        // A KLineNewActivity host shows the indicator only for symbols it reports as listed, and
        // any other host always shows it.
        boolean isShowTrade = false;
        if (getHostActivity() instanceof KLineNewActivity) {
            KLineNewActivity tradeActivity = (KLineNewActivity) getHostActivity();
            isShowTrade = tradeActivity.isListed(symbol);
        } else {
            isShowTrade = true;
        }
        binding.progressBar.setVisibility(isShowTrade ? View.VISIBLE : View.GONE);

    }


    /**
     * Binds the order-book stream: hides the loading indicator once levels arrive and replaces the list unless a
     * countdown is in progress.
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tradeViewModel.askBidsLiveData.observe(getViewLifecycleOwner(), openOrderHttpDataResult -> {
            if (openOrderHttpDataResult != null) {
                // Only a non-empty result hides the indicator; an empty list leaves it as it was.
                if (!openOrderHttpDataResult.isEmpty()) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
            Long countDownTime = (Long) countDownViewModel.remainingTime.getValue();
            // hasCountDown is true when no countdown is running. For example, a remaining time of
            // 3 skips the update, while 0 or null replaces the list.
            boolean hasCountDown = countDownTime == null || countDownTime <= 0;
            if (hasCountDown) {
                orderList.clear();
                // Contents are replaced in place, so the adapter's reference to orderList stays
                // valid.
                orderList.addAll(openOrderHttpDataResult);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kline_order_list, container, false);
        // id always holds the view being looked up, so the exception names the first missing one.
        // For example, if rcy is absent, id is R.id.rcy.
        int id = R.id.ask_name;
        TextView tvAskName = ViewBindings.findChildViewById(view, R.id.ask_name);
        if (tvAskName != null) {
            id = R.id.bid_name;
            TextView tvBidName = ViewBindings.findChildViewById(view, R.id.bid_name);
            if (tvBidName != null) {
                id = R.id.price_name;
                TextView tvPrice = ViewBindings.findChildViewById(view, R.id.price_name);
                if (tvPrice != null) {
                    id = R.id.progress_bar;
                    ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress_bar);
                    if (progress != null) {
                        id = R.id.rcy;
                        RecyclerView rcy = ViewBindings.findChildViewById(view, R.id.rcy);
                        if (rcy != null) {
                            // tv_buy and tv_sell must be present for the layout to pass the check,
                            // but they are not passed to the binding.
                            id = R.id.tv_buy;
                            TextView tvBuy = ViewBindings.findChildViewById(view, R.id.tv_buy);
                            if (tvBuy != null) {
                                id = R.id.tv_sell;
                                TextView tvSell = ViewBindings.findChildViewById(view, R.id.tv_sell);
                                if (tvSell != null) {
                                    binding = new FragmentKlineOrderListBinding((LinearLayout) view, tvAskName, tvBidName, tvPrice, progress, rcy);
                                    // Fetched here so that it is set before the order-book
                                    // observer first reads remainingTime.
                                    countDownViewModel = new ViewModelProvider(getHostActivity()).get(CountDownTimeViewModel.class);
                                    return binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Clearing the adapter makes the next updateSymbol after the view is recreated attach a
        // new adapter to the new RecyclerView; orderList itself is kept.
        adapter = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }
}
