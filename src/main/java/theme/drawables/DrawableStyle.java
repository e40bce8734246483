/*
 * Base drawable style with overridable defaults. It gives a background GradientDrawable with a
 * fixed color and 10dp corners, a shadow color, a 3dp shadow radius and an angle of 0. The onShow
 * and onHide hooks are empty, for subclasses to override.
 */
package theme.drawables;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

public class DrawableStyle {
    public GradientDrawable createBackground(Application application) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0x88000000);
        // The dp radius is scaled by display density, so 10dp becomes 30px at density 3.
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f, application.getResources().getDisplayMetrics()
        ));
        return gradientDrawable;
    }

    public void onHide() {
    }

    public int getShadowColor() {
        return 0xEEFFFFFF;
    }

    public float getShadowRadius(Application application) {
        // The 3dp radius is converted to pixels the same way, giving 9px at density 3.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f, application.getResources().getDisplayMetrics());
    }

    public void onShow() {
    }

    public int getAngle() {
        return 0;
    }
}
