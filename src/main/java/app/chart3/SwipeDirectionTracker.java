/*
 * Decides whether a touch gesture is a horizontal or a vertical drag once it moves past a slop
 * distance from its start, and keeps that decision until the finger lifts. Callers pass each
 * MotionEvent of a gesture in order, starting with ACTION_DOWN, which stores the start point. The
 * result says whether the gesture counts as horizontal.
 */
package app.chart3;

import android.view.MotionEvent;

public final class SwipeDirectionTracker {
    public float lastX;
    public float lastY;
    public final int mode;
    /**
     * 0 while undecided, then 2 for horizontal or 1 for vertical; cleared on ACTION_DOWN and
     * ACTION_UP.
     */
    public int direction = 0;
    /**
     * Minimum distance along the dominant axis, in the same units as the x and y passed in, before
     * a direction is chosen.
     */
    public int slop = 20;
    public boolean directionLocked = false;

    public SwipeDirectionTracker(int mode) {
        this.mode = mode;
    }

    /**
     * Locks the drag direction once it passes the slop: 2 is horizontal, 1 is vertical.
     * Returns whether the current gesture is a horizontal drag.
     */
    public final boolean handleTouch(MotionEvent event, float x, float y) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    lastY = y;
                    lastX = x;
                    direction = 0;
                    directionLocked = false;
                } else if (action == MotionEvent.ACTION_UP) {
                    direction = 0;
                    directionLocked = false;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Distances are measured from the ACTION_DOWN point, not from the previous
                    // move, because lastX and lastY change only on down.
                    float dy = Math.abs(y - lastY);
                    float dx = Math.abs(x - lastX);
                    int direction = this.direction;
                    // With slop 20, a move to 30 right and 10 down from the start sets 2. Once a
                    // direction is locked, its branch keeps winning whatever the later distances
                    // are, and a locked 1 blocks the first branch, so the direction never switches
                    // mid-gesture. Equal dx and dy choose nothing.
                    if (direction != 1 && (directionLocked || dx > dy && dx > slop)) {
                        this.direction = 2;
                        directionLocked = true;
                    } else if (direction != 2 && (directionLocked || dx < dy && dy > slop)) {
                        this.direction = 1;
                        directionLocked = true;
                    }
                }
                // Reads the field after this event's update, so the move that first locks
                // horizontal already returns true and ACTION_UP returns false. Other actions, such
                // as ACTION_CANCEL, leave the state as it was.
                return direction == 2;
            }
            default: {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    lastY = y;
                    lastX = x;
                    direction = 0;
                    directionLocked = false;
                } else if (action == MotionEvent.ACTION_UP) {
                    direction = 0;
                    directionLocked = false;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float dy = Math.abs(y - lastY);
                    float dx = Math.abs(x - lastX);
                    int direction = this.direction;
                    if (direction != 1 && (directionLocked || dx > dy && dx > slop)) {
                        this.direction = 2;
                        directionLocked = true;
                    } else if (direction != 2 && (directionLocked || dx < dy && dy > slop)) {
                        this.direction = 1;
                        directionLocked = true;
                    }
                }
                return direction == 2;
            }
        }
    }
}
