package zxing.capture;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the activity when a dialog is clicked or cancelled, or when run.
 *
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener,
    DialogInterface.OnCancelListener, Runnable {

  /**
   * Any button click, a cancel, or running this directly all finish this activity.
   */
  public final Activity activity;

  public FinishActivityListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    run();
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    run();
  }

  @Override
  public final void run() {
    activity.finish();
  }

}
