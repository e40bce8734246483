package chart;

/**
 * Marks the screen that hosts an earn chart; the chart writes the touched point's date and value
 * into it and restores its summary when the touch ends.
 */
public interface ChartSelectListener {
}
