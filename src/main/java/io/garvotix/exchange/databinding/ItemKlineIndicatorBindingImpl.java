/*
 * Concrete binding for item_kline_indicator. It maps the two child ids to slots, builds the base
 * fields from them, and tracks rebinding through dirtyFlags, which executeBindings simply clears.
 */
package io.garvotix.exchange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ascendex.exchange.R;

public class ItemKlineIndicatorBindingImpl extends ItemKlineIndicatorBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slots 1 and 2 match the casts in the constructor; slot 0 is the root.
    viewIdMap.put(R.id.tv_value, 1);
    viewIdMap.put(R.id.view_line, 2);
  }

  public long dirtyFlags = -1L;

  public ItemKlineIndicatorBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Three slots cover the root and the two mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private ItemKlineIndicatorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {

    super(bindingComponent, root, (TextView) bindings[1],
        (View) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A non-zero value marks a pending rebind until executeBindings resets it to 0.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int fieldId, Object var,
      int progType) {
    
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    
      // Reports every variable id as accepted without storing anything.
      return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
