/*
 * Draws a twelve-tick loading spinner whose bright head steps around the circle. A ValueAnimator
 * set up in the constructor drives it, and each update snaps the rotation to a 30-degree multiple
 * and invalidates. draw rotates the canvas and paints one cached capsule path twelve times with
 * rising alpha through the shared paint from PaintDrawable2. start and stop attach and detach this
 * drawable as the animator's update listener.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

/*
    加载中动画
 */
public final class LoadingSpinnerDrawable extends PaintDrawable2 implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public int rotationAngle = 0;

    public final Path tickPath = new Path();
    /**
     * Counts from 30 to 3600, which the update snap turns into steps of 30 degrees.
     */
    public final ValueAnimator animator = ValueAnimator.ofInt(30, 3600);

    public LoadingSpinnerDrawable() {
        super();
        // With linear timing over 10 s the value spans about ten turns, so the spinner makes
        // roughly one turn per second and advances one tick about every 83 ms.
        this.animator.setDuration(10000);
        this.animator.setInterpolator(null);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = this.getBounds();
        int width = rect.width();
        int height = rect.height();

        // Tick thickness scales with width, with a floor of 1 px. For example, a width of 44 gives
        // a stroke of 2.
        float stroke = (float) width / 22;
        stroke = Math.max(1, stroke);

        // Rebuilds the tick shape only when the bounds size changes. The shape is a capsule of
        // radius stroke on the horizontal centre line at the right edge. With width 44 and stroke
        // 2, its circles sit at x = 42 and x = 34, so the tick spans x 32 to 44.
        if (cachedWidth != width || cachedHeight != height) {
            Path path = tickPath;
            path.reset();
            path.addCircle(width - stroke, (float) height / 2, stroke, Path.Direction.CW);
            path.addRect(width - 5 * stroke, (float) height / 2 - stroke, width - stroke, (float) height / 2 + stroke, Path.Direction.CW);
            path.addCircle(width - 5 * stroke, (float) height / 2, stroke, Path.Direction.CW);
            cachedWidth = width;
            cachedHeight = height;
        }

        Path path = tickPath;

        canvas.save();
        canvas.translate(rect.left, rect.top);
        canvas.rotate(rotationAngle, (float) width / 2, (float) height / 2);
        // Twelve ticks spaced 30 degrees apart. Alpha starts at 85 and rises by 17 per tick, up to
        // 255, giving a fading tail.
        for (int i = 0; i < 12; i++) {
            this.paint.setAlpha(Math.min(255, (i + 5) * 17));
            // Each tick is rotated before it is drawn, so the first tick lands 30 degrees past
            // rotationAngle and the brightest one lands on it.
            canvas.rotate(30, (float) width / 2, (float) height / 2);
            canvas.drawPath(path, this.paint);
        }
        canvas.restore();
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division floors the value to a multiple of 30. For example, 95 / 30 * 30 gives
        // 90.
        rotationAngle = (Integer) valueAnimator.getAnimatedValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public final void start() {
        ValueAnimator valueAnimator = this.animator;
        // The listener is added only when the animator is not running, so repeated start calls do
        // not register it twice.
        if (!valueAnimator.isRunning()) {
            valueAnimator.addUpdateListener(this);
            valueAnimator.start();
        }
    }

    @Override
    public final void stop() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator.isRunning()) {
            // Detaching all listeners here is what lets the next start add this drawable again
            // without duplicates.
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
    }

}
