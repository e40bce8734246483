/*
 * Handles clicks on the two-factor binding fragment, with kind choosing the action. Kind 0 opens
 * the authenticator app's listing in the store app or, failing that, in a browser; kind 1 copies
 * the asdGoogleValue field's content and confirms with a toast; kind 2 passes the code field's
 * content to UIUtils.clipText; any other kind validates the entered code, encrypts it with the
 * optional SMS and email codes, and submits them through the view model's bindResult.
 */
package app.pelnebex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ascendex.exchange.R;

import app.api.TwoFactorApi;

import app.callbacks.GaVerifySubscriber;

import app.auth.session.UserSession;

import app.datetime.JsonRequestBody;

import app.loadstate.LoadResult;

import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.UIUtils;
import io.garvotix.exchange.utils.Utils;

import java.util.HashMap;

import toast.ToastUtils;

public final class PelneBexClickListener implements View.OnClickListener {
    public final int kind;
    public final PelneBexFragment fragment;

    public PelneBexClickListener(PelneBexFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int sort = this.kind;
        PelneBexFragment fragment = this.fragment;
        switch (sort) {
            case 0:
                Context context = fragment.getContext();
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=com.google.android.apps.authenticator2"));
                    // Limiting the intent to the store package means resolveActivity returns null
                    // when that app is absent, which sends control to the web fallback below; if
                    // neither resolves, nothing is started.
                    i.setPackage("com.android.vending");
                    if (i.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(i);
                        return;
                    }
                    i = new Intent(Intent.ACTION_VIEW);
                    String urlString = "https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2";
                    i.setData(Uri.parse(urlString));
                    if (i.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(i);
                    }
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("GoogleMarket Intent not found");
                }
                return;
            case 1:
                Utils.copyText(fragment.binding.asdGoogleValue.getEdContent(), fragment.getContext());
                ToastUtils.showStringRes(R.string.app_commot_copy_success);
                return;
            case 2:
                UIUtils.INSTANCE.clipText(fragment.binding.asdGoogleCode.getEdContent(), fragment.getContext());
                return;
            default:
                String codeStr = fragment.binding.asdGoogleCode.getText().trim();

                // A code that is empty after trimming shows the hint and sends nothing.
                if (codeStr.length() == 0) {
                    ToastUtils.showStringRes(R.string.app_account_google_verify_code_hint);
                } else {
                    String emailCode3 = fragment.emailCode;
                    String smsCode2 = fragment.smsCode;
                    GABindViewmodel viewModel = fragment.viewModel;
                    MutableLiveData<LoadResult> liveData = viewModel.bindResult;
                    // Skips the request while the current LoadResult reports loading, so repeated
                    // taps during a pending verification send one request; a null value counts as
                    // not loading.
                    if (!(liveData.getValue() == null ? false : ((LoadResult) liveData.getValue()).isLoading())) {
                        HashMap<String, String> paramMap = new HashMap();
                        try {
                            UserSession userSession = UserSession.instance;
                            // Each code is concatenated with the user's email or phone before RSA
                            // encryption, so code 123456 is encrypted as 123456 followed by that
                            // account string; SMS and email codes are added only when non-empty.
                            String rsaEncrypt11 = EncryptionUtil.rsaEncrypt(codeStr + userSession.getUser().getEmailOrPhone());
                            paramMap.put("encrypted2FaCode", rsaEncrypt11);
                            if (!TextUtils.isEmpty(smsCode2)) {
                                paramMap.put("encryptedSmsCode",
                                        EncryptionUtil.rsaEncrypt(smsCode2 + userSession.getUser().getEmailOrPhone()));
                            }
                            if (!TextUtils.isEmpty(emailCode3)) {
                                paramMap.put("encryptedEmailCode", EncryptionUtil.rsaEncrypt(emailCode3 + userSession.getUser().getEmailOrPhone()));
                            }
                        } catch (Exception ex11) {
                            ex11.printStackTrace();
                        }
                        ((TwoFactorApi) androidx.room.AppHelpers.serviceWithLoading(liveData, TwoFactorApi.class))
                                .verifyTwoFactorGen(JsonRequestBody.jsonBodyFromMap(paramMap))
                                .compose(RxSchedulersHelper.io_main())
                                .compose(RxSchedulersHelper.ObsHandHttpResult())
                                .subscribe(new GaVerifySubscriber(viewModel, 0));
                    }
                }
                return;
        }
    }
}
