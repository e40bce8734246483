/*
 * Tracks KYC image uploads and the final level-2 submission. Each of the five document types has
 * its own LiveData, chosen through liveDataFor. uploadImage resets that LiveData, sends the file
 * as the multipart part "kyc-image" with a server type string and a shared request id, and the
 * observer writes the outcome back to the same LiveData. submitImages takes the collected results
 * keyed by C_TYPE, renames them to the fields front, back and idandpaper, and posts them as JSON,
 * with the outcome going to submitResult.
 */
package io.garvotix.exchange.account.ui.mine.kyc.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.room.AppHelpers;

import app.callback.SwitchCallback;

import app.http.RetrofitFactory;

import app.api.AccountApi;

import io.garvotix.exchange.account.ui.mine.kyc.KycUploadActivity;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.util.C_TYPE;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.loadstate.LoadResult;

import app.datetime.JsonRequestBody;

public class KycFileUpLoadViewModel extends AutoDisposViewModel {

    public final MutableLiveData idCardFrontResult = new MutableLiveData<>();
    public final MutableLiveData idCardBackResult = new MutableLiveData<>();
    public final MutableLiveData idCardHoldResult = new MutableLiveData<>();

    public final MutableLiveData passportFrontResult = new MutableLiveData<>();
    public final MutableLiveData passportHoldResult = new MutableLiveData<>();

    public final MutableLiveData submitResult = new MutableLiveData<>();

    /**
     * Stays empty until the first upload, then holds a 32-character random string. Every later
     * upload from this view model reuses it, so all images go out under one request id.
     */
    public String requestId = "";

    /**
     * 该类型对应的上传结果
     *
     * @param c_type 类型
     * @return 上传结果
     */
    public final MutableLiveData liveDataFor(C_TYPE c_type) {
        // Uploads and the screen use this same mapping, so a view observing a type sees that
        // type's upload results. Any other C_TYPE throws.
        switch (c_type) {
            case ID_CARD_FONT:
                return this.idCardFrontResult;
            case ID_CARD_BACK:
                return this.idCardBackResult;
            case ID_CARD_HOLD:
                return this.idCardHoldResult;
            case PASSPORT_FONT:
                return this.passportFrontResult;
            case PASSPORT_HOLD:
                return this.passportHoldResult;
            default:
                throw new IllegalArgumentException("not available c_type");
        }
    }

    /**
     * 上传图片
     *
     * @param path 图片地址
     * @param type 上传类型
     */
    public final void uploadImage(String path, C_TYPE type) {
        // An empty path returns without touching any LiveData. A null type is also ignored, by the
        // check below.
        if (TextUtils.isEmpty(path)) return;

        if (type != null) {
            MutableLiveData uploadImageResult = liveDataFor(type);
            // A fresh LoadResult is posted before the request starts, so observers of this slot
            // get a new state before the server answers.
            uploadImageResult.setValue(new LoadResult());

            final File file = new File(path);
            String realType;
            // Both holding photos, ID_CARD_HOLD and PASSPORT_HOLD, fall to the default and are
            // sent as "selfie". Only the fronts and the ID back get their own names.
            switch (type) {
                case ID_CARD_FONT:
                    realType = "id-card-front";
                    break;
                case ID_CARD_BACK:
                    realType = "id-card-back";
                    break;
                case PASSPORT_FONT:
                    realType = "passport";
                    break;
                default:
                    realType = "selfie";
            }

            final MultipartBody.Builder builder = new MultipartBody.Builder();
            final RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
            builder.addFormDataPart("kyc-image", file.getName(), requestBody);
            builder.setType(MultipartBody.FORM);
            final MultipartBody multipartBody = builder.build();
            file.getAbsolutePath();
            // The id is created lazily here, on the first upload that reaches this point.
            if (TextUtils.isEmpty(requestId)) {
                requestId = Utils.getRandomString(32);
            }

            ((AccountApi) RetrofitFactory.createService(AccountApi.class))
                    .uploadKycDocument(multipartBody, realType, requestId)
                    .compose(RxSchedulersHelper.ObsResultWithMain())
                    .subscribe(createObserver(uploadImageResult));
        }
    }

    /**
     * 提交认证图片
     *
     * @param resultMap 图片数据
     * @param kycType   类型
     */
    public final void submitImages(HashMap resultMap, KycUploadActivity.KycType kycType) {
        // Keys of resultMap are C_TYPE values. A type with no entry puts null into that field.
        final HashMap params = new HashMap<>();
        // For a passport, the map {PASSPORT_FONT→a, PASSPORT_HOLD→b} becomes
        // {"front":a,"idandpaper":b}. Any other kycType sends three fields, including "back".
        if (kycType == KycUploadActivity.KycType.PASSPORT) {
            params.put("front", resultMap.get(C_TYPE.PASSPORT_FONT));
            params.put("idandpaper", resultMap.get(C_TYPE.PASSPORT_HOLD));
        } else {
            params.put("front", resultMap.get(C_TYPE.ID_CARD_FONT));
            params.put("back", resultMap.get(C_TYPE.ID_CARD_BACK));
            params.put("idandpaper", resultMap.get(C_TYPE.ID_CARD_HOLD));
        }

        ((AccountApi) AppHelpers.serviceWithLoading(submitResult, AccountApi.class))
                .submitKycLevel2(JsonRequestBody.jsonBodyFromHashMap(params))
                .compose(RxSchedulersHelper.io())
                .subscribe(new SwitchCallback(this, 2));
    }

}
