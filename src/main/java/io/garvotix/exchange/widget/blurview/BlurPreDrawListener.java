/*
 * Before each frame, draws the window's decor view into a downscaled bitmap covering the blur
 * view's area, then blurs it into the view's output bitmap. It reads and writes the bitmaps,
 * canvas and dirty flag on the RealtimeBlurView it wraps. It also sets isRendering and the shared
 * renderingCount around the decor draw. Bitmaps are reallocated when the scaled size changes, and
 * the blur implementation is prepared again while dirty is set.
 */
package io.garvotix.exchange.widget.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewTreeObserver;

public final class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final RealtimeBlurView blurView;

  public BlurPreDrawListener(RealtimeBlurView blurView) {
    this.blurView = blurView;
  }

  @Override public final boolean onPreDraw() {
    // Reused to read first the decor view's screen position, then the blur view's.
    final int[] locations = new int[2];

    Bitmap oldBmp = blurView.blurredBitmap;
    View decor = blurView.decorView;
    if (decor != null && blurView.isShown()) {
      boolean prepared;
      if (blurView.blurRadius != 0.0F) {
        float downsampleFactor = blurView.downsampleFactor;
        float radius = blurView.blurRadius / downsampleFactor;
        // Radius is converted to bitmap pixels and capped at 25, with the excess moved into
        // downsampling; for example radius 100 with factor 2 gives 50, so the factor becomes 4 and
        // the radius 25.
        if (radius > 25.0F) {
          downsampleFactor = downsampleFactor * radius / 25.0F;
          radius = 25.0F;
        }

        int width = blurView.getWidth();
        int height = blurView.getHeight();
        // The scaled size is at least 1x1, so a view with zero width or height still gets a valid
        // bitmap size.
        int scaledWidth = Math.max(1, (int) (width / downsampleFactor));
        int scaledHeight = Math.max(1, (int) (height / downsampleFactor));
        boolean dirty = blurView.dirty;
        boolean bitmapsReady = true;
        if (blurView.blurringCanvas == null || blurView.blurredBitmap == null
            || blurView.blurredBitmap.getWidth() != scaledWidth
            || blurView.blurredBitmap.getHeight() != scaledHeight) {
          blurView.releaseBitmap();
          bitmapsReady = false;

          try {
            blurView.bitmapToBlur = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            if (blurView.bitmapToBlur != null) {
              blurView.blurringCanvas = new Canvas(blurView.bitmapToBlur);
              blurView.blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
              if (blurView.blurredBitmap != null) {
                // New bitmaps need the blur implementation prepared again, so dirty is forced on.
                dirty = true;
                bitmapsReady = true;
              }
            }
          } catch (Throwable throwable) {
            // allocation failed (RAM exceeded for instance)
          }
        }

        // If allocation threw or returned null, everything is released and nothing is blurred this
        // frame.
        if (!bitmapsReady) {
          blurView.release();
          prepared = false;
        } else if (dirty) {
          Context context = blurView.getContext();
          // Dirty is cleared only when prepare succeeds, so a failed prepare is tried again on the
          // next frame.
          if (blurView.blurImpl.prepare(context, blurView.bitmapToBlur, radius)) {
            blurView.dirty = false;
            prepared = true;
          } else {
            prepared = false;
          }
        } else {
          prepared = true;
        }
      } else {
        blurView.release();
        prepared = false;
      }

      if (prepared) {
        // Reference comparison detects that a new output bitmap was allocated, which needs a
        // redraw.
        boolean redrawBitmap = blurView.blurredBitmap != oldBmp;
        decor.getLocationOnScreen(locations);
        int clearBitmapOffsetX = -locations[0];
        int clearBitmapOffsetY = -locations[1];
        blurView.getLocationOnScreen(locations);
        // Offset of the blur view inside the decor view, from the two screen positions; decor at
        // (0, 50) and view at (10, 200) give (10, 150).
        int bitmapOffsetX = clearBitmapOffsetX + locations[0];
        int bitmapOffsetY = clearBitmapOffsetY + locations[1];
        // Masking with 0xFFFFFF keeps the overlay's RGB but sets alpha to zero.
        blurView.bitmapToBlur.eraseColor(blurView.overlayColor & 16777215);
        int rc = blurView.blurringCanvas.save();

        float scaleX;
        float scaleY;
        try {
          // These flags are raised around the decor draw and always lowered in finally, even when
          // drawing stops early.
          blurView.isRendering = true;
          RealtimeBlurView.renderingCount++;
          scaleX = (float) blurView.bitmapToBlur.getWidth() * 1.0F / (float) blurView.getWidth();
          scaleY = (float) blurView.bitmapToBlur.getHeight() * 1.0F / (float) blurView.getHeight();
          // Scaling, then translating, maps decor coordinates into the small bitmap so its origin
          // lands at the blur view's top-left corner.
          blurView.blurringCanvas.scale(scaleX, scaleY);
          blurView.blurringCanvas.translate((float) (-bitmapOffsetX), (float) (-bitmapOffsetY));
          if (decor.getBackground() != null) {
            decor.getBackground().draw(blurView.blurringCanvas);
          }

          decor.draw(blurView.blurringCanvas);
        } catch (RealtimeBlurView.StopException stopException) {
          // drawing was stopped; keep what has been drawn so far
        } finally {
          blurView.isRendering = false;
          RealtimeBlurView.renderingCount--;
          // Undoing the scale and translate leaves the canvas untransformed for the next frame.
          blurView.blurringCanvas.restoreToCount(rc);
        }

        blurView.blurImpl.blur(blurView.bitmapToBlur, blurView.blurredBitmap);

        // redraw the view with the new blurred bitmap
        if (redrawBitmap || blurView.forceInvalidate) {
          blurView.invalidate();
        }
      }
    }

    // Returning true lets every frame proceed.
    return true;
  }
}
