/*
 * Acts as an RxJava consumer that appends each emitted item to a caller-owned list. Kind 0 expects
 * PaymentMethodsBean items and any other kind expects InvestmentHotEntity. An item of the wrong
 * type fails the cast with ClassCastException before anything is added.
 */
package app.buycoin;

import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo;
import io.garvotix.exchange.home.ui.earn.entity.InvestmentHotEntity;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ListAddConsumer implements Consumer {

    public final int kind;

    public final List list;

    /**
     * The list is kept by reference, so every accepted item grows the caller's own list.
     */
    public ListAddConsumer(ArrayList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void accept(Object it) {
        switch (kind) {
            case 0: {
                PaymentMethodListInfo.PaymentMethodsBean bean = (PaymentMethodListInfo.PaymentMethodsBean) it;
                list.add(bean);
                break;
            }
            default: {
                InvestmentHotEntity investmentHotEntity = (InvestmentHotEntity) it;
                list.add(investmentHotEntity);
                break;
            }
        }

    }
}
