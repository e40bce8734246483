package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import gif.DelayTarget;
import gif.GifFrameLoader;

import gifdecoder.StandardGifDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import app.core.MultiTypeHandler;

/**
 * The type picks the behaviour: 0 treats the drawable as a plain drawable, and any other value
 * treats it as a GifDrawable.
 */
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
                // The size is estimated at 4 bytes per pixel, so 100 x 50 gives 20000. The floor
                // of 1 covers a zero or negative product, such as one dimension reported as -1.
                return Math.max(1, intrinsicWidth * 4 * intrinsicHeight);
            }
            default: {
                final GifDrawable gifDrawable = (GifDrawable) drawable;
                final GifFrameLoader frameLoader = gifDrawable.state.frameLoader;
                final StandardGifDecoder decoder = (StandardGifDecoder) frameLoader.gifDecoder;
                // Counts the bytes the decoder holds: the encoded data, one byte per indexed
                // pixel, four bytes per int scratch pixel, and the first frame.
                return (decoder.rawData.limit() + decoder.mainPixels.length) + decoder.mainScratch.length * 4 + frameLoader.firstFrameSize;
            }
        }
    }

    @Override
    public void initialize() {
        // Unknown types fall into case 0, which checks the drawable's class first. Case 1 assumes
        // a GifDrawable without checking.
        switch (this.type) {
            default:
            case 0: {
                Drawable drawable = super.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable)drawable).getBitmap().prepareToDraw();
                    return;
                } else if (drawable instanceof GifDrawable){
                    ((GifDrawable)drawable).state.frameLoader.firstFrame.prepareToDraw();
                    return;
                } else {
                    return;
                }
            }
            case 1:
                ((GifDrawable)drawable).state.frameLoader.firstFrame.prepareToDraw();
        }
    }

    @Override
    public void recycle() {
        switch (this.type) {
            case 0: {
                // A plain drawable holds nothing pooled here, so there is nothing to release.
                return;
            }
            default: {
                final GifDrawable gifDrawable = (GifDrawable) drawable;
                // The animation is stopped and the drawable marked recycled before any of its
                // bitmaps go back to the pool.
                gifDrawable.stop();
                gifDrawable.isRecycled = true;
                final GifFrameLoader frameLoader = gifDrawable.state.frameLoader;
                frameLoader.callbacks.clear();
                Bitmap firstFrame = frameLoader.firstFrame;
                if (firstFrame != null) {
                    // The first frame is returned to the pool and the reference dropped, so a
                    // second recycle cannot put it twice.
                    frameLoader.bitmapPool.put(firstFrame);
                    frameLoader.firstFrame = null;
                }
                frameLoader.isRunning = false;
                DelayTarget current = frameLoader.current;
                RequestManager requestManager = frameLoader.requestManager;
                // Each pending frame target is cleared through the request manager and then
                // dropped. Null targets are skipped.
                if (current != null) {
                    requestManager.clear(current);
                    frameLoader.current = null;
                }
                DelayTarget next = frameLoader.next;
                if (next != null) {
                    requestManager.clear(next);
                    frameLoader.next = null;
                }
                DelayTarget pendingTarget = frameLoader.pendingTarget;
                if (pendingTarget != null) {
                    requestManager.clear(pendingTarget);
                    frameLoader.pendingTarget = null;
                }
                final StandardGifDecoder decoder = (StandardGifDecoder) frameLoader.gifDecoder;
                decoder.header = null;
                byte[] mainPixels = decoder.mainPixels;
                MultiTypeHandler bitmapProvider = decoder.bitmapProvider;
                // Arrays go back to the array pool only when a pool exists. Without one, they are
                // simply released.
                if (mainPixels != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.secondary;
                    if (arrayPool != null) {
                        ((LruArrayPool) arrayPool).put(mainPixels);
                    }
                }
                int[] mainScratch = decoder.mainScratch;
                if (mainScratch != null) {
                    ArrayPool arrayPool2 = (ArrayPool) bitmapProvider.secondary;
                    if (arrayPool2 != null) {
                        ((LruArrayPool) arrayPool2).put(mainScratch);
                    }
                }
                Bitmap previousImage = decoder.previousImage;
                if (previousImage != null) {
                    ((BitmapPool) bitmapProvider.primary).put(previousImage);
                }
                decoder.previousImage = null;
                decoder.rawData = null;
                decoder.isFirstFrameTransparent = null;
                byte[] block = decoder.block;
                if (block != null) {
                    ArrayPool arrayPool3 = (ArrayPool) bitmapProvider.secondary;
                    if (arrayPool3 != null) {
                        ((LruArrayPool) arrayPool3).put(block);
                    }
                }
                // This is set last, after every frame resource has been released.
                frameLoader.isCleared = true;
            }
        }
    }
}
