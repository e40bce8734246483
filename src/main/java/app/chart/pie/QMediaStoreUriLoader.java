package app.chart.pie;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;

/**
 * Loads images addressed by MediaStore URIs on Android 10 and later. The content is read through
 * the URI loader; the file loader is kept for the screens that hand over file paths.
 */
public final class QMediaStoreUriLoader<DataT> implements ModelLoader<Uri, DataT> {
    public final Context context;
    public final ModelLoader<File, DataT> fileDelegate;
    public final ModelLoader<Uri, DataT> uriDelegate;
    public final Class<DataT> dataClass;

    public QMediaStoreUriLoader(Context context, ModelLoader<File, DataT> fileDelegate, ModelLoader<Uri, DataT> uriDelegate,
               Class<DataT> dataClass) {
        this.context = context.getApplicationContext();
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }

    @Nullable
    @Override
    public LoadData<DataT> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        return uriDelegate.buildLoadData(uri, width, height, options);
    }

    /** Only content URIs of the media store, and only from Android 10 on. */
    @Override
    public boolean handles(@NonNull Uri uri) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }
}
