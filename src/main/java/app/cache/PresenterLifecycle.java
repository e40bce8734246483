package app.cache;

/**
 * Start and stop of a presenter, following the screen it serves.
 */
public interface PresenterLifecycle {
    void onStart();

    void onStop();
}
