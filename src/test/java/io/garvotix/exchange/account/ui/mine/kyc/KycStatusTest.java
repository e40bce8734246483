/*
 * Drives the identity-verification screens under Robolectric, starting each case from the account
 * centre after a login. Most cases share personalTab, which opens the KYC screen and waits until
 * the personal tab reads "KYC 1". The KYC 2 cases then add a fake camera, grant the camera
 * permission and tap "Begin KYC 2", and some open the scan screen from the intent that tap
 * started. uploadPassportPng walks the scan's upload steps and answers the file manager's request
 * with a generated PNG. link fires the single clickable span of a help line, and later steps read
 * back state that earlier steps set, such as the ID type shown after the level 1 form is sent.
 */
package io.garvotix.exchange.account.ui.mine.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ascendex.exchange.R;
import com.bigkoo.pickerview.view.TimeDialogFragment;
import com.ixrerex.defaultui.IxrerexActivity;
import com.ixrerex.defaultui.view.FaceHelpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.kyc.dialog.KycChooseCityDialogFragment;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.AuthCustomerServiceActivity;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.CommonWebViewActivity;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.FragmentKycPassport;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.KycCompanyAuthFragment;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.KycPersonalAuthFragment;
import stubs.server.StandInServer;

/**
 * KYC status: the identity screen's personal tab shows the user's level (KYC 1 verified, for the
 * seeded user), the verified name and document, and offers to start KYC 2 or edit KYC 1. Starting
 * KYC 2 fetches the scan's token and opens the ID scan with it; the help lines open their pages.
 * Editing KYC 1 offers the country's ID types by name, and the one picked is the one verified.
 */
@RunWith(RobolectricTestRunner.class)
public class KycStatusTest extends AccountTest {

    /**
     * Logs in, follows the account centre's verification prompt to the KYC screen and returns the
     * personal tab only once its level reads "KYC 1". Waiting on that text, and not just on the
     * fragment, means the user's state has arrived rather than only the layout. It can be called
     * again after a change, as the level 1 form case does, to read the state afresh.
     */
    private static KycPersonalAuthFragment personalTab() {
        logIn();
        AccountFragment home = accountCentre();
        // The prompt is clicked only once it is shown, so the click lands on a visible view.
        waitFor("the verification prompt", () -> home.binding.mdVerifyTips.isShown());
        home.binding.mdVerifyTips.performClick();
        KYCActivity kyc = next(home.requireActivity(), KYCActivity.class);
        waitFor("the KYC state", () -> {
            KycPersonalAuthFragment personal = fragment(kyc, KycPersonalAuthFragment.class);
            // The checks run in this order so binding is read only after the fragment exists and
            // has created its view.
            return personal != null && personal.getView() != null
                    && text(personal.binding.tvCurrentKycLevel).equals("KYC 1");
        });
        // Looked up again because the lambda above can only answer true or false, not hand the
        // fragment out.
        return fragment(kyc, KycPersonalAuthFragment.class);
    }

    /**
     * The seeded user is verified at level 1 only, so the KYC 2 status card is gone and the edit
     * button shows.
     */
    @Test
    public void levelOneVerifiedAndLevelTwoScanStartsWithItsToken() {
        KycPersonalAuthFragment personal = personalTab();
        assertEquals(View.VISIBLE, personal.binding.cardKyc1VerifyStatus.getVisibility());
        // Compared with the string resource rather than a literal, so it follows the app's own
        // wording for "verified".
        assertEquals(personal.getString(R.string.app_account_verified), text(personal.binding.tvKyc1VerifyStatus));
        assertTrue(text(personal.binding.tvKyc1Info1), text(personal.binding.tvKyc1Info1).startsWith("Alex Trader ("));
        assertEquals(personal.getString(R.string.app_account_id_passport) + " (P****4821)", text(personal.binding.tvKyc1Info2));
        assertEquals(View.GONE, personal.binding.cardKyc2VerifyStatus.getVisibility());
        assertEquals(View.VISIBLE, personal.binding.mbtModifyInfo.getVisibility());

        // Each level's section reads under its title, its buttons last: "Edit my information"
        // under KYC 1, "Begin KYC 2" under KYC 2.
        View page = personal.binding.getRoot();
        assertReadsDown(shownLabelled(page, "KYC 1"), personal.binding.tvKyc1Info1, personal.binding.tvKyc1Info2,
                personal.binding.mbtModifyInfo, shownLabelled(page, "KYC 2"), personal.binding.tvKyc2Info1,
                personal.binding.mbtBeginAuthKyc2);

        // Nothing asks for the scan's token before the user taps "Begin KYC 2".
        assertNull(personal.getUserAuthenticationViewModel().authResult.getValue());

        // The scan needs a camera and the permission to use it.
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Robolectric's camera manager lists no cameras until one is added; camera "0" with
        // default characteristics is enough for the scan to find one.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Granted before the tap, so the scan can start without a permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(personal.binding.getRoot(), "Begin KYC 2");
        // The intent that launched the scan screen, which carries the token the view model
        // fetched.
        Intent scan = started(personal.requireActivity(), IxrerexActivity.class);
        // The extra must be present and non-empty; if it were missing, isEmpty on null would throw
        // and the test would fail too.
        assertFalse("the scan has its token", scan.getStringExtra(IxrerexActivity.EXTRA_TOKEN).isEmpty());
    }

    /**
     * Goes past the launch: the scan screen is opened for real from the started intent, the
     * passport PNG is sent, and the case passes only if the file is not refused.
     */
    @Test
    public void aPngOfThePassportIsSentAndTheFaceStepFollows() throws Exception {
        KycPersonalAuthFragment personal = personalTab();
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(personal.binding.getRoot(), "Begin KYC 2");
        // Opening it with the started intent is what hands the token to the scan screen.
        IxrerexActivity scan = open(IxrerexActivity.class, started(personal.requireActivity(), IxrerexActivity.class));
        uploadPassportPng(scan);

        // Ends on whichever comes first: a hint from the scan's view model, which marks a refused
        // file, or the face-help step with its view created.
        waitFor("the upload's answer", () -> scan.getViewModel().getHint().getValue() != null
                || fragment(scan, FaceHelpFragment.class) != null && fragment(scan, FaceHelpFragment.class).getView() != null);
        // A null hint means the wait ended on the face-help step, so the PNG was accepted.
        assertNull("the file was refused", scan.getViewModel().getHint().getValue());
    }

    /**
     * The face scan fails as it starts in split-screen; the user leaves split-screen, retries and
     * goes on with the scan, and then turns the phone: the error answered does not show again.
     */
    @Test
    public void anAnsweredScanErrorStaysAnsweredWhenTheScreenTurns() throws Exception {
        KycPersonalAuthFragment personal = personalTab();
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(personal.binding.getRoot(), "Begin KYC 2");
        IxrerexActivity scan = open(IxrerexActivity.class, started(personal.requireActivity(), IxrerexActivity.class));
        uploadPassportPng(scan);

        // Split-screen is on only while the face scan starts, so the error is raised there; it is
        // turned off before the error is answered, so the retry runs full-screen.
        shadowOf(scan).setInMultiWindowMode(true);
        tap(scan.findViewById(android.R.id.content), "Start face scan");
        // getLatestDialog is null until some dialog has been created, so both checks are needed.
        waitFor("the error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(scan).setInMultiWindowMode(false);
        // Answering with the positive button is the user's acknowledgement that must not be undone
        // by the turn.
        clickShown(failed.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(scan.findViewById(android.R.id.content), "Upload a file");
        // Reaching the country list again shows the scan carried on after the answered error.
        waitFor("the countries", () -> shownLabelled(scan.findViewById(android.R.id.content), "United Kingdom") != null);

        // recreate destroys and rebuilds the activity as a rotation does, so any state that
        // re-shows the error acts now.
        scan.recreate();
        // Idling the main looper runs the work the rebuild posted, so a dialog shown again would
        // already be showing here.
        shadowOf(Looper.getMainLooper()).idle();
        // If no new dialog appeared, the latest is the answered one, which is dismissed; if the
        // error came back, the latest is that new one and it is showing, so the check fails.
        assertFalse("the answered error shows again", ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The passport page of KYC 2: the user takes the front photo with the camera, which writes it
     * into a content Uri of the app's file provider, and the photo shows in its slot.
     */
    @Test
    public void aPassportPhotoTakenWithTheCameraShowsInItsSlot() throws Exception {
        // Opens the upload screen straight for the passport type instead of going through the KYC
        // screen.
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        KycUploadActivity upload = open(KycUploadActivity.class,
                startedBy(a -> KycUploadActivity.start(a, KycUploadActivity.KycType.PASSPORT)));
        waitFor("the passport page", () -> fragment(upload, FragmentKycPassport.class) != null
                && fragment(upload, FragmentKycPassport.class).getView() != null);
        FragmentKycPassport passport = fragment(upload, FragmentKycPassport.class);
        // The front slot opens a chooser dialog whose list holds the camera option.
        clickShown(passport.fontImage);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The list's rows exist only once it has been laid out, so this waits for the camera row
        // to appear.
        waitFor("the camera choice", () -> shownLabelled(choices, upload.getString(R.string.app_mine_choose_take_picture)) != null);
        // Clicks every laid-out row that carries the take-picture label, passing its position and
        // id as a real tap on the list would.
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (shownLabelled(choices.getChildAt(i), upload.getString(R.string.app_mine_choose_take_picture)) != null) {
                choices.performItemClick(choices.getChildAt(i), i, choices.getItemIdAtPosition(i));
            }
        }

        // Peeking leaves the request in place while waiting; the next line then takes it.
        waitFor("the camera", () -> shadowOf(upload).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ascendex.exchange.fileprovider", photo.getAuthority());
        // The camera app writes a 640 x 480 photo into the app's file the Uri names, then returns.
        File taken = new File(upload.getExternalFilesDir(null), photo.getPath().replaceFirst("^/external_files/", ""));
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", taken);
        // The data is null because the camera writes the photo to the EXTRA_OUTPUT Uri instead of
        // returning it.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        // Checks the shape, not the size, so any scaling that keeps 4:3 passes: 640 × 3 = 1920 =
        // 480 × 4.
        waitFor("the photo in the front slot", () -> passport.fontImage.image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) passport.fontImage.image.getDrawable()).getBitmap() != null
                && ((BitmapDrawable) passport.fontImage.image.getDrawable()).getBitmap().getWidth() * 3
                == ((BitmapDrawable) passport.fontImage.image.getDrawable()).getBitmap().getHeight() * 4);
    }

    /** Sends a PNG photo of a British passport from the file manager, in the scan's upload steps. */
    private static void uploadPassportPng(IxrerexActivity scan) throws Exception {
        // Each step is tapped by its label in order, and each tap needs the previous one to have
        // shown its screen.
        tap(scan.findViewById(android.R.id.content), "Upload a file");
        tap(scan.findViewById(android.R.id.content), "United Kingdom");
        tap(scan.findViewById(android.R.id.content), "Passport");
        tap(scan.findViewById(android.R.id.content), "Continue");
        // This tap starts the file manager for a result, which is answered below.
        tap(scan.findViewById(android.R.id.content), "Choose file");

        // The file manager hands back a photo of the passport saved as PNG.
        BufferedImage photo = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same noisy picture on every run, so the upload sees the same
        // bytes each time.
        Random grain = new Random(7);
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                // The bound 0x1000000 lets each pixel take any 24-bit RGB value, 0 to 0xFFFFFF.
                photo.setRGB(x, y, grain.nextInt(0x1000000));
            }
        }
        File png = new File(scan.getCacheDir(), "passport.png");
        ImageIO.write(photo, "png", png);
        // Takes the pending request that "Choose file" started and answers it with the PNG's file
        // Uri as the picked file.
        Intent picker = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /**
     * Fills the level 1 form, checks that each ID type the country offers can be picked, sends the
     * last one picked and reads it back on a fresh personal tab.
     */
    @Test
    public void levelOneFormOffersEachIdTypeAndSendsThePickedOne() {
        KycPersonalAuthFragment personal = personalTab();
        tap(personal.binding.getRoot(), "Edit my information");
        Kyc1AuthActivity form = next(personal.requireActivity(), Kyc1AuthActivity.class);
        form.binding.etFirstName.setText("Alex");
        form.binding.etLastName.setText("Trader");

        // The ID types are those of the country picked.
        clickShown(form.binding.tvCountryRegion);
        waitFor("the countries", () -> fragment(form, KycChooseCityDialogFragment.class) != null
                && fragment(form, KycChooseCityDialogFragment.class).getView() != null);
        tap(fragment(form, KycChooseCityDialogFragment.class).binding.recycleView, "United Kingdom");
        // Three types for the United Kingdom, the same three the loop below picks in turn.
        waitFor("the ID types", () -> form.getIdTypes().size() == 3);

        for (int type : new int[] {R.string.app_account_id_national, R.string.app_account_id_passport, R.string.app_account_id_driver}) {
            clickShown(form.binding.tvIdType);
            // The latest popup is the list the click above just opened.
            PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            tap(list.getContentView(), form.getString(type));
            // Waiting for the list to close means the next click opens a new list, which becomes
            // the latest popup.
            waitFor("the list to close", () -> !list.isShowing());
            assertEquals(form.getString(type), text(form.binding.tvIdType));
        }

        // The driver's licence is the last type picked in the loop, so this number is sent with
        // it.
        form.binding.etIdCard.setText("DL5550123");
        clickShown(form.binding.tvBirthday);
        waitFor("the date picker", () -> fragment(form, TimeDialogFragment.class) != null
                && fragment(form, TimeDialogFragment.class).getView() != null);
        // Confirms the picker's preset date; no date is chosen, only some date must fill the
        // field.
        tap(fragment(form, TimeDialogFragment.class).requireView(), "Confirm");
        waitFor("the date of birth", () -> !text(form.binding.tvBirthday).isEmpty());
        tap(form.binding.getRoot(), "Submit");
        // Reaching the success screen shows the submission went through.
        started(form, Kyc1SuccessActivity.class);

        // A fresh pass through personalTab reloads the state: the number DL5550123 shows as
        // "****0123", its last four digits, after the driver's licence name.
        KycPersonalAuthFragment again = personalTab();
        assertEquals(again.getString(R.string.app_account_id_driver) + " (****0123)", text(again.binding.tvKyc1Info2));
    }

    @Test
    public void verifiedCompanyShowsOnItsTabAndNoScanStarts() {
        // Signs in as the account the server holds as verified at level 2 and as a company.
        logIn(StandInServer.VERIFIED_EMAIL);
        AccountFragment home = accountCentre();
        waitFor("the verified mark", () -> home.binding.cpVerifySuccess.isShown()
                && text(home.binding.cpVerifySuccess).equals("Verified"));
        // For this account the account centre shows the verified mark instead of the prompt, and
        // the mark leads to the KYC screen.
        tap(home.binding.getRoot(), "Verified");
        KYCActivity kyc = next(home.requireActivity(), KYCActivity.class);
        waitFor("the KYC state", () -> {
            KycPersonalAuthFragment personal = fragment(kyc, KycPersonalAuthFragment.class);
            return personal != null && personal.getView() != null
                    && text(personal.binding.tvCurrentKycLevel).equals("KYC 2");
        });
        KycPersonalAuthFragment personal = fragment(kyc, KycPersonalAuthFragment.class);
        assertEquals(View.GONE, personal.binding.mbtBeginAuthKyc2.getVisibility());
        // KYC 2's status stands in its own section, after KYC 1's.
        assertReadsDown(personal.binding.tvKyc1Info2, personal.binding.cardKyc2VerifyStatus, personal.binding.tvKyc2Info1);
        assertEquals("Verified", text(personal.binding.tvKyc2VerifyStatus));
        // Nothing fetched a scan token, since a verified user has no KYC 2 to begin.
        assertNull(personal.getUserAuthenticationViewModel().authResult.getValue());

        tap(kyc.binding.tabLayout, "Company");
        waitFor("the company", () -> {
            KycCompanyAuthFragment company = fragment(kyc, KycCompanyAuthFragment.class);
            // Finds the company name by id in the company fragment's view, and yields null while
            // the fragment or its view does not exist yet.
            TextView name = company == null || company.getView() == null ? null : company.requireView().findViewById(R.id.tv_name);
            return name != null && name.isShown() && text(name).equals("Verified Trading Ltd");
        });
        // Nothing was started from the KYC screen during the whole case, so no scan began.
        assertNull("no scan started", shadowOf(kyc).peekNextStartedActivity());
    }

    @Test
    public void helpLinesOpenSupportAndTheirArticles() {
        KycPersonalAuthFragment personal = personalTab();
        // The support line's link opens the customer-service screen.
        link(personal.binding.tvAuthContactService);
        started(personal.requireActivity(), AuthCustomerServiceActivity.class);

        link(personal.binding.tvKyc2TipsTitle1);
        Intent article = started(personal.requireActivity(), CommonWebViewActivity.class);
        // Only the end of the URL is checked, so the host in front of the article path may differ.
        assertTrue(article.getStringExtra(CommonWebViewActivity.EXTRA_URL).endsWith("/support/solutions/articles/44002389762"));
    }

    /** Taps the linked part of a line of text. */
    private static void link(TextView line) {
        // Collects the clickable spans over the whole text; exactly one is expected, and the
        // line's text is shown if that fails.
        ClickableSpan[] spans = ((Spanned) line.getText()).getSpans(0, line.getText().length(), ClickableSpan.class);
        assertEquals(text(line), 1, spans.length);
        // Calling onClick directly runs the link's action without a touch on the text.
        spans[0].onClick(line);
    }
}
