package app.invite;

/**
 * Result of rendering an invite QR code or poster to a file.
 */
public interface ShareQrCallback {
    /**
     * The image was written to the file at path.
     */
    void onSuccess(String path);

    void onError();
}
