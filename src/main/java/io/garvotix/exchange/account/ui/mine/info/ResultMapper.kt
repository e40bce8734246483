/*
 * Rx mapping function whose behaviour is chosen by an action code, with value as its parameter.
 * Depending on the code, it sets a username on the session user, finds a coin asset by code, pairs
 * a ConfigHost with value, reads a JSON member or filters contract selections by name.
 */
package io.garvotix.exchange.account.ui.mine.info

import android.text.TextUtils
import android.util.Pair
import com.google.gson.JsonObject
import contract.ContractSelection
import io.garvotix.exchange.balance.entity.CoinAsset
import io.garvotix.exchange.base.http.entity.ConfigHost
import io.reactivex.functions.Function
import app.auth.session.UserSession

class ResultMapper(val value: String?, val action: Int): Function<Any?, Any?> {
  // RxJava does not accept a null result from a mapper, so a null mapping fails the stream.
  override fun apply(input: Any): Any =
    map(input) ?: throw NullPointerException("ResultMapper($action) gave null")

  private fun map(input: Any?): Any? {
    when(action) {
      0 -> {
        // Code 0 ignores its input and returns the session user with username set to value.
        return UserSession.instance.getUser().apply { this.username = value }
      }
      // Unlike codes 2 and 3, a miss yields a new CoinAsset carrying the code instead of null.
      1 -> return (input as MutableList<CoinAsset>).find { TextUtils.equals(it.assetCode, value) } ?: CoinAsset().apply { this.assetCode = value }
      2 -> return (input as MutableList<CoinAsset>).find { TextUtils.equals(it.assetCode, value) }
      3 -> return (input as MutableList<CoinAsset>).find { TextUtils.equals(it.assetCode, value) }
      4 -> return Pair(input as ConfigHost?, value)
      5 -> return Pair(input as ConfigHost?, value)
      6 -> return (input as JsonObject).get(value).asString
      else -> {
        // A null or empty value returns the whole list; otherwise only names containing value are
        // kept, so "ab" keeps "xaby".
        var list = input as MutableList<ContractSelection>
        value?.let {
          if (TextUtils.isEmpty(it).not()) {
            list = list.filter {
              it.name.contains(value)
            }.toMutableList()
          }
        }
        return list
      }
    }
  }
}
