/*
 * Routes observed values to a K-line activity, with the constructor's type choosing how to read
 * each value. Type 0 is a countdown in seconds, 1 is a price-alert load result, 2 is a
 * market-search selection, and any other type is a USD price string. The countdown branch swaps
 * the countdown view and the full-screen icon, and it recreates the activity at zero. The
 * selection branch either relaunches the activity for a different exchange type or switches the
 * symbol in place through futuresTradeViewModel.symbolData.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.cache.ConfigCacheRegistry;
import app.loadstate.LoadResult;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.trading.draw.util.DrawType;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchSelected;

public final class KLineNewObserver implements Observer {
    public final int type;
    public final KLineNewActivity activity;

    public KLineNewObserver(KLineNewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {

        switch (type) {
            case 0:
                Long countDownTimer = (Long) o;

                // The price views are reset on every tick, including the final zero.
                activity.resetPriceViews();
                if (0 == countDownTimer) {
                    activity.countDownView.setVisibility(View.GONE);
                    activity.fullScreenIcon.setVisibility(View.VISIBLE);
                    // At zero the icon is restored first, and then the whole activity is rebuilt.
                    activity.recreate();
                } else {
                    activity.countDownView.setVisibility(View.VISIBLE);
                    activity.fullScreenIcon.setVisibility(View.GONE);
                    // For example, 90061 s gives day 1, hour 1, and minute 1 + 1 = 2, because
                    // 90061 % 60 = 1.
                    // a started minute counts as a full one
                    long totalMinutes = (countDownTimer + 59) / 60;
                    // Days come from whole hours divided by 24 and have no upper limit, so 100 or
                    // more days prints three digits.
                    int day = (int) (totalMinutes / 60 / 24);
                    // Subtracting the full days keeps hours in 0 to 23. For example, 3000 s gives
                    // (3000 + 59) / 60 = 50 minutes, which is day 0, hour 0, minute 50.
                    int hour = (int) (totalMinutes / 60 - day * 24);
                    int minute = (int) (totalMinutes % 60);
                    // Values below 10 get a leading zero, so 7 shows as "07".
                    activity.dayText.setText(day < 10 ? "0" + day : day + "");
                    activity.hourText.setText(hour < 10 ? "0" + hour : hour + "");
                    activity.minuteText.setText(minute < 10 ? "0" + minute : minute + "");
                }
                break;
            case 1:
                LoadResult priceAlertLoadResult = (LoadResult) o;
                if (priceAlertLoadResult.isSuccess()) {
                    // The response payload is read as a Boolean: true shows the checked icon, and
                    // false shows the add icon.
                    Boolean shouldNotify = (Boolean) ((BaseHttpResult) priceAlertLoadResult.data).data;
                    // The button may be null, and in that case the result is dropped.
                    if (activity.addNotiButton != null) {
                        activity.addNotiButton.setImageResource(shouldNotify ? R.drawable.svg_noti_checked : R.drawable.ic_svg_add_noti);
                    }
                }
                break;
            case 2:
                MarketSearchSelected marketSearchSelected = (MarketSearchSelected) o;
                if (marketSearchSelected != null) {
                    String symbol = marketSearchSelected.getSymbol();
                    DrawType drawType = marketSearchSelected.getDrawType();
                    // Each of these four checks relaunches the activity with the exchange type
                    // that matches the draw type and finishes this one. The return skips the
                    // in-place update. A draw type that already matches falls through.
                    if (drawType == DrawType.Trading_Cash && activity.exchangeType != ExchangeType.CASH) {
                        KLineNewActivity.start(activity, symbol, ExchangeType.CASH);
                        activity.finish();
                        return;
                    }
                    if (drawType == DrawType.Trading_Margin && activity.exchangeType != ExchangeType.MARGIN) {
                        KLineNewActivity.start(activity, symbol, ExchangeType.MARGIN);
                        activity.finish();
                        return;
                    }
                    if (drawType == DrawType.Futures && activity.exchangeType != ExchangeType.FUTURES) {
                        KLineNewActivity.start(activity, symbol, ExchangeType.FUTURES);
                        activity.finish();
                        return;
                    }
                    if (drawType == DrawType.Lead_Order && activity.exchangeType != ExchangeType.LEAD_ORDER) {
                        KLineNewActivity.start(activity, symbol, ExchangeType.LEAD_ORDER);
                        activity.finish();
                        return;
                    }

                    // An empty symbol, or one equal to the current symbolData value, is ignored,
                    // so selecting the current symbol again does nothing. This comparison must run
                    // before setValue below.
                    if (!TextUtils.isEmpty(symbol) && !TextUtils.equals(symbol, activity.futuresTradeViewModel.symbolData.getValue())) {
                        // KLine_Futures selections update the symbol without calling
                        // onSymbolSubscribed.
                        if (drawType != DrawType.KLine_Futures) {
                            activity.onSymbolSubscribed(symbol);
                        }

                        activity.futuresTradeViewModel.symbolData.setValue(symbol);
                        // Futures draw types show the display name from the futures product cache,
                        // and all other types show the raw symbol.
                        if (drawType.isFutures()) {
                            activity.symbolText.setText(ConfigCacheRegistry.getInstance().getFuturesProductCache().getDisplayName(symbol));
                        } else {
                            activity.symbolText.setText(symbol);
                        }

                        activity.updateEtfTabs();
                    }
                }
                break;
            default:
                String realtimePriceInUsd = (String) o;
                // String concatenation turns a null value into the text "null" instead of
                // throwing.
                activity.navValueText.setText("" + realtimePriceInUsd);
                break;
        }
    }
}
