/*
 * Fills a two-column grid with underlying tokens from a list that may hold withdraw or deposit
 * synthetic-token entries, showing each token's code, name and logo and marking each entry whose
 * check flag is set. Cells are inflated once, with their four views cached in a CoinViewHolder
 * kept in the view tag, and reused on later calls. Logos load through Glide with corners rounded
 * by 4dp. When a token has no logo URL, any pending load on the cell is cleared, so a recycled
 * cell does not show the previous token's image.
 */
package ui.grid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.datetime.DensityUtils2;
import app.datetime.DimenUtils;

import app.image.RoundedCornersTransformation;

import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.widget.GridViewMeasureHeight;

import java.util.List;

public final class CoinGridAdapter extends BaseAdapter {
    public final Context context;
    public final List items;

    public CoinGridAdapter(Context context, GridViewMeasureHeight gridView, List list) {
        this.context = context;
        this.items = list;
        // Two columns are set on the grid as soon as the adapter is created.
        gridView.setNumColumns(2);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        List list = this.items;
        // A null list reports zero items, so the grid shows nothing and does not fail.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Ids are just positions, so they are not tied to items.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        CoinViewHolder coinViewHolder;
        View view;
        if (convertView == null) {
            CoinViewHolder coinViewHolder2 = new CoinViewHolder();
            // Inflated without a parent, so the grid does not apply the root's XML layout
            // attributes.
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.withdraw_select_currency_item, (ViewGroup) null);
            coinViewHolder2.assetCode = (TextView) inflate.findViewById(R.id.tv_asset_code);
            coinViewHolder2.chooseView = inflate.findViewById(R.id.view_choose_coin);
            coinViewHolder2.assetName = (TextView) inflate.findViewById(R.id.tv_asset_name);
            coinViewHolder2.logo = (ImageView) inflate.findViewById(R.id.iv_logo_url);
            // Only the asset code view gets a fixed height: 30dp converted to pixels.
            coinViewHolder2.assetCode.setHeight(DensityUtils2.dpToPx(30.0F));
            inflate.setTag(coinViewHolder2);
            coinViewHolder = coinViewHolder2;
            view = inflate;
        } else {
            CoinViewHolder coinViewHolder3 = (CoinViewHolder) convertView.getTag();
            coinViewHolder = coinViewHolder3;
            view = convertView;
        }
        List list = this.items;
        // Both token types run identical code; entries of any other type leave the reused cell
        // showing its previous content.
        if (list.get(position) instanceof WithdrawSyntheticInfo.UnderlyingToken) {
            WithdrawSyntheticInfo.UnderlyingToken underlyingToken = (WithdrawSyntheticInfo.UnderlyingToken) list.get(position);
            coinViewHolder.assetCode.setText(underlyingToken.getAsset());
            coinViewHolder.assetName.setText(underlyingToken.getAssetName());
            // Selection is drawn on chooseView's background, while only the asset code changes
            // colour; both branches set both, because a recycled cell may carry the other state.
            if (underlyingToken.isCheck()) {
                coinViewHolder.chooseView.setBackgroundResource(R.drawable.bg_order_history_menu_select);
                coinViewHolder.assetCode.setTextColor(view.getContext().getResources().getColor(R.color.x_secondary));
            } else {
                coinViewHolder.chooseView.setBackgroundResource(R.color.x_dialog_bg_color);
                coinViewHolder.assetCode.setTextColor(view.getContext().getResources().getColor(R.color.theme_title));
            }
            // Loading into the ImageView replaces any earlier Glide request still bound to it.
            if (!TextUtils.isEmpty(underlyingToken.getLogoUrl())) {
                ((RequestBuilder) Glide.with(view.getContext()).load(underlyingToken.getLogoUrl()).transform(new RoundedCornersTransformation(DimenUtils.dpToPx(view.getContext(), 4.0f)))).into(coinViewHolder.logo);
            } else {
                // Clearing the Glide request before nulling the drawable stops an in-flight load
                // from filling the cell after it has been blanked.
                Glide.with(view.getContext()).clear(coinViewHolder.logo);
                coinViewHolder.logo.setImageDrawable(null);
            }
        } else if (list.get(position) instanceof DepositSyntheticInfo.UnderlyingToken) {
            DepositSyntheticInfo.UnderlyingToken underlyingToken2 = (DepositSyntheticInfo.UnderlyingToken) list.get(position);
            coinViewHolder.assetCode.setText(underlyingToken2.getAsset());
            coinViewHolder.assetName.setText(underlyingToken2.getAssetName());
            if (underlyingToken2.isCheck()) {
                coinViewHolder.chooseView.setBackgroundResource(R.drawable.bg_order_history_menu_select);
                coinViewHolder.assetCode.setTextColor(view.getContext().getResources().getColor(R.color.x_secondary));
            } else {
                coinViewHolder.chooseView.setBackgroundResource(R.color.x_dialog_bg_color);
                coinViewHolder.assetCode.setTextColor(view.getContext().getResources().getColor(R.color.theme_title));
            }
            // Same logo handling as for withdraw tokens.
            if (!TextUtils.isEmpty(underlyingToken2.getLogoUrl())) {
                ((RequestBuilder) Glide.with(view.getContext()).load(underlyingToken2.getLogoUrl()).transform(new RoundedCornersTransformation(DimenUtils.dpToPx(view.getContext(), 4.0f)))).into(coinViewHolder.logo);
            } else {
                Glide.with(view.getContext()).clear(coinViewHolder.logo);
                coinViewHolder.logo.setImageDrawable(null);
            }
        }
        return view;
    }
}
