/*
 * Animates a chart entry's numbers from one state to another over 800 ms, handing every frame to
 * the ChartBase listener through updateEntry. animateTo stores the target and picks a start state,
 * then starts the animator. onAnimationUpdate moves each endState ScaledValue toward a target
 * snapshot held in values, rewriting its rawValue, text and scaledValue in place.
 */
package app.animation;

import android.animation.ValueAnimator;

import java.util.ArrayList;

import app.chart3.NumberFormatUtils;

import app.chart.model.ScaledValue;
import app.chart.model.ChartEntry;
import app.chart2.ChartBase;

public final class TweenAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ChartBase listener;

    public int position;
    public ChartEntry startState;
    public ChartEntry endState;

    /**
     * Target scaledValue of each endState entry, taken on the first non-zero frame before those
     * entries are overwritten; animateTo clears it so every run takes a new snapshot.
     */
    public final ArrayList values;

    public boolean formatEnabled;

    public TweenAnimator(ChartBase listener) {
        this.listener = listener;
        values = new ArrayList();
        setDuration(800L);
        setFloatValues(0, 1f);
        addUpdateListener(this);
    }

    public final void animateTo(ChartEntry startState, ChartEntry endState, int position, boolean formatEnabled) {
        this.position = position;
        this.formatEnabled = formatEnabled;

        // With no entries on either side there is nothing to tween, so the end state is drawn at
        // once and any running animation stops.
        boolean changeSizeStart = (startState.entries == null) || (startState.entries.size() == 0);
        if (changeSizeStart || (endState.entries == null) || (endState.entries.size() == 0)) {
            listener.updateEntry(position, endState, formatEnabled);
            cancel();
            return;
        }

        if (isRunning()) {
            cancel();
            // Mid-run the old endState entries hold the values last drawn, so they become the new
            // start and the numbers continue from the value on screen.
            this.startState = this.endState;
            this.endState = endState;
        } else {
            this.startState = startState;
            this.endState = endState;
        }

        values.clear();
        start();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // With formatting off no tween happens: each frame simply redraws the end state.
        if (!formatEnabled) {
            listener.updateEntry(position, endState, formatEnabled);
            return;
        }

        if (animator.getAnimatedFraction() == 0) {
            return;
        }

        // Each index of startState is also read from endState, so endState needs at least as many
        // entries.
        boolean isEmpty = (values.size() == 0);
        for (int i = 0, size = startState.entries.size(); i < size; i++) {
            ScaledValue st = (ScaledValue) startState.entries.get(i);
            ScaledValue et = (ScaledValue) endState.entries.get(i);

            if (isEmpty) {
                values.add(et.scaledValue);
            }

            float value = (float) values.get(i);
            if (st.scaledValue != value) {
                if (animator.getAnimatedFraction() != 1) {
                    value = st.scaledValue + (value - st.scaledValue) * animator.getAnimatedFraction();
                }

                // Scale to an integer, truncating the remaining fraction
                et.rawValue = (long) (value * Math.pow(10, et.scale));
                StringBuilder b = new StringBuilder(String.valueOf(et.rawValue));
                if (et.scale > 0) {
                    // Worked example: value -1.5 with scale 2 gives rawValue -150 and text "-150";
                    // offset 1 skips the minus sign, textIndex is 3, so the point goes at index 2,
                    // giving "-1.50". Value 12.345 turns "1234" into "12.34".
                    int offset = et.rawValue < (float) 0 ? 1 : 0;
                    int textIndex = b.length() - offset;
                    if (et.scale < textIndex) {
                        b.insert((textIndex - et.scale) + offset, ".");
                    } else {
                        // Too few digits: prepend a leading-zero pattern instead
                        b.insert(offset,
                                NumberFormatUtils.DECIMAL_PATTERNS[Math.min(10, et.scale - textIndex)]);
                    }
                }

                et.text = b.toString();
                // Kept so that a retarget in animateTo starts from the value now shown.
                et.scaledValue = value;
            }
        }

        listener.updateEntry(position, endState, formatEnabled);
    }
}
