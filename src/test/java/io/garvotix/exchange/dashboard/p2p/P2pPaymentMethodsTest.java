/*
 * Exercises the P2P sell flow and the user's receiving payment methods against the StandInServer
 * with a verified user. sellPreview brings up the first merchant's sell preview, and from there
 * the collect-way dialogs let a bank account, or a method with a QR picture, be added. Adding a
 * method and confirming a received payment both pass through AuthVerifyDialogFragment, which
 * enterCodes fills with the codes the server last sent. idle advances the main looper in small
 * steps so timed polling can be watched, which the last test does after stopping the server.
 */
package io.garvotix.exchange.dashboard.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.P2pApi;
import app.auth.session.UserSession;
import app.http.RetrofitFactory;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.dashboard.p2p.fragment.P2pSellFragment;
import io.garvotix.exchange.dashboard.p2p.models.AddPaymentRequest;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * P2P payment methods and a sale: selling to a merchant asks where to receive the fiat; the user
 * adds a bank account (verified with the email and SMS codes the exchange sends), which is then
 * listed and picked for the order. Once the merchant has paid, the user confirms the payment
 * arrived (with the codes again) and the USDT sold leaves the account. The P2P screen's own
 * payment-methods control then lists the account.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pPaymentMethodsTest extends AppTest {

    @Test
    public void addedBankAccountIsPickedAndTheSaleConfirmed() {
        logIn(StandInServer.VERIFIED_EMAIL);
        P2pActivity p2p = P2pTest.fromMenu();
        P2PSellOrderPreviewActivity preview = sellPreview(p2p);

        // Tapping the receive method opens the collect-way dialog; its saved list is captured now
        // and polled after the new account is added.
        preview.binding.layoutReceiveMethod.performClick();
        DialogFragment methods = dialog(preview.getSupportFragmentManager(), "collect_way_dialog");
        RecyclerView saved = methods.requireView().findViewById(R.id.rv_manage_collection_way);
        methods.requireView().findViewById(R.id.ll_btn_add).performClick();
        // The add dialog is a child of the collect-way dialog, so it is looked up in that
        // fragment's child manager, not the activity's.
        DialogFragment add = dialog(methods.getChildFragmentManager(), "AddCollectWayDialogFragment");
        RecyclerView fields = add.requireView().findViewById(R.id.rv_payment_info);
        // The default method is bank transfer with two fields: account name in row 0 and account
        // number in row 1.
        waitFor("the bank transfer fields", () -> fields.getChildCount() == 2);
        assertTrue(texts(add.requireView()).containsAll(java.util.List.of("USD", "Bank transfer", "Account name", "Account number")));
        fields.getChildAt(0).<EditText>findViewById(R.id.et_info_content).setText("Sam Verified");
        // The account number is pasted with the field's paste icon.
        p2p.getSystemService(android.content.ClipboardManager.class)
                .setPrimaryClip(android.content.ClipData.newPlainText("account", "GB33BUKB20201555555555"));
        // The clipboard is filled first because the paste icon copies its text into the number
        // field, as the next line asserts.
        clickShown(fields.getChildAt(1).findViewById(R.id.iv_paste_info));
        assertEquals("GB33BUKB20201555555555", text(fields.getChildAt(1).<EditText>findViewById(R.id.et_info_content)));
        // Saving asks for verification before the account is stored.
        add.requireView().findViewById(R.id.m_btn_save).performClick();

        AuthVerifyDialogFragment codes = (AuthVerifyDialogFragment) dialog(add.getChildFragmentManager(), "withdraw_code");
        // null as previous accepts whatever code the server last sent.
        enterCodes(codes, null);

        // The saved list gains its row only after the codes are accepted.
        waitFor("the new method listed", () -> saved.getChildCount() == 1);
        assertTrue(texts(saved.getChildAt(0)).containsAll(java.util.List.of("Bank transfer", "Account name: ", "Sam Verified")));
        // Picking the saved row fills in the preview's receive method.
        saved.getChildAt(0).performClick();
        waitFor("the method picked", () -> text(preview.binding.tvSelectPaymentMethod).equals("Bank transfer"));

        preview.binding.etWillSell.requestFocus();
        preview.binding.etWillSell.setText("100");
        // The sell button enables asynchronously once both an amount and a method are set.
        waitFor("the sale possible", () -> preview.binding.mbtSell.isEnabled());
        preview.binding.mbtSell.performClick();
        waitFor("the order", () -> shadowOf(preview).peekNextStartedActivity() != null);
        P2PSellOrderDetailsActivity order = open(P2PSellOrderDetailsActivity.class, shadowOf(preview).getNextStartedActivity());
        // The merchant pays a few seconds after the order opens.
        waitFor("the buyer's payment", () -> text(order.binding.tvOrderStatus)
                .equals(order.getString(R.string.app_p2p_sell_order_status_paid_text)));
        assertEquals(order.getString(R.string.app_p2p_confirm_reeive_payment_and_deposit_coins), text(order.binding.mbtConfirm));
        // Confirming receipt first shows a summary dialog naming the receive method, then the
        // verification dialog.
        order.binding.mbtConfirm.performClick();
        DialogFragment receipt = dialog(order.getSupportFragmentManager(), "p2p_buy_order_paid");
        assertTrue(texts(receipt.requireView()).contains("Bank transfer"));
        receipt.requireView().findViewById(R.id.mbt_confirm).performClick();
        // The codes from adding the account are still the server's last ones; passing them makes
        // enterCodes wait for freshly sent codes instead of reusing them.
        String before = server.server().lastCode(StandInServer.VERIFIED_EMAIL);
        // This verification dialog is tagged with the activity's simple class name.
        enterCodes((AuthVerifyDialogFragment) dialog(order.getSupportFragmentManager(), "P2PSellOrderDetailsActivity"), before);
        waitFor("the sale completed", () -> text(order.binding.tvOrderStatus)
                .equals(order.getString(R.string.app_p2p_order_complete_trade)));
        // 4900 is the spot USDT balance after the 100 USDT sold has left the account.
        assertEquals(0, new java.math.BigDecimal("4900").compareTo(server.server().balance(StandInServer.VERIFIED_EMAIL, "cash", "USDT")));

        // The P2P screen's own "My payment methods" lists the account added.
        clickShown(shownLabelled(p2p.binding.getRoot(), "My payment methods"));
        // The same saved-method dialog, this time opened from the P2P screen itself and held by
        // the activity's manager.
        DialogFragment mine = dialog(p2p.getSupportFragmentManager(), "ManageCollectWayDialogFragment");
        RecyclerView listed = mine.requireView().findViewById(R.id.rv_manage_collection_way);
        waitFor("the saved account", () -> listed.getChildCount() == 1);
        assertTrue(texts(listed.getChildAt(0)).containsAll(java.util.List.of("Bank transfer", "Sam Verified")));
    }

    /**
     * A method whose details include a picture (PayPal's QR code): tapping the upload entry has
     * the camera write into a content Uri of the app's file provider, and the photo taken is
     * uploaded into the entry.
     */
    @Test
    public void qrCodePhotoIsTakenAndUploaded() throws Exception {
        logIn(StandInServer.VERIFIED_EMAIL);
        P2pActivity p2p = P2pTest.fromMenu();
        tap(p2p.binding.getRoot(), "My payment methods");
        DialogFragment mine = dialog(p2p.getSupportFragmentManager(), "ManageCollectWayDialogFragment");
        mine.requireView().findViewById(R.id.ll_btn_add).performClick();
        DialogFragment add = dialog(mine.getChildFragmentManager(), "AddCollectWayDialogFragment");
        RecyclerView fields = add.requireView().findViewById(R.id.rv_payment_info);
        waitFor("the bank transfer fields", () -> fields.getChildCount() == 2);
        // Tapping the shown method name opens the method picker in the add dialog's child manager.
        tap(add.requireView(), "Bank transfer");
        DialogFragment methods = dialog(add.getChildFragmentManager(), "P2PPaymentFragment");
        tap(methods.requireView(), "PayPal");
        // The newly picked method has a third field, the QR code picture.
        waitFor("the PayPal fields", () -> fields.getChildCount() == 3);
        assertTrue(texts(add.requireView()).contains("QR code"));
        // The upload entry launches the camera for a result.
        tap(fields.getChildAt(2), add.getString(R.string.app_p2p_upload_file));

        // The camera intent is taken from the P2P activity, which is the one that started it for a
        // result.
        android.content.Intent camera = shadowOf(p2p).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT says where the camera must write; it has to be a content Uri of the app's
        // file provider, as the next two lines check.
        android.net.Uri photo = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        assertEquals("com.ascendex.exchange.fileprovider", photo.getAuthority());
        // The camera app writes the photo into the app's cache file the Uri names, then returns.
        java.nio.file.Files.write(new java.io.File(p2p.getCacheDir(), photo.getLastPathSegment()).toPath(),
                new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // RESULT_OK with no data intent, because the photo is known only through the output Uri.
        shadowOf(p2p).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        waitFor("the photo uploaded into the entry", () ->
                fields.getChildAt(2).findViewById(R.id.iv_uploaded_img).isShown());
    }

    /**
     * A sale whose order was created while the network then goes away: the order's details fail
     * once more after the first failure and no further request is made.
     */
    @Test
    public void unreachableOrderDetailsEndThePolling() {
        logIn(StandInServer.VERIFIED_EMAIL);
        // A bank transfer method is saved directly through the API, so the collect-way dialog has
        // one row without going through the add flow.
        RetrofitFactory.createService(P2pApi.class).createUserPayment(new AddPaymentRequest("USD", "BANK", "Bank transfer",
                null, null, null, null)).blockingFirst();
        P2PSellOrderPreviewActivity preview = sellPreview(P2pTest.fromMenu());
        preview.binding.layoutReceiveMethod.performClick();
        RecyclerView saved = dialog(preview.getSupportFragmentManager(), "collect_way_dialog").requireView()
                .findViewById(R.id.rv_manage_collection_way);
        waitFor("the saved account", () -> saved.getChildCount() == 1);
        saved.getChildAt(0).performClick();
        preview.binding.etWillSell.requestFocus();
        preview.binding.etWillSell.setText("100");
        waitFor("the sale possible", () -> preview.binding.mbtSell.isEnabled());
        preview.binding.mbtSell.performClick();
        // Waits on the view model's create-order state rather than on the next screen, so the
        // server can be stopped as soon as the order exists.
        waitFor("the order created", () -> preview.getP2POrderViewModel().getCreateOrderState().getValue() != null
                && preview.getP2POrderViewModel().getCreateOrderState().getValue().isSuccess());
        // From here every request fails, including the order-details polling run by the preview's
        // view model.
        StandInServer.stop();
        // A one-element array lets the observer lambda keep a count; each error result adds one,
        // every other result adds zero.
        int[] failed = {0};
        // observeForever delivers results without a lifecycle owner, and the observer stays
        // attached for the rest of the test.
        preview.getP2POrderViewModel().getOrderDetail().observeForever(result -> failed[0] += result.isError() ? 1 : 0);
        // Six seconds gives the polling time to fail; four more with an unchanged count show that
        // no further request was made.
        idle(6_000);
        int afterSixSeconds = failed[0];
        idle(4_000);
        assertTrue("the failure shown", afterSixSeconds > 0);
        assertEquals("no request after the retry", afterSixSeconds, failed[0]);
    }

    /** Runs the main looper for the milliseconds given, letting the app's requests answer. */
    private static void idle(long millis) {
        // Steps of 100 ms: idle(6000) advances the looper 60 times, and a millis that is not a
        // multiple of 100 is rounded up to a whole step.
        for (long run = 0; run < millis; run += 100) {
            // idleFor moves Robolectric's main-looper clock and runs the posts that fall due,
            // including delayed ones such as a polling timer, without waiting in real time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                // The short real sleep gives request threads time to hand their answers to the
                // looper between steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** From the P2P screen's Sell tab: the first merchant's advert, the terms accepted, its preview. */
    private static P2PSellOrderPreviewActivity sellPreview(P2pActivity p2p) {
        // The Sell tab lists merchants who buy USDT, and its first advert is the one the sale
        // uses.
        p2p.binding.tvSell.performClick();
        waitFor("the merchants buying USDT and the user's KYC", () -> advert(p2p) != null && UserSession.getUserKyc() != null);
        assertEquals("NorthDesk", text(advert(p2p).findViewById(R.id.tv_name)));
        advert(p2p).findViewById(R.id.mbt_confirm).performClick();
        FragmentManager sell = fragment(p2p, P2pSellFragment.class).getChildFragmentManager();
        waitFor("the terms or the preview", () -> sell.findFragmentByTag("P2PProtocolDialogFragment") != null
                || shadowOf(p2p).peekNextStartedActivity() != null);
        // No started screen means the terms dialog appeared instead of the preview.
        if (shadowOf(p2p).peekNextStartedActivity() == null) {
            DialogFragment terms = (DialogFragment) sell.findFragmentByTag("P2PProtocolDialogFragment");
            // The terms are agreed by setting the checkbox directly, without the label and
            // enabled-state checks P2pOrderTest makes.
            terms.requireView().<android.widget.CompoundButton>findViewById(R.id.radio_agree_protocol).setChecked(true);
            terms.requireView().findViewById(R.id.tv_agree_protocol_confirm).performClick();
            waitFor("the terms to close", () -> terms.getDialog() == null);
            // After the terms close, the advert's button has to be tapped again to reach the
            // preview.
            advert(p2p).findViewById(R.id.mbt_confirm).performClick();
            waitFor("the preview", () -> shadowOf(p2p).peekNextStartedActivity() != null);
        }
        // Consumes the preview intent so later peeks see only newer screens.
        return open(P2PSellOrderPreviewActivity.class, shadowOf(p2p).getNextStartedActivity());
    }

    /** Has the exchange send the email and SMS codes, types the new ones in and confirms. */
    private void enterCodes(AuthVerifyDialogFragment codes, String previous) {
        // The dialog's binding is set only once its view exists, so it is awaited before use.
        waitFor("the code dialog's view", () -> codes.binding != null);
        // The email input's action text asks the server to send the codes.
        codes.binding.emailCodeInput.getBinding().tvActionText.performClick();
        // A non-null code that differs from previous shows a fresh send; with previous null any
        // code qualifies.
        waitFor("the codes to be sent", () -> server.server().lastCode(StandInServer.VERIFIED_EMAIL) != null
                && !server.server().lastCode(StandInServer.VERIFIED_EMAIL).equals(previous));
        codes.binding.emailCodeInput.getEdContent().setText(server.server().lastCode(StandInServer.VERIFIED_EMAIL));
        // The SMS code is looked up by the dial code followed by the phone number.
        codes.binding.phoneCodeInput.getEdContent().setText(server.server().lastCode(StandInServer.DEMO_DIAL_CODE + StandInServer.VERIFIED_PHONE));
        codes.binding.okButton.performClick();
    }

    private static DialogFragment dialog(FragmentManager manager, String tag) {
        // Also waits for the view, since every caller uses requireView straight away.
        waitFor("the dialog " + tag, () -> manager.findFragmentByTag(tag) != null
                && manager.findFragmentByTag(tag).getView() != null);
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    private static View advert(P2pActivity p2p) {
        P2pSellFragment sell = fragment(p2p, P2pSellFragment.class);
        // Null until the sell fragment has a view with at least one drawn row, so waitFor can poll
        // it.
        if (sell == null || sell.getView() == null || sell.binding.recyclerView.getChildCount() == 0) {
            return null;
        }
        return sell.binding.recyclerView.getChildAt(0);
    }
}
