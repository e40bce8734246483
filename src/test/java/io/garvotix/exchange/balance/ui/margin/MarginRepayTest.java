package io.garvotix.exchange.balance.ui.margin;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import app.api.TradeApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.balance.ui.RepayActivity;
import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.balance.ui.balance.LeverageAssetsListFragment;
import io.garvotix.exchange.balance.ui.borrow.BorrowDetailFragment;
import io.garvotix.exchange.balance.ui.borrow.BorrowDetailsActivity;
import io.garvotix.exchange.balance.ui.borrow.BorrowListActivity;
import io.garvotix.exchange.databinding.BorrowDetailHeadViewBinding;
import io.garvotix.exchange.main.MainActivity;
import stubs.server.StandInServer;

/**
 * Repaying a margin loan: after a margin buy larger than the account's 1,000 USDT, the wallet's
 * total stays as it was and its margin page (its header's figures each after its title, its net
 * assets what the account holds less its debt, its loan details opening the borrow history under
 * its title) → USDT shows the loan in its details, each figure after its title, and Repay shows
 * what was borrowed as the debt to repay; once repaid, the net assets hold the account whole.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginRepayTest extends WalletTest {

    @Test
    public void repayShowsTheBorrowedUsdt() {
        // Signed in through the form from the Wallet tab.
        MainActivity first = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(first.binding.rgTabX, "Wallet");
        SsoLoginActivity login = next(first, SsoLoginActivity.class);
        submitEmailLogin(login, StandInServer.DEMO_EMAIL, StandInServer.DEMO_PASSWORD);
        waitFor("the sign-in", login::isFinishing);
        BigDecimal before = total(walletTab(first));
        // A margin limit buy of 0.1 BTC above the market, through the app's order request,
        // borrows the USDT that the 1,000 in the account don't cover.
        BigDecimal price = server.server().price("BTC/USDT").multiply(new BigDecimal("1.01")).setScale(0, RoundingMode.DOWN);
        HashMap<String, String> order = new HashMap<>();
        order.put("symbol", "BTC/USDT");
        order.put("side", "buy");
        order.put("orderType", "limit");
        order.put("orderPrice", price.toPlainString());
        order.put("orderQty", "0.1");
        RetrofitFactory.create(TradeApi.class).placeMarginOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(order)).blockingFirst();
        BigDecimal debt = price.multiply(new BigDecimal("0.1")).subtract(new BigDecimal("1000"));

        // The wallet, opened again, counts the margin account net of what it borrowed: the total
        // stays as it was (but for the coins' moves meanwhile).
        MainActivity main = openWallet();
        BigDecimal after = total(main);
        assertTrue(before + " before, " + after + " after", after.subtract(before).abs().compareTo(debt.divide(BigDecimal.valueOf(2))) < 0);
        View margin = marginPage(main, debt);
        // The margin page's header reads each figure after its title.
        waitFor("the borrowed total", () -> !"--".equals(text(margin.findViewById(R.id.tv_loan))));
        assertValuesFollowTitles(margin, R.id.tv_leverage_net_name, R.id.tv_leverage_net, R.id.tv_loan_name, R.id.tv_loan,
                R.id.tv_available_card_label, R.id.tv_available_card);
        // Its loan details open the borrow history under its title.
        tap(margin, main.getString(R.string.wallet_entry_loan_details));
        BorrowListActivity borrows = next(main, BorrowListActivity.class);
        assertTrue("titled", shownLabelled(borrows.binding.toolbar, borrows.getString(R.string.ba_borrow_list_title)) != null);
        borrows.finish();
        tapRow(fragment(main, LeverageAssetsListFragment.class, f -> f.getView() != null).binding.recyclerView, "USDT");
        BorrowDetailsActivity details = next(main, BorrowDetailsActivity.class);
        // The details read the loan, each figure right after its title.
        waitFor("the borrowed USDT", () -> fragment(details, BorrowDetailFragment.class) != null
                && !text(fragment(details, BorrowDetailFragment.class).binding.tvBorrowingAssets).isEmpty());
        BorrowDetailHeadViewBinding head = fragment(details, BorrowDetailFragment.class).binding;
        assertNear("borrowed", text(head.tvBorrowingAssets), debt);
        assertValuesFollowTitles(head.getRoot(), R.id.tv_total_label, R.id.tv_total, R.id.tv_net_assets_label, R.id.tv_net_assets,
                R.id.tv_borrow_label, R.id.tv_borrowing_assets, R.id.tv_available_label, R.id.tv_available,
                R.id.tv_daily_interest_rate_label, R.id.tv_daily_interest_rate, R.id.tv_interest_payable_label, R.id.tv_interest_payable,
                R.id.tv_information_payable_label, R.id.tv_information_payable);
        tap(details, details.getString(R.string.wallet_borrow_repay));
        RepayActivity repay = next(details, RepayActivity.class);
        waitFor("the debt", () -> text(repay.binding.tvBorrowed).matches(".*[1-9].*"));
        assertNear("borrowed", text(repay.binding.tvBorrowed), debt);
        assertNear("debt", text(repay.binding.tvDebt), debt);
        // All of it repaid from spot: the net assets and their "≈ $" line both rise by the debt.
        waitFor("the spot funds", () -> text(repay.binding.tvAvailable).matches(".*: [1-9].*"));
        tap(repay, repay.getString(R.string.ba_all));
        clickShown(repay.binding.btnConfirm);
        waitFor("the loan repaid", repay::isFinishing);
        marginPage(openWallet(), BigDecimal.ZERO);
    }

    /**
     * The wallet's Margin tab, once its net assets show: what the account holds (its USDT and BTC
     * at the last price) less its debt, and the "≈ $" line beside them the same in dollars.
     */
    private View marginPage(MainActivity main, BigDecimal debt) {
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Margin");
        waitFor("the margin assets", () -> fragment(main, LeverageAssetsListFragment.class, f -> f.getView() != null && f.getView().isShown()) != null);
        View margin = fragment(main, LeverageAssetsListFragment.class, f -> f.getView() != null).getView();
        TextView net = margin.findViewById(R.id.tv_leverage_net);
        TextView dollars = margin.findViewById(R.id.tv_leverage_net_cny);
        waitFor("the net assets", () -> text(net).matches("[0-9,.]+") && text(dollars).startsWith("≈ $"));
        StandInServer s = server.server();
        BigDecimal held = s.balance(StandInServer.DEMO_EMAIL, "margin", "USDT")
                .add(s.balance(StandInServer.DEMO_EMAIL, "margin", "BTC").multiply(s.price("BTC/USDT")));
        assertNear("net assets", text(net), held.subtract(debt));
        assertNear("net assets in dollars", text(dollars), new BigDecimal(text(net).replace(",", "")));
        return margin;
    }
}
