/*
 * Binds each Transactions record into an item_transaction row. Each row shows a localized,
 * coloured status, a cancel button for records still awaiting review or email confirmation, a type
 * label, the time, the network transaction id, the amount with its asset, and the address and tag
 * read from the record's destAddress JSON. Taps on four child views are registered, so the
 * listener set by the list's owner receives them.
 */
package io.garvotix.exchange.balance.ui.transactionhistory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import textutil.TextUtils2;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;

import app.datetime.DateUtils;
import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.widget.DashedUnderlineTextView;

import java.util.ArrayList;
import java.util.Date;

public class TransactionAdapter extends BaseQuickAdapter<Transactions, BaseViewHolder> {
    /**
     * Registers the address, cancel, transaction-number and status views for child clicks.
     */
    public TransactionAdapter(ArrayList list) {
        super(R.layout.item_transaction, list);
        addChildClickViewIds(R.id.tv_transcation_address, R.id.cancel_withdraw, R.id.tv_transcation_no, R.id.tv_transcation_status);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Transactions entity) {

        //Initiating相关
        DashedUnderlineTextView tvWithdrawalStatus = baseViewHolder.getView(R.id.tv_transcation_status);
        // Only an initiating MWC record is orange (its dashed underline takes the text colour).
        // The else branch resets the colour because the row view is reused for other records.
        if ("initiating".equalsIgnoreCase(entity.getStatus()) && "MWC".equalsIgnoreCase(entity.getAsset())) {
            tvWithdrawalStatus.setTextColor(getContext().getResources().getColor(R.color.theme_orange));
        } else {
            tvWithdrawalStatus.setTextColor(getContext().getResources().getColor(R.color.x_text_color_1));
        }

        //处理状态情况
        Context context = getContext();
        // This is the same status view coloured above. Every status branch below sets its own
        // colour, so the colour above remains only when the status is empty or matches no branch.
        TextView view = baseViewHolder.getView(R.id.tv_transcation_status);
        String status = entity.getStatus();
        // Cleared first, so an empty or unknown status leaves the text blank instead of showing a
        // reused row's text.
        view.setText("");
        if (!TextUtils.isEmpty(status)) {
            // Most branches compare a lowercased status with a lowercase literal. The mixed-case
            // literals confirmingEmail and cancelFailed use equalsIgnoreCase because a lowercased
            // status could never equal them.
            if ("pending".equals(status.toLowerCase())) {
                int numConfirmed = entity.getNumConfirmed();
                int numConfirmations = entity.getNumConfirmations();
                // Example: 3 of 12 confirmations fills the resource's two placeholders with 3 and
                // 12.
                view.setText(String.format(context.getResources().getString(R.string.app_balance_block_confirm), numConfirmed, numConfirmations));
                view.setTextColor(context.getResources().getColor(R.color.theme_orange));
            } else if ("confirmed".equals(status.toLowerCase())) {
                String transactionType = entity.getTransactionType();
                // transactionType must be non-null here. Any type containing "deposit" in any
                // case, such as "Deposit", gets the deposit text, and every other type gets the
                // withdrawal text.
                if (transactionType.toLowerCase().contains("deposit".toLowerCase())) {
                    view.setText(context.getResources().getString(R.string.app_balance_deposit_success));
                } else {
                    view.setText(context.getResources().getString(R.string.app_balance_with_draw_success));
                }

                view.setTextColor(context.getResources().getColor(R.color.theme_green));
            } else if ("reviewing".equals(status.toLowerCase())
                    || "confirmingEmail".equalsIgnoreCase(status)) {
                view.setText(getContext().getResources().getString(R.string.app_balance_status_wait));
                view.setTextColor(context.getResources().getColor(R.color.theme_orange));
            } else if ("rejected".equals(status.toLowerCase())) {
                view.setText(context.getResources().getString(R.string.app_balance_status_rejected));
                view.setTextColor(context.getResources().getColor(R.color.theme_original));
            } else if ("canceled".equals(status.toLowerCase())) {
                view.setText(context.getResources().getString(R.string.app_balance_status_canceled));
                view.setTextColor(context.getResources().getColor(R.color.theme_original));
            } else if ("cancelFailed".equalsIgnoreCase(status)) {
                view.setText(context.getResources().getString(R.string.app_balance_status_cancelFailed));
                view.setTextColor(context.getResources().getColor(R.color.theme_red));
            } else if ("failed".equals(status.toLowerCase())) {
                view.setText(context.getResources().getString(R.string.app_balance_status_failed));
                view.setTextColor(context.getResources().getColor(R.color.theme_red));
            } else if (TextUtils.equals("processing", status.toLowerCase())) {
                view.setTextColor(context.getResources().getColor(R.color.theme_orange));
                view.setText(getContext().getResources().getString(R.string.app_balance_processing));
            } else if (TextUtils.equals("initiated", status.toLowerCase())) {
                view.setTextColor(context.getResources().getColor(R.color.theme_orange));
                view.setText(getContext().getResources().getString(R.string.app_balance_status_initiated));
            } else if (TextUtils.equals("initiating", status.toLowerCase())) {
                view.setTextColor(context.getResources().getColor(R.color.theme_orange));
                view.setText(getContext().getResources().getString(R.string.app_balance_status_initiating));
            } else if (TextUtils.equals("refunded", status.toLowerCase())) {
                view.setTextColor(context.getResources().getColor(R.color.theme_red));
                view.setText(getContext().getResources().getString(R.string.app_balance_status_refunded));
            }

        }

        // Unlike the text branches above, this check is case-sensitive. "reviewing" shows the
        // cancel button, but "Reviewing" shows the waiting text without the button.
        boolean js = TextUtils.equals(entity.getStatus(), "reviewing")
                || TextUtils.equals(entity.getStatus(), "confirmingEmail");
        if (js) {
            baseViewHolder.getView(R.id.cancel_withdraw).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.cancel_withdraw).setVisibility(View.GONE);
        }

        String transactionType = entity.getTransactionType();
        TextView tvTransactionType = baseViewHolder.getView(R.id.tv_transcation_type);
        TextView tvTransactionAddress = baseViewHolder.getView(R.id.tv_transcation_address);
        // 添加addressHint隐藏
        TextView tvAddressHint = baseViewHolder.getView(R.id.tv_address);
        // Withdrawal types show the address and its hint, and deposit types hide both. The check
        // for withdraw comes first.
        if (transactionType.toLowerCase().contains("withDraw".toLowerCase())) {
            tvTransactionType.setText(getContext().getResources().getString(R.string.app_balance_type_with));
            tvAddressHint.setVisibility(View.VISIBLE);
            tvTransactionAddress.setVisibility(View.VISIBLE);
        } else if (transactionType.toLowerCase().contains("deposit".toLowerCase())) {
            tvTransactionType.setText(getContext().getResources().getString(R.string.app_balance_type_deposit));
            tvAddressHint.setVisibility(View.GONE);
            tvTransactionAddress.setVisibility(View.GONE);
        }

        long time = entity.getTime();
        // getTime is read as epoch milliseconds, which is what the Date constructor takes.
        baseViewHolder.setText(R.id.tv_transcation_time, DateUtils.shortDateTime.format(new Date(time)));

        TextUtils2.setText((TextView) baseViewHolder.getView(R.id.tv_transcation_no), entity.getNetworkTransactionId());
        // The amount is followed by the asset code after Constants.showFilter.
        baseViewHolder.setText(R.id.tv_transcation_count, entity.getAmount() + " " + Constants.showFilter(entity.getAsset()));
        // The tag and address are cleared before reading destAddress, so a record without those
        // keys does not keep a reused row's values.
        baseViewHolder.setText(R.id.tv_tag, "");
        tvTransactionAddress.setText("");
        if (entity.getDestAddress() != null) {
            JsonObject addressJo = entity.getDestAddress();
            if (addressJo.has("address")) {
                TextUtils2.setText(tvTransactionAddress, addressJo.get("address").getAsString());
            }
            if (addressJo.has("destTag")) {
                baseViewHolder.setText(R.id.tv_tag, addressJo.get("destTag").getAsString());
            }
            // For USD, internalTag is written after destTag, so it replaces destTag when both are
            // present.
            if (TextUtils.equals(entity.getAsset(), "USD") && addressJo.has("internalTag")) {
                baseViewHolder.setText(R.id.tv_tag, addressJo.get("internalTag").getAsString());
            }
        }
    }
}
