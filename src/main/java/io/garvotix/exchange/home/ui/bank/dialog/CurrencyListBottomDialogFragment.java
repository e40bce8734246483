/*
 * Bottom sheet that lists either fiat currencies or coins to pick, using the currency list already
 * loaded into the activity-scoped BuyCoinWithBankCardViewModel. Arguments read in onAttach set the
 * mode and give source, the choice already made on the other side. Coin mode shows the coins of
 * the fiat currency named by source. Currency mode shows every fiat currency offering the coin
 * named by source. onViewCreated wires the close button, fills a BankCurrencyAdapter and stores
 * the checked row's index in it.
 */
package io.garvotix.exchange.home.ui.bank.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ui.PickListeners;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bank.BankCurrencyListener;
import rxview.ViewClicks;
import app.dispatch.ActionConsumer;
import app.loadstate.LoadResult;
import app.consumers.ErrorHandlerConsumer;

import com.ascendex.exchange.IdResources;
import com.ascendex.exchange.R;

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardViewModel;
import io.garvotix.exchange.home.ui.bank.adapter.BankCurrencyAdapter;
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CurrencyListBottomDialogFragment extends BaseNoDragBottomSheetDialogFragment {


    public static final int DEFAULT_INDEX = 0;

    public BuyCoinWithBankCardViewModel viewModel;

    /**
     * Overwritten in onAttach. Bundle.getBoolean returns false for a missing key, so without the
     * argument the dialog opens in coin mode.
     */
    public boolean isCurrency = true;

    public String source;
    public BankCurrencyListener contentBinding;

    public TextView titleView;
    public ImageButton closeButton;
    public RecyclerView currencyRecyclerView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must be non-null, so the dialog has to be created with an arguments
        // bundle.
        isCurrency = getArguments().getBoolean("isCurrency");
        source = getArguments().getString("source");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bank_currency_list, container, false);
        currencyRecyclerView = view.findViewById(IdResources.recyclerView);
        closeButton = view.findViewById(IdResources.ib_close);
        titleView = view.findViewById(IdResources.tv_title);
        return view;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this dialog shares the instance, and its loaded currencyList,
        // with anything else using that activity scope.
        viewModel = new ViewModelProvider(getActivity()).get(BuyCoinWithBankCardViewModel.class);


        // Wired before the early returns, so the close button works even with no list to show.
        // Clicks within 300 ms of a handled one are dropped.
        ViewClicks.clicks(closeButton)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(this, 25), new ErrorHandlerConsumer(7));


        // With no loaded value or an empty list, no layout manager or adapter is set, and the
        // sheet shows only its title and close button.
        if (viewModel.currencyList.getValue() == null) {
            return;
        }

        List<BankCurrencyEntity> list = (List<BankCurrencyEntity>) ((LoadResult) viewModel.currencyList.getValue()).data;

        if (list == null || list.isEmpty()) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        currencyRecyclerView.setLayoutManager(layoutManager);
        currencyRecyclerView.setNestedScrollingEnabled(false);
        BankCurrencyAdapter adapter = new BankCurrencyAdapter();

        if (!isCurrency) {
            titleView.setText(getString(R.string.app_buy_coin_choose_symbol));
            List<BankCurrencyEntity.Symbol> symbolList = new ArrayList<>();
            for (BankCurrencyEntity entity : list) {
                // Takes the first fiat entry whose name equals source, ignoring case, and adds
                // only its symbols. If none matches, symbolList stays empty and the position below
                // becomes -1.
                if (entity.getFiatCurrency().equalsIgnoreCase(source)) {
                    symbolList = entity.getSymbols();
                    adapter.addData(symbolList);
                    break;
                }
            }
            BankCurrencyEntity.Symbol checkedSymbol = null;
            for (BankCurrencyEntity.Symbol it : symbolList) {
                if (it.isCheck()) {
                    checkedSymbol = it;
                    break;
                }
            }

            // checkedSymbol stays null when nothing is checked, so indexOf gives -1.
            adapter.selectedSymbolPosition = symbolList.indexOf(checkedSymbol);

        } else {
            titleView.setText(getString(R.string.app_buy_coin_choose_currency));
            BankCurrencyEntity checkedCurrency = null;
            List<BankCurrencyEntity> currencyList = new ArrayList<>();

            for (BankCurrencyEntity entity : list) {
                List<BankCurrencyEntity.Symbol> checkList = entity.getSymbols();
                // Breaking after the first matching symbol keeps a fiat entry from being added
                // twice. For source "eth" with USD(BTC, ETH) and EUR(ETH), both are added, and a
                // checked EUR gives position 1. If several matches are checked, the last one wins.
                for (BankCurrencyEntity.Symbol symbol : checkList) {
                    if (symbol.getDigitalCurrency().equalsIgnoreCase(source)) {
                        currencyList.add(entity);
                        if (entity.isCheck()) {
                            checkedCurrency = entity;
                        }
                        break;
                    }
                }
            }

            adapter.addData(currencyList);
            adapter.selectedCurrencyPosition = currencyList.indexOf(checkedCurrency);

        }

        currencyRecyclerView.setAdapter(adapter);
        currencyRecyclerView.addItemDecoration(new ThemeLineItemDecoration(getActivity().getResources().getColor(R.color.divider_line_color_in_dialog), 1));

        adapter.setOnItemClickListener(new PickListeners(19, this, adapter));

    }
}
