/*
 * A broker's invite-code card. Each constructor inflates widget_mine_invite_code_layout into this
 * LinearLayout, finds the code, label, cash-ratio and futures-ratio texts, and wires the copy icon
 * and the copy-link text to InviteCodeClickListener instances told apart by 0 and 1. Callers fill
 * the texts through the public fields or getTvInviteCode.
 */
package io.garvotix.exchange.account.ui.invite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ascendex.exchange.R;

import invite.InviteCodeClickListener;

import app.invite2.InviteCodeCopyAction;

public class BrokerInviteCodeView extends LinearLayout {

    public TextView inviteCodeText;
    public ImageView copyCodeIcon;
    public TextView inviteLabelText;
    public TextView cashRefundRatioText;
    public TextView futuresRefundRatioText;
    public TextView inviteLinkCopyText;

    /**
     * Not assigned in this class, so both start null until other code sets them.
     */
    public InviteCodeCopyAction cashRebateInfo;
    public InviteCodeCopyAction futuresRebateInfo;

    public BrokerInviteCodeView(Context context) {
        super(context);
        initView(context);
    }

    public BrokerInviteCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BrokerInviteCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.widget_mine_invite_code_layout, this);

        inviteCodeText = findViewById(R.id.tv_invite_code);

        copyCodeIcon = findViewById(R.id.iv_invite_code_copy);
        inviteLabelText = findViewById(R.id.tv_invite_label);

        cashRefundRatioText = findViewById(R.id.tv_cash_refund_ratio);
        futuresRefundRatioText = findViewById(R.id.tv_futures_refund_ratio);
        inviteLinkCopyText = findViewById(R.id.tv_invite_link_copy);

        // Listeners are set once here, so every constructor path gets the same click handling.
        copyCodeIcon.setOnClickListener(new InviteCodeClickListener(this, 0));
        inviteLinkCopyText.setOnClickListener(new InviteCodeClickListener(this, 1));
    }

    public TextView getTvInviteCode() {
        return inviteCodeText;
    }
}
