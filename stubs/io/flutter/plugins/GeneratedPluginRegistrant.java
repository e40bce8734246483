// Stand-in for the plugin registrant that the Flutter tool generates for an app's plugins.
package io.flutter.plugins;

import android.util.Log;

import core.FlutterEngine;

/**
 * PluginRegistrant looks registerWith up by reflection. This build bundles no Flutter plugins, so
 * registering only logs that the engine was given no plugins.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
        Log.i(TAG, "No Flutter plugins to register with " + flutterEngine);
    }
}
