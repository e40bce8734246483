// Stand-in for Flutter's fragment activity host; no Dart UI can run here, so it shows an empty surface.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.flutter.PluginRegistrant;
import core.FlutterEngine;

/**
 * Creates the Flutter engine on create, hands it to configureFlutterEngine for the subclass to set
 * up its channels, and shows a plain container where the Flutter view would draw. Calls that reach
 * the engine's channels find no Dart side and are answered as not implemented there.
 */
public class FlutterFragmentActivity extends FragmentActivity {
    private FrameLayout flutterContainer;
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterContainer = new FrameLayout(this);
        setContentView(flutterContainer);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    /**
     * Registers the generated plugins with the engine. Subclasses call this first and then add
     * their own channels.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        PluginRegistrant.registerPlugins(flutterEngine);
    }
}
