package permission;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Turns every item of a stream (a click, a trigger) into a permission request, and passes on
 * whether the permissions were granted.
 */
public final class PermissionTransformer implements ObservableTransformer<Object, Boolean> {

    public final PermissionRequester requester;
    public final String[] permissions;

    public PermissionTransformer(PermissionRequester requester, String[] permissions) {
        this.requester = requester;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<Boolean> apply(Observable<Object> upstream) {
        return upstream.flatMap(item -> requester.request(permissions));
    }
}
