/*
 * Observer that handles the LiveData streams driving the margin order-book list, chosen by kind.
 * Kind 0 sizes the price-level area and derives an even depth level. Kind 1 retitles the columns
 * for a new symbol and refreshes the ticker, and kind 2 sets the volume. Kind 3 applies a depth
 * type's list visibility and icon, kinds 4 and 5 rebuild the ask and bid lists, and any other kind
 * shows or hides the connection banner. Kinds 4 and 5 read depthType from the view model, so how
 * they split the data depends on the type that kind 3 last stored with setDepthType.
 */
package leverage.support;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;
import com.neovisionaries.ws.client.WebSocketState;

import app.util.display.DisplayUtil;

import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.trading.ui.leverage.ui.LeverageListFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LeverageListObserver implements Observer {
    public final int kind; public final LeverageListFragment fragment;

    public LeverageListObserver(LeverageListFragment leverageListFragment, int kind) {
        this.kind = kind;
        this.fragment = leverageListFragment;
    }

    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                LeverageListFragment leverageListFragment = fragment;
                Integer num = (Integer) obj;
                // The fixed part is the measured heights of the now-price row and the price title
                // plus 36dp. These heights are 0 until layout has measured the views.
                int measuredHeight = leverageListFragment.binding.layoutNowPrice.getMeasuredHeight() + leverageListFragment.binding.tvPriceTitle.getMeasuredHeight();
                int dpToPx = measuredHeight + DisplayUtil.dpToPx(36.0f);
                // The height is floored at ten 20dp rows plus the fixed part. At density 1 with a
                // fixed part of 100, an incoming 200 gives max(200, 300) = 300.
                int max = Math.max(num.intValue(), (DisplayUtil.dpToPx(20.0f) * 10) + dpToPx);
                leverageListFragment.binding.layoutPriceSize.getLayoutParams().height = max;
                // This counts the rows that fit. With a height of 300 and a fixed part of 100,
                // (300 - 100) / 20 = 10, which is even, so the depth is 10. With a height of 330,
                // 230 / 20 = 11, which drops to 10 below.
                int dpToPx2 = (max - dpToPx) / DisplayUtil.dpToPx(20.0f);
                // Depth level must be even
                if (dpToPx2 % 2 == 0) {
                    leverageListFragment.viewModel.setDepthLevel(dpToPx2);
                    return;
                } else {
                    leverageListFragment.viewModel.setDepthLevel(dpToPx2 - 1);
                    return;
                }
            case 1:
                LeverageListFragment leverageListFragment2 = fragment;
                String symbol = (String) obj;
                int i2 = LeverageListFragment.NONE;
                // Each title takes two lines: the label, then the currency in parentheses, quote
                // currency for price and base currency for amount.
                leverageListFragment2.binding.tvPriceTitle.setText(leverageListFragment2.getString(R.string.app_trade_ob_price) + "\n(" + leverageListFragment2.viewModel.getQuoteCurrency() + ")");
                leverageListFragment2.binding.tvSizeTitle.setText(leverageListFragment2.getString(R.string.app_trade_ob_amount) + "\n(" + leverageListFragment2.viewModel.getBaseCurrency() + ")");
                leverageListFragment2.refreshTicker(symbol);
                // The volume is cleared on a symbol change so the previous symbol's value does not
                // linger until kind 2 delivers a new one.
                leverageListFragment2.setVolume("");
                return;
            case 2:
                LeverageListFragment leverageListFragment3 = fragment;
                String volume = (String) obj;
                int i3 = LeverageListFragment.NONE;
                leverageListFragment3.setVolume(volume);
                return;
            case 3:
                LeverageListFragment leverageListFragment4 = fragment;
                DepthType depthType = (DepthType) obj;
                leverageListFragment4.viewModel.setDepthType(depthType);
                if (depthType == DepthType.DEF) {
                    // DEF shows both sides, ASK shows only
                    // asks, and any other type shows only bids.
                    leverageListFragment4.binding.rvAsk.setVisibility(View.VISIBLE);
                    leverageListFragment4.binding.rvBid.setVisibility(View.VISIBLE);
                } else if (depthType == DepthType.ASK) {
                    leverageListFragment4.binding.rvAsk.setVisibility(View.VISIBLE);
                    leverageListFragment4.binding.rvBid.setVisibility(View.GONE);
                } else {
                    leverageListFragment4.binding.rvAsk.setVisibility(View.GONE);
                    leverageListFragment4.binding.rvBid.setVisibility(View.VISIBLE);
                }
                // The depth type's getLeftDrawable resource becomes the start drawable of the
                // toggle, with no other drawables.
                leverageListFragment4.binding.tvChangeDepthType.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(leverageListFragment4.getResources(), depthType.getLeftDrawable(), null), null, null, null);
                return;
            case 4:
                LeverageListFragment leverageListFragment5 = fragment;
                List list = (List) obj;
                int i4 = LeverageListFragment.NONE;
                leverageListFragment5.getClass();
                // A null or empty list returns at once and leaves the previous asks displayed.
                if (list != null && !list.isEmpty()) {
                    try {
                        // Items are read from a CopyOnWriteArrayList copy of the incoming list.
                        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList(list);
                        DepthType depthType2 = (DepthType) leverageListFragment5.viewModel.depthType.getValue();
                        // asks is cleared before refilling. If an exception is thrown partway, it
                        // is printed and swallowed, and asks keeps whatever was added so far.
                        leverageListFragment5.asks.clear();
                        if (depthType2 == DepthType.DEF) {
                            // In DEF mode only the second half is kept: a size of 10 keeps indices
                            // 5 to 9, and a size of 11 keeps indices 5 to 10, which is six
                            // entries.
                            for (int size = copyOnWriteArrayList.size() / 2; size < list.size(); size++) {
                                leverageListFragment5.asks.add((DepthData) copyOnWriteArrayList.get(size));
                            }
                        } else {
                            leverageListFragment5.asks.addAll(copyOnWriteArrayList);
                        }
                        leverageListFragment5.askAdapter.setPlaceholder(false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                LeverageListFragment leverageListFragment6 = fragment;
                List list2 = (List) obj;
                int i5 = LeverageListFragment.NONE;
                leverageListFragment6.getClass();
                // As with asks, a null or empty list leaves the previous bids in place.
                if (list2 != null && !list2.isEmpty()) {
                    try {
                        CopyOnWriteArrayList copyOnWriteArrayList2 = new CopyOnWriteArrayList(list2);
                        DepthType depthType3 = (DepthType) leverageListFragment6.viewModel.depthType.getValue();
                        leverageListFragment6.bids.clear();
                        if (depthType3 == DepthType.DEF) {
                            // In DEF mode only the first half is kept: a size of 10 keeps indices
                            // 0 to 4, and a size of 11 also keeps 0 to 4, because 11 / 2 = 5.
                            for (int i6 = 0; i6 < copyOnWriteArrayList2.size() / 2; i6++) {
                                leverageListFragment6.bids.add((DepthData) copyOnWriteArrayList2.get(i6));
                            }
                        } else {
                            leverageListFragment6.bids.addAll(copyOnWriteArrayList2);
                        }
                        leverageListFragment6.bidAdapter.setPlaceholder(false);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                LeverageListFragment leverageListFragment7 = fragment;
                // Any state other than OPEN shows the connection banner.
                if (((WebSocketState) obj) == WebSocketState.OPEN) {
                    leverageListFragment7.binding.llConnection.setVisibility(View.GONE);
                    return;
                } else {
                    leverageListFragment7.binding.llConnection.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
