/*
 * Maps layout resources to data binding classes for two layouts. A static table turns each layout
 * resource id into a local key, 1 or 2. getDataBinder checks that the view's tag names the
 * expected layout and then builds the matching binding. collectDependencies adds the base adapters
 * mapper so that its bindings are looked up as well. Tags and BR ids are resolved through the
 * shared tables in LayoutIdMap and BindingNameMap.
 */
package io.garvotix.exchange;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ascendex.exchange.R;

import app.databinding.BindingNameMap;
import app.databinding.LayoutIdMap;

import io.garvotix.exchange.databinding.FragmentCurrencyIntroductionBindingImpl;
import io.garvotix.exchange.databinding.ItemKlineIndicatorBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

	public static final SparseIntArray layoutIds = new SparseIntArray(2);

	static {
		layoutIds.put(R.layout.fragment_currency_introduction, 1);
		DataBinderMapperImpl.layoutIds.put(R.layout.item_kline_indicator, 2);
	}

	@Override
	public final List collectDependencies() {
		ArrayList list = new ArrayList(1);
		list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return list;
	}

	@Override
	public final String convertBrIdToString(int id) {
		return (String)BindingNameMap.bindingNames.get(id);
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int id) {
		// SparseIntArray.get returns 0 for an unknown layout id, so layouts outside the table fall
		// through to null.
		int layoutId = DataBinderMapperImpl.layoutIds.get(id);
		if(layoutId > 0) {
			Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}

			switch(layoutId) {
				case 1:
					if(!"layout/fragment_currency_introduction_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for fragment_currency_introduction is invalid. Received: " + tag);
					}

					return new FragmentCurrencyIntroductionBindingImpl(view, bindingComponent);
				case 2:
					if(!"layout/item_kline_indicator_0".equals(tag)) {
						throw new IllegalArgumentException("The tag for item_kline_indicator is invalid. Received: " + tag);
					}

					return new ItemKlineIndicatorBindingImpl(view, bindingComponent);
			}
		}

		return null;
	}

	@Override
	public final int getLayoutId(String tag) {
		// A null or unknown tag gives 0, the same value that marks an unmapped layout in
		// getDataBinder.
		int generatedId = 0;
		if(tag == null) {
			return generatedId;
		} else {
			Integer layoutId = (Integer)LayoutIdMap.layoutIds.get(tag);
			if(layoutId != null) {
				generatedId = layoutId.intValue();
			}

			return generatedId;
		}
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int id) {
		// No multi-view layout is mapped here, so this method only enforces the tag check and
		// always returns null.
		if(views != null && views.length != 0 && DataBinderMapperImpl.layoutIds.get(id) > 0 && views[0].getTag() == null) {
			throw new RuntimeException("view must have a tag");
		}

		return null;
	}
}
