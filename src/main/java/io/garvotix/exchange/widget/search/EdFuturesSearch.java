/*
 * Search box for futures contracts: each constructor calls initView, which inflates the search
 * layout into this view, looks up the sort arrow and root frame, and wires the arrow's click.
 */
package io.garvotix.exchange.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.ArrowTextView;

import java.util.ArrayList;

import contract.ContractSelectListener;
import contract.ContractSelection;

import app.popup2.ClickRouter;

public class EdFuturesSearch extends FrameLayout {
    public static final int INITIAL_STATE = 0;

    public FrameLayout rootLayout;

    public PopupWindow popupWindow;

    public RecyclerView recyclerView;
    public SearchListAdapter adapter;

    public EmptyLayout emptyLayout;
    public ArrowTextView sortArrow;
    public SearchEditText searchEditText;

    public boolean showSortName;

    /**
     * Contract selections for the list; the reference is final, so its contents change in place.
     */
    public final ArrayList<ContractSelection> items = new ArrayList<>();

    public ContractSelectListener sortCallback;


    public EdFuturesSearch(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public EdFuturesSearch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EdFuturesSearch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,  defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Passing this as the root attaches the inflated views, so the findViewById calls that
        // follow can find them.
        inflate(context, R.layout.ed_search_futures, this);
        sortArrow = findViewById(R.id.tv_arrow);
        rootLayout = findViewById(R.id.fm_root);

        // Arrow clicks go to a ClickRouter given this view and the code 12.
        sortArrow.setOnClickListener(new ClickRouter(this, 12));
    }

    public void setShowSortName(boolean showSortName) {
        this.showSortName = showSortName;
    }
}
