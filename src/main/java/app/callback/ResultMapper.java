/*
 * Implements one RxJava Function whose type, fixed at construction, selects the conversion that
 * apply performs. The conversions are JSON conversion, code-length checks, mapping hot-search
 * results to market entities, number parsing, or delegation to the RxSchedulersHelper result
 * helpers. The caller must pass input of the class that its case casts to; any other type throws
 * ClassCastException.
 */
package app.callback;

import com.google.gson.JsonObject;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.BaseOptionsHttpResult;
import io.garvotix.exchange.base.entity.RhPageResult;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.entity.SearchHotResult;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultMapper implements Function {

    public final int type;

    public ResultMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object input) throws JSONException {
        switch (this.type) {
            // Cases 0 and 1 convert the same way: the Gson tree is serialized and parsed again as
            // an org.json object. CaptchaListener uses 0 for its bottom-dialog path and 1
            // otherwise.
            case 0:
                return new JSONObject(((JsonObject) input).toString());
            case 1:
                return new JSONObject(((JsonObject) input).toString());
            case 2:
                // Cases 2, 4 and 5 accept at least six characters, and case 3 exactly six. For
                // example "12345" fails all four, and "1234567" passes 2, 4 and 5 but not 3. Null
                // always fails.
                CharSequence googleCode = (CharSequence) input;
                return !(googleCode == null || googleCode.length() < 6);
            case 3:
                CharSequence verifyCode = (CharSequence) input;
                return !(verifyCode == null || verifyCode.length() != 6);
            case 4:
                CharSequence authCode = (CharSequence) input;
                return !(authCode == null || authCode.length() < 6);
            case 5:
                CharSequence instructionCode = (CharSequence) input;
                return !(instructionCode == null || instructionCode.length() < 6);
            case 6:
                // The input list is sorted in place with priceComparator, so the caller's list
                // changes order. Results whose symbol has no entity in MarketAllViewModel are
                // dropped. A null or empty list, or an empty entity map, gives an empty list.
                List list = (List) input;
                ArrayList arrayList = new ArrayList();
                if (list != null && !list.isEmpty() && !MarketAllViewModel.entityMap.isEmpty()) {
                    Collections.sort(list, MarketAllViewModel.priceComparator);
                    for (SearchHotResult result : (List<SearchHotResult>) list) {
                        MarketDataUIEntity entity = MarketAllViewModel.getEntity(result.getProductInfo() == null ? "" : result.getProductInfo().getSymbol());
                        if (entity != null) {
                            arrayList.add(entity);
                        }
                    }
                }
                return arrayList;
            case 7:
                // Returns 2 minus the input: 0 gives 2, 2 gives 0 and 5 gives -3.
                return Long.valueOf((3 - ((Long) input).longValue()) - 1);
            case 8:
                // The input must be non-null, because toString is called on it; the parsing itself
                // is left to getSafeDouble.
                CharSequence marginText = (CharSequence) input;
                return Double.valueOf(DecimalUtil.getSafeDouble(marginText.toString()));
            case 9:
                CharSequence amountText = (CharSequence) input;
                // True from 0.01 upward after getSafeDouble parses the text: "0.01" passes and
                // "0.009" fails.
                return Boolean.valueOf(DecimalUtil.getSafeDouble(amountText.toString()) >= 0.01d);
            case 10:
                return RxSchedulersHelper.unwrapNonNullSource(input);
            case 11:
                return RxSchedulersHelper.unwrapFlowableHttpResult((BaseHttpResult) input);
            case 12:
                return RxSchedulersHelper.unwrapOptionsResultSource((BaseOptionsHttpResult) input);
            case 13:
                return RxSchedulersHelper.checkOptionsResultSource((BaseOptionsHttpResult) input);
            case 14:
                return RxSchedulersHelper.handHttpResultToSource((BaseHttpResult) input);
            case 15:
                return RxSchedulersHelper.handHttpResultToSource((BaseHttpResult) input);
            // Cases 14, 15, 16 and the default all apply handHttpResultToSource.
            case 16:
                return RxSchedulersHelper.handHttpResultToSource((BaseHttpResult) input);
            case 17:
                return RxSchedulersHelper.checkRhPageResultSource((RhPageResult) input);
            default:
                return RxSchedulersHelper.handHttpResultToSource((BaseHttpResult) input);
        }
    }
}
