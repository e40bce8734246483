/*
 * Lays out and positions a title that moves between an expanded rectangle and a collapsed one,
 * ellipsizing the text to fit each. recalculate drives the work and needs the owning view to have
 * a size. It builds the collapsed layout and position, then the expanded ones, then restores and
 * interpolates position, fade, color and shadow at expandedFraction, posting redraws on the view.
 * calculateLayout is shared by every path and overwrites textPaint, textLayout, displayedText,
 * currentTextSize and currentTypeface, so whichever call ran last decides what those fields hold.
 * The text appearance setters load styled values and then call recalculate.
 */
package app.ui.collapsing;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.databinding.StyleableAttrs;

public final class CollapsingTextHelper {

  public final View view;

  public boolean drawTitle;
  /**
   * Read by recalculate as the blend position t; in blendColors a value of 0 gives the expanded
   * colors and 1 gives the collapsed ones.
   */
  public float expandedFraction;

  public final Rect expandedBounds;
  public final Rect collapsedBounds;
  public final RectF currentBounds;

  public float expandedLeft;
  public float expandedTop;
  public float collapsedLeft;
  public float collapsedTop;
  public float currentLeft;
  public float currentTop;

  public float expandedFadeFactor;
  public float collapsedFadeFactor;

  public float expandedTextSize = 15;
  public float collapsedTextSize = 15;
  public int expandedGravity = Gravity.CENTER_VERTICAL;
  public int collapsedGravity = Gravity.CENTER_VERTICAL;

  public ColorStateList expandedColor;
  public ColorStateList collapsedColor;
  public float expandedShadowRadius, expandedShadowDx, expandedShadowDy;
  public int expandedShadowColor;
  public float collapsedShadowRadius, collapsedShadowDx, collapsedShadowDy;
  public int collapsedShadowColor;

  public float currentTextSize;
  public Typeface collapsedTypeface;
  public Typeface expandedTypeface;
  public Typeface currentTypeface;

  /**
   * Forces calculateLayout to rebuild the layout on its next call with a positive width, even when
   * size and typeface are unchanged; that call clears the flag.
   */
  public boolean needsRecalculate;

  public Interpolator positionInterpolator;

  public final TextPaint textPaint;

  public CharSequence text, displayedText;
  public boolean isRtl;
  public StaticLayout textLayout;

  public Bitmap expandedBitmap;
  public Bitmap collapsedBitmap;

  public float lineLeft;

  /**
   * Line cap for the expanded title only; the collapsed title is held to one line whatever this
   * value is.
   */
  public int maxLines = 3;
  public float spacingAdd = 0.0f;
  public float spacingMult = 1f;
  public int typefaceStyle = Typeface.NORMAL;

  public float scale;
  public int[] currentStateColors;

  /**
   * Chooses the collapsed or expanded configuration by comparing textSize with collapsedTextSize.
   * Any size not within 0.001 of the collapsed size takes the expanded branch. displayedText and
   * textLayout are rebuilt only when nothing has been shown yet, or when the size, the typeface or
   * needsRecalculate changed. A null text leaves every field untouched.
   */
  public void calculateLayout(float textSize) {
    if (text == null) return;

    float availableWidth;
    float newTextSize;
    boolean updateDrawText = false;
    int lineLimit;

    if (isClose(textSize, collapsedTextSize)) {
      newTextSize = collapsedTextSize;
      scale = 1f;
      if (typefacesDiffer(currentTypeface, collapsedTypeface)) {
        currentTypeface = collapsedTypeface;
        updateDrawText = true;
      }
      // The collapsed title is kept to a single line
      lineLimit = 1;
      availableWidth = collapsedBounds.width();
    } else {
      newTextSize = expandedTextSize;
      if (typefacesDiffer(currentTypeface, expandedTypeface)) {
        currentTypeface = expandedTypeface;
        updateDrawText = true;
      }
      // Example: expandedTextSize 30 and textSize 24 give scale 24 / 30 = 0.8, while textSize
      // 30.0005 is within tolerance and snaps to 1.
      if (isClose(textSize, expandedTextSize)) {
        // If we're close to the expanded text size, snap to it and use a scale of 1
        scale = 1f;
      } else {
        // Else, we'll scale down from the expanded text size
        scale = textSize / expandedTextSize;
      }

      lineLimit = maxLines;
      availableWidth = expandedBounds.width();

    }

    // With a zero or negative width the new size is not committed and needsRecalculate stays set,
    // so a later call with real bounds still rebuilds.
    if (availableWidth > 0) {
      updateDrawText = currentTextSize != newTextSize || needsRecalculate || updateDrawText;
      currentTextSize = newTextSize;
      needsRecalculate = false;
    }

    if (displayedText == null || updateDrawText) {
      textPaint.setTextSize(currentTextSize);
      textPaint.setTypeface(currentTypeface);

      // If the text needs more lines than allowed, ellipsize the last allowed line
      StaticLayout staticLayout =
          new StaticLayout(text, textPaint, (int) availableWidth, Layout.Alignment.ALIGN_NORMAL,
              spacingMult, spacingAdd, false);
      CharSequence newTitle = text;
      if (staticLayout.getLineCount() > lineLimit) {
        int pos = lineLimit - 1;
        CharSequence cs = pos > 0 ? text.subSequence(0, staticLayout.getLineEnd(pos - 1)) : "";
        CharSequence cs1 = text.subSequence(staticLayout.getLineStart(pos), staticLayout.getLineEnd(pos));

        CharSequence cs2 = "";
        // A trailing space on the cut line is moved after the ellipsis so the mark follows the
        // last word directly; TruncateAt.END then trims the joined piece from its end if it is
        // wider than availableWidth.
        if (cs1.charAt(cs1.length() - 1) == ' ') {
          cs2 = cs1.subSequence(cs1.length() - 1, cs1.length());
          cs1 = cs1.subSequence(0, cs1.length() - 1);}
        newTitle = TextUtils.concat(cs, TextUtils.ellipsize(TextUtils.concat(cs1,"…", cs2), textPaint, availableWidth, TextUtils.TruncateAt.END));
      }

      // Text direction is only recomputed when the visible string actually changes.
      if (!TextUtils.equals(newTitle, displayedText)) {
        displayedText = newTitle;
        isRtl = calculateIsRtl(displayedText);
      }

      Layout.Alignment layoutAlignment;
      // Alignment is taken from collapsedGravity in both branches, so the expanded multi-line
      // layout follows the collapsed horizontal gravity too.
      switch (collapsedGravity & GravityCompat.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        case Gravity.CENTER_HORIZONTAL:
          layoutAlignment = Layout.Alignment.ALIGN_CENTER;
          break;
        case Gravity.RIGHT:
        case Gravity.END:
          layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
          break;
        default:
          layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
          break;
      }

      textLayout = new StaticLayout(displayedText, textPaint,
          (int) availableWidth, layoutAlignment, spacingMult, spacingAdd, false);

    }
  }

  /**
   * Each bitmap is recycled and then nulled, so a second call does nothing and later code sees
   * null rather than a recycled bitmap.
   */
  public void clearBitmaps() {
    if (expandedBitmap != null) {
      expandedBitmap.recycle();
      expandedBitmap = null;
    }
    if (collapsedBitmap != null) {
      collapsedBitmap.recycle();
      collapsedBitmap = null;
    }
    if (textureBitmap != null) {
      textureBitmap.recycle();
      textureBitmap = null;
    }
  }

  public Bitmap textureBitmap;

  /**
   * drawTitle is true only when both rectangles have positive width and height; an empty collapsed
   * or expanded rect turns the title off.
   */
  public void calculateBounds() {
    drawTitle = collapsedBounds.width() > 0 && collapsedBounds.height() > 0 &&
        expandedBounds.width() > 0 && expandedBounds.height() > 0;
  }

  public CollapsingTextHelper(final View view) {
    this.view = view;

    // Anti-aliasing and subpixel positioning are set once here; size, typeface, color and shadow
    // are changed later on this same paint.
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

    collapsedBounds = new Rect();
    expandedBounds = new Rect();
    currentBounds = new RectF();
  }

  /**
   * Reads fontFamily from the given style and creates a typeface with the current typefaceStyle,
   * or returns null when the style names no family. The TypedArray is recycled in the finally
   * block even if creation throws.
   */
  public Typeface loadTypeface(int resId) {
    final TypedArray ta = view.getContext().obtainStyledAttributes(
        resId, new int[] {
            android.R.attr.fontFamily
        });
    try {
      String family = ta.getString(0);
      if (family != null) {
        return Typeface.create(family, typefaceStyle);
      }
    } finally {
      ta.recycle();
    }
    return null;
  }

  /**
   * Treats two nulls as equal; a null and a non-null differ, and two non-null values are compared
   * with equals.
   */
  public static boolean typefacesDiffer(Typeface t1, Typeface t2) {
    return (t1 != null && !t1.equals(t2)) || (t1 == null && t2 != null);
  }

  /**
   * Derives the collapsed and expanded positions, then the current bounds, fade factors, paint
   * color and shadow for expandedFraction. The two calculateLayout passes overwrite shared layout
   * state, which is why the prior text size is saved first and used to restore the layout
   * afterwards.
   */
  public void recalculate() {
    if (view.getHeight() <= 0 || view.getWidth() <= 0) {
      return;
    }

    float oldTextSize = currentTextSize;

    calculateLayout(collapsedTextSize);
    // drawnText keeps the collapsed, possibly ellipsized single-line text before the expanded pass
    // replaces displayedText.
    drawnText = displayedText;
    float x = 0;
    if (displayedText != null) {
      x = textPaint.measureText(displayedText, 0, displayedText.length());
    }

    // isRtl here comes from the collapsed pass and serves both the collapsed and the expanded
    // gravity, turning START and END into LEFT or RIGHT.
    final int layoutDirection = isRtl ? 1 : 0;
    final int collapsedAbsGravity =  GravityCompat.getAbsoluteGravity(collapsedGravity, layoutDirection);
    float textH = textLayout != null ? textLayout.getHeight() : 0;
    switch (collapsedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
      case Gravity.BOTTOM:
        collapsedTop = collapsedBounds.bottom - textH;
        break;
      case Gravity.TOP:
        collapsedTop = collapsedBounds.top;
        break;
      case Gravity.CENTER_VERTICAL:
      default:
        float textHeight = textH;
        // Example: bounds from top 0 to bottom 100 and a 40-pixel-high layout give collapsedTop 50
        // - 20 = 30.
        collapsedTop = collapsedBounds.centerY() - (textHeight / 2.0f);
        break;
    }
    switch (collapsedAbsGravity & GravityCompat.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
      case Gravity.CENTER_HORIZONTAL:
        // Collapsed horizontal placement uses the measured width of the whole single-line string.
        collapsedLeft = collapsedBounds.centerX() - (x / 2.0f);
        break;
      case Gravity.RIGHT:
        collapsedLeft = collapsedBounds.right - x;
        break;
      case Gravity.LEFT:
      default:
        collapsedLeft = collapsedBounds.left;
        break;
    }

    calculateLayout(expandedTextSize);
    // Expanded horizontal placement uses only the first line's width, so a centered or
    // right-aligned multi-line title is placed by its first line.
    float textWidth = textLayout != null ? textLayout.getLineWidth(0) : 0;
    // lineLeft records the first line's left offset inside the expanded layout.
    lineLeft = textLayout != null ? textLayout.getLineLeft(0) : 0;


    final int expandedAbsGravity =  GravityCompat.getAbsoluteGravity(expandedGravity, layoutDirection);
    float textH2 = textLayout != null ? textLayout.getHeight() : 0;
    switch (expandedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
      case Gravity.BOTTOM:
        expandedTop = expandedBounds.bottom - textH2;
        break;
      case Gravity.TOP:
        expandedTop = expandedBounds.top;
        break;
      case Gravity.CENTER_VERTICAL:
      default:
        float textHeight = textH2;
        expandedTop = expandedBounds.centerY() - (textHeight / 2.0f);
        break;
    }
    switch (expandedAbsGravity & GravityCompat.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
      case Gravity.CENTER_HORIZONTAL:
        expandedLeft = expandedBounds.centerX() - (textWidth / 2.0f);
        break;
      case Gravity.RIGHT:
        expandedLeft = expandedBounds.right - textWidth;
        break;
      case Gravity.LEFT:
      default:
        expandedLeft = expandedBounds.left;
        break;
    }

    // Now reset the text size back to the original
    clearBitmaps();
    // Rebuilds the layout at the text size that was current before this method ran, restoring the
    // state that the two passes overwrote.
    setExpansionFraction(oldTextSize);

    float t = expandedFraction;
    currentBounds.left = lerp(expandedBounds.left, collapsedBounds.left, t, null);
    currentBounds.top = lerp(expandedTop, collapsedTop, t, null);
    currentBounds.right = lerp(expandedBounds.right, collapsedBounds.right, t, null);
    currentBounds.bottom = lerp(expandedBounds.bottom, collapsedBounds.bottom, t, null);
    currentLeft = lerp(expandedLeft, collapsedLeft, t, null);
    currentTop = lerp(expandedTop, collapsedTop, t, null);

    // Runs calculateLayout once more with a size obtained by lerp between the two text sizes at t
    // through positionInterpolator; this pass decides the final layout.
    setExpansionFraction(lerp(expandedTextSize, collapsedTextSize, t, positionInterpolator));
    expandedFadeFactor = 1.0f - lerp(0.0f, 1.0f, 1.0f - t, AnimationInterpolators.fastOutSlowInInterpolator);

    ViewCompat.postInvalidateOnAnimation(view);
    collapsedFadeFactor = lerp(1.0f, 0.0f, t, AnimationInterpolators.fastOutSlowInInterpolator);
    ViewCompat.postInvalidateOnAnimation(view);

    // Blending happens only when the two ColorStateList references differ. Both colors must be
    // non-null by now, and currentStateColors, when set, picks the per-state color with 0 as the
    // fallback.
    if (collapsedColor != expandedColor) {
      // If the collapsed and expanded text colors are different, blend them based on the
      // animation fraction
      int newColor =
          currentStateColors != null ?
              expandedColor.getColorForState(currentStateColors, 0) :
              expandedColor.getDefaultColor();
      int anotherColor =
          currentStateColors != null ?
              collapsedColor.getColorForState(currentStateColors, 0) :
              collapsedColor.getDefaultColor();
      textPaint.setColor(blendColors(t, newColor, anotherColor));
    } else {
      textPaint.setColor(
          currentStateColors != null ?
              collapsedColor.getColorForState(currentStateColors, 0) :
              collapsedColor.getDefaultColor());
    }

    // Shadow radius and offsets go through lerp without an interpolator, and the shadow color is
    // blended with the same t.
    textPaint.setShadowLayer(
        lerp(expandedShadowRadius, collapsedShadowRadius, t, null),
        lerp(expandedShadowDx, collapsedShadowDx, t, null),
        lerp(expandedShadowDy, collapsedShadowDy, t, null),
        blendColors(t, expandedShadowColor, collapsedShadowColor));

    ViewCompat.postInvalidateOnAnimation(view);

  }

  /**
   * The first strong directional character decides; the view's layout direction applies only when
   * the text has no such character.
   */
  private boolean calculateIsRtl(CharSequence text) {
    final boolean defaultIsRtl = ViewCompat.getLayoutDirection(view)
        == ViewCompat.LAYOUT_DIRECTION_RTL;
    return (defaultIsRtl
        ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL
        : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR)
        .isRtl(text, 0, text.length());
  }

  public CharSequence drawnText;

  /**
   * Indexes 3 and 0 are read only when present, so an absent color or size keeps its earlier
   * value. The shadow fields are always overwritten and default to 0. The typeface is loaded with
   * whatever typefaceStyle is current, then everything is recalculated.
   */
  public void setCollapsedTextAppearance(int resId) {
    TypedArray ta = view.getContext().obtainStyledAttributes(resId, StyleableAttrs.TextAppearance);
    if (ta.hasValue(3)) {
      collapsedColor = ta.getColorStateList(3);
    }
    if (ta.hasValue(0)) {
      collapsedTextSize = ta.getDimensionPixelSize(0, (int) collapsedTextSize);
    }
    collapsedShadowColor = ta.getInt(6, 0);
    collapsedShadowDx = ta.getFloat(7, 0.0f);
    collapsedShadowDy = ta.getFloat(8, 0.0f);
    collapsedShadowRadius = ta.getFloat(9, 0.0f);
    ta.recycle();

    collapsedTypeface = loadTypeface(resId);

    recalculate();
  }

  public void setExpandedTextAppearance(int resId) {
    TypedArray ta = view.getContext().obtainStyledAttributes(resId, StyleableAttrs.TextAppearance);
    if (ta.hasValue(3)) {
      expandedColor = ta.getColorStateList(3);
    }
    if (ta.hasValue(0)) {
      expandedTextSize = ta.getDimensionPixelSize(0, (int) expandedTextSize);
    }
    // typefaceStyle is updated before loadTypeface below so the expanded typeface uses it, and it
    // stays in place for later collapsed loads.
    if (ta.hasValue(2)) {
      typefaceStyle = ta.getInt(2, 0);
    }
    expandedShadowColor = ta.getInt(6, 0);
    expandedShadowDx = ta.getFloat(7, 0.0f);
    expandedShadowDy = ta.getFloat(8, 0.0f);
    expandedShadowRadius = ta.getFloat(9, 0.0f);
    ta.recycle();

    expandedTypeface = loadTypeface(resId);

    recalculate();
  }

  /**
   * Eases fraction through the interpolator when one is given, otherwise uses it as passed, then
   * hands both end values and the fraction to scaleOffset.
   */
  public static float lerp(float startValue, float endValue, float fraction,
                            Interpolator interpolator) {
    if (interpolator != null) {
      fraction = interpolator.getInterpolation(fraction);
    }
    FastOutSlowInInterpolator defaultInterpolator = AnimationInterpolators.fastOutSlowInInterpolator;
    return android.support.v4.media.CommonHelpers.scaleOffset(endValue, startValue, fraction, startValue);
  }

  /**
   * The argument is used as a text size: calculateLayout compares it with the collapsed and
   * expanded sizes before a redraw is posted.
   */
  public void setExpansionFraction(float fraction) {
    calculateLayout(fraction);
    ViewCompat.postInvalidateOnAnimation(view);
  }

  /**
   * The 0.001 tolerance lets sizes produced by interpolation still snap to the exact collapsed or
   * expanded size.
   */
  private static boolean isClose(float value, float targetValue) {
    return Math.abs(value - targetValue) < 0.001f;
  }

  // 计算混合色
  public static int blendColors (float ratio, int color1, int color2) {
    // Each channel is weighted by ratio and truncated, so ratio 0 returns color1 and ratio 1
    // returns color2. Example: ratio 0.25 with red channels 200 and 0 gives 200 * 0.75 + 0 = 150.
    final float inverseRatio = 1f - ratio;
    float a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio);
    float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
    float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
    float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }

}
