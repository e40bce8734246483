package utils;

/**
 * Shared canvas helpers.
 */
public final class CanvasUtils {

    /**
     * Saves a layer covering bounds with the canvas's own saveLayer.
     */
    public static final CanvasHelper HELPER = (canvas, bounds, paint) -> canvas.saveLayer(bounds, paint);

    private CanvasUtils() {
    }
}
