package model;

import java.util.List;

/**
 * A named group of shape items; a hidden group draws nothing.
 */
public final class ShapeGroup {

    public final String name;
    public final List<ContentFactory> items;
    public final boolean hidden;

    public ShapeGroup(String name, List<ContentFactory> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }
}
