/*
 * Stateless; the public constructor ignores its int and calls the private one.
 */
package io.garvotix.exchange.widget.dragfloatbutton;

public final class DragFloatNoInstance {
    public DragFloatNoInstance(int i) {
        this();
    }

    private DragFloatNoInstance(){}
}
