package app.zalvara.ui;

/**
 * The launchpool screen behind a deposit or redeem dialog, told to reload its pool data once the
 * dialog's request has gone through.
 */
public interface DialogCallback {
    void refreshZalvaraData();
}
