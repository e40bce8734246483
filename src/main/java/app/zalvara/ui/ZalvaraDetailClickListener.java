/*
 * Click handler shared by the zalvara detail screen's views, with kind choosing the action. Kind 0
 * closes the screen, and kind 1 shows or hides the expandable section while rotating the arrow.
 * Kind 2 and any other kind each show a one-button tip dialog, one for early bird and one for
 * settlement. ZalvaraDetailObserver gives kind 2 to the early-bird badge and kind 3 to the
 * settlement badge.
 */
package app.zalvara.ui;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.ascendex.exchange.R;

import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.core.flutter.SwitchDispatcher;
import io.flutter.embedding.android.ScreenHelpers;

public final class ZalvaraDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final ZalvaraDetailActivity activity;

    public ZalvaraDetailClickListener(ZalvaraDetailActivity zalvaraDetailActivity, int kind) {
        this.kind = kind;
        this.activity = zalvaraDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ZalvaraDetailActivity zalvaraDetailActivity = this.activity;
        switch (i) {
            case 0:
                zalvaraDetailActivity.finish();
                return;
            case 1:
                // The arrow's tag holds whether the section is expanded
                if (zalvaraDetailActivity.binding.ivArrow.getTag() == null || ((Boolean) zalvaraDetailActivity.binding.ivArrow.getTag()).booleanValue()) {
                    ScreenHelpers.rotateTo(ViewCompat.animate(zalvaraDetailActivity.binding.ivArrow).setDuration(200), 0.0f);
                    zalvaraDetailActivity.binding.layoutExpand.setVisibility(View.GONE);
                    zalvaraDetailActivity.binding.ivArrow.setTag(Boolean.FALSE);
                    return;
                }
                // Expanding turns the arrow to -180 degrees and stores TRUE, so the next tap
                // collapses the section again.
                ScreenHelpers.rotateTo(ViewCompat.animate(zalvaraDetailActivity.binding.ivArrow).setDuration(200), -180.0f);
                zalvaraDetailActivity.binding.layoutExpand.setVisibility(View.VISIBLE);
                zalvaraDetailActivity.binding.ivArrow.setTag(Boolean.TRUE);
                return;
            case 2:
                SampleDialogFragment sampleDialogFragment = new SampleDialogFragment();
                // With singleButton set, the dialog has a single confirm button, labelled with the
                // string set below.
                sampleDialogFragment.singleButton = true;
                sampleDialogFragment.title = zalvaraDetailActivity.getString(R.string.app_zalvara_early_bird);
                sampleDialogFragment.content = zalvaraDetailActivity.getString(R.string.app_zalvara_dialog_redeem_early_bird_tip);
                String string = zalvaraDetailActivity.getString(R.string.app_balance_dialog_lock_know);
                // The confirm listener is a SwitchDispatcher built with 16; the settlement dialog
                // below uses 15.
                sampleDialogFragment.confirmListener = new SwitchDispatcher(16);
                sampleDialogFragment.confirmText = string;
                // All fields are set before show(). The tag names this dialog in the fragment
                // manager and differs from the settlement dialog's tag.
                sampleDialogFragment.show(zalvaraDetailActivity.getSupportFragmentManager(), "zalvara_early_bird_tip_dialog");
                return;
            // Kind 3 and any higher kind end up here, which includes the settlement badge.
            default:
                SampleDialogFragment sampleDialogFragment2 = new SampleDialogFragment();
                sampleDialogFragment2.singleButton = true;
                sampleDialogFragment2.title = zalvaraDetailActivity.getString(R.string.app_zalvara_settlement);
                sampleDialogFragment2.content = zalvaraDetailActivity.getString(R.string.app_zalvara_dialog_settlement_progress_tip);
                String string2 = zalvaraDetailActivity.getString(R.string.app_balance_dialog_lock_know);
                sampleDialogFragment2.confirmListener = new SwitchDispatcher(15);
                sampleDialogFragment2.confirmText = string2;
                sampleDialogFragment2.show(zalvaraDetailActivity.getSupportFragmentManager(), "zalvara_settlement_tip_dialog");
                return;
        }
    }
}
