package app.res;

import com.ascendex.exchange.R;

/**
 * Keys of view tags. tag_pos holds the position of a row inside its list.
 */
public final class ResourceTags {
    public static final int tag_pos = R.id.tag_pos;

    private ResourceTags() {
    }
}
