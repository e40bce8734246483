package release;

import io.garvotix.exchange.home.ui.ecology.dialog.ReleaseBTMXBottomDialogFragment;
import io.reactivex.functions.Consumer;

/**
 * Clicks of the BTMX release dialog; kind picks the button: 0 the close icon, 1 the release
 * button, which saves where mined BTMX goes: "regular" for the cash account, "staking" for
 * staking. The dialog closes once the choice is saved.
 */
public final class ClickConsumer implements Consumer<Object> {

    public final ReleaseBTMXBottomDialogFragment dialog;
    public final int kind;

    public ClickConsumer(ReleaseBTMXBottomDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void accept(Object click) {
        if (kind == 0) {
            dialog.dismiss();
            return;
        }
        String option = dialog.binding.rbCashAccount.isChecked() ? "regular" : "staking";
        dialog.viewModel.setOutputOption(option);
    }
}
