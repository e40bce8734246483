package app.render;

import keypath.KeyPathElement;

/**
 * Content that can be found by a key path, so its properties can be changed at run time.
 */
public interface KeyPathContent extends KeyPathElement, ActionClickListener {
}
