package io.garvotix.exchange.balance.ui.wallet.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ascendex.exchange.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawCoinFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import stubs.server.StandInServer;

/**
 * Withdrawal address book, from the book icon of the USDT withdrawal form: a USDT address is
 * added on the form's chain after the emailed code and the success notice shows; the book then
 * lists it with its label, as does the address manager, and picking it fills the form's address;
 * removing it from its row in the manager empties the book.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest extends WalletTest {

    /**
     * Typed into the add screen and expected back in the manager row and in the form's address
     * field after a pick.
     */
    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    @Test
    public void addPickAndRemoveAnAddress() {
        WithdrawActivity withdraw = coinScreen("Withdraw", "USDT", WithdrawActivity.class);
        // The form must have its chain before the book is opened, since the book is opened from
        // that form.
        waitFor("the withdrawal form", () -> form(withdraw) != null && form(withdraw).selectedChain != null);

        // Robolectric records the started intent without launching it, so the test opens the book
        // from that intent and keeps it to route the pick's result back to the form.
        Intent bookIntent = openBook(withdraw);
        WithdrawAddressListActivity book = open(WithdrawAddressListActivity.class, bookIntent);
        tap(book, "Add address");
        WithdrawAddressAddActivity add = next(book, WithdrawAddressAddActivity.class);
        waitFor("the chains", () -> add.selectedChain != null);
        add.binding.etAddress.setText(ADDRESS);
        add.binding.etRemark.setText("Cold wallet");
        // Tapping before the button is enabled would be a tap on a disabled view, so the test
        // waits for it first.
        waitFor("the confirm button", () -> add.binding.btnConfirm.isEnabled());
        tap(add.binding.btnConfirm, "Confirm");

        waitFor("the code dialog", () -> codes(add) != null && codes(add).binding != null);
        AuthVerifyDialogFragment codes = codes(add);
        codes.binding.emailCodeInput.getBinding().tvActionText.performClick();
        StandInServer exchange = server.server();
        waitFor("the codes to be sent", () -> exchange.lastCode(StandInServer.DEMO_EMAIL) != null);
        codes.binding.emailCodeInput.getEdContent().setText(exchange.lastCode(StandInServer.DEMO_EMAIL));
        codes.binding.okButton.performClick();
        waitFor("the success notice", () -> add.getSupportFragmentManager().findFragmentByTag("SampleDialogFragment") != null);
        SampleDialogFragment notice = (SampleDialogFragment) add.getSupportFragmentManager().findFragmentByTag("SampleDialogFragment");
        // The success notice is a SampleDialogFragment found by its tag, and its content must be
        // the add-success string.
        assertEquals(add.getString(R.string.app_balance_address_add_success), notice.content);

        // The book, opened again from the form, lists the address, as does its manager; picking it
        // in the book fills the form.
        bookIntent = openBook(withdraw);
        // A fresh book opened from the form's second intent, so it loads the address saved in the
        // meantime.
        WithdrawAddressListActivity picker = open(WithdrawAddressListActivity.class, bookIntent);
        tap(picker, "Manage addresses");
        WithdrawAddressManageActivity manager = next(picker, WithdrawAddressManageActivity.class);
        waitFor("the saved address", () -> manager.binding.recyclerView.getChildCount() > 0);
        View row = manager.binding.recyclerView.getChildAt(0);
        assertEquals("Cold wallet", text(row.findViewById(R.id.tv_label)));
        assertEquals("USDT", text(row.findViewById(R.id.tv_coin_name)));
        // Trimmed so that spacing around the row's address text does not fail the match.
        assertEquals(ADDRESS, text(row.findViewById(R.id.tv_address)).trim());

        tapRow(picker.binding.recyclerView, "Cold wallet");
        waitFor("the pick", picker::isFinishing);
        // The finished picker's result code and intent are delivered to the withdraw activity
        // under the same book intent, which is what fills the form's address field.
        shadowOf(withdraw).receiveResult(bookIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(ADDRESS, text(form(withdraw).binding.etWithdrawAddress));

        // The manager row captured earlier carries the Remove action, and its prompt is the dialog
        // tagged "address".
        tap(row, "Remove");
        waitFor("the remove prompt", () -> remove(manager) != null && remove(manager).binding != null);
        remove(manager).binding.dTvOk.performClick();
        // Waits on the adapter's data rather than the drawn rows, so it ends as soon as the list
        // is empty.
        waitFor("the address to go", () -> manager.adapter.getData().isEmpty());
    }

    @Test
    public void aRowTappedOnReturnToTheBookPicksOnceTheListIsBack() {
        WithdrawActivity withdraw = coinScreen("Withdraw", "USDT", WithdrawActivity.class);
        waitFor("the withdrawal form", () -> form(withdraw) != null && form(withdraw).selectedChain != null);
        Intent bookIntent = openBook(withdraw);
        WithdrawAddressListActivity book = open(WithdrawAddressListActivity.class, bookIntent);
        tap(book, "Add address");
        WithdrawAddressAddActivity add = next(book, WithdrawAddressAddActivity.class);
        // Robolectric does not pause the book when the add screen opens, so the pause is called by
        // hand; the matching resume after the save replays the return to the book.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(book);
        waitFor("the chains", () -> add.selectedChain != null);
        add.binding.etAddress.setText(ADDRESS);
        add.binding.etRemark.setText("Cold wallet");
        waitFor("the confirm button", () -> add.binding.btnConfirm.isEnabled());
        tap(add.binding.btnConfirm, "Confirm");
        waitFor("the code dialog", () -> codes(add) != null && codes(add).binding != null);
        codes(add).binding.emailCodeInput.getBinding().tvActionText.performClick();
        waitFor("the code to be sent", () -> server.server().lastCode(StandInServer.DEMO_EMAIL) != null);
        codes(add).binding.emailCodeInput.getEdContent().setText(server.server().lastCode(StandInServer.DEMO_EMAIL));
        codes(add).binding.okButton.performClick();
        waitFor("the success notice", () -> add.getSupportFragmentManager().findFragmentByTag("SampleDialogFragment") != null);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(book);
        waitFor("the saved address", () -> book.binding.recyclerView.getChildCount() > 0);

        // Back from the address manager, the row still drawn is tapped before the book's reload
        // answers: the tap picks nothing, and the address is picked once the reload lists it.
        tap(book, "Manage addresses");
        next(book, WithdrawAddressManageActivity.class);
        // The pause and resume pair replays coming back from the address manager.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(book);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(book);
        // This click lands on the row still drawn from before the reload; a pick is then expected
        // only from tapRow on the row that reads the label.
        book.binding.recyclerView.getChildAt(0).performClick();
        tapRow(book.binding.recyclerView, "Cold wallet");
        waitFor("the pick", book::isFinishing);
        shadowOf(withdraw).receiveResult(bookIntent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals(ADDRESS, text(form(withdraw).binding.etWithdrawAddress));
    }

    /**
     * Taps the form's address book icon, again while the icon still ignores a tap that follows
     * the last within 1.5 s; the intent of the book it opens.
     */
    private static Intent openBook(WithdrawActivity withdraw) {
        // Retaps only while nothing has been started, because the icon drops a tap that comes
        // within 1.5 s of the last one.
        waitFor("the address book", () -> {
            if (shadowOf(withdraw).peekNextStartedActivity() == null) {
                tap(form(withdraw).binding.layoutWithdrawAddress, "Address book");
            }
            return shadowOf(withdraw).peekNextStartedActivity() != null;
        });
        // Unlike peeking, getNextStartedActivity removes the intent from the queue, so a later
        // call sees nothing until a new tap starts the book again.
        return shadowOf(withdraw).getNextStartedActivity();
    }

    private static WithdrawCoinFragment form(WithdrawActivity withdraw) {
        WithdrawCoinFragment f = fragment(withdraw, WithdrawCoinFragment.class);
        // Null until the fragment's binding exists, so a caller's wait covers both the fragment
        // attaching and its view being created.
        return f == null || f.binding == null ? null : f;
    }

    private static SampleDialogFragment remove(WithdrawAddressManageActivity book) {
        // The remove prompt is looked up by the tag "address"; this is null until the prompt is
        // shown.
        return (SampleDialogFragment) book.getSupportFragmentManager().findFragmentByTag("address");
    }

    private static AuthVerifyDialogFragment codes(WithdrawAddressAddActivity add) {
        // The code dialog is looked up by its class name as tag, so callers wait until both it and
        // its binding exist.
        return (AuthVerifyDialogFragment) add.getSupportFragmentManager().findFragmentByTag("AuthVerifyDialogFragment");
    }
}
