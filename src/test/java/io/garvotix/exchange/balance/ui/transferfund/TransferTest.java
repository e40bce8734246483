package io.garvotix.exchange.balance.ui.transferfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import app.api.MainApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferecord.TransferListFragment;
import io.garvotix.exchange.balance.ui.transferecord.TrasferListActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import stubs.server.StandInServer;

/**
 * Transfer between accounts: from the wallet's Transfer button, spot to margin USDT, with what
 * spot can send shown, a confirmation naming amount and both accounts, and the success notice as
 * the screen closes. Opened on spot to options (as the options contract's deposit opens it), the
 * screen shows what spot can send once the spot balances arrive, and the amount funds the options
 * account. The transfer screen, its records and the wallet's event transfer records each show their title;
 * the event records list a launchpool's awards received, filtered by type.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends WalletTest {

    @Test
    public void spotToMarginMovesTheAmount() {
        MainActivity main = openWallet();
        tap(wallet(main), "Transfer");
        TransferFundActivity screen = next(main, TransferFundActivity.class);
        waitFor("what spot can send", () -> text(screen.binding.tvAvailable).contains("10000"));
        assertEquals("USDT", text(screen.binding.tvAsset));
        assertTrue("titled", shownLabelled(screen.binding.toolbar, screen.getString(com.ascendex.exchange.R.string.ba_transfer_title)) != null);

        screen.binding.amountInput.setText("250");
        tap(screen.binding.btnConfirm, "Transfer");
        SampleDialogFragment confirm = shown(screen, "transfer_confirm", SampleDialogFragment.class);
        String asked = text(confirm.binding.tvContent);
        assertTrue(asked, asked.contains("250") && asked.contains("USDT")
                && asked.contains(text(screen.binding.tvFrom)) && asked.contains(text(screen.binding.tvTo)));
        confirm.binding.dTvOk.performClick();

        waitFor("the transfer", screen::isFinishing);
        assertEquals(screen.getString(com.ascendex.exchange.R.string.app_balance_transfers_sucess), lastToast());
        StandInServer exchange = server.server();
        assertEquals(0, new BigDecimal("9750").compareTo(exchange.balance(StandInServer.DEMO_EMAIL, "cash", "USDT")));
        assertEquals(0, new BigDecimal("1250").compareTo(exchange.balance(StandInServer.DEMO_EMAIL, "margin", "USDT")));

        // A launchpool's awards received into the wallet: 1,000 USDT staked in the running SOL pool
        // through the app's requests, and what it earned received after two seconds.
        receiveLaunchpoolAwards();

        // The wallet's event transfer records open under their title and list the reward, by type.
        tap(wallet(main), "Transfer records");
        TrasferListActivity records = next(main, TrasferListActivity.class);
        String title = records.getString(com.ascendex.exchange.R.string.ba_transfer_records);
        waitFor("the records' title", () -> shownLabelled(records.binding.toolbar, title) != null);
        TransferListFragment list = fragment(records, TransferListFragment.class);
        waitFor("the reward", () -> list.binding != null && list.binding.recyclerView.getChildCount() == 1);
        List<String> reward = texts(list.binding.recyclerView.getChildAt(0));
        assertTrue(reward.toString(), reward.contains("SOL") && reward.contains("Reward") && reward.contains("Success"));
        // The type filter offers the types the exchange names once they have arrived.
        waitFor("the transfer types", () -> list.binding.filterView.menuOptions.containsKey("Reward"));
        pickFilter(list.binding.filterView, "All", "Airdrop");
        waitFor("no airdrop", () -> list.binding.recyclerView.getChildCount() == 0);
        pickFilter(list.binding.filterView, "Airdrop", "Reward");
        waitFor("the reward again", () -> list.binding.recyclerView.getChildCount() == 1);
    }

    @Test
    public void aTypeWithNoRecordsShowsTheEmptyNotice() {
        MainActivity main = openWallet();
        receiveLaunchpoolAwards();

        tap(wallet(main), "Transfer records");
        TrasferListActivity records = next(main, TrasferListActivity.class);
        TransferListFragment list = fragment(records, TransferListFragment.class);
        waitFor("the reward", () -> list.binding != null && list.binding.recyclerView.getChildCount() == 1);
        waitFor("the transfer types", () -> list.binding.filterView.menuOptions.containsKey("Reward"));
        // Filtering the shown reward away leaves no records: the list says so rather than going blank.
        pickFilter(list.binding.filterView, "All", "Airdrop");
        String noData = records.getString(com.ascendex.exchange.R.string.app_no_data);
        waitFor("the empty notice", () -> shownLabelled(list.binding.statusView, noData) != null);
        assertEquals(0, list.binding.recyclerView.getChildCount());
    }

    @Test
    public void spotToOptionsShowsWhatSpotCanSendAndFundsOptions() {
        logIn();
        TransferFundActivity screen = open(TransferFundActivity.class,
                startedBy(a -> TransferFundActivity.start(a, "USDT", TransferType.CASH_TO_OPTIONS)));
        waitFor("what spot can send", () -> text(screen.binding.tvAvailable).contains("10000"));
        assertEquals("Options", text(screen.binding.tvTo));
        // The screen's own transfer records open under their title.
        tap(screen, screen.getString(com.ascendex.exchange.R.string.ba_transfer_records));
        TransferFundsRecordActivity records = next(screen, TransferFundsRecordActivity.class);
        assertTrue("titled", shownLabelled(records.binding.toolbar, records.getString(com.ascendex.exchange.R.string.ba_transfer_records)) != null);

        screen.binding.amountInput.setText("50");
        tap(screen.binding.btnConfirm, "Transfer");
        shown(screen, "transfer_confirm", SampleDialogFragment.class).binding.dTvOk.performClick();
        waitFor("the transfer", screen::isFinishing);
        assertEquals(0, new BigDecimal("50").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "options", "USDT")));
    }

    /** Stakes 1,000 USDT in the running SOL pool and, after two seconds, receives what it earned. */
    private static void receiveLaunchpoolAwards() {
        MainApi api = RetrofitFactory.create(MainApi.class);
        HashMap<String, String> stake = new HashMap<>();
        stake.put("stakingRuleId", "1010");
        stake.put("number", "1000");
        api.stakeZalvara(JsonRequestBody.create(stake)).blockingFirst();
        long earned = System.currentTimeMillis() + 2_500;
        waitFor("the awards", () -> System.currentTimeMillis() > earned);
        stake.remove("number");
        api.getStakingRecords(JsonRequestBody.create(stake)).blockingFirst();
    }
}
