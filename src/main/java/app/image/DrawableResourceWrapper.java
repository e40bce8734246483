/*
 * Wraps a drawable as a Glide resource. Type 0 marks a plain drawable and any other type an
 * animated GIF. The type decides the reported resource class, the size estimate, how the first
 * bitmap is readied for drawing, and whether recycling does anything.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableResourceWrapper extends BaseDrawableResource {

    public final int type;

    public DrawableResourceWrapper(Drawable drawable, int type) {
        super(drawable);
        this.type = type;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override
    public int getSize() {
        switch (this.type) {
            case 0: {
                Drawable drawable = super.drawable;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // Assumes four bytes per pixel, so 100x50 gives 20000. The floor keeps the result
                // at 1 or more when an intrinsic size is zero or negative.
                return Math.max(1, intrinsicWidth * 4 * intrinsicHeight);
            }
            default: {
                // The GIF reports the bytes its decoder and first frame hold.
                return ((GifDrawable) drawable).getSize();
            }
        }
    }

    @Override
    public void initialize() {
        switch (this.type) {
            // Any type other than 1 runs the case 0 block, which checks the drawable's class
            // before preparing a bitmap.
            default:
            case 0: {
                Drawable drawable = super.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable)drawable).getBitmap().prepareToDraw();
                    return;
                } else if (drawable instanceof GifDrawable){
                    ((GifDrawable)drawable).getFirstFrame().prepareToDraw();
                    return;
                } else {
                    return;
                }
            }
            // Type 1 casts without a check, so its drawable must be a GifDrawable.
            case 1:
                ((GifDrawable)drawable).getFirstFrame().prepareToDraw();
        }
    }

    @Override
    public void recycle() {
        switch (this.type) {
            case 0: {
                // A plain drawable is left alone; nothing is given back to a pool.
                return;
            }
            default: {
                // Every non-zero type is cast to GifDrawable here, and the cast throws for any
                // other drawable.
                final GifDrawable gifDrawable = (GifDrawable) drawable;
                // The animation is stopped before the GIF gives its frames and decoder buffers
                // back to the pools.
                gifDrawable.stop();
                gifDrawable.recycle();
            }
        }
    }
}
