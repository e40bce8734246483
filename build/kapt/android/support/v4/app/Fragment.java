package android.support.v4.app;

/**
 * Read by the kapt step alone and never built into the app: ARouter's route processor looks up the
 * old support library's Fragment type by name (an Android build's Jetifier renames it to AndroidX's)
 * and only needs the type to exist.
 */
public class Fragment {
}
