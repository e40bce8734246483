/*
 * Handles one RxJava emission in a way chosen by kind, using target and extra as the objects
 * captured for that branch and casting them to the types that branch needs. Kinds 0 to 5 react to
 * a storage-permission result, open the payment record screen, web links or a detail screen, or
 * send an undelegate request; kind 6 hands a BaseHttpResult to a cache encoder; any other kind
 * handles a saved image Uri. A kind paired with mismatched target or extra types fails with
 * ClassCastException at the cast.
 */
package app.pelnebex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.ascendex.exchange.R;

import app.http.RetrofitFactory;

import app.api.StakingApi;

import app.invite.poster.SwitchFunction;

import app.consumers.ErrorHandlerConsumer;

import app.loadstate.LoadResult;

import app.datetime.JsonRequestBody;

import toast.ToastUtils;

import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentRecordActivity;
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentSuccessActivity;
import io.garvotix.exchange.balance.ui.farming.entity.ChainDreamQuoteInfo;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetDetailEntity;
import io.garvotix.exchange.home.ui.defi.DeFiProductDetailActivity;
import io.garvotix.exchange.home.ui.earn.entity.ActivityEventBonusEntity;
import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.staking.AllStakingDetailActivity;
import io.garvotix.exchange.home.ui.staking.fragment.UnDelegateDialogFragment;
import io.garvotix.exchange.home.ui.viewmodel.StakingViewModel;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

public final class ActionDispatchConsumer implements Consumer {
    /**
     * Chooses the branch in accept; values outside 0 to 6 reach the default branch.
     */
    public final int kind;
    public final Serializable extra;
    public final Object target;

    public ActionDispatchConsumer(Object target, Serializable extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Fixes kind 6, so extra must be a String and target a Type, and the emitted item must be a
     * BaseHttpResult.
     */
    public ActionDispatchConsumer(String extra, Type target) {
        this.kind = 6;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        PelneBexFragment fragment;
        int kind = this.kind;
        Object target = this.target;
        Serializable extra = this.extra;

        switch (kind) {
            case 0:
                fragment = (PelneBexFragment) target;
                String imagePath = (String) extra;

                Boolean granted = (Boolean) o;
                // A null Boolean throws here on unboxing. When true, the SwitchFunction step runs
                // on the io scheduler and the resulting Uri is handled on the main thread by
                // PelneBexConsumer kind 1. When false, a storage-permission toast is shown.
                if (granted) {
                    Observable.just(imagePath).subscribeOn(Schedulers.io())
                            .map(new SwitchFunction(2, fragment, imagePath))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PelneBexConsumer(fragment, 1),
                                    new ErrorHandlerConsumer(9));
                    return;
                }
                ToastUtils.showShort(fragment.getResources().getString(R.string.app_need_sd_card_permission));
                return;
            case 1:
                ElectricityPaymentSuccessActivity activity1 = (ElectricityPaymentSuccessActivity) target;
                ChainDreamQuoteInfo asset = (ChainDreamQuoteInfo) extra;
                String payingAsset = asset.getPayingAsset();
                Intent intent = new Intent(activity1, ElectricityPaymentRecordActivity.class);
                // The record screen receives pos 1 and the asset being paid with, taken from the
                // quote info.
                intent.putExtra("pos", 1);
                intent.putExtra("asset", payingAsset);
                activity1.startActivity(intent);
                return;
            case 2:
                DeFiProductDetailActivity activity2 = (DeFiProductDetailActivity) target;
                ActivityEventBonusEntity.AttributesBean.ValueBean itemInBonus = (ActivityEventBonusEntity.AttributesBean.ValueBean) extra;
                String extraLink = itemInBonus.getExtraLink();
                // Cases 2 and 4 differ only in the activity type; both open the bonus item's extra
                // link in BridgeWebViewActivity with an empty string and false as the other
                // arguments.
                BridgeWebViewActivity.start(activity2, extraLink, "", false);
                return;
            case 3:
                Context context1 = (Context) target;
                ZalvaraEntity.StakingRuleListBean itemReward = (ZalvaraEntity.StakingRuleListBean) extra;

                // ZalvaraDetailActivity.start needs an Activity, so any other Context makes
                // this callback do nothing.
                if (context1 instanceof Activity) {
                    ZalvaraDetailActivity.start((Activity) context1, itemReward.getActivityId(), itemReward.getId());
                    return;
                }
                return;
            case 4:
                AllStakingDetailActivity activity3 = (AllStakingDetailActivity) target;
                ActivityEventBonusEntity.AttributesBean.ValueBean itemInBonus2 = (ActivityEventBonusEntity.AttributesBean.ValueBean) extra;
                String extraLink2 = itemInBonus2.getExtraLink();
                BridgeWebViewActivity.start(activity3, extraLink2, "", false);
                return;
            case 5:
                UnDelegateDialogFragment fragment2 = (UnDelegateDialogFragment) target;
                StakingAllAssetDetailEntity asset2 = (StakingAllAssetDetailEntity) extra;

                // A null asset makes this kind do nothing; otherwise the request is built from the
                // fragment's form, with the checked radio button's tag, upper-cased, as
                // accountCategory and the amount field's text as amount.
                if (asset2 != null) {
                    String tag = fragment2.binding.rgAccountType.findViewById(fragment2.binding.rgAccountType.getCheckedRadioButtonId()).getTag().toString();
                    StakingViewModel viewModel = fragment2.viewModel;
                    String asset3 = asset2.getAsset();
                    String amount = fragment2.binding.etAmount.getText().toString();
                    String undelegateType = fragment2.undelegateType;
                    boolean isCompound = false;
                    // The asset name comes from extra, but the compound flags come from the
                    // fragment's own asset; isCompound is true only when that asset is both
                    // compoundable and marked compound.
                    if (fragment2.asset.isCompoundable() && fragment2.asset.isIsCompound()) {
                        isCompound = true;
                    }
                    MutableLiveData resultLiveData = viewModel.undelegateResult;
                    // A new LoadResult is published on undelegateResult before the request, and
                    // the observer from createObserver is given the same LiveData to report the
                    // outcome.
                    resultLiveData.setValue(new LoadResult());

                    HashMap params = new HashMap();
                    params.put("asset", asset3);
                    params.put("accountCategory", tag.toUpperCase());
                    params.put("amount", amount);
                    params.put("orderType", undelegateType);
                    params.put("isCompound", isCompound);

                    RetrofitFactory.createService(StakingApi.class).undelegateStaking(JsonRequestBody.jsonBodyFromHashMap(params)).compose(RxSchedulersHelper.io_main()).subscribe(viewModel.createObserver(resultLiveData));
                }
                return;
            case 6:
                // The cast requires the emitted item to be a BaseHttpResult; extra and target are
                // passed through as the String and Type.
                RxSchedulersHelper.encodeCacheTypedResult((String) extra, (Type) target, (BaseHttpResult) o);
                return;
            default:
                // Default kind: a null Uri does nothing; otherwise the media scanner broadcast is
                // sent for it and extra, a String, is shown as the toast text.
                Uri imageUri = (Uri) o;

                Activity activity5 = (Activity) target;
                String message = (String) extra;

                if (imageUri != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    sendIntent.setData(imageUri);
                    activity5.sendBroadcast(sendIntent);
                    ToastUtils.showShort(message);
                }
        }
    }
}
