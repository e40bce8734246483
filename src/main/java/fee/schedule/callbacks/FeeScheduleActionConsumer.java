/*
 * Handles events delivered through an RxJava Consumer for the fee schedule screen, ignoring the
 * emitted value and acting by mode. Mode 0 opens the rate guide link and logs an analytics event.
 * Mode 1 shows the tip popup for the coin margin section, and any other mode shows it for the
 * futures section.
 */
package fee.schedule.callbacks;

import app.analytics.AnalyticsTracker;
import io.garvotix.exchange.account.ui.mine.fee.FeeScheduleActivity;
import io.garvotix.exchange.core.configcache.WebLinks;
import io.reactivex.functions.Consumer;

public final class FeeScheduleActionConsumer implements Consumer {

    public final FeeScheduleActivity activity;
    public final int mode;

    public FeeScheduleActionConsumer(FeeScheduleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
                WebLinks.openRateGuide(activity);
                AnalyticsTracker.logSimpleEvent("费率标准点击");
                break;
            case 1:
                activity.showTipPopup(activity.binding.coinMargin.tipIcon, activity.binding.coinMargin.tipText);
                break;
            default:
                activity.showTipPopup(activity.binding.futures.tipIcon, activity.binding.futures.tipText);
                break;
        }
    }
}
