package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

/**
 * A decoded drawable held by Glide. Each get returns a new drawable from the held one's constant
 * state, so callers never share mutable drawable state; a drawable without constant state is
 * handed out as it is.
 */
public abstract class BaseDrawableResource implements Resource<Drawable>, Initializable {
    public final Drawable drawable;

    public BaseDrawableResource(Drawable drawable) {
        if (drawable == null) {
            throw new NullPointerException("drawable == null");
        }
        this.drawable = drawable;
    }

    @Override
    public final Drawable get() {
        Drawable.ConstantState state = drawable.getConstantState();
        return state == null ? drawable : state.newDrawable();
    }
}
