/*
 * Runs WheelView work that the scroll tasks post as message codes, on the thread whose looper this
 * handler was created on. Code 1000 redraws, 2000 starts a FLING smooth scroll, and 3000 posts a
 * WheelSelectionTask 200 ms later. Other codes are ignored.
 */
package wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.airbnb.lottie.WheelSelectionTask;
import com.contrarywind.view.WheelView;

public final class WheelMessageHandler extends Handler {
    public final WheelView wheelView;

    public WheelMessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        WheelView wheelView;
        if (i == 1000) {
            this.wheelView.invalidate();
        } else if (i == 2000) {
            this.wheelView.smoothScroll(WheelView.ACTION.FLING);
        } else if (i == 3000) {
            wheelView = this.wheelView;
            // When no listener is set, a finished scroll posts nothing.
            if (wheelView.onItemSelectedListener != null) {
                wheelView.postDelayed(new WheelSelectionTask(wheelView, 3), 200);
            }
        }
    }
}
