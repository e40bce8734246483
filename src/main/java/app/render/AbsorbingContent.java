package app.render;

import java.util.ListIterator;

/**
 * Content that takes over the contents before it in its group, such as a merge or a repeater.
 * The iterator starts past the last content and is walked backwards.
 */
public interface AbsorbingContent {
    void absorbContent(ListIterator<ActionClickListener> contents);
}
