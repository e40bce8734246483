/*
 * Turns touches on a pie or radar chart into tap highlighting and finger-driven rotation, and
 * measures the fling speed on release. The gesture detector sees each event first, and onTouch
 * tracks down, move and up only when the detector does not consume the event and rotation is
 * enabled. Down stores the start point and an angle offset. Moves beyond a small slop then rotate
 * the chart, and while drag deceleration is enabled every event adds a timed angle sample. Up
 * turns those samples into a signed angular velocity, stores it with a start time and requests an
 * animation frame.
 */
package app.chart.gesture;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

public final class PieRadarTouchListener extends ChartTouchListener {

    /**
     * Finger position at ACTION_DOWN, used only to measure how far the finger has moved before
     * rotation may start.
     */
    public final MPPointF touchStartPoint = MPPointF.getInstance(0, 0);
    /**
     * Angle of the touch point relative to the chart's rotation at ACTION_DOWN, so rotation
     * follows the finger without jumping to it.
     */
    public float touchStartAngle = 0;
    /**
     * Holds VelocitySample objects in time order. It is cleared on each ACTION_DOWN and trimmed by
     * recordVelocitySample.
     */
    public final ArrayList velocitySamples = new ArrayList();
    /**
     * Animation-clock time at which a non-zero fling velocity was set on ACTION_UP.
     */
    public long decelerationStartMillis = 0;
    /**
     * Signed angular speed in degrees per second from the last release, positive when the angle
     * was increasing; zero means no fling.
     */
    public float angularVelocity = 0;

    public PieRadarTouchListener(PieRadarChartBase pieRadarChartBase) {
        super(pieRadarChartBase);
    }

    /**
     * Appends the chart angle under (x, y) with the animation-clock time. It then trims the oldest
     * entries from the front, so the first sample stays within the last second whenever enough
     * samples exist.
     */
    public final void recordVelocitySample(float x, float y) {
        long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        VelocitySample sample = new VelocitySample(currentTimeMillis, ((PieRadarChartBase) this.chart).getAngleForPoint(x, y));
        velocitySamples.add(sample);
        int i = velocitySamples.size();
        // drop samples older than one second, keeping at least two
        for (i = i - 2; i > 0 && currentTimeMillis - ((VelocitySample) velocitySamples.get(0)).time > 1000; i--) {
            velocitySamples.remove(0);
        }
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        PieRadarChartBase pieRadarChartBase = (PieRadarChartBase) chart;
        pieRadarChartBase.getOnChartGestureListener();
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // Toggles the highlight under the tap and remembers it in lastHighlighted, so a second tap
        // on the same value clears it.
        Chart chart = this.chart;
        PieRadarChartBase pieRadarChartBase = (PieRadarChartBase) chart;
        pieRadarChartBase.getOnChartGestureListener();
        // When tap highlighting is off, taps are not consumed.
        if (!((PieRadarChartBase) this.chart).isHighlightPerTapEnabled()) {
            return false;
        } else {
            Highlight highlight = ((PieRadarChartBase) this.chart).getHighlightByTouchPoint(motionEvent.getX(), motionEvent.getY());
            Highlight highlight2 = highlight;
            // A tap on empty space, or on the value that is already highlighted, clears the
            // highlight instead of setting it.
            if (highlight == null || highlight.equalTo(lastHighlighted)) {
                chart.highlightValue((Highlight) null);
                lastHighlighted = null;
            } else {
                chart.highlightValue(highlight2);
                lastHighlighted = highlight2;
            }

            return true;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Taps and other detector gestures take priority; once the detector consumes an event, it
        // never reaches the rotation tracking below.
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        } else if (!((PieRadarChartBase) this.chart).isRotationEnabled()) {
            return true;
        } else {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.chart.getOnChartGestureListener();
                    // A new touch cancels any leftover fling speed and starts a fresh sample
                    // history.
                    this.angularVelocity = 0.0F;
                    this.velocitySamples.clear();
                    if (((PieRadarChartBase) this.chart).isDragDecelerationEnabled()) {
                        this.recordVelocitySample(x, y);
                    }

                    // Stores an offset so each move sets rotation to the touch angle minus this offset.
                    // Example: rotation 30 and angle 100 at down give offset 70; a later angle of 130 sets
                    // rotation 60.
                    this.touchStartAngle = ((PieRadarChartBase) this.chart).getAngleForPoint(x, y) - ((PieRadarChartBase) this.chart).getRawRotationAngle();
                    this.touchStartPoint.x = x;
                    this.touchStartPoint.y = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // The velocity uses the first and last samples in the trimmed window, and the
                    // direction uses the last two distinct angles.
                    if (((PieRadarChartBase) this.chart).isDragDecelerationEnabled()) {
                        this.angularVelocity = 0.0F;
                        this.recordVelocitySample(x, y);
                        float velocity = 0.0F;
                        if (!this.velocitySamples.isEmpty()) {
                            VelocitySample firstSample = (VelocitySample) velocitySamples.get(0);
                            VelocitySample lastSample = (VelocitySample) this.velocitySamples.get(this.velocitySamples.size() - 1);
                            VelocitySample beforeSample = lastSample;

                            int j;
                            // Walks back from the newest sample to the most recent one whose angle
                            // differs from the last, so a finger resting at the end still yields a
                            // direction.
                            for (j = this.velocitySamples.size() - 1; j >= 0; --j) {
                                beforeSample = (VelocitySample) this.velocitySamples.get(j);
                                if (beforeSample.angle != lastSample.angle) {
                                    break;
                                }
                            }

                            // Window length in seconds. A zero span, which happens when all
                            // samples share a timestamp, is treated as 0.1 s to avoid dividing by
                            // zero.
                            float timeDiff = (float) (lastSample.time - firstSample.time) / 1000.0F;
                            if (timeDiff == 0.0F) {
                                timeDiff = 0.1F;
                            }

                            boolean bl = false;
                            // The direction is "increasing" when the last angle is at least the
                            // earlier one. A jump of more than 270 degrees means the angle wrapped
                            // past 0/360, so the direction flips: from 355 to 10 it counts as
                            // increasing.
                            bl = lastSample.angle >= beforeSample.angle;
                            if (Math.abs(lastSample.angle - beforeSample.angle) > 270.0) {
                                bl = !bl;
                            }

                            // Shifts one endpoint by 360 so the difference is taken the short way
                            // round. For example, first 350 and last 10 give last = 370, so the
                            // span is 20 degrees rather than 340. This edits the stored sample,
                            // which the next ACTION_DOWN discards.
                            if (lastSample.angle - firstSample.angle > 180.0F) {
                                firstSample.angle += 360.0F;
                            } else if (firstSample.angle - lastSample.angle > 180.0F) {
                                lastSample.angle += 360.0F;
                            }

                            // Example: 20 degrees over 0.5 s gives 40 degrees per second, negated
                            // when the direction is decreasing.
                            velocity = Math.abs((lastSample.angle - firstSample.angle) / timeDiff);
                            if (!bl) {
                                velocity = -velocity;
                            }
                        }

                        this.angularVelocity = velocity;
                        // A non-zero speed records its start time and asks for the next animation
                        // frame.
                        if (this.angularVelocity != 0.0F) {
                            this.decelerationStartMillis = AnimationUtils.currentAnimationTimeMillis();
                            this.chart.postInvalidateOnAnimation();
                        }
                    }

                    // Returns interception rights to the parent, which were taken when rotation
                    // started.
                    ViewParent viewParent2 = ((PieRadarChartBase) this.chart).getParent();
                    if (viewParent2 != null) {
                        viewParent2.requestDisallowInterceptTouchEvent(false);
                    }

                    // Mode 0 means no rotation is in progress, so the next gesture must pass the
                    // slop check again.
                    this.touchMode = 0;
                    this.chart.getOnChartGestureListener();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (((PieRadarChartBase) this.chart).isDragDecelerationEnabled()) {
                        this.recordVelocitySample(x, y);
                    }

                    // Rotation starts only after the finger travels farther than 8dp
                    // from the down point. The move that crosses this line only switches to mode 6
                    // and claims the gesture from the parent; it does not rotate.
                    if (this.touchMode == 0 && (float) Math.sqrt((y - this.touchStartPoint.y) * (y - this.touchStartPoint.y) + (x - this.touchStartPoint.x) * (x - this.touchStartPoint.x)) > Utils.convertDpToPixel(8.0F)) {
                        this.touchMode = 6;
                        ViewParent viewParent = ((PieRadarChartBase) this.chart).getParent();
                        if (viewParent != null) {
                            viewParent.requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        if (this.touchMode == 6) {
                            ((PieRadarChartBase) this.chart).setRotationAngle(((PieRadarChartBase) this.chart).getAngleForPoint(x, y) - this.touchStartAngle);
                            this.chart.invalidate();
                        }
                    }

                    this.chart.getOnChartGestureListener();
            }

            return true;
        }
    }
}
