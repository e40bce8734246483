/*
 * One click listener serves the all-staking detail page, with the action code choosing the
 * behaviour. Codes 0 and 1 toggle the detail and rule sections and swap their arrow icons, codes 2
 * to 5 each build a single-button tip dialog, and any other code posts a scroll to the bottom.
 * Each dialog is a new SampleDialogFragment whose title, content, confirm text and confirm
 * listener are filled in before show(), each with its own fragment-manager tag. Code 5 builds its
 * text from formula strings and reads the activity's compoundChecked flag at click time.
 */
package app.staking.listeners2;

import android.view.View;

import com.ascendex.exchange.R;

import io.garvotix.exchange.core.flutter.SwitchDispatcher;
import io.garvotix.exchange.home.ui.staking.AllStakingDetailActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

public final class StakingDetailClickListener implements View.OnClickListener {
    public final int action;
    public final AllStakingDetailActivity activity;

    public StakingDetailClickListener(AllStakingDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // Visibility itself is the toggle state: a visible container is hidden and gets
                // the closed arrow, and any other state (GONE or INVISIBLE) is made visible with
                // the selected arrow.
                if (this.activity.binding.detailContainer.getVisibility() == View.VISIBLE) {
                    this.activity.binding.detailContainer.setVisibility(View.GONE);
                    this.activity.binding.detailArrow.setImageResource(R.drawable.btn_drop_down_nor);
                    return;
                }
                this.activity.binding.detailContainer.setVisibility(View.VISIBLE);
                this.activity.binding.detailArrow.setImageResource(R.drawable.svg_drop_down_sel);
                return;
            case 1:
                // Same toggle as action 0, applied to the rule section and its arrow.
                if (this.activity.binding.ruleContainer.getVisibility() == View.VISIBLE) {
                    this.activity.binding.ruleContainer.setVisibility(View.GONE);
                    this.activity.binding.ruleArrow.setImageResource(R.drawable.btn_drop_down_nor);
                    return;
                }
                this.activity.binding.ruleContainer.setVisibility(View.VISIBLE);
                this.activity.binding.ruleArrow.setImageResource(R.drawable.svg_drop_down_sel);
                return;
            case 2:
                AllStakingDetailActivity allStakingDetailActivity = this.activity;
                SampleDialogFragment investText = new SampleDialogFragment();
                // singleButton makes the dialog offer only the confirm button; the same
                // set-fields-then-show pattern repeats for actions 3, 4 and 5.
                investText.singleButton = true;
                investText.title = allStakingDetailActivity.getString(R.string.app_balance_financial_account);
                investText.content = allStakingDetailActivity.getString(R.string.app_staking_investment_tip);
                String dialog_txt = allStakingDetailActivity.getString(R.string.app_balance_dialog_lock_know);
                investText.confirmListener = new SwitchDispatcher(23);// 定义一个监听器
                investText.confirmText = dialog_txt;
                // The tag names this dialog in the activity's fragment manager and differs for
                // each tip dialog.
                investText.show(allStakingDetailActivity.getSupportFragmentManager(), "investment_tip_dialog");
                return;
            case 3:
                AllStakingDetailActivity allStakingDetailActivity2 = this.activity;
                SampleDialogFragment compoundText = new SampleDialogFragment();
                // Compound-mode tip: same dialog setup as action 2, with its own title, content
                // and tag.
                compoundText.singleButton = true;
                compoundText.title = allStakingDetailActivity2.getString(R.string.app_staking_compound_mode);
                compoundText.content = allStakingDetailActivity2.getString(R.string.app_staking_compound_mode_tip);
                String dialog_txt2 = allStakingDetailActivity2.getString(R.string.app_balance_dialog_lock_know);
                compoundText.confirmListener = new SwitchDispatcher(21);// 定义一个监听器
                compoundText.confirmText = dialog_txt2;
                compoundText.show(allStakingDetailActivity2.getSupportFragmentManager(), "compound_mode_tip_dialog");
                return;
            case 4:
                AllStakingDetailActivity allStakingDetailActivity3 = this.activity;
                SampleDialogFragment referenceText = new SampleDialogFragment();
                // Estimated APR tip: same dialog setup, titled with the APR label.
                referenceText.singleButton = true;
                referenceText.title = allStakingDetailActivity3.getString(R.string.app_earn_est_apr);
                referenceText.content = allStakingDetailActivity3.getString(R.string.app_staking_reference_annualized_tip);
                String dialog_txt3 = allStakingDetailActivity3.getString(R.string.app_balance_dialog_lock_know);
                referenceText.confirmListener = new SwitchDispatcher(24);// 定义一个监听器
                referenceText.confirmText = dialog_txt3;
                referenceText.show(allStakingDetailActivity3.getSupportFragmentManager(), "reference_annualized_tip_dialog");
                return;
            case 5:
                AllStakingDetailActivity allStakingDetailActivity4 = this.activity;
                // Simple form as text: it reads "<expected return label> = <amount label> * <APR
                // label>"; no number is computed here.
                String expected_annual_return = allStakingDetailActivity4.getString(R.string.app_staking_expected_annual_return) + " = " + allStakingDetailActivity4.getString(R.string.app_defi_buy_num) + " * " + allStakingDetailActivity4.getString(R.string.app_earn_est_apr);
                // Compound form as text: amount * (1 + APR/365)^365 - amount, daily compounding
                // minus the principal. For example, 1000 at APR 0.10 gives about 1000 * 1.10516 -
                // 1000 = 105.16, against 100 for the simple form.
                String compund_expected_annual_return = allStakingDetailActivity4.getString(R.string.app_staking_compund_expected_annual_return) + " = " + allStakingDetailActivity4.getString(R.string.app_defi_buy_num) + " * (1 + " + allStakingDetailActivity4.getString(R.string.app_earn_est_apr) + "/365)^365 - " + allStakingDetailActivity4.getString(R.string.app_defi_buy_num);
                SampleDialogFragment compound_et_dialog = new SampleDialogFragment();
                compound_et_dialog.singleButton = true;
                // Boolean.TRUE.equals treats a null compoundChecked as false, so both title and
                // content then use the simple formula.
                compound_et_dialog.title = Boolean.TRUE.equals(allStakingDetailActivity4.compoundChecked) ? allStakingDetailActivity4.getString(R.string.app_staking_compund_expected_annual_return) : allStakingDetailActivity4.getString(R.string.app_staking_expected_annual_return);
                compound_et_dialog.content = Boolean.TRUE.equals(allStakingDetailActivity4.compoundChecked) ? compund_expected_annual_return : expected_annual_return;
                String dialog_txt4 = allStakingDetailActivity4.getString(R.string.app_balance_dialog_lock_know);
                compound_et_dialog.confirmListener = new SwitchDispatcher(22);// 定义一个监听器
                compound_et_dialog.confirmText = dialog_txt4;
                compound_et_dialog.show(allStakingDetailActivity4.getSupportFragmentManager(), "compound_annualized_est_tip_dialog");
                return;
            default:
                // Any other action code scrolls to the bottom. It is posted so the scroll runs
                // after the current click has been handled, and the 1 passed is the task's action
                // code.
                this.activity.binding.scrollView.post(new ScrollToBottomTask(this.activity, 1));
                return;
        }
    }
}
