/*
 * An RxJava mapping step that parses each emitted JSON string into instances of beanClass through
 * RxSchedulersHelper, with kind choosing between list parsing and single-object parsing. The input
 * is cast to String, so a non-string emission fails the stream with a ClassCastException.
 */
package app.rx.callback;

import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Function;

public final class JsonParseFunction implements Function {

    public final Class beanClass;
    // 0 and 1 parse a JSON list, any other value a single object.
    public final int kind;

    public JsonParseFunction(Class beanClass, int kind) {
        this.kind = kind;
        this.beanClass = beanClass;
    }

    @Override
    public final Object apply(Object jsonString) throws Exception {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 take the same path.
                return RxSchedulersHelper.getJsonListData((String) jsonString, beanClass);
            case 1:
                return RxSchedulersHelper.getJsonListData((String) jsonString, beanClass);
            default:
                return RxSchedulersHelper.getJsonData((String) jsonString, beanClass);
        }
    }
}
