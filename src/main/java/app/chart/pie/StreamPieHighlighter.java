/*
 * Chooses the data class for the base's Context constructor: InputStream when the flag is 1,
 * ParcelFileDescriptor for any other value.
 */
package app.chart.pie;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class StreamPieHighlighter extends PieHighlighterBase {

    public StreamPieHighlighter(Context context, int pickDrawableResource) {
        super(context, pickDrawableResource == 1
                ? InputStream.class
                : ParcelFileDescriptor.class);
    }
}
