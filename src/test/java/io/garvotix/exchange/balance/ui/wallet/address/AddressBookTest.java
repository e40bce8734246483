package io.garvotix.exchange.balance.ui.wallet.address;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Withdrawal address book: a USDT address is added on its chain after the emailed code,
 * the success notice shows, the address book lists it with its label, and removing it from its
 * row empties the book.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest extends AppTest {

    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    @Test
    public void addListAndRemoveAnAddress() {
        logIn();
        WithdrawAddressAddActivity add = open(WithdrawAddressAddActivity.class,
                startedBy(a -> WithdrawAddressAddActivity.start(a, "", "USDT", "ERC20")));
        waitFor("the chains", () -> add.selectedChain != null);
        add.binding.etAddress.setText(ADDRESS);
        add.binding.etRemark.setText("Cold wallet");
        waitFor("the confirm button", () -> add.binding.btnConfirm.isEnabled());
        add.binding.btnConfirm.performClick();

        waitFor("the code dialog", () -> codes(add) != null && codes(add).binding != null);
        AuthVerifyDialogFragment codes = codes(add);
        codes.binding.emailCodeInput.getBinding().tvActionText.performClick();
        StandInServer exchange = server.server();
        waitFor("the codes to be sent", () -> exchange.lastCode(StandInServer.DEMO_EMAIL) != null);
        codes.binding.emailCodeInput.getEdContent().setText(exchange.lastCode(StandInServer.DEMO_EMAIL));
        codes.binding.okButton.performClick();
        waitFor("the success notice", () -> add.getSupportFragmentManager().findFragmentByTag("SampleDialogFragment") != null);
        SampleDialogFragment notice = (SampleDialogFragment) add.getSupportFragmentManager().findFragmentByTag("SampleDialogFragment");
        assertEquals(add.getString(R.string.app_balance_address_add_success), notice.content);

        WithdrawAddressManageActivity book = open(WithdrawAddressManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawAddressManageActivity.class).putExtra("asset_code", "USDT"));
        waitFor("the saved address", () -> book.binding.recyclerView.getChildCount() > 0);
        View row = book.binding.recyclerView.getChildAt(0);
        assertEquals("Cold wallet", text(row.findViewById(R.id.tv_label)));
        assertEquals("USDT", text(row.findViewById(R.id.tv_coin_name)));
        assertEquals(ADDRESS, text(row.findViewById(R.id.tv_address)).trim());

        row.findViewById(R.id.address_edit).performClick();
        waitFor("the remove prompt", () -> remove(book) != null && remove(book).binding != null);
        remove(book).binding.dTvOk.performClick();
        waitFor("the address to go", () -> rows(book) == 0);
        assertEquals(0, rows(book));
    }

    private static int rows(WithdrawAddressManageActivity book) {
        return book.adapter.getData().size();
    }

    private static SampleDialogFragment remove(WithdrawAddressManageActivity book) {
        return (SampleDialogFragment) book.getSupportFragmentManager().findFragmentByTag("address");
    }

    private static AuthVerifyDialogFragment codes(WithdrawAddressAddActivity add) {
        return (AuthVerifyDialogFragment) add.getSupportFragmentManager().findFragmentByTag("AuthVerifyDialogFragment");
    }
}
