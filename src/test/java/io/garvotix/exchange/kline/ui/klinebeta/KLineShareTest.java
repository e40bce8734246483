/*
 * Checks the k-line share path from a signed-in BTC/USDT spot chart. The share button saves a
 * screenshot and starts KLineSharePagerActivity with its path. That screen's share control starts
 * a chooser wrapping an ACTION_SEND. The test follows each intent by hand, then checks that the
 * sent stream is a URI from the app's file provider that points to a decodable file in the app's
 * cache.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.TradingTest;

/**
 * Sharing a k-line snapshot: the chart's share button opens the share screen with the screenshot;
 * once the invite QR is ready, "share" hands a JPEG poster to the system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class KLineShareTest extends TradingTest {

    @Test
    public void shareButtonHandsThePosterToTheShareSheet() {
        logIn();
        KLineNewActivity kline = open(KLineNewActivity.class,
                startedBy(a -> KLineNewActivity.start(a, "BTC/USDT", ExchangeType.CASH)));
        waitFor("the candles", () -> kline.klineAdapter != null && kline.klineAdapter.size > 0);

        tap(kline.findViewById(R.id.iv_share));
        Intent next = shadowOf(kline).getNextStartedActivity();
        assertEquals(KLineSharePagerActivity.class.getName(), next.getComponent().getClassName());
        // The path comes in the imagePath extra. length() is 0 for a missing file, so the next
        // check covers both existence and content.
        File screenshot = new File(next.getStringExtra("imagePath"));
        assertTrue("the screenshot is saved", screenshot.length() > 0);

        KLineSharePagerActivity share = open(KLineSharePagerActivity.class, next);
        // The control stays disabled until the QR is ready, so its enabled state is polled rather
        // than tapped at once.
        waitFor("the invite QR (share enabled)", () -> share.binding.layoutWechat.isEnabled());
        // The user has let the app use the photo library.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(share.binding.layoutWechat);

        waitFor("the share sheet", () -> shadowOf(share).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The read-URI grant lets the receiving app open the content URI without needing its own
        // storage permission.
        assertTrue("readable by the app picked", (send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri poster = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ascendex.exchange.fileprovider", poster.getAuthority());
        // The poster is the app's cached JPEG, decodable as an image.
        File file = new File(share.getCacheDir(), poster.getLastPathSegment());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the header is read: decodeFile returns no bitmap but
        // fills outWidth, which is not positive if the file is not an image.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        assertTrue("poster " + file + " is an image", file.length() > 0 && bounds.outWidth > 0);
    }
}
