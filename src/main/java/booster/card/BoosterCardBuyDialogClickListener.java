/*
 * Handles the booster card buy dialog's buttons: mode 0 closes it, and any other mode builds a
 * signed purchase request and sends it. The request combines the booster id and start time from
 * the status stream, a salt from the buy stream, and the count and answer from the dialog's
 * arguments. It also carries a signature over the salt plus the current timestamp. The outcome
 * reaches dialogLiveData through BoosterCardViewModelCallback in mode 2.
 */
package booster.card;

import android.view.View;

import app.api.BoostApi;
import app.http.RetrofitFactory;
import io.garvotix.exchange.home.ui.card.BoosterCardBuyDialog;
import io.garvotix.exchange.home.ui.card.BoosterCardViewModel;
import io.garvotix.exchange.home.ui.card.entity.BoostCardSalt;
import io.garvotix.exchange.home.entity.treasure.BoosterInfo;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.schedulers.Schedulers;
import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;

import java.util.HashMap;

public final class BoosterCardBuyDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final BoosterCardBuyDialog dialog;

    public BoosterCardBuyDialogClickListener(BoosterCardBuyDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // 关闭
                int defaultFlag = BoosterCardBuyDialog.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            default:
                // 买力气卡
                String boosterId = null;
                // boosterId and startTime stay null and 0 when no status value exists, and are
                // sent that way.
                long startTime = 0;
                if (dialog.viewModel.statusLiveData.getValue() != null) {
                    // The status data is read without a check, so a present status value must
                    // carry data.
                    boosterId = ((BoosterInfo) ((LoadResult) dialog.viewModel.statusLiveData.getValue()).data).getBoosterId();
                    startTime = ((BoosterInfo) ((LoadResult) dialog.viewModel.statusLiveData.getValue()).data).getStartTime();
                }
                // Precondition: buyLiveData already holds a result whose data carries the salt,
                // because it is read with no check.
                String encryptSalt = ((BoostCardSalt) ((LoadResult) dialog.viewModel.buyLiveData.getValue()).data).getSalt();
                // The JSON literal is parsed into a string-to-string map, which is passed with a
                // fixed key string to EncryptionUtil.mjia to build the signature.
                HashMap<String, String> saltMap = (HashMap<String, String>) JsonUtils.fromJson("{\n \"3\": \"O\",\n \"6\": \"8\",\n \"J\": \"F\",\n \"w\": \"q\",\n \"u\": \"D\",\n \"4\": \"s\",\n \"X\": \"p\",\n \"U\": \"m\",\n \"Q\": \"I\",\n \"d\": \"i\",\n \"7\": \"z\",\n \"5\": \"V\",\n \"Z\": \"e\",\n \"x\": \"Y\",\n \"R\": \"w\",\n \"z\": \"S\",\n \"N\": \"K\",\n \"G\": \"P\",\n \"8\": \"9\",\n \"S\": \"1\",\n \"b\": \"l\",\n \"W\": \"A\",\n \"L\": \"J\",\n \"a\": \"M\",\n \"h\": \"k\",\n \"e\": \"2\",\n \"M\": \"4\"\n }",
                        HashMap.class);
                // This one timestamp string is both signed and sent as the timestamp field, so the
                // two always agree.
                String timestamp = System.currentTimeMillis() + "";
                BoosterCardViewModel viewModel = dialog.viewModel;
                String count = dialog.getArguments().getString("count");
                // The signed input is the salt followed directly by the timestamp with no
                // separator; for example, salt "abc" and timestamp "1000" give "abc1000".
                String signature = EncryptionUtil.mjia(encryptSalt + timestamp, saltMap, "vPqFkOfVArsptE9Hi");
                String answer = dialog.getArguments().getString("answer");
                String startTimeStr = startTime + "";
                // When logged out, no request is sent and there is no feedback, although the
                // signature has already been computed.
                if (UserSession.instance.isLoggedIn()) {
                    // 进入加载状态
                    viewModel.dialogLiveData.setValue(new LoadResult<>());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("boosterId", boosterId);
                    params.put("number", count);
                    params.put("timestamp", timestamp);
                    params.put("signature", signature);
                    params.put("answer", answer);
                    params.put("startTime", startTimeStr);
                    // The response goes to BoosterCardViewModelCallback in mode 2, which posts
                    // either a success or a failure to dialogLiveData.
                    RetrofitFactory.create(BoostApi.class).purchaseBoosterCard(JsonRequestBody.fromMap(params))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new BoosterCardViewModelCallback(viewModel, 2));
                }
        }
    }
}
