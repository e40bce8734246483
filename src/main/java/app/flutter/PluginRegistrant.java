/*
 * Registers Flutter plugins on an engine by calling GeneratedPluginRegistrant.registerWith through
 * reflection, so a missing registrant only logs errors.
 */
package app.flutter;

import android.util.Log;

import core.FlutterEngine;

import io.flutter.plugins.GeneratedPluginRegistrant;

public final class PluginRegistrant {

	public static void registerPlugins(FlutterEngine flutterEngineRef) {
		try {
			// The method is static, hence the null receiver; any lookup or invocation failure is
			// caught and logged, never rethrown.
			GeneratedPluginRegistrant.class.getDeclaredMethod("registerWith", FlutterEngine.class).invoke(null, flutterEngineRef);
		} catch (Exception e) {
			Log.e("GeneratedPluginsRegister", "Tried to automatically register plugins with FlutterEngine (" + flutterEngineRef
					+ ") but could not find or invoke the GeneratedPluginRegistrant.");
			Log.e("GeneratedPluginsRegister", "Received exception while registering", e);
		}
	}
}
