/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.chart.support;

public abstract class LegendSwitchMap {

}
