/*
 * Holds the int attribute arrays that custom views pass when reading styled attributes, so those
 * views can refer to them from one place. TextAppearance is listed by hand from platform attribute
 * ids. Each other field points at the same generated R.styleable array, so its order comes from
 * the resource definitions.
 */
package app.databinding;

import com.ascendex.exchange.R;

/**
 * Attribute sets of the custom views, each read by index: the order of a set is the order its
 * view reads the attributes in. TextAppearance holds the platform text attributes that the
 * collapsing title reads from a text appearance style.
 */
public final class StyleableAttrs {

    /**
     * A view reads index k as the attribute at position k, from textSize at 0 to shadowRadius at
     * 9. Inserting or reordering an entry shifts the index of every attribute after it, and the
     * code that reads them must change to match.
     */
    public static final int[] TextAppearance = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
            android.R.attr.shadowRadius
    };

    /**
     * These fields refer to the generated arrays rather than copying them, so any change to the
     * resources shows up here.
     */
    public static final int[] ArrowTextView = R.styleable.ArrowTextView;
    public static final int[] AsdCheckedTextView = R.styleable.AsdCheckedTextView;
    public static final int[] AsdCheckoutAddCardStepLayout = R.styleable.AsdCheckoutAddCardStepLayout;
    public static final int[] AsdCheckoutCardAddInputLayout = R.styleable.AsdCheckoutCardAddInputLayout;
    public static final int[] AsdEditedTextLayout = R.styleable.AsdEditedTextLayout;
    public static final int[] DepthMapView = R.styleable.DepthMapView;
    public static final int[] ExchangeInputEditedText = R.styleable.ExchangeInputEditedText;
    public static final int[] KycStatusImageView = R.styleable.KycStatusImageView;
    public static final int[] MarkerSortMenuView = R.styleable.MarkerSortMenuView;
    public static final int[] MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView;
    public static final int[] PercentNodeSeekBar = R.styleable.PercentNodeSeekBar;
    public static final int[] SearchEditText = R.styleable.SearchEditText;
    public static final int[] SortMenuAdapterView = R.styleable.SortMenuAdapterView;
    public static final int[] TagFlowLayout = R.styleable.TagFlowLayout;
    public static final int[] ViewfinderView = R.styleable.ViewfinderView;
    public static final int[] XCalculatorInputLayout = R.styleable.XCalculatorInputLayout;
    public static final int[] XCloseOrderInputLayout = R.styleable.XCloseOrderInputLayout;
    public static final int[] XEditedInputLayout = R.styleable.XEditedInputLayout;
    public static final int[] XQewEditedInputLayout = R.styleable.XQewEditedInputLayout;
    public static final int[] XTPSLInputLayout = R.styleable.XTPSLInputLayout;

    /**
     * The class is only a holder of constants and is never instantiated.
     */
    private StyleableAttrs() {
    }
}
