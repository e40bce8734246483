/*
 * Wraps RxJava 2 streams for network calls. Each transformer can move subscription onto the io
 * scheduler and delivery onto the Android main thread, and several also unwrap a response envelope
 * into its data or into a ServerException carrying the server code and message. The cache variants
 * write the value to a dedicated MMKV instance in doOnNext before unwrapping, so the write runs on
 * an io thread before the subscriber sees the item. getJsonData and getJsonListData read those
 * strings back by the same key. The static check and unwrap helpers are shared by the transformers
 * and can also be used directly inside a caller's own flatMap.
 */
package io.garvotix.exchange.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.datetime.JsonUtils;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.BaseOptionsHttpResult;
import io.garvotix.exchange.base.entity.RhPageResult;
import io.garvotix.exchange.base.http.observer.error.ServerException;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.lang.reflect.Type;
import java.util.List;

/**
 * des: Rxjava的相关封装工具类
 */
public class RxSchedulersHelper {

    // 从jsonCpache种获取对象
    public static <T> T getJsonData(String key, Class<T> tClass) {
        // decodeString yields null for a key never written, and TextUtils.isEmpty covers both that
        // and an empty string, so a missing entry returns null instead of reaching the JSON
        // parser.
        String result = getMMKV().decodeString(key);
        if (TextUtils.isEmpty(result)) return null;
        return JsonUtils.fromJson(result, tClass);
    }

    // 从jsonCpache种获取列表对象
    public static <T> List<T> getJsonListData(String key, Class<T> tClass) {
        // Uses the same null-on-missing rule as getJsonData; the caller must pass the element
        // class because the list's generic type is erased at runtime.
        String result = getMMKV().decodeString(key);
        if (TextUtils.isEmpty(result)) return null;
        return JsonUtils.fromJsonList(tClass, result);
    }

    //数据缓存使用的mmkv 单独分离一个实例
    public static MMKV getMMKV() {
        // Every read and write in this class goes through this one named instance, which keeps
        // cached response JSON apart from the default MMKV store; MMKV must have been initialized
        // before the first call.
        return MMKV.mmkvWithID("data_cache_json_config");
    }

    // 进行提前缓存
    public static <T> ObservableTransformer<T, T> ObsResultWithCache2(String key) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // Caches each item as JSON under key before the item reaches flatMap; an exception
                // thrown by the write ends the stream with onError.
                return upstream.subscribeOn(Schedulers.io()).doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        encodeCacheJson(key, t);
                    }
                }).observeOn(Schedulers.io()).flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(T t) throws Exception {
                        // RxJava 2 rejects null items, so a value reaching this point is non-null
                        // and is re-emitted unchanged.
                        return unwrapNonNullSource(t);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    // 数据非空时直接发射，否则返回错误
    public static <T> ObservableSource<T> unwrapNonNullSource(T t) {
        // When called directly with null, this returns an error source instead of letting
        // Observable.just throw on the null.
        if (t != null) {
            return Observable.just(t);
        }
        return Observable.error(new ServerException(1001, ""));
    }

    // 将数据进行缓存下来
    private static void encodeCacheJson(String key, Object t) throws Exception {
        // Serializes with Gson using the object's runtime class and overwrites any earlier value
        // under the same key.
        if (t != null) {
            Gson gson = new Gson();
            getMMKV().encode(key, gson.toJson(t));
        }
    }

    // 进行提前缓存
    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsResultWithCache(String key) {
        return new ObservableTransformer<BaseHttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<BaseHttpResult<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io()).doOnNext(new Consumer<BaseHttpResult<T>>() {
                    @Override
                    public void accept(BaseHttpResult<T> result) throws Exception {
                        // The write runs on the io thread chosen by subscribeOn, and only
                        // successful results are stored, so a failed response leaves the last good
                        // cached data in place.
                        encodeCacheResult(key, result);
                    }
                }).observeOn(Schedulers.io()).flatMap(new Function<BaseHttpResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseHttpResult<T> result) throws Exception {
                        // The cache write has already happened by the time flatMap unwraps the
                        // envelope; a failed result becomes an onError here.
                        return handHttpResultToSource(result);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    // 请求成功时缓存 data
    private static void encodeCacheResult(String cacheKey, BaseHttpResult result) throws Exception {
        // Stores only the data field, not the envelope, so getJsonData must be asked for the
        // data's class rather than BaseHttpResult.
        if (result.isSuccess()) {
            Gson gson = new Gson();
            getMMKV().encode(cacheKey, gson.toJson(result.data));
        }
    }

    // 请求成功时按指定类型缓存 data
    public static void encodeCacheTypedResult(String cacheKey, Type type, BaseHttpResult result) {
        if (result.isSuccess()) {
            Gson gson = new Gson();
            // Passing the Type lets Gson serialize generic data such as a list with its declared
            // element type rather than only the runtime class; the reader must parse with the same
            // type.
            getMMKV().encode(cacheKey, gson.toJson(result.data, type));
        }
    }

    /**
     * Turns one envelope into a one-item source: the data on success, otherwise a ServerException
     * built from the envelope's code and message. A successful result whose data is null makes
     * Observable.just throw NullPointerException, which a surrounding flatMap delivers as onError.
     */
    public static <T> ObservableSource<T> handHttpResultToSource(@NonNull BaseHttpResult<T> httpResult) {
        if (httpResult.isSuccess()) {
            return Observable.just(httpResult.data);
        } else {
            return Observable.error(new ServerException(httpResult.code, httpResult.message));
        }
    }

    /**
     * Keeps the whole envelope on success so the caller can still read its other fields; only the
     * failure case is converted to a ServerException.
     */
    public static <T> ObservableSource<BaseOptionsHttpResult<T>> checkOptionsResultSource(BaseOptionsHttpResult<T> result) {
        if (result.isSuccess()) {
            return Observable.just(result);
        }
        return Observable.error(new ServerException(result.getCode(), result.getErrorMsg()));
    }

    /**
     * Uses the same pass-through check as checkOptionsResultSource for paged results, taking the
     * error text from getMessage.
     */
    public static <T> ObservableSource<RhPageResult<T>> checkRhPageResultSource(RhPageResult<T> result) {
        if (result.isSuccess()) {
            return Observable.just(result);
        }
        return Observable.error(new ServerException(result.getCode(), result.getMessage()));
    }

    /**
     * Unlike checkOptionsResultSource, this emits only getData() on success, with the same
     * null-data rule as handHttpResultToSource.
     */
    public static <T> ObservableSource<T> unwrapOptionsResultSource(BaseOptionsHttpResult<T> result) {
        if (result.isSuccess()) {
            return Observable.just(result.getData());
        }
        return Observable.error(new ServerException(result.getCode(), result.getErrorMsg()));
    }

    /* Observable */
    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // Subscription work happens on io, and the subscriber receives items on the main
                // thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> io() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // Both the upstream work and the downstream callbacks stay on io threads, so use
                // this only for chains that never touch views.
                return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }

    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsResultWithMain() {
        return new ObservableTransformer<BaseHttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<BaseHttpResult<T>> upstream) {
                // observeOn comes before flatMap here, so the envelope check runs on the main
                // thread, unlike the cache variants, which unwrap on io.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<BaseHttpResult<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseHttpResult<T> httpresult) throws Exception {
                                return handHttpResultToSource(httpresult);
                            }
                        });
            }
        };
    }

    public static <T> ObservableTransformer<RhPageResult<T>, RhPageResult<T>> ObsRhResultWithMain() {
        return new ObservableTransformer<RhPageResult<T>, RhPageResult<T>>() {
            @Override
            public ObservableSource<RhPageResult<T>> apply(@NonNull Observable<RhPageResult<T>> upstream) {
                // Passes each paged result through unchanged on success, or errors with its code
                // and message; this check runs on the main thread after observeOn.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<RhPageResult<T>, ObservableSource<RhPageResult<T>>>() {
                            @Override
                            public ObservableSource<RhPageResult<T>> apply(RhPageResult<T> result) throws Exception {
                                return checkRhPageResultSource(result);
                            }
                        });
            }
        };
    }

    public static <T> ObservableTransformer<BaseOptionsHttpResult<T>, BaseOptionsHttpResult<T>> ObsOptionsHttpResultWithMain() {
        return new ObservableTransformer<BaseOptionsHttpResult<T>, BaseOptionsHttpResult<T>>() {
            @Override
            public ObservableSource<BaseOptionsHttpResult<T>> apply(@NonNull Observable<BaseOptionsHttpResult<T>> upstream) {
                // Emits the envelope itself, not its data, so downstream code still sees every
                // field of a successful response.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<BaseOptionsHttpResult<T>, ObservableSource<BaseOptionsHttpResult<T>>>() {
                            @Override
                            public ObservableSource<BaseOptionsHttpResult<T>> apply(BaseOptionsHttpResult<T> result) throws Exception {
                                return checkOptionsResultSource(result);
                            }
                        });
            }
        };
    }

    public static <T> ObservableTransformer<BaseOptionsHttpResult<T>, T> ObsOptionsResultWithMain() {

        return new ObservableTransformer<BaseOptionsHttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<BaseOptionsHttpResult<T>> upstream) {
                // Unwraps to the data on the main thread; a failed envelope ends the stream with a
                // ServerException.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<BaseOptionsHttpResult<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseOptionsHttpResult<T> result) throws Exception {
                                return unwrapOptionsResultSource(result);
                            }
                        });

            }
        };

    }

    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsResultWithCache3(final String cacheKey, Type type) {
        return new ObservableTransformer<BaseHttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<BaseHttpResult<T>> objectObservable) {
                // Follows the same flow as ObsResultWithCache, except that the cached JSON is
                // written with the given Type, so cacheKey and type must match what the reader
                // expects.
                return objectObservable.subscribeOn(Schedulers.io()).doOnNext(new Consumer<BaseHttpResult<T>>() {
                    @Override
                    public void accept(BaseHttpResult<T> tBaseHttpResult) throws Exception {
                        encodeCacheTypedResult(cacheKey, type, tBaseHttpResult);
                    }
                }).observeOn(Schedulers.io()).flatMap(new Function<BaseHttpResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseHttpResult<T> t) throws Exception {
                        return handHttpResultToSource(t);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsHandHttpResult() {
        return new ObservableTransformer<BaseHttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<BaseHttpResult<T>> upstream) {
                // Applies no schedulers, so the check runs on whichever thread the upstream emits
                // on; combine it with io_main or io to choose threads.
                return upstream.flatMap(new Function<BaseHttpResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseHttpResult<T> httpresult) throws Exception {
                        return handHttpResultToSource(httpresult);
                    }
                });
            }
        };
    }

    /* Flowable */
    public static <T> FlowableTransformer<T, T> f_io() {
        return new FlowableTransformer<T, T>() {

            @Override
            public Publisher<T> apply(@NonNull Flowable<T> upstream) {
                // This is the Flowable counterpart of io(): both subscription and delivery stay on
                // io threads.
                return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }

    /**
     * Flowable form of handHttpResultToSource: the data of a successful result, or a
     * ServerException with the server code and message.
     */
    public static <T> Publisher<T> unwrapFlowableHttpResult(BaseHttpResult<T> result) {
        // Flowable.just also rejects null, so a successful result with null data throws at this
        // call.
        return result.isSuccess() ? Flowable.just(result.data) : Flowable.error(new ServerException(result.code, result.message));
    }

    public static <T> FlowableTransformer<BaseHttpResult<T>, T> f_handResult() {
        return new FlowableTransformer<BaseHttpResult<T>, T>() {

            @Override
            public Publisher<T> apply(@NonNull Flowable<BaseHttpResult<T>> upstream) {
                return upstream.flatMap(new Function<BaseHttpResult<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(BaseHttpResult<T> baseHttpResult) throws Exception {
                        // Inlines the same rule as unwrapFlowableHttpResult: the data on success,
                        // otherwise a ServerException with the envelope's code and message.
                        return baseHttpResult.isSuccess() ? Flowable.just(baseHttpResult.data) : Flowable.error(new ServerException(baseHttpResult.code, baseHttpResult.message));
                    }
                });
            }
        };
    }

    public static <T> FlowableTransformer<T, T> f_io_main() {
        return new FlowableTransformer<T, T>() {

            @Override
            public Publisher<T> apply(@NonNull Flowable<T> upstream) {
                // Subscribes on io and delivers each item straight to the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
