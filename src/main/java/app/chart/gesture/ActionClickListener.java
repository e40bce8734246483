package app.chart.gesture;

/**
 * Marks the click handlers of the trader data analysis charts; each keeps the fragment it serves.
 */
public interface ActionClickListener {
}
