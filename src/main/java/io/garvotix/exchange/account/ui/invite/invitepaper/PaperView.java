/*
 * A poster thumbnail for the invite sheet, which every constructor inflates from
 * fm_invite_paper_layout into this FrameLayout. applySelected switches between two looks. Selected
 * means a 1.5dp inset, the dimming overlay hidden and the check image shown. Unselected means no
 * inset, the overlay shown and the check hidden.
 */
package io.garvotix.exchange.account.ui.invite.invitepaper;

import app.util.display.DisplayUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;
import com.google.android.material.card.MaterialCardView;

public class PaperView extends FrameLayout {
    public ImageView paperImage;
    public View alphaView;
    public ImageView selectedImage;
    /**
     * Returned by getErPath. Nothing in this class assigns it, so it stays null until other code
     * sets the public field.
     */
    public String erPath;

    public PaperView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = inflate(context, R.layout.fm_invite_paper_layout, this);

        MaterialCardView card = view.findViewById(R.id.md_card);

        paperImage = view.findViewById(R.id.iv_paper);
        alphaView = view.findViewById(R.id.view_alpha);
        selectedImage = view.findViewById(R.id.iv_selected);
    }

    public String getErPath() {
        return erPath;
    }

    public void applySelected(boolean isSelected) {
        // dpToPx turns the 1.5dp inset into pixels for the current screen density.
        int padding = DisplayUtil.dpToPx(1.5f);

        // The cast requires the image's parent to give it margin-capable layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) paperImage.getLayoutParams();
        if (isSelected) {
            layoutParams.setMargins(padding, padding, padding, padding);
            alphaView.setVisibility(GONE);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            alphaView.setVisibility(VISIBLE);
        }
        selectedImage.setVisibility(isSelected ? VISIBLE : GONE);


        // Setting the params back makes the view request a new layout, which changing the margins
        // on the object alone would not do.
        paperImage.setLayoutParams(layoutParams);
    }
}
