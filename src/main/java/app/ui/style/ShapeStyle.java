/*
 * A mutable holder of drawing attributes for a shape: corner radii, shadow colour, offset, blur
 * and style, border colour and width, and a radius for circles. The constructor sets all three
 * corner fields to 8 dp converted to pixels, sets preset shadow and border colours, and sets
 * shadow style 0. The other numeric fields keep Java's default of zero.
 */
package app.ui.style;

import android.graphics.Color;

import app.datetime.DensityUtils;

public final class ShapeStyle {
    /*---------公用属性-----------*/
    public float elevation;

    public float cornerRadiusTopLeft;
    public float cornerRadiusTopRight;
    public float cornerRadiusBottom;

    public int shadowColor;
    public int shadowOffsetX;
    public int shadowOffsetY;
    public int shadowBlur;

    public int shadowStyle;
    /*---------公用属性-----------*/

    public int borderColor;
    public int borderWidth;

    /*---------圆形属性-----------*/
    public float radius;
    /*---------圆形属性-----------*/

    // Falls back to half the top-left corner radius when no radius is set.
    public final float getRadius() {
        // For example, with a top-left radius of 16 px and radius still 0, this returns 8 px; a
        // negative radius also falls back.
        return radius > 0 ? radius : cornerRadiusTopLeft / 2;
    }

    public ShapeStyle() {
        // DensityUtils converts from dp, so the corner size in pixels depends on the screen
        // density.
        float cornerRadius = DensityUtils.dpToPx(8);

        cornerRadiusTopLeft = cornerRadiusBottom = cornerRadiusTopRight = cornerRadius;

        shadowColor = Color.parseColor("#8C18171C");

        borderColor = Color.parseColor("#8C6C6D72");

        shadowStyle = 0;
    }

}
