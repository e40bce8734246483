/*
 * Draws a card-adding step indicator by inflating a fixed layout into this LinearLayout and
 * caching its two step texts, a counter text, ten dot images and two icons in public fields. It
 * then styles them from one boolean XML attribute. Only the constructors that receive an
 * AttributeSet run initView, so a view built with just a Context has every view field null. When
 * the attribute reads false, the first step's label hides and the complete icon shows. Every dot
 * and the next arrow get one tint, and the second step gets a circle background and a themed
 * counter color.
 */
package io.garvotix.exchange.widget.checkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;

import app.databinding.StyleableAttrs;

public class AsdCheckoutAddCardStepLayout extends LinearLayout {
    public TextView stepOneText;
    public TextView stepTwoText;
    public TextView stepCounterText;

    public ImageView stepDot1;
    public ImageView stepDot2;
    public ImageView stepDot3;
    public ImageView stepDot4;
    public ImageView stepDot5;
    public ImageView stepDot6;
    public ImageView stepDot7;
    public ImageView stepDot8;
    public ImageView stepDot9;
    public ImageView stepDot10;

    public ImageView nextIcon;
    public ImageView completeIcon;

    /**
     * Starts true, but initView overwrites it from the cardStepActive attribute with a default of
     * false, so an inflated instance without that attribute ends up inactive; only the
     * Context-only constructor keeps true.
     */
    public boolean active = true;

    public AsdCheckoutAddCardStepLayout(@NonNull Context context) {
        super(context);
    }

    public AsdCheckoutAddCardStepLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public AsdCheckoutAddCardStepLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    /**
     * Called only from the attribute constructors; every findViewById below must follow the
     * inflate call, since the children exist only once the layout has been added to this view.
     */
    public final void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_asd_add_card_step_layout,this);
        stepOneText = findViewById(R.id.tv_step_one);
        stepTwoText = findViewById(R.id.tv_step_two);
        stepCounterText = findViewById(R.id.tv_step_2);

        stepDot1 = findViewById(R.id.view_1);
        stepDot2 = findViewById(R.id.view_2);
        stepDot3 = findViewById(R.id.view_3);
        stepDot4 = findViewById(R.id.view_4);
        stepDot5 = findViewById(R.id.view_5);
        stepDot6 = findViewById(R.id.view_6);
        stepDot7 = findViewById(R.id.view_7);
        stepDot8 = findViewById(R.id.view_8);
        stepDot9 = findViewById(R.id.view_9);
        stepDot10 = findViewById(R.id.view_10);

        nextIcon = findViewById(R.id.iv_next);
        completeIcon = findViewById(R.id.iv_complete);

        // The TypedArray is recycled right after the single read and must not be read after
        // recycle().
        TypedArray styledAttr = context.obtainStyledAttributes(attrs, StyleableAttrs.AsdCheckoutAddCardStepLayout);

        active = styledAttr.getBoolean(R.styleable.AsdCheckoutAddCardStepLayout_cardStepActive,false);
        styledAttr.recycle();

        // Only the inactive look is applied here; the active case keeps whatever the inflated
        // layout defines, and nothing in this class switches back once inactive styling is set.
        if(!active){
            stepOneText.setVisibility(GONE);
            completeIcon.setVisibility(VISIBLE);

            stepDot1.setColorFilter(getContext().getResources().getColor(R.color.icon_tint_7));
            stepDot2.setColorFilter(getContext().getResources().getColor(R.color.icon_tint_7));
            stepDot3.setColorFilter(getContext().getResources().getColor(R.color.icon_tint_7));
            stepDot4.setColorFilter(getContext().getResources().getColor(R.color.icon_tint_7));
            stepDot5.setColorFilter(getContext().getResources().getColor(R.color.icon_tint_7));
            stepDot6.setColorFilter(getContext().getResources().getColor(R.color.icon_tint_7));
            stepDot7.setColorFilter(getContext().getResources().getColor(R.color.icon_tint_7));
            stepDot8.setColorFilter(getContext().getResources().getColor(R.color.icon_tint_7));
            stepDot9.setColorFilter(getContext().getResources().getColor(R.color.icon_tint_7));
            stepDot10.setColorFilter(getContext().getResources().getColor(R.color.icon_tint_7));
            nextIcon.setColorFilter(getContext().getResources().getColor(R.color.icon_tint_7));

            stepTwoText.setBackgroundResource(R.drawable.app_bg_circle_point_blue2);
            stepCounterText.setTextColor(getContext().getColor(R.color.theme_title));


        }
    }

}
