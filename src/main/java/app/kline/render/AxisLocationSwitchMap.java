/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.kline.render;

public abstract class AxisLocationSwitchMap {

}
