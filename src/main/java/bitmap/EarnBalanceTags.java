package bitmap;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads the EXIF orientation of one image source with the given header parser.
 */
public interface EarnBalanceTags {

    int readOrientation(ImageHeaderParser parser) throws IOException;
}
