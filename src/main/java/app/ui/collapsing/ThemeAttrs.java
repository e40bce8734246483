/*
 * Holds a single-entry attribute id array for styled-attribute lookups.
 */
package app.ui.collapsing;

public final class ThemeAttrs {
  public static final int[] attrs = { 2130968990 };
}
