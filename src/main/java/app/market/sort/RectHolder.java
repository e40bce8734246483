/*
 * Holds one shared, mutable RectF in a static field, null until assigned.
 */
package app.market.sort;

import android.graphics.RectF;

public final class RectHolder {

    public static RectF rectF;
}
