/*
 * Pairs one label object with an untyped list of items. Both are stored as given, with no copy.
 */
package app.chart.model;

import app.copyable.AbstractCopyable;

import java.util.List;

public final class LabelGroup {
    public final AbstractCopyable label;
    public final List items;

    public LabelGroup(AbstractCopyable label, List items) {
        this.label = label;
        this.items = items;
    }
}
