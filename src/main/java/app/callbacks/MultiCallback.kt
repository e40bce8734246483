/*
 * Adapts one BaseObserver to three request results, chosen by cond. The variants are a GA bind key
 * wrapped into a bundle for GABindViewmodel's keyLiveData, a result wrapped in FlagResult and sent
 * to a caller-supplied MutableLiveData, or a list of symbols used to filter earn products for
 * SelectEarnFragment. Each branch first passes the subscription's Disposable to its view model or
 * fragment through addDispos or addDisposable. onSuccess or onFailure then reports to that same
 * target.
 */
package app.callbacks

import android.os.BaseBundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.http.observer.BaseObserver
import app.loadstate.FlagResult
import app.loadstate.LoadResult
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.dashboard.earn.choose.SelectEarnFragment
import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import io.garvotix.exchange.utils.Constants
import io.reactivex.disposables.Disposable
import java.io.Serializable
import kotlin.jvm.internal.Ref

// cond selects the variant: 0 = GA bind key, 1 = result posted to live data, otherwise earn product filtering
class MultiCallback : BaseObserver {

    /**
     * Values 0 and 1 come from the first constructor's caller. The second constructor always sets
     * 2, which every when below sends to its else branch.
     */
    val cond: Int
    val target: Any?
    val owner: Any?
    val extra: Serializable?

    constructor(target: AutoDisposViewModel, owner: Any?, extra: Any?, cond: Int) {
        this.target = target
        this.owner = owner
        this.extra = extra as Serializable?
        this.cond = cond
    }

    /**
     * The fields are stored shifted from the parameter names: target keeps the product list, owner
     * keeps the fragment, and extra keeps the ObjectRef whose element is the list that collects
     * matches.
     */
    constructor(target: SelectEarnFragment, owner: Ref.ObjectRef<*>, extra: ArrayList<*>?) {
        this.target = extra
        cond = 2
        this.owner = target
        this.extra = owner
    }

    override fun onSubscribe(d: Disposable) {
        when (cond) {
            0 -> {
                super.onSubscribe(d)
                (target as GABindViewmodel).addDispos(d)
            }
            1 -> {
                super.onSubscribe(d)
                (target as AutoDisposViewModel).addDispos(d)
            }
            else -> {
                super.onSubscribe(d)
                (owner as SelectEarnFragment).addDisposable(d)
            }
        }
    }

    override fun onSuccess(t: Any?) {
        when (cond) {
            0 -> {
                // A null result throws at the !! below, while a map without "key" posts error -1
                // to keyLiveData instead.
                val ret = t as Map<String?, String?>?
                if (ret!!.containsKey("key")) {
                    val bundle: BaseBundle = io.flutter.embedding.android.ScreenHelpers.bundleWith("key", ret["key"])
                    // Blank codes are left out of the bundle, so only the verification codes
                    // actually supplied travel with the key.
                    if (!TextUtils.isEmpty(owner as String?)) {
                        bundle.putString("emailCode", owner as String?)
                    }

                    if (!TextUtils.isEmpty(extra as String?)) {
                        bundle.putString("smsCode", extra as String?)
                    }

                    (target as GABindViewmodel).keyLiveData.value = LoadResult(bundle)
                } else {
                    androidx.room.AppHelpers.postError(-1, "key is null", (target as GABindViewmodel).keyLiveData)
                }
            }
            // Success uses postValue, which may be called off the main thread, while failure below
            // uses setValue, which LiveData accepts only on the main thread.
            1 -> {
                (owner as MutableLiveData<Any?>).postValue(FlagResult(t, extra as Boolean))
            }
            else -> {
                // Matches are appended in symbol order, and a product is appended once per
                // matching symbol. For example, symbols [A, B] with products p1(A), p2(B), p3(A)
                // append p1, p3, p2. Every product needs a non-empty baseAsset, because index 0 is
                // read.
                val list = t as List<String?>
                for (symbol in list) {
                    for (earnProduct in target as List<EarnProduct>) {
                        // The first base asset is normalised by Constants.getUsdOrUsdtSymbol
                        // before it is compared with the symbol. TextUtils.equals counts two nulls
                        // as equal.
                        if (TextUtils.equals(
                                Constants.getUsdOrUsdtSymbol(earnProduct.baseAsset[0].asset),
                                symbol
                            )
                        ) {
                            ((extra as Ref.ObjectRef<*>).element as MutableList<EarnProduct>).add(earnProduct)
                        }
                    }
                }
                (owner as SelectEarnFragment).showProducts((extra as Ref.ObjectRef<*>).element as MutableList<EarnProduct>)
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        when (cond) {
            0 -> {
                super.onFailure(code, msg)
                androidx.room.AppHelpers.postError(code, msg, (target as GABindViewmodel).keyLiveData)
            }
            1 -> {
                super.onFailure(code, msg)
                (owner as MutableLiveData<Any?>).setValue(
                    FlagResult<Any>(code, msg, extra as Boolean)
                )
            }
            else -> {
                // On failure the fragment still receives the ObjectRef's list, holding whatever
                // its element already contained.
                super.onFailure(code, msg)
                (owner as SelectEarnFragment).showProducts((extra as Ref.ObjectRef<*>).element as MutableList<EarnProduct>)
            }
        }
    }
}
