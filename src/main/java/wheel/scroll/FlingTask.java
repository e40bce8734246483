/*
 * Each call to run is one fling step on a WheelView. The velocity starts clamped to plus or minus
 * 2000, each step moves the wheel by a hundredth of it, and the velocity then decays by 20 toward
 * zero. A non-looping wheel is held at its first and last items. Every step that moves posts 1000
 * to redraw; once the speed is 20 or less, the task cancels the scheduled work and posts 2000,
 * which WheelMessageHandler turns into a FLING smooth scroll.
 */
package wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    public float currentVelocity;

    public final WheelView wheelView;
    public final float velocity;

    public FlingTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.velocity = velocity;
        // sentinel: velocity not yet taken from the initial value
        this.currentVelocity = (float) 2147483646;
    }

    @Override
    public final void run() {
        float f = this.currentVelocity;
        // Both sides are cast the same way, so the sentinel still matches on the first run.
        if (f == ((float) 2147483646)) {
            // A velocity of 3500 starts at 2000, while -500 stays -500.
            if (Math.abs(this.velocity) > 2000.0f) {
                if (this.velocity > 0.0f) {
                    f = 2000.0f;
                } else {
                    f = -2000.0f;
                }
                this.currentVelocity = f;
            } else {
                this.currentVelocity = this.velocity;
            }
        }
        if (Math.abs(this.currentVelocity) >= 0.0f && Math.abs(this.currentVelocity) <= 20.0f) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The cast truncates, so 2000 takes 20 off totalScrollY, and any speed under 100 moves
        // nothing while still decaying.
        int i = (int) (this.currentVelocity / 100.0f);
        WheelView wheelView = this.wheelView;
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - ((float) i));
        // End limits apply only when the wheel does not loop.
        if (!this.wheelView.isLoop) {
            float itemHeight = this.wheelView.getItemHeight();
            float initPosition = ((float) (-this.wheelView.getInitPosition())) * itemHeight;
            f = ((float) ((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition())) * itemHeight;
            double totalScrollY = (double) this.wheelView.getTotalScrollY();
            double d = (double) (itemHeight * 0.25f);
            // Within a quarter item of either end, the limit becomes this step's starting
            // position, so the clamp below pulls the wheel back there.
            if (totalScrollY - d < ((double) initPosition)) {
                initPosition = this.wheelView.getTotalScrollY() + ((float) i);
            } else if (((double) this.wheelView.getTotalScrollY()) + d > ((double) f)) {
                f = this.wheelView.getTotalScrollY() + ((float) i);
            }
            if (this.wheelView.getTotalScrollY() <= initPosition) {
                // After the bounce, the decay drops 40 to 20, so the next step ends the fling.
                this.currentVelocity = 40.0f;
                this.wheelView.setTotalScrollY((int) initPosition);
            } else if (this.wheelView.getTotalScrollY() >= f) {
                this.wheelView.setTotalScrollY((int) f);
                this.currentVelocity = -40.0f;
            }
        }
        f = this.currentVelocity;
        if (f < 0.0f) {
            this.currentVelocity = f + 20.0f;
        } else {
            this.currentVelocity = f - 20.0f;
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
    }
}
