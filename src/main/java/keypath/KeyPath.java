package keypath;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of content names used to find contents inside a vector animation. A key "*" matches
 * any one name and "**" matches any number of names. A group named "__container" is passed
 * through without using up a key. Once a search reaches a content, resolvedElement holds it.
 */
public final class KeyPath {

    private static final String CONTAINER = "__container";

    public final List<String> keys;
    public KeyPathElement resolvedElement;

    /**
     * Copies the keys and the resolved element of other; null gives an empty path.
     */
    public KeyPath(KeyPath other) {
        this.keys = other == null ? new ArrayList<>() : new ArrayList<>(other.keys);
        this.resolvedElement = other == null ? null : other.resolvedElement;
    }

    public boolean matches(int depth, String key) {
        if (CONTAINER.equals(key)) {
            return true;
        }
        if (depth >= keys.size()) {
            return false;
        }
        String keyAtDepth = keys.get(depth);
        return keyAtDepth.equals(key) || keyAtDepth.equals("**") || keyAtDepth.equals("*");
    }

    /**
     * How many keys a match of key at depth uses up: 0 for a container or for "**" that keeps
     * matching, 1 for a plain key, 2 when the name after a "**" matches key.
     */
    public int incrementDepthBy(int depth, String key) {
        if (CONTAINER.equals(key)) {
            return 0;
        }
        if (!keys.get(depth).equals("**")) {
            return 1;
        }
        if (depth == keys.size() - 1) {
            return 0;
        }
        if (keys.get(depth + 1).equals(key)) {
            return 2;
        }
        return 0;
    }

    /**
     * True when key at depth is the last thing the path asks for, so the content named key is a
     * result.
     */
    public boolean fullyResolvesTo(int depth, String key) {
        if (depth >= keys.size()) {
            return false;
        }
        boolean isLastDepth = depth == keys.size() - 1;
        String keyAtDepth = keys.get(depth);
        if (!keyAtDepth.equals("**")) {
            boolean matches = keyAtDepth.equals(key) || keyAtDepth.equals("*");
            return (isLastDepth || (depth == keys.size() - 2 && endsWithGlobstar())) && matches;
        }
        if (!isLastDepth && keys.get(depth + 1).equals(key)) {
            return depth == keys.size() - 2 || (depth == keys.size() - 3 && endsWithGlobstar());
        }
        if (isLastDepth) {
            return true;
        }
        if (depth + 1 < keys.size() - 1) {
            return false;
        }
        return keys.get(depth + 1).equals(key);
    }

    /**
     * True when the search should go on into the children of the content named key.
     */
    public boolean propagateToChildren(int depth, String key) {
        if (CONTAINER.equals(key)) {
            return true;
        }
        return depth < keys.size() - 1 || keys.get(depth).equals("**");
    }

    private boolean endsWithGlobstar() {
        return !keys.isEmpty() && keys.get(keys.size() - 1).equals("**");
    }

    @Override
    public String toString() {
        return "KeyPath{keys=" + keys + ",resolved=" + (resolvedElement != null) + '}';
    }
}
