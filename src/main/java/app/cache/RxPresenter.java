/*
 * Base presenter with empty lifecycle hooks, a CompositeDisposable for holding subscriptions, and
 * a helper that loads keyed data away from the main thread and delivers it on the main thread.
 */
package app.cache;

import app.handlers.ResultMapper;
import app.invite.poster.SwitchFunction;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class RxPresenter implements PresenterLifecycle
{
    public static final Object LOCK = new Object();

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onStart()
    {
    }

    @Override
    public void onStop()
    {
    }

    /**
     * Returns null here; subclasses can override it.
     */
    public String getKey()
    {
        return null;
    }

    /**
     * Emits the key, applies RxSchedulersHelper.io(), maps it through ResultMapper and then
     * SwitchFunction with the key and class, and delivers the result on the main thread.
     */
    public final Observable loadOnIo(final Class cls, final String key)
    {
        return Observable.just(key)
                .compose(RxSchedulersHelper.io())
                .map(new ResultMapper(this, 1))
                .map(new SwitchFunction(key, cls))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
