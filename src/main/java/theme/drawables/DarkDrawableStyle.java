/*
 * Dark variant of DrawableStyle with 6dp corners, a white shadow with a 2dp radius and an angle of
 * 90. The background color depends on the dark flag given at construction. The show and hide hooks
 * do nothing, as in the base class.
 */
package theme.drawables;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

public final class DarkDrawableStyle extends DrawableStyle {
    public final boolean dark;

    public DarkDrawableStyle(boolean dark) {
        this.dark = dark;
    }

    @Override
    public final GradientDrawable createBackground(Application application) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The dark flag selects one of two fixed ARGB background colors.
        gradientDrawable.setColor(this.dark ? 0xFF252E3D : 0xA0000000);
        // Converts 6dp to pixels with the display density; at density 2 this gives 12px.
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f, application.getResources().getDisplayMetrics()
        ));
        return gradientDrawable;
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final int getShadowColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public final float getShadowRadius(Application application) {
        // 2dp converted to pixels, for example 6px at density 3.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f, application.getResources().getDisplayMetrics()
        );
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final int getAngle() {
        return 90;
    }
}
