package app.render;

import java.util.List;

/**
 * One piece of a vector animation shape: a path, a fill, a stroke, a trim or a group of them.
 */
public interface ActionClickListener {
    String getName();

    /**
     * Tells the content which contents come before and after it in its group, so modifiers such
     * as trims can find what they act on.
     */
    void setContents(List<ActionClickListener> contentsBefore, List<ActionClickListener> contentsAfter);
}
