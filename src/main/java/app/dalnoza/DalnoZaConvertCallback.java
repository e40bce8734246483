/*
 * Collects the assets emitted by an RxJava stream into a list it is given and acts on the whole
 * list once the stream completes. With kind 0 it also sums each asset's platform token value into
 * the activity, and on completion it shows a confirmation dialog. With any other kind it posts the
 * collected assets to the wallet conversion endpoint. The two kinds chain: the dialog's confirm
 * listener is a DalnoZaItemListener, whose onButtonClick streams the adapter data again into a
 * kind-1 callback.
 */
package app.dalnoza;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ascendex.exchange.R;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.balance.dalnoza.DalnoZaCallback;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.SmallAsset;
import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaActivity;
import io.garvotix.exchange.balance.ui.dalnoza.model.DalnoZaViewModel;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DalnoZaConvertCallback extends BaseObserver {
    public final int kind;

    public final DalnoZaActivity activity;
    /**
     * Filled by addAsset in emission order and read once on completion; both callers pass a new
     * empty list for each stream, so entries never carry over between runs.
     */
    public final ArrayList<SmallAsset> assets;

    public DalnoZaConvertCallback(DalnoZaActivity activity, ArrayList<SmallAsset> assets,
            int kind) {
        this.kind = kind;
        this.activity = activity;
        this.assets = assets;
    }

    @Override
    public final void onSuccess(Object o) {
        // The stream is built from the adapter's data, so each emitted item is cast to SmallAsset.
        addAsset((SmallAsset) o);
    }

    public final void addAsset(SmallAsset asset) {
        switch (kind) {
            case 0:
                assets.add(asset);
                // Requires platformTokenValue to be non-null, which the click listener guarantees
                // by resetting it before subscribing; for example, assets worth 0.5 and 1.25 leave
                // the total at 1.75.
                activity.platformTokenValue =
                        activity.platformTokenValue.add(DecimalUtil.getSafeBigDecimal(asset.getPlatformTokenValue()));
                break;

            default:
                assets.add(asset);
                break;
        }
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
                showConfirmDialog(assets, activity);
                break;

            default:
                convertAssets(assets, activity);
                break;
        }
    }

    private void showConfirmDialog(ArrayList<SmallAsset> assets, DalnoZaActivity activity) {
        // Called before the empty check so that the base observer's completion handling runs on
        // both the toast path and the dialog path.
        super.onComplete();

        // An empty list means no asset passed the filter, so the user gets an error toast and no
        // dialog is shown.
        if (assets.isEmpty()) {
            ToastUtils.showStringRes(R.string.app_small_exchange_error);
            return;
        }

        int size = assets.size();
        String platformValue = activity.platformTokenValue.toPlainString();
        String content = activity.getResources().getString(
                R.string.app_small_exchange_confirm_content
        );
        String sizeStr = String.valueOf(size);

        // selectedBtcValue is kept up to date by DalnoZaItemListener.onItemClick as the sum of the
        // checked items' BTC values.
        String btcStr = activity.selectedBtcValue.toPlainString();
        // The arguments fill the format string in this order: asset count, BTC total and platform
        // token total, for example 3, 0.0012 and 4.5.
        String message = String.format(Locale.US, content, sizeStr, btcStr, platformValue);

        SpannableString spannableString = new SpannableString(message);
        // Three spans colour the gaps between the values: from the start to the count, from after
        // the count to the BTC value, and from after the BTC value to the platform value. indexOf
        // takes the first match, so these ranges assume the count and BTC values first appear at
        // their own placeholders; the platform value is searched from after the BTC value.
        int startSize = message.indexOf(sizeStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                activity.getResources().getColor(R.color.theme_title)
        );
        spannableString.setSpan(colorSpan, 0, startSize, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int startBtc = message.indexOf(btcStr);
        colorSpan = new ForegroundColorSpan(
                activity.getResources().getColor(R.color.theme_title)
        );
        spannableString.setSpan(
                colorSpan,
                startSize + sizeStr.length(),
                startBtc,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        int startPlatform = message.indexOf(platformValue, startBtc + btcStr.length());
        colorSpan = new ForegroundColorSpan(
                activity.getResources().getColor(R.color.theme_title));
        spannableString.setSpan(
                colorSpan,
                startBtc + btcStr.length(),
                startPlatform,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        SampleDialogFragment fragment = SampleDialogFragment.newInstance();
        fragment.title = activity.getResources().getString(
                R.string.app_small_exchange_dialog_title);
        fragment.content = spannableString;
        fragment.minLines = 3;
        fragment.lineSpacingMultiplier = 8.0F;
        fragment.lineSpacingExtra = 1.5F;
        fragment.confirmText = activity.getString(R.string.app_small_exchange_confirm_for_conversion);
        // onButtonClick does not read the listener's kind; it filters the adapter data again and
        // submits the result through a kind-1 callback.
        fragment.confirmListener = new DalnoZaItemListener(activity, 3);
        fragment.show(activity.getSupportFragmentManager(), "SampleDialogFragment");
    }

    private void convertAssets(ArrayList<SmallAsset> assets, DalnoZaActivity activity) {
        super.onComplete();

        // An empty list does nothing here, unlike the kind-0 path, which shows a toast.
        if (!assets.isEmpty()) {
            DalnoZaViewModel model = activity.viewModel;

            // Without a logged-in session, the request is skipped and no loading state is posted.
            if (!UserSession.instance.isLoggedIn()) {
                return;
            }

            // Posted before the request so that observers of convertLiveData see a new state;
            // DalnoZaObserver's convert branch shows the progress bar for any result that is
            // neither success nor error.
            model.convertLiveData.setValue(new LoadResult());
            HashMap<String, Object> map = new HashMap<>();
            JSONObject object = null;
            JSONArray array = new JSONArray();

            // Each asset becomes one entry that sends its full available amount, giving a body
            // such as {"assets":[{"assetCode":…,"totalAmount":…}]}.
            for (SmallAsset asset : assets) {
                try {
                    object = new JSONObject();
                    object.put("assetCode", asset.getAssetCode());
                    object.put("totalAmount", asset.getAvailableAmount());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                array.put(object);
            }

            object = new JSONObject();
            try {
                object.put("assets", array);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The response is delivered on the main thread through io_main to a DalnoZaCallback
            // built with the view model and kind 1.
            RetrofitFactory.createService(WalletApi.class)
                    .convertSmallAssets(JsonRequestBody.jsonBody(object.toString()))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DalnoZaCallback(model, 1));
        }
    }
}
