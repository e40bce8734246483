/*
 * Serves three LiveData streams of the contract info screen, with the mode picking which one. Mode
 * 0 fills the product fields and the margin requirement table from a ProductFutures. Mode 1
 * applies pricing from a pricing result. Any other mode switches to a newly picked contract. The
 * switch requests the product for the new symbol and reapplies held pricing, and it depends on
 * fragment.symbol being updated first.
 */
package io.garvotix.exchange.balance.ui.future;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import contract.ContractSelection;
import app.loadstate.LoadResult;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.ui.entity.FuturesPricing;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.widget.search.EdFuturesSearch;

import java.util.ArrayList;
import java.util.List;

public final class FuturesContractInfoObserver implements Observer {

    public final FuturesContractInfoFragment fragment;
    public final int mode;

    public FuturesContractInfoObserver(FuturesContractInfoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0: {
                //显示基础信息
                ProductFutures futures = (ProductFutures) o;
                fragment.binding.tvSettledIn.setText(futures.getQuoteAsset());
                // The contract size is always shown as "1" followed by the base asset.
                fragment.binding.tvContractSize.setText("1" + futures.getBaseAsset());
                fragment.binding.tvLotSize.setText(futures.getLotSizeFilter().getLotSize());
                fragment.binding.tvTickSize.setText(futures.getTickSize());
                fragment.binding.tvOpenInterestSubtitle.setText(fragment.getString(R.string.app_futures_contract_open_interest) + "("
                        + futures.getBaseAsset() + ")");
                fragment.binding.tv24hTradeVolumeSubtitle.setText(fragment.getString(R.string.app_futures_contract_24h_trade_volume) + "("
                        + futures.getBaseAsset() + ")");
                // The 24-hour volume is looked up by symbol from MarketAllViewModel's static data.
                // If no entity is found, the previous text stays.
                MarketDataUIEntity entity = MarketAllViewModel.getEntity(fragment.symbol);
                if (entity != null) {
                    fragment.binding.tv24hTradeVolume.setText(entity.getV());
                }
                List<ProductFutures.MarginRequirement> marginRequirements = futures.getMarginRequirements();
                ArrayList list = fragment.contracts;
                // The shared contracts list is cleared and refilled, then the whole adapter is
                // redrawn rather than single items.
                list.clear();
                list.addAll(marginRequirements);
                fragment.adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                LoadResult pricingResult = (LoadResult) o;
                // A failed result, or one with no pricing for the current symbol, leaves the shown
                // pricing unchanged.
                if (pricingResult.isSuccess()) {
                    FuturesPricing futuresPricing = ((FuturesPricingData) pricingResult.data).getFuturesPricing(fragment.symbol);
                    if (futuresPricing != null) {
                        fragment.updatePricing(futuresPricing);
                    }
                }
                break;
            }
            default: {
                //更新合约
                ContractSelection contractSelection = (ContractSelection) o;
                String symbol = contractSelection.symbol;
                // A null symbol ignores the selection entirely; an empty string still passes this
                // check.
                if (symbol != null) {
                    // The symbol is stored first because the pricing lookup below reads
                    // fragment.symbol.
                    fragment.symbol = symbol;
                    EdFuturesSearch searchView = fragment.binding.edSearch;
                    String content = contractSelection.name + fragment.getString(R.string.app_futures_contract_perpetual);
                    searchView.sortArrow.setTvContent(content);
                    fragment.viewModel.loadFutures(contractSelection.symbol);
                    LiveData pricing = fragment.viewModel.pricingData;
                    // Pricing is reapplied from the value already held, looked up for the new
                    // symbol, with the same chain of null checks as the refresh path.
                    if (pricing != null && pricing.getValue() != null
                            && ((LoadResult) fragment.viewModel.pricingData.getValue()).data != null) {
                        fragment.updatePricing(((FuturesPricingData) ((LoadResult) fragment.viewModel.pricingData.getValue()).data)
                                .getFuturesPricing(fragment.symbol));
                    }
                }
                break;
            }
        }
    }
}
