package io.garvotix.exchange.dashboard.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.dashboard.p2p.fragment.P2pSellFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * P2P payment methods: selling to a merchant asks where to receive the fiat; the user adds a bank
 * account (verified with the email and SMS codes the exchange sends), which is then listed and can
 * be picked for the order.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pPaymentMethodsTest extends AppTest {

    @Test
    public void addedBankAccountIsListedAndPicked() {
        logIn(StandInServer.VERIFIED_EMAIL);
        P2pActivity p2p = open(P2pActivity.class, startedBy(a -> P2pActivity.openBuyTab((FragmentActivity) a)));
        p2p.binding.tvSell.performClick();
        waitFor("the merchants buying USDT and the user's KYC", () -> advert(p2p) != null && UserSession.getUserKyc() != null);
        assertEquals("NorthDesk", text(advert(p2p).findViewById(R.id.tv_name)));
        advert(p2p).findViewById(R.id.mbt_confirm).performClick();
        FragmentManager sell = fragment(p2p, P2pSellFragment.class).getChildFragmentManager();
        waitFor("the terms or the preview", () -> sell.findFragmentByTag("P2PProtocolDialogFragment") != null
                || shadowOf(p2p).peekNextStartedActivity() != null);
        if (shadowOf(p2p).peekNextStartedActivity() == null) {
            DialogFragment terms = (DialogFragment) sell.findFragmentByTag("P2PProtocolDialogFragment");
            terms.requireView().<android.widget.CompoundButton>findViewById(R.id.radio_agree_protocol).setChecked(true);
            terms.requireView().findViewById(R.id.tv_agree_protocol_confirm).performClick();
            waitFor("the terms to close", () -> terms.getDialog() == null);
            advert(p2p).findViewById(R.id.mbt_confirm).performClick();
            waitFor("the preview", () -> shadowOf(p2p).peekNextStartedActivity() != null);
        }
        P2PSellOrderPreviewActivity preview = open(P2PSellOrderPreviewActivity.class, shadowOf(p2p).getNextStartedActivity());

        preview.binding.layoutReceiveMethod.performClick();
        DialogFragment methods = dialog(preview.getSupportFragmentManager(), "collect_way_dialog");
        RecyclerView saved = methods.requireView().findViewById(R.id.rv_manage_collection_way);
        methods.requireView().findViewById(R.id.ll_btn_add).performClick();
        DialogFragment add = dialog(methods.getChildFragmentManager(), "AddCollectWayDialogFragment");
        RecyclerView fields = add.requireView().findViewById(R.id.rv_payment_info);
        waitFor("the bank transfer fields", () -> fields.getChildCount() == 2);
        assertTrue(texts(add.requireView()).containsAll(java.util.List.of("USD", "Bank transfer", "Account name", "Account number")));
        fields.getChildAt(0).<EditText>findViewById(R.id.et_info_content).setText("Sam Verified");
        fields.getChildAt(1).<EditText>findViewById(R.id.et_info_content).setText("GB33BUKB20201555555555");
        add.requireView().findViewById(R.id.m_btn_save).performClick();

        AuthVerifyDialogFragment codes = (AuthVerifyDialogFragment) dialog(add.getChildFragmentManager(), "withdraw_code");
        waitFor("the code dialog's view", () -> codes.binding != null);
        codes.binding.emailCodeInput.getBinding().tvActionText.performClick();
        waitFor("the codes to be sent", () -> server.server().lastCode(StandInServer.VERIFIED_EMAIL) != null);
        codes.binding.emailCodeInput.getEdContent().setText(server.server().lastCode(StandInServer.VERIFIED_EMAIL));
        codes.binding.phoneCodeInput.getEdContent().setText(server.server().lastCode(StandInServer.DEMO_DIAL_CODE + StandInServer.VERIFIED_PHONE));
        codes.binding.okButton.performClick();

        waitFor("the new method listed", () -> saved.getChildCount() == 1);
        assertTrue(texts(saved.getChildAt(0)).containsAll(java.util.List.of("Bank transfer", "Account name: ", "Sam Verified")));
        saved.getChildAt(0).performClick();
        waitFor("the method picked", () -> text(preview.binding.tvSelectPaymentMethod).equals("Bank transfer"));
    }

    private static DialogFragment dialog(FragmentManager manager, String tag) {
        waitFor("the dialog " + tag, () -> manager.findFragmentByTag(tag) != null
                && manager.findFragmentByTag(tag).getView() != null);
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    private static View advert(P2pActivity p2p) {
        P2pSellFragment sell = fragment(p2p, P2pSellFragment.class);
        if (sell == null || sell.getView() == null || sell.binding.recyclerView.getChildCount() == 0) {
            return null;
        }
        return sell.binding.recyclerView.getChildAt(0);
    }
}
