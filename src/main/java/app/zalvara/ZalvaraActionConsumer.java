/*
 * Turns a click into navigation or a bridge call, using only the fields captured at construction;
 * the emitted click value is ignored. For indices 0 to 3 it opens ZalvaraDetailActivity with the
 * entity id and the clicked rule id, using the owning provider's context. Any other index passes
 * the bridge payload and callback, with the bridge's activity, to
 * BridgeWebViewActivity.downloadImage.
 */
package app.zalvara;

import android.app.Activity;

import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.reactivex.functions.Consumer;

import app.webview.JsBridge;

/**
 * Click consumer shared by the zalvara providers and the JS bridge. index decides how owner,
 * payload and extra are cast. For 0 to 3 they are a provider, a ZalvaraEntity and a
 * StakingRuleListBean. For any other index they are a JsBridge, a bridge payload and a callback. A
 * mismatched index throws ClassCastException.
 */
public final class ZalvaraActionConsumer implements Consumer {
    /**
     * Fixed at construction; it chooses both the casts and the target in accept.
     */
    public final int index;

    /**
     * These fields are held as Object so one class can serve both the providers and the bridge;
     * accept restores their types by casting.
     */
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public ZalvaraActionConsumer(Object obj, Object value, int i, Object arg) {
        index = i;
        owner = obj;
        payload = value;
        extra = arg;
    }

    @Override
    public final void accept(Object o) {
        switch (index) {
            case 0:
                EndedZalvaraProvider endedZalvaraProvider = (EndedZalvaraProvider) owner;
                ZalvaraEntity zalvaraEntity = (ZalvaraEntity) payload;
                ZalvaraEntity.StakingRuleListBean stakingRuleListBean = (ZalvaraEntity.StakingRuleListBean) extra;
                // Starting the detail screen needs an Activity, so with any other context the
                // click does nothing.
                if (endedZalvaraProvider.getContext() instanceof Activity) {
                    ZalvaraDetailActivity.start((Activity) endedZalvaraProvider.getContext(), zalvaraEntity.getId(), stakingRuleListBean.getId());
                }
                return;
            // Cases 0 to 3 differ only in the provider type they cast the owner to.
            case 1:
                MiningZalvaraProvider miningZalvaraProvider = (MiningZalvaraProvider) owner;
                ZalvaraEntity zalvaraEntity1 = (ZalvaraEntity) payload;
                ZalvaraEntity.StakingRuleListBean stakingRuleListBean1 = (ZalvaraEntity.StakingRuleListBean) extra;
                if (miningZalvaraProvider.getContext() instanceof Activity) {
                    ZalvaraDetailActivity.start((Activity) miningZalvaraProvider.getContext(), zalvaraEntity1.getId(), stakingRuleListBean1.getId());
                }
                return;
            case 2:
                SettlementZalvaraProvider settlementZalvaraProvider = (SettlementZalvaraProvider) owner;
                ZalvaraEntity zalvaraEntity2 = (ZalvaraEntity) payload;
                ZalvaraEntity.StakingRuleListBean stakingRuleListBean2 = (ZalvaraEntity.StakingRuleListBean) extra;
                if (settlementZalvaraProvider.getContext() instanceof Activity) {
                    ZalvaraDetailActivity.start((Activity) settlementZalvaraProvider.getContext(), zalvaraEntity2.getId(), stakingRuleListBean2.getId());
                }
                return;
            case 3:
                // Index 3 expects a ZalvaraToStartProvider as its owner.
                ZalvaraToStartProvider zalvaraToStartProvider = (ZalvaraToStartProvider) owner;
                ZalvaraEntity zalvaraEntity3 = (ZalvaraEntity) payload;
                ZalvaraEntity.StakingRuleListBean stakingRuleListBean3 = (ZalvaraEntity.StakingRuleListBean) extra;
                if (zalvaraToStartProvider.getContext() instanceof Activity) {
                    ZalvaraDetailActivity.start((Activity) zalvaraToStartProvider.getContext(), zalvaraEntity3.getId(), stakingRuleListBean3.getId());
                }
                return;
            default:
                // The payload is passed on uncast, and the host activity comes from the bridge's
                // activity field.
                JsBridge jsBridge = (JsBridge) owner;
                wendu.dsbridge.CompletionHandler jsCallback = (wendu.dsbridge.CompletionHandler) extra;
                BridgeWebViewActivity.downloadImage(jsBridge.activity, payload, jsCallback);
        }
    }
}
