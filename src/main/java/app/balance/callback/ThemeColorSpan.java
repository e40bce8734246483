/*
 * Clickable span that draws its text in the theme title colour with no underline; both branches of
 * updateDrawState style it the same way.
 */
package app.balance.callback;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ascendex.exchange.R;

public final class ThemeColorSpan extends ClickableSpan {
    public final int type;
    public final Context context;

    public ThemeColorSpan(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        switch (this.type) {
            case 0:
                // super runs first so the default link styling is applied, then the colour and
                // underline are overridden.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.theme_title));
                ds.setUnderlineText(false);
                return;
            default:
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.theme_title));
                ds.setUnderlineText(false);
        }
    }
}
