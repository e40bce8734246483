package app.chart.gesture;

/**
 * One point of a rotation gesture: when it was taken, in animation-clock milliseconds, and the
 * chart angle under the finger in degrees.
 */
public final class VelocitySample {
    public final long time;
    public float angle;

    public VelocitySample(long time, float angle) {
        this.time = time;
        this.angle = angle;
    }
}
