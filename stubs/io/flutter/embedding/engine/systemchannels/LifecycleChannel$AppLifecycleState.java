// Stand-in for the app lifecycle states that Flutter's lifecycle channel reports to Dart.
package io.flutter.embedding.engine.systemchannels;

/**
 * The states LifecycleChannel sends over "flutter/lifecycle", as "AppLifecycleState." plus the
 * lowercased name.
 */
public enum LifecycleChannel$AppLifecycleState {
    DETACHED,
    RESUMED,
    INACTIVE,
    HIDDEN,
    PAUSED
}
