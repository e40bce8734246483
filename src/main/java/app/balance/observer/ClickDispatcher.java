/*
 * Routes a click to one of four actions chosen by kind, and each action casts target to its own
 * type. Kind 0 opens trading from a borrow list, 1 finishes a purchase list, and 2 shows a K-line
 * order tooltip. Any other value forwards the click as an item click of a DividerLinearLayout. If
 * the target does not match its kind, the click fails with ClassCastException.
 */
package app.balance.observer;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ascendex.exchange.R;

import app.popup.BasePopup;
import app.res.ResourceTags;
import dialog.listeners.TipItem;
import io.garvotix.exchange.balance.ui.borrow.BorrowListActivity;
import io.garvotix.exchange.balance.ui.margin.PurchaseListActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KlineMainDrawPopWindow;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment;
import io.garvotix.library.widget.DividerLinearLayout;

import java.util.ArrayList;
import java.util.List;

/** Shared click listener; kind selects which action runs on the target. */
public final class ClickDispatcher implements android.view.View.OnClickListener {

  /**
   * Fixed per instance, because one class serves several click sites; the caller must pair each
   * kind with the matching target type.
   */
  public final int kind;
  public final Object target;

  public ClickDispatcher(Object target, int kind) { this.kind = kind; this.target = target; }

  @Override
  public final void onClick(android.view.View v) {
    switch (kind) {
      case 0:
        MainActivity.openTradeWithCoin((BorrowListActivity) target, null);
        break;
      case 1:
        ((PurchaseListActivity) target).finish();
        break;
      case 2:
        BasePopup popup = (KlineMainDrawPopWindow) target;
        BasePopup base = popup;
        Context context = base.context;
        // The tooltip needs a support FragmentManager, so a popup hosted in any other context does
        // nothing on click.
        if (context instanceof AppCompatActivity) {
          AppCompatActivity activity = (AppCompatActivity) context;
          List<TipItem> tips = new ArrayList();
          // The single tip has an empty title and a body that joins the history-commission label
          // and the 60-day text with a colon.
          tips.add(new TipItem("", (context.getString(R.string.app_kline_history_commission) + ": ") + context.getString(R.string.app_kline_show_60d_order)));
          androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
          new ToolTipsDialogFragment(context.getString(R.string.app_kline_show_order), tips).show(fm, "kline_show_order");
        }
        break;
      default:
        // the item position is stored as a view tag
        Object tagObj = v.getTag(ResourceTags.tag_pos);
        if (tagObj != null) {
          // The tag goes through String.valueOf before parsing, so both an Integer tag and a
          // numeric string work; a non-numeric tag throws NumberFormatException.
          int position = Integer.valueOf(String.valueOf(tagObj)).intValue();
          AdapterView.OnItemClickListener listener = ((DividerLinearLayout) target).onItemClickListener;
          // No AdapterView is passed, and the view's id doubles as the item id.
          if (listener != null) listener.onItemClick(null, v, position, v.getId());
        }
        break;
    }
  }
}
