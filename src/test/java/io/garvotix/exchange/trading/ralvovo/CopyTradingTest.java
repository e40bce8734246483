package io.garvotix.exchange.trading.ralvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo;
import io.garvotix.exchange.trading.ralvovo.trader.detail.TraderDetailActivity;
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogModeChangeConfirm;

/**
 * Copy trading tab: the lead traders are listed with their names; tapping one opens the trader's
 * profile with the same name and the follower count; Copy (after switching the futures account to
 * the multi position mode it needs) opens the copy settings, and saving them with a fund follows the
 * trader: the profile then shows "Following".
 */
@RunWith(RobolectricTestRunner.class)
public class CopyTradingTest extends WalletTest {

    @Test
    public void traderListOpensTheTradersProfile() {
        MainActivity main = openCopyTrading();
        waitFor("the lead traders listed", () -> row(main) != null);
        RalvoVoFragment tab = fragment(main, RalvoVoFragment.class, f -> f.getView() != null);
        assertTrue(tab.cpAdapter.getData().size() >= 3);
        View row = row(main);
        TraderInfo first = tab.cpAdapter.getData().get(0);
        assertEquals(first.getNowNickName(), text(row.findViewById(R.id.tv_name)));

        row.performClick();
        Intent profile = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TraderDetailActivity.class.getName(), profile.getComponent().getClassName());
        TraderDetailActivity detail = open(TraderDetailActivity.class, profile);
        waitFor("the trader's profile", () -> first.getNowNickName().equals(text(detail.binding.tvNickName)));
        assertTrue(text(detail.binding.tvFollowers), text(detail.binding.tvFollowers).matches("Followers \\d+/\\d+"));
        assertTrue(detail.binding.btnFollow.isShown());
        assertEquals("Copy", text(detail.binding.btnFollow));

        // Copying needs the multi position mode: confirm the switch, then Copy again.
        waitFor("the viewer's futures account", () -> detail.getFuturesViewModel().getPosition() != null);
        detail.binding.btnFollow.performClick();
        waitFor("the mode change prompt", () -> detail.getSupportFragmentManager().findFragmentByTag("conf") != null
                && detail.getSupportFragmentManager().findFragmentByTag("conf").getView() != null);
        ((DialogModeChangeConfirm) detail.getSupportFragmentManager().findFragmentByTag("conf")).binding.btnConfirm.performClick();
        waitFor("the multi mode", () -> detail.getFuturesViewModel().getPosition() != null && detail.getFuturesViewModel().getPosition().isMulti());
        detail.binding.btnFollow.performClick();

        // The copy settings: copy by scale with a 500 USDT fund.
        Intent settings = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(FollowerOrderSettingActivity.class.getName(), settings.getComponent().getClassName());
        FollowerOrderSettingActivity setting = open(FollowerOrderSettingActivity.class, settings);
        waitFor("the follow settings and the USDT balance", () -> setting.getRalvoVoViewModel().getHistoryState().getValue() != null
                && setting.getBalanceViewModel().newCoinAsset.getValue() != null);
        setting.binding.fundInput.setText("500");
        setting.binding.btnConfirm.performClick();
        waitFor("the settings saved", setting::isFinishing);
        assertEquals("Copy settings saved", lastToast());

        Shadows.shadowOf(detail).receiveResult(settings, Shadows.shadowOf(setting).getResultCode(), Shadows.shadowOf(setting).getResultIntent());
        waitFor("the profile showing the follow", () -> "Following".equals(text(detail.binding.btnFollow)));
    }

    /** The first shown trader row of the list, or null. */
    private static View row(MainActivity main) {
        RalvoVoFragment tab = fragment(main, RalvoVoFragment.class, f -> f.getView() != null);
        RecyclerView rows = tab == null ? null : tab.binding.recyclerView;
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View name = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (rows.getChildAt(i).isShown() && name != null && !text((android.widget.TextView) name).isEmpty()
                    && rows.getChildViewHolder(rows.getChildAt(i)).getItemViewType() == 0) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
