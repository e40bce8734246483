// Stand-in for Flutter's JNI bridge, which needs libflutter.so and so has no native engine here.
package io.flutter.embedding.engine;

import android.util.Log;

import io.flutter.view.AccessibilityBridge;

/**
 * The bridge to the native engine. No native engine can be attached in this build, so the bridge
 * stays detached and what it is asked to send to Dart is dropped with a log line.
 */
public class FlutterJNI {
    private static final String TAG = "FlutterJNI";

    private boolean attached;

    public FlutterJNI() {
        this.attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    public void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action) {
        dispatchSemanticsAction(nodeId, action, null);
    }

    public void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action, Object args) {
        if (!attached) {
            Log.w(TAG, "Semantics action " + action + " for node " + nodeId
                    + " dropped: no Flutter engine is attached.");
        }
    }
}
