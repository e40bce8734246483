/*
 * A Glide decoder for animated WebP, and for animated AVIF on Android 12 (API S) and later, that
 * decodes through the platform ImageDecoder. handles reads the image header using the parser list
 * held in the handler's primary field. For streams it also uses the array pool held in the
 * secondary field. decode wraps the source as an ImageDecoder source and passes it to the
 * handler's static decodeAnimatedImage.
 */
package app.image;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.util.ByteBufferUtil;

import app.core.MultiTypeHandler;

public final class ImageSourceDecoder implements ResourceDecoder {

    public final int type;
    public final MultiTypeHandler decoder;

    public ImageSourceDecoder(MultiTypeHandler decoder, int type) {
        this.type = type;
        this.decoder = decoder;
    }

    // Type 0 reads from a ByteBuffer, any other type from an InputStream.
    @Override
    public boolean handles(Object source, Options options) throws IOException {
        final int type = this.type;
        final MultiTypeHandler decoder = this.decoder;
        switch (type) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) source;
                // decoder.primary must hold the header parser list. Any other image type,
                // including a still WebP, makes this return false.
                ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType((List) decoder.primary, byteBuffer);
                return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP ||
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            }
            default: {
                InputStream inputStream = (InputStream) source;
                List parsers = (List) decoder.primary;
                // The stream variant needs the array pool from decoder.secondary to buffer its
                // header reads.
                ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType(parsers, inputStream, (ArrayPool) decoder.secondary);
                return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP ||
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            }
        }
    }

    @Override
    public Resource decode(Object source, int targetWidth, int targetHeight, Options options) throws IOException {
        switch (this.type) {
            case 0:
                ImageDecoder.Source imageSource = ImageDecoder.createSource((ByteBuffer) source);
                return MultiTypeHandler.decodeAnimatedImage(imageSource, targetWidth, targetHeight, options);
            default:
                // The whole stream is read into a ByteBuffer first, so the complete file sits in
                // memory before decoding.
                ImageDecoder.Source src = ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source));
                return MultiTypeHandler.decodeAnimatedImage(src, targetWidth, targetHeight, options);
        }
    }
}
