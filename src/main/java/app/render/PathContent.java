package app.render;

import android.graphics.Path;

/**
 * Content that contributes a path to its group.
 */
public interface PathContent extends ActionClickListener {
    Path getPath();
}
