package messaging;

import app.core.MultiTypeHandler;

/**
 * Handles a method call that arrived from the Dart side. call's primary is the method name and
 * its secondary the arguments; result is answered exactly once.
 */
public interface MethodCallHandler {

    void onMethodCall(MultiTypeHandler call, MultiTypeHandler result);
}
