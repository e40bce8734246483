package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions from an activity or a fragment and reports the answer as a
 * stream. The system dialog is driven by a fragment without a view that is added to the owner.
 */
public final class PermissionRequester {

    /**
     * An item to start a permission flow with when there is no click to start it from.
     */
    public static final Object TRIGGER = new Object();

    static final String TAG = "PermissionRequester";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionRequester(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private FragmentManager fragmentManager() {
        return activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
    }

    /**
     * True when every permission is held.
     */
    public boolean isGranted(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = context();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Emits true once every permission is granted, or false when the user refuses any of them.
     * Permissions already held are not asked for again.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (isGranted(permissions)) {
            return Observable.just(true);
        }
        return Observable.defer(() -> {
            FragmentManager manager = fragmentManager();
            PermissionFragment permissionFragment = (PermissionFragment) manager.findFragmentByTag(TAG);
            if (permissionFragment == null) {
                permissionFragment = new PermissionFragment();
                manager.beginTransaction().add(permissionFragment, TAG).commitNow();
            }
            return permissionFragment.request(permissions);
        });
    }
}
