/*
 * Maps data-binding ids to property names, with id 0 as "_all". The table is filled once at class
 * load, and the class cannot be instantiated.
 */
package app.databinding;

import android.util.SparseArray;

public final class BindingNameMap {
    public static final SparseArray bindingNames = new SparseArray(3);

    static {
        bindingNames.put(0, "_all");
        bindingNames.put(1, "currencyIntroduction");
        bindingNames.put(2, "currencyIntroductionPresenter");
    }

    private BindingNameMap() {
    }
}
