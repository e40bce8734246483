/*
 * Binds rows of one shared layout for two kinds of item: a fiat currency entity, with its name and
 * logo, or one of its coin symbols, with the coin name and logo. The dialog fills the adapter with
 * one kind at a time and records the checked row in the matching position field.
 */
package io.garvotix.exchange.home.ui.bank.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ascendex.exchange.IdResources;
import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity;

public class BankCurrencyAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Index of the checked currency row, or -1 when none is checked. The dialog sets it with
     * indexOf, and the symbol field below follows the same rule.
     */
    public int selectedCurrencyPosition = -1;

    public int selectedSymbolPosition = -1;

    public BankCurrencyAdapter() {
        super(R.layout.item_bank_currency_layout);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        if (o instanceof BankCurrencyEntity) {
            BankCurrencyEntity entity = (BankCurrencyEntity) o;
            baseViewHolder.setText(IdResources.tv_name, entity.getFiatCurrency());
            Glide.with(baseViewHolder.itemView.getContext())
                    .load(entity.getFiatCurrencyLogoUrl())
                    .into((ImageView) baseViewHolder.getView(IdResources.iv_icon));
            if (entity.isCheck()) {
                baseViewHolder.getView(IdResources.iv_right).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the checkmark's space. The else branch is
                // needed because a recycled row keeps the previous row's visibility.
                baseViewHolder.getView(IdResources.iv_right).setVisibility(View.INVISIBLE);
            }
        } else if (o instanceof BankCurrencyEntity.Symbol) {
            BankCurrencyEntity.Symbol symbol = (BankCurrencyEntity.Symbol) o;
            baseViewHolder.setText(IdResources.tv_name, symbol.getDigitalCurrency());
            Glide.with(baseViewHolder.itemView.getContext())
                    .load(symbol.getDigitalCurrencyLogoUrl())
                    .into((ImageView) baseViewHolder.getView(IdResources.iv_icon));
            if (symbol.isCheck()) {
                baseViewHolder.getView(IdResources.iv_right).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(IdResources.iv_right).setVisibility(View.INVISIBLE);
            }
        }

    }
}
