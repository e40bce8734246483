// Stand-in for Flutter's accessibility bridge, reduced to the semantics actions the app dispatches.
package io.flutter.view;

/**
 * Holds the semantics actions that can be sent to a Flutter semantics node.
 */
public final class AccessibilityBridge {

    private AccessibilityBridge() {
    }

    /**
     * Each action carries its bit in the semantics action mask.
     */
    public enum Action {
        TAP(1),
        LONG_PRESS(1 << 1),
        SCROLL_LEFT(1 << 2),
        SCROLL_RIGHT(1 << 3),
        SCROLL_UP(1 << 4),
        SCROLL_DOWN(1 << 5);

        public final int value;

        Action(int value) {
            this.value = value;
        }
    }
}
