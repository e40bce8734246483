/*
 * Carries a tooltip paragraph through a Parcel as two strings, the heading first and then the
 * text, and the Creator reads them back in that same order.
 */
package dialog.listeners;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One paragraph of a tooltip dialog: an optional heading (empty for none) and its text.
 */
public final class TipItem implements Parcelable {

    public static final Creator<TipItem> CREATOR = new Creator<TipItem>() {
        @Override
        public TipItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so title is read before content, matching
            // writeToParcel; content comes back as a plain String.
            return new TipItem(in.readString(), in.readString());
        }

        @Override
        public TipItem[] newArray(int size) {
            return new TipItem[size];
        }
    };

    public final String title;
    public final CharSequence content;

    public TipItem(String title, CharSequence content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Only the text is written, so any styling spans on content are lost; a null content stays
        // null.
        dest.writeString(content == null ? null : content.toString());
    }
}
