/*
 * Inflates a dialog layout with no parent and binds one icon and six text views for the caller to
 * set up. inflate looks up nine children by id in sequence inside a labeled block; the first null
 * breaks out, and its id names the absent view in the exception. Two of those lookups, the title
 * text and the line view, only require the view to exist and are not kept in any field. After
 * every check passes, the root is cast to ConstraintLayout and the seven kept views go to the
 * constructor.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class FragmentSpotTradeMoreDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addBalanceCancel;

    @NonNull
    public final TextView favUpdate;

    @NonNull
    public final TextView feeRank;

    @NonNull
    public final TextView recharge;

    @NonNull
    public final TextView transactionRecord;

    @NonNull
    public final TextView transfer;

    @NonNull
    public final ImageView updateFavoriteIcon;

    /**
     * The icon comes second, right after the root, though its field is declared last; callers
     * passing views by position must use this order.
     */
    public FragmentSpotTradeMoreDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView updateFavoriteIcon, @NonNull TextView addBalanceCancel, @NonNull TextView favUpdate,
            @NonNull TextView feeRank, @NonNull TextView recharge, @NonNull TextView transactionRecord,
            @NonNull TextView transfer) {
        this.rootView = rootView;
        this.updateFavoriteIcon = updateFavoriteIcon;
        this.addBalanceCancel = addBalanceCancel;
        this.favUpdate = favUpdate;
        this.feeRank = feeRank;
        this.recharge = recharge;
        this.transactionRecord = transactionRecord;
        this.transfer = transfer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpotTradeMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root, LayoutInflater cannot build layout parameters for the inflated root,
        // so that root's own layout_width and layout_height attributes are not applied to the
        // returned view.
        View rootView = inflater.inflate(R.layout.fragment_spot_trade_more_dialog, null, false);
        int id;
        missingId: {
            id = R.id.iv_update_favorite;
            ImageView updateFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (updateFavoriteIcon == null) {
                break missingId;
            }

            id = R.id.tv_add_balance_cancel;
            TextView addBalanceCancel = ViewBindings.findChildViewById(rootView, id);
            if (addBalanceCancel == null) {
                break missingId;
            }

            // Found only to make sure the layout contains it; the reference is dropped once the
            // block ends.
            id = R.id.tv_add_balance_title;
            TextView addBalanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (addBalanceTitle == null) {
                break missingId;
            }

            id = R.id.tv_fav_update;
            TextView favUpdate = ViewBindings.findChildViewById(rootView, id);
            if (favUpdate == null) {
                break missingId;
            }

            id = R.id.tv_fee_rank;
            TextView feeRank = ViewBindings.findChildViewById(rootView, id);
            if (feeRank == null) {
                break missingId;
            }

            id = R.id.tv_recharge;
            TextView recharge = ViewBindings.findChildViewById(rootView, id);
            if (recharge == null) {
                break missingId;
            }

            id = R.id.tv_transaction_record;
            TextView transactionRecord = ViewBindings.findChildViewById(rootView, id);
            if (transactionRecord == null) {
                break missingId;
            }

            id = R.id.tv_transfer;
            TextView transfer = ViewBindings.findChildViewById(rootView, id);
            if (transfer == null) {
                break missingId;
            }

            // Like the title, this view is required to be present and is then discarded; taking it
            // out of the layout would make inflate throw.
            id = R.id.v_add_balance_line;
            View vAddBalanceLine = ViewBindings.findChildViewById(rootView, id);
            if (vAddBalanceLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's root is a ConstraintLayout;
            // addBalanceTitle and vAddBalanceLine are not passed on.
            return new FragmentSpotTradeMoreDialogBinding((ConstraintLayout) rootView, updateFavoriteIcon,
                    addBalanceCancel, favUpdate, feeRank, recharge, transactionRecord, transfer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
