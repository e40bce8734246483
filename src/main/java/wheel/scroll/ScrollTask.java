/*
 * Each call to run is one step of an eased scroll. remainingOffset starts from the constructor's
 * value, and each step moves the wheel by a tenth of what is left, or by at least 1. Steps that
 * move post 1000 to redraw. When at most 1 is left, or a non-looping wheel would pass an end, the
 * task cancels the scheduled work and posts 3000, which lets a set listener receive a selection
 * task.
 */
package wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask {
    public int remainingOffset;
    public final int initialVelocity;

    public final WheelView wheelView;
    public int velocity;

    public ScrollTask(WheelView wheelView, int initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // MAX_VALUE marks that the first run has not yet copied initialVelocity in.
        this.remainingOffset = Integer.MAX_VALUE;
        this.velocity = 0;
    }

    @Override
    public final void run() {
        if (this.remainingOffset == Integer.MAX_VALUE) {
            this.remainingOffset = this.initialVelocity;
        }
        int remaining = this.remainingOffset;
        // With 95 left the step is 9, leaving 86; at 5 the tenth truncates to 0, so 1 is used
        // instead, or -1 when the remainder is negative.
        int step = (int) (((float) remaining) * 0.1f);
        this.velocity = step;
        if (step == 0) {
            if (remaining < 0) {
                this.velocity = -1;
            } else {
                this.velocity = 1;
            }
        }
        if (Math.abs(this.remainingOffset) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + ((float) this.velocity));
        if (!this.wheelView.isLoop) {
            float itemHeight = this.wheelView.getItemHeight();
            float initPosition = ((float) (-this.wheelView.getInitPosition())) * itemHeight;
            float itemsCount = (float) ((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition());
            if (this.wheelView.getTotalScrollY() <= initPosition || this.wheelView.getTotalScrollY() >= itemsCount * itemHeight) {
                WheelView wheelView = this.wheelView;
                // The step is undone before stopping, so the wheel does not stay beyond its end.
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - ((float) this.velocity));
                this.wheelView.cancelFuture();
                this.wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
        this.remainingOffset -= this.velocity;
    }
}
