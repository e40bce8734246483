/*
 * Binds one row per provider with its name, logo, a low-cost badge and a selected or unselected
 * background, and swaps in a dark-theme logo for one supplier.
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

public class BankSupplierProviderAdapter extends BaseQuickAdapter<PaymentMethodListInfo, BaseViewHolder> {

    /**
     * Fixed at construction, so switching themes means building a new adapter.
     */
    public final boolean darkMode;

    /**
     * Position of the highlighted row. It starts at 0, so the first provider is highlighted, and
     * rows read it only when they are rebound.
     */
    public int selectedPosition = 0;

    public BankSupplierProviderAdapter(boolean darkMode) {
        super(R.layout.item_bank_card_provider_layout);
        this.darkMode = darkMode;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, PaymentMethodListInfo paymentMethodListInfo) {

        baseViewHolder.setText(IdResources.tv_bank_name, paymentMethodListInfo.getSupplier());

        String url = paymentMethodListInfo.getLogoUrl();

        // the dark theme uses a separate icon file for this supplier
        if (paymentMethodListInfo.getSupplier().equalsIgnoreCase("moonpay") && darkMode) {
            // Drops the last four characters and appends "dark.png", so "logo.png" becomes
            // "logodark.png". This assumes the URL ends in a four-character extension.
            url = url.substring(0, url.length() - 4) + "dark.png";
        }

        Glide.with(baseViewHolder.itemView.getContext())
                .load(url)
                .into((ImageView) baseViewHolder.getView(IdResources.iv_bank_icon));
        // The badge shows only when there is more than one provider, so a lone low-cost provider
        // gets no badge.
        baseViewHolder.setVisible(IdResources.bl_ministry, paymentMethodListInfo.isLowCost() && getData().size() > 1);
        View view = baseViewHolder.getView(IdResources.ll_bank_service_provider);
        if (selectedPosition == baseViewHolder.getAdapterPosition()) {
            view.setBackgroundResource(R.drawable.radio_button_background_solid_checked);
        } else {
            view.setBackgroundResource(R.drawable.radio_button_background_solid_unchecked);
        }
    }
}
