/*
 * Resolves the platform SDK level once, at class load; reflection and a catch-all mean a missing
 * Build class yields null instead of an error.
 */
package app.util.throwable;

import java.lang.reflect.Field;

/**
 * Build.VERSION.SDK_INT read by reflection, or null where it is unavailable or not positive.
 */
public final class SdkVersion {
    static {
        new SdkVersion();
    }

    public static final Integer SDK_INT = getSdkInt();

    private SdkVersion() {}

    private static Integer getSdkInt() {
        Integer result = null;
        try {
            Class<?> versionClass = Class.forName("android.os.Build$VERSION");
            Field sdkIntField = versionClass.getField("SDK_INT");
            Object value = sdkIntField.get(null);
            if (value instanceof Integer) {
                result = (Integer) value;
            }
        } catch (Throwable ignore) {
        }
        // Zero, negative, non-Integer or unreadable values all become null, e.g. a read of 0
        // returns null.
        return (result != null && result > 0) ? result : null;
    }
}
