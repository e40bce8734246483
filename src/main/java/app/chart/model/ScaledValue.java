/*
 * One chart number in three forms at a fixed scale: display text, raw value in units of 10^-scale,
 * and decimal value.
 */
package app.chart.model;

public final class ScaledValue {
    public String text = "0";
    public float rawValue = 0;
    public final int scale;
    public float scaledValue = 0;

    public ScaledValue(int scale) {
        this.scale = scale;
    }
}
