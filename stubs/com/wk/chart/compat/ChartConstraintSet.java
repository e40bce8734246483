// Stand-in for the wk chart's constraint set, which places the views inside a ChartLayout.
package com.wk.chart.compat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.wk.chart.ChartLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Visibility and edge connections for the children of a ChartLayout, applied with
 * ChartLayout.setConstraintSet. Sides use the usual numbering: 1 left, 2 right, 3 top, 4 bottom,
 * 6 start, 7 end; target id 0 is the layout itself. A connection puts one edge of a view the given
 * margin inside (for the same side) or outside (for the opposite side) an edge of the target.
 */
public class ChartConstraintSet {
    public static final int PARENT_ID = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int START = 6;
    public static final int END = 7;

    /**
     * One edge of a view tied to an edge of another view.
     */
    public static final class Connection {
        public final int side;
        public final int targetId;
        public final int targetSide;
        public final int margin;

        Connection(int side, int targetId, int targetSide, int margin) {
            this.side = side;
            this.targetId = targetId;
            this.targetSide = targetSide;
            this.margin = margin;
        }
    }

    private final SparseIntArray visibilities = new SparseIntArray();
    private final SparseArray<List<Connection>> connections = new SparseArray<>();

    /**
     * Starts from the current visibility of each child that has an id.
     */
    public ChartConstraintSet(ChartLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() != View.NO_ID) {
                visibilities.put(child.getId(), child.getVisibility());
            }
        }
    }

    public void setVisibility(int viewId, int visibility) {
        visibilities.put(viewId, visibility);
    }

    /**
     * A new connection of the same edge replaces the old one.
     */
    public void connect(int startId, int startSide, int endId, int endSide, int margin) {
        List<Connection> list = connections.get(startId);
        if (list == null) {
            list = new ArrayList<>();
            connections.put(startId, list);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).side == startSide) {
                list.remove(i);
            }
        }
        list.add(new Connection(startSide, endId, endSide, margin));
    }

    /**
     * The visibility set for the view, or -1 when none is.
     */
    public int getVisibility(int viewId) {
        return visibilities.get(viewId, -1);
    }

    public List<Connection> getConnections(int viewId) {
        List<Connection> list = connections.get(viewId);
        return list == null ? new ArrayList<>() : list;
    }
}
