/*
 * Reacts to LiveData updates for the spot trading form, with `type` choosing which stream is
 * handled. Type 0 takes a balance load result and fills the available and maximum amount labels,
 * or shows "--" on failure. Type 1 takes a new symbol, resets the form, requests balances and sets
 * units and price. Type 2 takes a trade side and restyles the buy/sell toggle and clears the
 * inputs. Any other type recomputes the maximum when a non-empty string arrives. Every branch
 * writes straight into the shared fragment's fields and binding, so updates need the fragment's
 * view to exist.
 */
package app.trading;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.loadstate.LoadResult;
import io.garvotix.exchange.kline.entity.BalanceEntity;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

public final class CashInfoObserver implements Observer {
    public final int type;
    public final BaseTradingInfoFragment fragment;

    public CashInfoObserver(BaseTradingInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.type) {
            case 0: {
                LoadResult load = (LoadResult) t;
                BaseTradingInfoFragment fragment = this.fragment;
                boolean success = false;
                // The raw result goes to handleErrorToast first, even when it is null or failed.
                fragment.handleErrorToast(load);

                if (load != null && load.isSuccess()) {
                    Object data = load.data;
                    if (data != null) {
                        // The balance is stored on the fragment, and the labels are then formatted
                        // from it at the quote and base native scales.
                        fragment.balance = (BalanceEntity) data;
                        String quoteText = DecimalUtil.formatAvailableBalance(fragment.balance.getQuoteAsset().getAvailableBalance(), fragment.quoteNativeScale) + " " + Constants.showFilter(fragment.getVolumeUnit());
                        fragment.binding.tvAvailableBuyAmount.setText(quoteText);
                        fragment.updateMaxAmount();
                        String baseText = DecimalUtil.formatAvailableBalance(fragment.balance.getBaseAsset().getAvailableBalance(), fragment.baseNativeScale) + " " + Constants.showFilter(fragment.getPriceUnit());
                        fragment.binding.tvAvailableSellAmount.setText(baseText);
                        // The sell side's maximum gets the same base balance as its available
                        // label, as a spot sell can use all of it.
                        String sellBaseText = DecimalUtil.formatAvailableBalance(fragment.balance.getBaseAsset().getAvailableBalance(), fragment.baseNativeScale) + " " + Constants.showFilter(fragment.getPriceUnit());
                        fragment.binding.tvMaxExchangeSellAmount.setText(sellBaseText);
                        success = true;
                    }
                }

                // A null result, a failed result, or a success without data all land here. All
                // four amount labels and the estimate show "--".
                if (!success) {
                    fragment.binding.tvAvailableBuyAmount.setText("--");
                    fragment.binding.tvAvailableSellAmount.setText("--");
                    fragment.binding.tvMaxExchangeBuyAmount.setText("--");
                    fragment.binding.tvMaxExchangeSellAmount.setText("--");
                    fragment.setEstimatedValue("--");
                }

                // The buy button is re-enabled whatever the outcome.
                fragment.binding.buyBtn.setEnabled(true);
                return;
            }
            case 1: {
                String symbol = (String) t;
                // The symbol switch and the form reset run first, so the units set below read
                // `getVolumeUnit` (the quote currency) after the change.
                fragment.onOrderResult(symbol);
                fragment.reset();
                // balanceData is passed to postLoading before loadBalances starts the request for
                // the new symbol.
                io.flutter.embedding.android.ScreenHelpers.postLoading(((CashTradingViewModel) fragment.viewModel).balanceData);
                ((CashTradingViewModel) fragment.viewModel).loadBalances(symbol);
                fragment.binding.eiePrice.setUnit(fragment.getVolumeUnit());
                fragment.binding.eieTriggerPrice.setUnit(fragment.getVolumeUnit());
                fragment.binding.eieTradingVolume.setUnit(fragment.getVolumeUnit());
                // The price field is filled from the cached market entity's `getC` value. When
                // there is no entity for the symbol, the field is cleared so the previous symbol's
                // price does not stay.
                MarketDataUIEntity entity = MarketAllViewModel.getEntity(symbol);

                if (entity != null) {
                    fragment.binding.eiePrice.setText(entity.getC());
                } else {
                    fragment.binding.eiePrice.setText("");
                }

                return;
            }
            case 2: {
                TradingType nextType = (TradingType) t;
                // If the side is already the current one, nothing happens, so the inputs are
                // cleared only on a real switch.
                if (fragment.tradingType != nextType) {
                    fragment.tradingType = nextType;
                    fragment.updateOrderTypeViews(fragment.tradingOrderType, nextType);
                    if (nextType == TradingType.BUY) {
                        // BUY shows the buy balance row and highlights the buy button; SELL does
                        // the reverse.
                        fragment.binding.llBuyBalance.setVisibility(View.VISIBLE);
                        fragment.binding.llSellBalance.setVisibility(View.GONE);
                        fragment.binding.exchangeBuy.setBackground(fragment.getResources().getDrawable(R.drawable.exchange_buy_bg, fragment.getActivity().getTheme()));
                        fragment.binding.exchangeBuy.setTextColor(fragment.getResources().getColor(R.color.white, fragment.getActivity().getTheme()));
                        fragment.binding.exchangeSell.setTextColor(fragment.getResources().getColor(R.color.x_text_color_600, fragment.getActivity().getTheme()));
                        fragment.binding.exchangeSell.setBackgroundResource(R.drawable.exchange_sell_normal_bg);
                    } else {
                        fragment.binding.llBuyBalance.setVisibility(View.GONE);
                        fragment.binding.llSellBalance.setVisibility(View.VISIBLE);
                        fragment.binding.exchangeBuy.setBackground(fragment.getResources().getDrawable(R.drawable.exchange_buy_normal_bg, fragment.getActivity().getTheme()));
                        fragment.binding.exchangeBuy.setTextColor(fragment.getResources().getColor(R.color.x_text_color_600, fragment.getActivity().getTheme()));
                        fragment.binding.exchangeSell.setTextColor(fragment.getResources().getColor(R.color.white, fragment.getActivity().getTheme()));
                        fragment.binding.exchangeSell.setBackgroundResource(R.drawable.exchange_sell_bg);
                    }

                    // Amount, volume, estimate and slider are reset so that no figures from the
                    // other side carry over.
                    fragment.binding.eieAmountOrTradingVolume.setText("");
                    fragment.binding.eieTradingVolume.setText("");
                    fragment.setEstimatedValue("0");
                    fragment.binding.seekBar.setProgress(0.0F);
                    fragment.binding.buyBtn.setEnabled(true);
                    // The submit button is relabelled with the base currency, then updateMaxAmount
                    // runs for the new side.
                    fragment.updateSubmitButton(fragment.binding.buyBtn, ((CashTradingViewModel) fragment.viewModel).getBaseCurrency(), false);
                    fragment.updateMaxAmount();
                }

                return;
            }
            default: {
                String type = (String) t;
                // Null or empty strings are ignored.
                if (!TextUtils.isEmpty((CharSequence) type)) {
                    fragment.updateMaxAmount();
                }

            }
        }
    }
}
