/*
 * Defers the real Retrofit call for a proxied service method until its Observable is subscribed.
 * On each call it creates a Retrofit implementation of the service interface, looks up the same
 * method by name and parameter types on that interface, invokes it with the stored arguments and
 * moves the subscription onto the IO scheduler.
 */
package app.http;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public final class ObservableCallable implements Callable {
    public final Retrofit retrofit;
    public final Class serviceClass;
    public final Method method;
    public final Object[] args;

    public ObservableCallable(Retrofit retrofit, Class serviceClass, Method method, Object[] args) {
        this.retrofit = retrofit;
        this.serviceClass = serviceClass;
        this.method = method;
        this.args = args;
    }

    @Override
    public Object call() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object proxyService = retrofit.create(serviceClass);
        // The method is resolved again on serviceClass so it can be invoked on the
        // Retrofit-created implementation rather than on the proxy it came from.
        Method proxyRealMethod = serviceClass.getMethod(
                method.getName(), method.getParameterTypes()
        );
        // The cast requires the service method to return an Observable; any other return value
        // fails here with ClassCastException.
        return ((Observable<?>) proxyRealMethod.invoke(proxyService, args)).subscribeOn(Schedulers.io());
    }
}
