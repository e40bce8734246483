/*
 * Binds one row per payment method with its name, logo, a checkmark when the method is checked,
 * and a "fastest" badge for rapid methods.
 */
package io.garvotix.exchange.home.ui.bank.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ascendex.exchange.IdResources;
import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo;

import java.util.List;

public class PaymentMethodAdapter extends BaseQuickAdapter<PaymentMethodListInfo.PaymentMethodsBean, BaseViewHolder> {

    public PaymentMethodAdapter(final List<PaymentMethodListInfo.PaymentMethodsBean> paymentMethods) {
        super(R.layout.item_bank_payment_method_layout, paymentMethods);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, PaymentMethodListInfo.PaymentMethodsBean paymentMethodsBean) {

        baseViewHolder.setText(IdResources.tv_name, paymentMethodsBean.getMethodName());

        Glide.with(baseViewHolder.itemView.getContext())
                .load(paymentMethodsBean.getLogoUrl())
                .into((ImageView) baseViewHolder.getView(IdResources.iv_icon));

        if (paymentMethodsBean.isCheck()) {
            baseViewHolder.getView(IdResources.iv_right).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the checkmark's space. The else branch resets recycled rows that
            // were checked before.
            baseViewHolder.getView(IdResources.iv_right).setVisibility(View.INVISIBLE);
        }
        // The badge appears only when more than one method is listed, so a single method is never
        // marked fastest.
        baseViewHolder.setVisible(IdResources.bl_fastest, paymentMethodsBean.isRapid() && getData().size() > 1);
    }
}
