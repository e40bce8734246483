/*
 * Shows a captured K-line image as a share card two-thirds of the screen width wide and wires
 * three buttons to KLineShareResultConsumer. Save (type 0) and layoutWechat (type 1) first pass
 * through a request for the permission from UIUtils.getSDPermission. Cancel (type 2) is throttled
 * to one click per 300 ms. The image path and size come from the launching intent. saveShareBitmap
 * captures the card's views as bitmaps and hands them, with a cache file named from cacheKey, to a
 * consumer.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import app.ui.actions.ActionConsumer;
import callback.ActivityCallback;
import rxview.ViewClicks;
import app.datetime.Md5Utils;
import app.datetime.ScreenUtils;
import imageloader.GlideOptions;
import app.invite.InviteManagerHolder;
import permission.PermissionRequester;
import permission.PermissionTransformer;
import app.auth.session.UserSession;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.core.flutter.SwitchDispatcher;
import io.garvotix.exchange.databinding.ActivityKlineSharePaperBinding;
import io.garvotix.exchange.utils.BitmapUtil;
import io.garvotix.exchange.utils.UIUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class KLineSharePagerActivity extends BaseActivity {
    /**
     * Set in onCreate before any view is touched.
     */
    public ActivityKlineSharePaperBinding binding;

    public String imagePath;
    public int imageWidth;
    public int imageHeight;

    public final static int DEFAULT_VALUE = 0;
    /**
     * Names the saved file through its MD5 hex; when it is null, no hash is taken.
     */
    public String cacheKey;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Portrait is locked on every SDK level except 26 (O).
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        binding = ActivityKlineSharePaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // Without an intent or extras, imagePath stays null and both sizes stay 0, which selects
        // the fallback ratio below.
        if (intent != null) {
            imagePath = intent.getStringExtra("imagePath");
            imageWidth = intent.getIntExtra("imageWidth", 0);
            imageHeight = intent.getIntExtra("imageHeight", 0);
        }

        if (!TextUtils.isEmpty(imagePath))
            Glide.with(this)
                    .load(imagePath)
                    .apply(GlideOptions.requestOptions)
                    .dontAnimate()
                    .into(binding.ivPaper);

        // For example, a 1080 px wide screen gives (int)(1080 * 0.666) = 719.
        int width = (int) (ScreenUtils.getScreenWidth(this) * 0.666);
        binding.ivPaper.getLayoutParams().width = width;
        // without a known image size, fall back to a 9:16 ratio
        int height = imageWidth != 0 && imageHeight != 0 ? width * imageHeight / imageWidth : (int) (width * 1.778);
        // For example, width 719 and a 1080 x 1920 image give 719 * 1920 / 1080 = 1278 by integer
        // division.
        binding.ivPaper.getLayoutParams().height = height;

        PermissionRequester requester = new PermissionRequester(this);

        // The permission step sits upstream of observeOn, so the consumer runs on the main thread
        // only for clicks that get past the permission transformer.
        ViewClicks.clicks(binding.layoutSave)
                .compose(new PermissionTransformer(requester, new String[]{UIUtils.INSTANCE.getSDPermission()}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new KLineShareResultConsumer(this, 0));

        ViewClicks.clicks(binding.layoutWechat)
                .compose(new PermissionTransformer(requester, new String[]{UIUtils.INSTANCE.getSDPermission()}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new KLineShareResultConsumer(this, 1));

        // throttleFirst passes the first click in each 300 ms window and drops rapid repeats.
        ViewClicks.clicks(binding.tvCancle)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new KLineShareResultConsumer(this, 2));

        // Both share buttons start disabled before the invite-code share request is issued.
        binding.layoutSave.setEnabled(false);
        binding.layoutWechat.setEnabled(false);

        InviteManagerHolder.instance.shareInviteCode(
                this, UserSession.getInviteCode(), new ActivityCallback(this, 1));
    }

    public final String saveShareBitmap() {
        File newFile = new File(getCacheDir(), cacheKey == null ? "" : Md5Utils.md5HexOfString(cacheKey) + ".jpg");
        // Both view bitmaps are captured immediately, when just() is built. With two items, reduce
        // calls the BiFunction once with the ivPaper bitmap first.
        Observable.just(
                BitmapUtil.getViewBitmap(binding.ivPaper),
                BitmapUtil.getViewBitmap(binding.layoutContent)
        ).reduce((io.reactivex.functions.BiFunction) new SwitchDispatcher(26)).subscribe(new ActionConsumer(newFile, 3));

        // With no scheduler in the chain, the reduction and the consumer call run on the calling
        // thread before the path is returned.
        return newFile.getAbsolutePath();
    }
}
