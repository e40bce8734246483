package load;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Told by a bitmap decode when it reads the image bounds and when it has finished.
 */
public interface DecodeCallbacks {

    /**
     * Called before the bounds are read, so that a buffering stream keeps what it has read.
     */
    void syncLimitToBuffer();

    /**
     * Called with the decoded bitmap; may throw the error that the source stream hid, after
     * returning the bitmap to the pool.
     */
    void onDecodeComplete(Bitmap bitmap, BitmapPool bitmapPool);
}
