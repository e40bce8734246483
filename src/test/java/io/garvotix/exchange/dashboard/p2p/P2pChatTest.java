package io.garvotix.exchange.dashboard.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.auth.session.UserSession;
import io.garvotix.exchange.dashboard.p2p.entity.ChatMsgEntity;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * P2P chat: from an open order's screen the user contacts the merchant; the thread shows the
 * merchant's greeting, and each message sent appears in it, on the right as the user's own,
 * followed by the merchant's answer under the merchant's name, arriving on the chat stream.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pChatTest extends AppTest {

    @Test
    public void chatWithTheMerchantOfAnOrder() {
        logIn(StandInServer.VERIFIED_EMAIL);
        // An open order on the USDT advert, as the buy preview places it.
        String orderId = P2pOrderTest.order(null);

        P2PChatActivity chat = chat(orderId);
        assertTrue(messages(chat).get(0).startsWith("Hello, order " + orderId));
        assertEquals(chat.getString(R.string.app_p2p_transaction_rate) + "98%", text(chat.binding.tvTransactionRate));
        assertEquals("SwiftTrader", text(row(chat, 0).findViewById(R.id.tv_name)));

        // The chat stream signed in and joined the order's chat (its subscription sent on the main
        // thread after the login answer).
        waitFor("the order's chat joined", () -> server.server().chatJoined(orderId));
        assertTrue(chat.binding.ivSend.isShown() && chat.binding.ivSend.getDrawable() != null);
        // Each message sent is followed by the merchant's answer to it.
        for (String sent : List.of("Transfer sent from my bank", "Reference 42")) {
            int before = messages(chat).size();
            chat.binding.editMessage.setText(sent);
            chat.binding.ivSend.performClick();
            waitFor("the merchant's answer", () -> messages(chat).size() == before + 2);
            assertEquals(List.of(sent, "Thanks, I have read your message."), messages(chat).subList(before, before + 2));
            // The user's message is drawn on the right as the user's own, the pushed answer on
            // the left under the merchant's name.
            View mine = row(chat, before).findViewById(R.id.tv_chat_content);
            View reply = row(chat, before + 1).findViewById(R.id.tv_chat_content);
            assertTrue(mine.isShown() && row(chat, before).findViewById(R.id.tv_name) == null);
            int[] m = new int[2];
            int[] r = new int[2];
            mine.getLocationInWindow(m);
            reply.getLocationInWindow(r);
            assertTrue(m[0] > r[0] && m[0] + mine.getWidth() > r[0] + reply.getWidth());
            assertEquals("SwiftTrader", text(row(chat, before + 1).findViewById(R.id.tv_name)));
        }
        // Nothing more arrives (the sent messages are not shown twice).
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(5, messages(chat).size());
    }

    /** A picture chosen from the photo album is uploaded and shown in the order's chat. */
    @Test
    public void aPictureFromTheAlbumIsSent() {
        logIn(StandInServer.VERIFIED_EMAIL);
        String orderId = P2pOrderTest.order(null);
        P2PChatActivity chat = chat(orderId);

        // The album app hands back a picture of its own.
        Uri picture = Uri.parse("content://com.example.gallery/pictures/7");
        shadowOf(chat.getContentResolver()).registerInputStream(picture,
                new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9}));
        clickShown(chat.binding.ivPicture);
        waitFor("the picture choices", () -> chat.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment") != null
                && ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment")).getView() != null);
        tap(((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment")).requireView(), "Photo album");
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
        waitFor("the picture in the chat", () -> chat.p2pChatAdapter.getData().stream()
                .anyMatch(m -> m.getContentType() == ChatMsgEntity.CONTENT_TYPE_IMAGE));
    }

    /** The order's chat, opened by its Contact button once the user's KYC and the order have loaded. */
    private static P2PChatActivity chat(String orderId) {
        // The user's KYC, which the P2P screen loads before any order is opened.
        new ViewModelProvider(open(FragmentActivity.class, null)).get(HomeInitViewModel.class).loadUserKyc();
        waitFor("the user's KYC", () -> UserSession.getUserKyc() != null);

        P2PBuyOrderDetailsActivity details = open(P2PBuyOrderDetailsActivity.class,
                P2PBuyOrderDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), orderId));
        waitFor("the order", () -> details.getViewModel().getOrderDetail().getValue() != null
                && details.getViewModel().getOrderDetail().getValue().isSuccess());
        assertTrue(details.binding.mbtContactOther.isShown() && !text(details.binding.mbtContactOther).isEmpty());
        details.binding.mbtContactOther.performClick();
        waitFor("the chat", () -> shadowOf(details).peekNextStartedActivity() != null);
        P2PChatActivity chat = open(P2PChatActivity.class, shadowOf(details).getNextStartedActivity());
        waitFor("the merchant's greeting", () -> messages(chat).size() == 1);
        return chat;
    }

    /** The drawn row of the message at the position. */
    private static View row(P2PChatActivity chat, int position) {
        waitFor("row " + position, () -> chat.binding.chatRecyclerView.findViewHolderForAdapterPosition(position) != null);
        return chat.binding.chatRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> messages(P2PChatActivity chat) {
        List<String> out = new ArrayList<>();
        for (ChatMsgEntity m : chat.p2pChatAdapter.getData()) {
            out.add(m.getContent());
        }
        return out;
    }
}
