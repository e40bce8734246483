/*
 * Acts as the handler for a dynamic proxy of a Retrofit service interface. Calls declared to
 * return Observable are wrapped in Observable.defer with an ObservableCallable, so the service is
 * created and invoked afresh for each subscription; every other call creates the service and
 * invokes the matching method immediately.
 */
package app.http;

import io.reactivex.Observable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import retrofit2.Retrofit;

public final class RetrofitInvocationHandler implements InvocationHandler {
    public final Retrofit retrofit;
    public final Class serviceClass;

    public RetrofitInvocationHandler(Retrofit retrofit, Class serviceClass) {
        this.retrofit = retrofit;
        this.serviceClass = serviceClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        // The comparison is on the exact declared type, so a method returning any other reactive
        // type or a subtype takes the immediate branch.
        if (method.getReturnType() == Observable.class) {
            return Observable.defer(new ObservableCallable(retrofit, serviceClass, method, args));
        } else {
            Object proxyService = retrofit.create(serviceClass);
            // Lookup and invocation errors propagate to the proxy caller; exceptions thrown by the
            // service method itself arrive wrapped in InvocationTargetException.
            Method proxyMethod = serviceClass.getMethod(
                    method.getName(), method.getParameterTypes()
            );
            return proxyMethod.invoke(proxyService, args);
        }
    }
}
