/*
 * Reports app lifecycle changes to Dart as method calls on the "flutter/lifecycle" channel.
 * Methods a to d request detached, inactive, paused and resumed, and each passes the current focus
 * flag c to e. Field a holds the last requested state, b the last state actually sent and c the
 * focus flag. A message goes out only when the derived state differs from b.
 */
package io.flutter.embedding.engine.systemchannels;

import animation.DeferredComponentChannel;

import codec.MethodCodecs;

import java.util.Locale;

import messaging.BinaryMessenger;

public final class LifecycleChannel {
    public final DeferredComponentChannel d;
    public LifecycleChannel$AppLifecycleState a = null;
    public LifecycleChannel$AppLifecycleState b = null;

    public boolean c = true;

    public LifecycleChannel(BinaryMessenger dartExecutor) {
        this.d = new DeferredComponentChannel(dartExecutor, "flutter/lifecycle", MethodCodecs.INSTANCE, null);
    }

    public final void a() {
        this.e(LifecycleChannel$AppLifecycleState.DETACHED, this.c);
    }

    public final void b() {
        this.e(LifecycleChannel$AppLifecycleState.INACTIVE, this.c);
    }

    public final void c() {
        this.e(LifecycleChannel$AppLifecycleState.PAUSED, this.c);
    }

    public final void d() {
        this.e(LifecycleChannel$AppLifecycleState.RESUMED, this.c);
    }

    public final void e(LifecycleChannel$AppLifecycleState state, boolean hasFocus) {
        // A call that changes neither the state nor focus is ignored.
        if (this.a != state || hasFocus != this.c) {
            // With no state requested yet and none recorded, only the focus flag is stored.
            if (state != null || this.a != null) {
                LifecycleChannel$AppLifecycleState messageState;
                // A resumed state without focus is reported as inactive.
                switch (state) {
                    case RESUMED:
                        messageState = hasFocus
                                ? LifecycleChannel$AppLifecycleState.RESUMED
                                : LifecycleChannel$AppLifecycleState.INACTIVE;
                        break;
                    case INACTIVE:
                    case HIDDEN:
                    case PAUSED:
                    case DETACHED:
                        messageState = state;
                        break;
                    default:
                        messageState = null;
                        break;
                }
                // The requested state is recorded even when no message is sent.
                this.a = state;
                this.c = hasFocus;
                // Example: RESUMED with focus sends "AppLifecycleState.resumed"; losing focus then
                // sends "AppLifecycleState.inactive"; a following INACTIVE request derives
                // INACTIVE again, equal to b, so nothing is sent.
                if (messageState != this.b) {
                    String message = "AppLifecycleState." + messageState.name().toLowerCase(Locale.ROOT);
                    this.d.invokeMethod(message, null);
                    this.b = messageState;
                }
            } else {
                this.c = hasFocus;
            }
        }
    }
}
