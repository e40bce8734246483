/*
 * Builds styled SpannableStrings for display by coloring, bolding, resizing or striking through a
 * whole string, a range, or the first occurrence of one or more keywords. The ETF helpers look the
 * symbol up in the cached product list and color the leverage flag green for a long ETF and red
 * otherwise. setParagraphSpacing widens the gap between paragraphs by placing an invisible image
 * after each line break.
 */
package io.garvotix.exchange.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.ascendex.exchange.R;

import app.cache.ConfigCacheRegistry;
import app.datetime.DensityUtils2;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.entitiy.Product;

import java.util.ArrayList;
import java.util.Objects;

public class SpannableStringUtil {
    public static SpannableString etfSymbolColor(String symbol) {
        return etfSymbolColor(symbol, true);
    }

    public static SpannableString etfSymbolColor(String symbol, boolean hidePair) {
        ConfigCacheRegistry cacheRegistry = ConfigCacheRegistry.getInstance();
        // A symbol that is not in the product cache is treated like any non-ETF symbol.
        Product product = cacheRegistry.getProductCache().getProduct(symbol);
        if (product != null && product.isEtf()) {
            String baseAsset = product.getBaseAsset();
            int etfColor = getEtfColor(product);
            // The flag is the leverage followed by L for the "Long" ETF type, or by S for any
            // other type.
            String etfFlag = product.getEtfLeverage() + getEtfSimpleFlag(product);
            if (hidePair) {
                // Colors the first occurrence of etfFlag inside the displayed text; if the text
                // does not contain the flag, it comes back unstyled.
                return applayColor(baseAsset, etfFlag, etfColor);
            } else {
                return applayColor(symbol, etfFlag, etfColor);
            }
        } else {
            // Without an ETF match, hidePair keeps only the part before the first slash; for
            // example, "BTC/USDT" becomes "BTC".
            if (hidePair && symbol.contains("/")) {
                return new SpannableString(symbol.substring(0, symbol.indexOf("/")));
            } else {
                return new SpannableString(symbol);
            }
        }
    }

    public static int getEtfColor(Product etfProduct) {
        // Objects.equals sends a null ETF type to the red branch instead of throwing.
        if (Objects.equals(etfProduct.getEtfType(), "Long")) {
            return BMApplication.getInstance().getColor(R.color.theme_green);
        } else {
            return BMApplication.getInstance().getColor(R.color.theme_red);
        }
    }

    public static String getEtfSimpleFlag(Product etfProduct) {
        if (Objects.equals(etfProduct.getEtfType(), "Long")) {
            return "L";
        } else {
            return "S";
        }
    }

    public static SpannableString getColorSpanText(String text, String nullColorStr, int color) {
        SpannableString spannableString = new SpannableString(text);
        // Only the first occurrence is colored, and a missing keyword returns the text with no
        // spans.
        int index = text.indexOf(nullColorStr);
        if (index < 0) return spannableString;
        // The EXCLUSIVE_EXCLUSIVE flag here, versus INCLUSIVE_EXCLUSIVE in applayColor, only
        // matters if the text is later copied into an editable buffer and text is inserted at the
        // span's start.
        spannableString.setSpan(new ForegroundColorSpan(color), index, nullColorStr.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 划线
     */
    public static SpannableString applayDeleteLine(String oldNum, @ColorInt int color) {
        SpannableString styledText = new SpannableString(oldNum);
        // The strikethrough span and the color span both cover the whole string.
        styledText.setSpan(new StrikethroughSpan(), 0, oldNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(color), 0, oldNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    public static SpannableString applayColor(String text, @ColorInt int color) {
        SpannableString styledText = new SpannableString(text);
        // The whole text gets one color span.
        styledText.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return styledText;
    }


    public static SpannableString applayColor(String text, String nullColorStr, @ColorInt int value) {
        SpannableString spannableString = new SpannableString(text);
        int index = text.indexOf(nullColorStr);
        // Follows the same first-occurrence rule as getColorSpanText.
        if (index > -1) {
            spannableString.setSpan(new ForegroundColorSpan(value), index, nullColorStr.length() + index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString applyColor(String text, int start, int end, @ColorInt int color) {
        SpannableString spannableString = new SpannableString(text);
        // start is inclusive and end is exclusive, and both must lie within the text or setSpan
        // throws.
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString applyColorArray(String text, String[] nullColorArray, @ColorInt int value) {
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < nullColorArray.length; i++) {
            // Each keyword is searched from the start of the text, so only its first occurrence is
            // colored, and overlapping keywords each get their own span.
            int index = text.indexOf(nullColorArray[i]);
            if (index != -1) {
                spannableString.setSpan(new ForegroundColorSpan(value), index, nullColorArray[i].length() + index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static SpannableString applyColorArray2(String text, String[] nullColorArray, @ColorInt Integer[] valueArray) {
        SpannableString spannableString = new SpannableString(text);
        // Keywords and colors are paired by index; if the two arrays differ in length, nothing is
        // colored.
        if (nullColorArray.length != valueArray.length) {
            return spannableString;
        }
        for (int i = 0; i < nullColorArray.length; i++) {
            int index = text.indexOf(nullColorArray[i]);
            if (index != -1) {
                spannableString.setSpan(new ForegroundColorSpan(valueArray[i]), index, nullColorArray[i].length() + index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    public static SpannableString applyTextBold(Context context, String text, String keyword, int spSize) {
        SpannableString ss = new SpannableString(text);
        int index = text.indexOf(keyword);
        if (index != -1) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // spToPx converts the sp size to pixels, and the cast to int drops the fraction.
            ss.setSpan(new AbsoluteSizeSpan((int) DensityUtils2.spToPx(spSize)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableString applyTextBold(String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        int index = text.indexOf(keyword);
        if (index != -1) {
            // Applies bold only, to the first occurrence of the keyword.
            ss.setSpan(new StyleSpan(Typeface.BOLD), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableString applyTextBold(Context context, String text, String keyword, int spSize, @ColorInt int color) {
        SpannableString ss = new SpannableString(text);
        int index = text.indexOf(keyword);
        if (index != -1) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan((int) DensityUtils2.spToPx(spSize)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Bold, size and color all share the keyword's range, on its first occurrence only.
            ss.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableString applyTextBoldArray(String text, String[] nullColorArray) {
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < nullColorArray.length; i++) {
            // Bolds only the first occurrence of each keyword.
            int index = text.indexOf(nullColorArray[i]);
            if (index != -1) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, nullColorArray[i].length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static SpannableString applyUSDTStyle(Context context, String text, int spSize) {
        SpannableString ss = new SpannableString(text);
        if (text.contains("/")) {
            // Styles everything from the first slash to the end; in "BTC/USDT", the part "/USDT"
            // gets the secondary text color and the given size.
            int index = text.indexOf("/");
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_txt_color_sub)), index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan((int) DensityUtils2.spToPx(spSize)), index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableString rewardProgressColor(String text) {
        if (text.contains("/")) {
            // Colors the part before the slash, so "3/10" highlights "3"; text without a slash is
            // returned unstyled.
            return applyColor(text, 0, text.indexOf("/"), BMApplication.getInstance().getColor(R.color.theme_color));
        }
        return new SpannableString(text);
    }

    /**
     * 段间距
     */
    public static void setParagraphSpacing(Context context, TextView textView, String text, int spacingDp, int heightDp) {
        // Without a line break there is nothing to space, so the plain text is set directly.
        if (!text.contains("\n")) {
            textView.setText(text);
            return;
        }
        // Each break gains a following \r, which becomes the anchor for the spacer image; for
        // example, "a\nb" becomes "a\n\rb", with the pair at index 1.
        String newText = text.replace("\n", "\n\r");
        int startIndex = newText.indexOf("\n\r");
        ArrayList<Integer> enterIndexList = new ArrayList<>();
        enterIndexList.add(startIndex);

        while (startIndex != -1) {
            // Searching from two past the last match skips the pair just found, so each \n\r is
            // recorded once; the loop stops when indexOf returns -1.
            int enterIndex = newText.indexOf("\n\r", startIndex + 2);
            startIndex = enterIndex;
            if (enterIndex != -1) {
                enterIndexList.add(enterIndex);
            }
        }

        // 行高
        float textViewLineHeight = textView.getLineHeight();
        SpannableString spannableString = new SpannableString(newText);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_transparent_rect);
        float matchesDensity = context.getResources().getDisplayMetrics().density;
        // For example, a line height of 60 px, density 3, heightDp 10 and spacingDp 20 give (60 -
        // 30) / 1.2 + 10 * 3 = 25 + 30 = 55 px.
        int drawableHeight = (int) ((textViewLineHeight - heightDp * matchesDensity) / 1.2 + (spacingDp - heightDp) * matchesDensity);
        // The one-pixel width keeps the spacer nearly invisible horizontally, while its height
        // sets the extra gap.
        drawable.setBounds(0, 0,1,  drawableHeight);
        for (int index : enterIndexList) {
            ImageSpan imageSpan = new ImageSpan(drawable);
            // The span covers only the \r at index + 1, drawing the drawable in place of that
            // character; every span reuses the same drawable and its bounds.
            spannableString.setSpan(imageSpan, index + 1, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }
}
