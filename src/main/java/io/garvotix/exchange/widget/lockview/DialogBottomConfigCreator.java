package io.garvotix.exchange.widget.lockview;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads the EXIF orientation of an image through a header parser, from whichever source (stream
 * or buffer) the implementation holds.
 */
public interface DialogBottomConfigCreator {
    int readOrientation(ImageHeaderParser parser) throws IOException;
}
