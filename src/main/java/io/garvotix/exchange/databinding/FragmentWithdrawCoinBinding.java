package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.garvotix.exchange.widget.GridViewMeasureHeight;

public final class FragmentWithdrawCoinBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final TextInputEditText amountInput;

    @NonNull
    public final TextView minAmountText;

    @NonNull
    public final TextView maxAmountText;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final TextView coinLabel;

    @NonNull
    public final ImageView networkIcon;

    @NonNull
    public final TextView addressLabel;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final TextView amountLabel;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView arrivalText;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final GridViewMeasureHeight coinGrid;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView feeLabel;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final GridViewMeasureHeight networkGrid;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final RelativeLayout amountLayout;

    @NonNull
    public final RelativeLayout addressLayout;

    @NonNull
    public final LinearLayout feeLayout;

    @NonNull
    public final LinearLayoutCompat formLayout;

    @NonNull
    public final RelativeLayout memoLayout;

    @NonNull
    public final RelativeLayout networkLayout;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final RelativeLayout noticeLayout;

    @NonNull
    public final TextInputEditText remarkInput;

    /**
     * Parameter order groups views by type and differs from field declaration order. Callers must
     * pass views in exactly this order, e.g. minAmountText before maxAmountText, and hintText
     * between feeText and arrivalText.
     */
    public FragmentWithdrawCoinBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton submitButton,
            @NonNull CheckBox checkBox, @NonNull TextInputEditText addressInput,
            @NonNull TextInputEditText amountInput, @NonNull TextInputEditText remarkInput,
            @NonNull GridViewMeasureHeight coinGrid, @NonNull GridViewMeasureHeight networkGrid,
            @NonNull ImageButton clearButton, @NonNull ImageView coinIcon, @NonNull ImageView networkIcon,
            @NonNull ImageView closeIcon, @NonNull ImageView helpIcon, @NonNull LinearLayoutCompat formLayout,
            @NonNull RelativeLayout amountLayout, @NonNull RelativeLayout addressLayout,
            @NonNull LinearLayout feeLayout, @NonNull RelativeLayout memoLayout,
            @NonNull RelativeLayout networkLayout, @NonNull RelativeLayout noticeLayout,
            @NonNull ScrollView scrollView, @NonNull TextView minAmountText, @NonNull TextView maxAmountText,
            @NonNull TextView noteText, @NonNull TextView coinLabel, @NonNull TextView addressLabel,
            @NonNull TextView amountLabel, @NonNull TextView feeText, @NonNull AppCompatTextView hintText,
            @NonNull TextView arrivalText, @NonNull TextView balanceText, @NonNull AppCompatTextView titleText,
            @NonNull TextView feeLabel) {
        // Fields are final and assigned once, so replacing any view means building a new binding.
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.checkBox = checkBox;
        this.addressInput = addressInput;
        this.amountInput = amountInput;
        this.remarkInput = remarkInput;
        this.coinGrid = coinGrid;
        this.networkGrid = networkGrid;
        this.clearButton = clearButton;
        this.coinIcon = coinIcon;
        this.networkIcon = networkIcon;
        this.closeIcon = closeIcon;
        this.helpIcon = helpIcon;
        this.formLayout = formLayout;
        this.amountLayout = amountLayout;
        this.addressLayout = addressLayout;
        this.feeLayout = feeLayout;
        this.memoLayout = memoLayout;
        this.networkLayout = networkLayout;
        this.noticeLayout = noticeLayout;
        this.scrollView = scrollView;
        this.minAmountText = minAmountText;
        this.maxAmountText = maxAmountText;
        this.noteText = noteText;
        this.coinLabel = coinLabel;
        this.addressLabel = addressLabel;
        this.amountLabel = amountLabel;
        this.feeText = feeText;
        this.hintText = hintText;
        this.arrivalText = arrivalText;
        this.balanceText = balanceText;
        this.titleText = titleText;
        this.feeLabel = feeLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
