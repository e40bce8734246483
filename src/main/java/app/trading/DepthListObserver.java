/*
 * Applies order-book LiveData updates to TradingListFragment, with `type` choosing the stream.
 * Available height sets how many depth rows fit, and a symbol change retitles the columns and may
 * clear the book. A depth-type change shows asks, bids or both, and ask and bid lists refill the
 * fragment's backing lists. Connection state toggles a banner, and any other type sets the ticker
 * text. All branches read and write the fragment's binding, lists and view model directly.
 */
package app.trading;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;
import com.neovisionaries.ws.client.WebSocketState;

import app.cache.ConfigCacheRegistry;
import app.util.display.DisplayUtil;
import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.trading.base.BaseDepthFragment;
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment;
import io.garvotix.exchange.trading.ui.entity.DepthData;

import java.util.ArrayList;
import java.util.List;

public final class DepthListObserver implements Observer {
    public final int type;
    public final TradingListFragment fragment;

    public DepthListObserver(TradingListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch(this.type) {
            case 0:
                int it = (Integer) t;
                int depthInfoH = this.fragment.binding.layoutNowPrice.getMeasuredHeight();
                int depthTitleH = depthInfoH + this.fragment.binding.llNav.getMeasuredHeight();
                int depthLevelH = depthTitleH + DisplayUtil.dpToPx(36.0F);
                // The panel is never shorter than the header area plus ten 20dp rows, even when
                // the offered height `it` is smaller.
                int height = Math.max(it, depthLevelH + DisplayUtil.dpToPx(20.0F) * 10);
                this.fragment.binding.layoutPriceSize.getLayoutParams().height = height;
                // Integer division drops a partial row. With a 300px header area and 40px rows, a
                // height of 900 gives 600 / 40 = 15, and the even check below turns that into 14.
                int dynamicDepth = (height - depthLevelH) / DisplayUtil.dpToPx(20.0F);
                // depth level must be even
                if (dynamicDepth % 2 == 0) {
                    this.fragment.viewModel.setDepthLevel(dynamicDepth);
                } else {
                    this.fragment.viewModel.setDepthLevel(dynamicDepth - 1);
                }

                return;
            case 1:
                String currentDepthSize = (String) t;
                int ignoredSymbol = TradingListFragment.DEFAULT_TYPE;
                // Only a new symbol key does any work; a repeat of the stored depthSizeKey is
                // ignored.
                if (!TextUtils.equals(currentDepthSize, this.fragment.depthSizeKey)) {
                    this.fragment.depthSizeKey = currentDepthSize;
                    // Each column title shows its label with a currency on a second line: the
                    // quote currency under price and the base currency under amount.
                    String price = this.fragment.getString(R.string.app_trade_ob_price) + "\n(" + this.fragment.viewModel.getQuoteCurrency() + ")";
                    this.fragment.binding.tvPriceTitle.setText((CharSequence) price);
                    String amount = this.fragment.getString(R.string.app_trade_ob_amount) + "\n(" + this.fragment.viewModel.getBaseCurrency() + ")";
                    this.fragment.binding.tvSizeTitle.setText((CharSequence) amount);
                    this.fragment.refreshTicker(currentDepthSize);
                    ConfigCacheRegistry.getInstance();
                    // If the product cache lacks the symbol, both sides are reset and the adapters
                    // switch to placeholders. The ask and bid branches turn the placeholders off
                    // again once non-empty data arrives.
                    if (!ConfigCacheRegistry.getProductCache().containsSymbol(currentDepthSize)) {
                        BaseDepthFragment.resetDepthList(this.fragment.viewModel, this.fragment.askList);
                        BaseDepthFragment.resetDepthList(this.fragment.viewModel, this.fragment.bidList);
                        this.fragment.askAdapter.setPlaceholder(true);
                        this.fragment.bidAdapter.setPlaceholder(true);
                    }

                }

                return;
            case 2:
                DepthType depthType = (DepthType) t;
                this.fragment.viewModel.setDepthType(depthType);
                // DEF shows both lists, ASK shows only asks, and any other depth type shows only
                // bids.
                if (depthType == DepthType.DEF) {
                    this.fragment.binding.rvAsk.setVisibility(View.VISIBLE);
                    this.fragment.binding.rvBid.setVisibility(View.VISIBLE);
                } else if (depthType == DepthType.ASK) {
                    this.fragment.binding.rvAsk.setVisibility(View.VISIBLE);
                    this.fragment.binding.rvBid.setVisibility(View.GONE);
                } else {
                    this.fragment.binding.rvAsk.setVisibility(View.GONE);
                    this.fragment.binding.rvBid.setVisibility(View.VISIBLE);
                }

                // The depth type supplies the icon drawn at the start of the toggle's text.
                Drawable drawableLeft = ResourcesCompat.getDrawable(this.fragment.getResources(), depthType.getLeftDrawable(), null);
                this.fragment.binding.tvChangeDepthType.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, null, null, null);
                return;
            case 3:
                List askData = (List) t;
                int ignoredAsk = TradingListFragment.DEFAULT_TYPE;
                askData.size();
                // An empty list is ignored, so the previous rows and the placeholder state stay as
                // they were.
                if (!askData.isEmpty()) {
                    TradingListFragment listFragment = this.fragment;
                    ArrayList askList = listFragment.askList;

                    try {
                        DepthType currentDepthType = (DepthType) listFragment.viewModel.depthType.getValue();
                        askList.clear();
                        // In DEF mode the incoming list holds both sides, with asks in its upper
                        // half. Ten items give indices 5 to 9. With eleven items the middle one,
                        // index 5, goes to the asks.
                        if (currentDepthType == DepthType.DEF) {
                            // asks are the second half of the combined list
                            int index = askData.size() / 2;

                            for (int size = askData.size(); index < size; ++index) {
                                askList.add((DepthData) askData.get(index));
                            }
                        } else {
                            askList.addAll(askData);
                        }

                        this.fragment.askAdapter.setPlaceholder(false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
            case 4:
                List bidData = (List) t;
                int ignoredBid = TradingListFragment.DEFAULT_TYPE;
                bidData.size();
                if (!bidData.isEmpty()) {
                    TradingListFragment listFragment = this.fragment;
                    ArrayList bidList = listFragment.bidList;

                    try {
                        DepthType currentDepthType = (DepthType) listFragment.viewModel.depthType.getValue();
                        bidList.clear();
                        int i;
                        if (currentDepthType == DepthType.DEF) {
                            // bids are the first half of the combined list
                            for(i = 0; i < bidData.size() / 2; ++i) {
                                bidList.add((DepthData) bidData.get(i));
                            }
                        } else {
                            bidList.addAll(bidData);
                        }

                        this.fragment.bidAdapter.setPlaceholder(false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
            case 5:
                WebSocketState state = (WebSocketState) t;
                // A null state changes nothing; OPEN hides the connection banner and any other
                // state shows it.
                if (state == null) {
                    int ignoredState = TradingListFragment.DEFAULT_TYPE;
                } else if (state == WebSocketState.OPEN) {
                    this.fragment.binding.llConnection.setVisibility(View.GONE);
                } else {
                    this.fragment.binding.llConnection.setVisibility(View.VISIBLE);
                }

                return;
            default:
                String text = (String) t;
                this.fragment.binding.tickerDeep.setText((CharSequence) text);
        }
    }
}
