/*
 * Rounds a bitmap's corners through Glide's TransformationUtils and identifies itself to Glide's
 * caches by its class name plus radius. equals, hashCode and updateDiskCacheKey must depend on
 * exactly the same state, or memory and disk cache lookups would disagree.
 */
package app.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the four corners of an image by the same radius, in pixels.
 */
public final class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "app.image.RoundedCornersTransformation";
    /**
     * Encoded once, because the disk cache key is rebuilt on every load.
     */
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    public final int radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the bitmap is rounded at its own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    /**
     * Equal radii give equal transformations, so Glide reuses cached results across them.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes, so radius 8 appends 00 00 00 08 after
        // the id and a different radius yields a different disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
