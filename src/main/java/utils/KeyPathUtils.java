package utils;

import app.render.KeyPathContent;
import keypath.KeyPath;

import java.util.ArrayList;

/**
 * Key path search for contents that have no children.
 */
public final class KeyPathUtils {

    private KeyPathUtils() {
    }

    /**
     * Adds content to accumulator, under the names walked so far plus its own, when keyPath ends
     * at it.
     */
    public static void resolveKeyPath(KeyPath keyPath, int depth, ArrayList<KeyPath> accumulator, KeyPath currentPartialKeyPath, KeyPathContent content) {
        if (keyPath.fullyResolvesTo(depth, content.getName())) {
            KeyPath resolved = new KeyPath(currentPartialKeyPath);
            resolved.keys.add(content.getName());
            resolved.resolvedElement = content;
            accumulator.add(resolved);
        }
    }
}
