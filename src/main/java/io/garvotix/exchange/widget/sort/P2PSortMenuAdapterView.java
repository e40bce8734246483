/*
 * A bar of four arrow buttons (time, crypto, type and status) that filters P2P order lists. Each
 * button opens a popup listing either the keys of a label-to-value map or the crypto entries. Item
 * clicks go to SortMenuItemListener or PickListeners together with this view. Clicking a button
 * unchecks all four and checks that one, and dismissing any popup unchecks them all again through
 * onDismiss. The time, type and status popups are built on their first click and kept, while the
 * crypto popup is built anew on each click. Labels and maps come from resetLabels, which runs
 * during construction and again from setP2pStyle.
 */
package io.garvotix.exchange.widget.sort;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import garvotix.widget.ClickListenerHolder;

import app.databinding.StyleableAttrs;
import app.datetime.ScreenUtils;

import io.garvotix.exchange.balance.ui.wallet.withdraw.PopupClickListener;
import io.garvotix.exchange.dashboard.p2p.entity.CryptoListEntity;
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderSideEnum;
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum;
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderTabEnum;
import io.garvotix.exchange.trading.entitytype.OrderHistoryTime;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.MaxHeightRecyclerView;
import io.garvotix.exchange.widget.search.SearchEditText;
import io.garvotix.exchange.widget.sort.adapter.SortCryptoAdapter;
import io.garvotix.exchange.widget.sort.adapter.SortCryptoEntity;
import io.garvotix.exchange.widget.sort.adapter.SortSingleLineAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import sortmenu.OnItemChoseListener;
import sortmenu.SortMenuItemListener;
import sortmenu.SortMenuLayoutListener;
import sortmenu.SortPopupFactory;

public class P2PSortMenuAdapterView extends LinearLayoutCompat implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Index passed to the time popup's SortMenuItemListener; the type popup passes 2 instead.
     */
    public static final int DEFAULT_INDEX = 0;

    public Context context;
    public ArrowTextView timeSortView, typeSortView, statusSortView, cryptoSortView;
    /**
     * Each map goes from a displayed label to its filter value; insertion order is kept and
     * becomes the order of the popup rows.
     */
    public LinkedHashMap sideMap = new LinkedHashMap<String, String>();
    public LinkedHashMap timeMap = new LinkedHashMap<String, String>();
    public LinkedHashMap statusMap = new LinkedHashMap<String, String>();
    public PopupWindow typePopup, cryptoPopup;
    public PopupWindow timePopup, statusPopup;
    public OnItemChoseListener itemChoseListener;
    public String defaultCrypto = "";
    public String defaultCategory = "";
    public String defaultStatus = "";
    /**
     * Height handed to the popups; 0 until setPopWindowHeight runs or a crypto click computes it.
     */
    public int popupHeight = 0;

    /**
     * Read by fillStatusMap: on the TRADING tab the cancelled and completed rows are left out.
     */
    public String tabType = P2POrderTabEnum.ALL.getTab();

    /**
     * Of the kinds, only SORT_MENU_ORDER changes behaviour here, by swapping the crypto search
     * hint.
     */
    public SortMenuKind menuKind = SortMenuKind.SORT_MENU_RECHARGE;

    public P2PSortMenuAdapterView(Context context) {
        super(context);
        initView(context, null);
    }

    public P2PSortMenuAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public P2PSortMenuAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The layout must be inflated before the four buttons can be found, and resetLabels must run
     * last because it writes to those buttons. Field initializers have run by the time this is
     * called, so defaultCrypto is still empty here.
     */
    public final void initView(Context context, AttributeSet attrs) {
        this.context = context;

        inflate(context, R.layout.view_sort_menu_content_layout, this);

        timeSortView = findViewById(R.id.iv_sort_1);
        cryptoSortView = findViewById(R.id.iv_sort_2);
        typeSortView = findViewById(R.id.iv_sort_3);
        statusSortView = findViewById(R.id.iv_sort_4);

        timeMap = new LinkedHashMap<String, String>();
        timeMap.put(getResources().getString(R.string.app_sort_all), OrderHistoryTime.DEFAULT.value);
        timeMap.put(getResources().getString(R.string.app_order_1d), OrderHistoryTime.DAY_1.value);
        timeMap.put(getResources().getString(R.string.app_order_1week), OrderHistoryTime.WEEK_1.value);
        timeMap.put(getResources().getString(R.string.app_order_1month), OrderHistoryTime.MONTH_1.value);
        timeMap.put(getResources().getString(R.string.app_order_3month), OrderHistoryTime.MONTH_3.value);

        timeSortView.setOnClickListener(this);
        cryptoSortView.setOnClickListener(this);
        typeSortView.setOnClickListener(this);
        statusSortView.setOnClickListener(this);

        TypedArray ta = null;

        // The styled attributes are obtained but not read; menuKind is always set to
        // SORT_MENU_RECHARGE. Any exception is printed, and the array is recycled in finally
        // whether or not it failed.
        try {
            ta = context.obtainStyledAttributes(attrs, StyleableAttrs.SortMenuAdapterView);
            this.menuKind = SortMenuKind.SORT_MENU_RECHARGE;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }

        resetLabels();
    }

    /**
     * Called before a button is checked, so at most one button looks checked, and again on every
     * popup dismissal.
     */
    public final void resetChecked() {
        timeSortView.setChecked(false);
        cryptoSortView.setChecked(false);
        typeSortView.setChecked(false);
        statusSortView.setChecked(false);
    }


    /**
     * Source for the crypto popup, filled by setCryptoList; while it is empty, clicking the crypto
     * button opens nothing.
     */
    public ArrayList<SortCryptoEntity> cryptoEntities = new ArrayList<>();

    /**
     * Replaces the contents in place rather than swapping the list. Each entry keeps only code and
     * icon, with an empty string and false for the other two fields. A null list throws
     * NullPointerException at the loop.
     */
    public void setCryptoList(List<CryptoListEntity> list) {

        if (cryptoEntities == null) {
            cryptoEntities = new ArrayList<>();
        } else {
            cryptoEntities.clear();
        }

        for (CryptoListEntity entity : list) {
            SortCryptoEntity en = new SortCryptoEntity(entity.getCryptoCode(), entity.getCryptoIcon(), "", false);
            cryptoEntities.add(en);
        }
    }


    public void setItemChoseListener(OnItemChoseListener itemChoseListener) {
        this.itemChoseListener = itemChoseListener;
    }

    public void setDefaultCrypto(String defaultCrypto) {
        this.defaultCrypto = defaultCrypto;
    }

    public void setDefaultCategory(String defaultCategory) {
        this.defaultCategory = defaultCategory;
    }

    /**
     * Always starts with the "all" row. SELL puts cancelled and completed before unpaid and paid,
     * using the receive and sell wording. BUY puts unpaid and paid first, using the payment
     * wording. Any other key adds both wordings. Keys are label strings, so a label equal to an
     * existing one replaces its value and keeps its first position. Example: sideKey "ALL" on the
     * TRADING tab gives all, payment pending, paid, receive pending and sell paid, which is five
     * rows if those four labels differ.
     */
    public final void fillStatusMap(String sideKey) {

        if (statusMap == null) {
            statusMap = new LinkedHashMap<String, String>();
        } else {
            statusMap.clear();
        }

        statusMap.put(getResources().getString(R.string.app_sort_all), P2POrderStatusEnum.DEFAULT.getStatus());

        if ("SELL".equals(sideKey)) {
            if (!P2POrderTabEnum.TRADING.getTab().equals(tabType)) {
                statusMap.put(getResources().getString(R.string.app_trade_order_status_Canceled), P2POrderStatusEnum.CANCEL.getStatus());
                statusMap.put(getResources().getString(R.string.nup_medal_completed), P2POrderStatusEnum.COMPLETED.getStatus());
            }
            statusMap.put(getResources().getString(R.string.app_p2p_receive_payment_pending), P2POrderStatusEnum.UNPAID.getStatus());
            statusMap.put(getResources().getString(R.string.app_p2p_sell_order_status_paid_text), P2POrderStatusEnum.PAID.getStatus());

        } else if ("BUY".equals(sideKey)) {
            statusMap.put(getResources().getString(R.string.app_p2p_payment_pending), P2POrderStatusEnum.UNPAID.getStatus());
            statusMap.put(getResources().getString(R.string.app_p2p_order_status_paid_text), P2POrderStatusEnum.PAID.getStatus());

            if (!P2POrderTabEnum.TRADING.getTab().equals(tabType)) {
                statusMap.put(getResources().getString(R.string.app_trade_order_status_Canceled), P2POrderStatusEnum.CANCEL.getStatus());
                statusMap.put(getResources().getString(R.string.nup_medal_completed), P2POrderStatusEnum.COMPLETED.getStatus());
            }
        } else {
            statusMap.put(getResources().getString(R.string.app_p2p_payment_pending), P2POrderStatusEnum.UNPAID.getStatus());
            statusMap.put(getResources().getString(R.string.app_p2p_order_status_paid_text), P2POrderStatusEnum.PAID.getStatus());

            if (!P2POrderTabEnum.TRADING.getTab().equals(tabType)) {
                statusMap.put(getResources().getString(R.string.app_trade_order_status_Canceled), P2POrderStatusEnum.CANCEL.getStatus());
                statusMap.put(getResources().getString(R.string.nup_medal_completed), P2POrderStatusEnum.COMPLETED.getStatus());
            }
            statusMap.put(getResources().getString(R.string.app_p2p_receive_payment_pending), P2POrderStatusEnum.UNPAID.getStatus());
            statusMap.put(getResources().getString(R.string.app_p2p_sell_order_status_paid_text), P2POrderStatusEnum.PAID.getStatus());
        }
    }

    /**
     * Rebuilds the side map as all, buy and sell, and the status map for the neutral key "ALL". It
     * then resets the four button texts.
     */
    public final void resetLabels() {
        resetChecked();


        sideMap = new LinkedHashMap<String, String>();
        sideMap.put(getResources().getString(R.string.app_sort_all), P2POrderSideEnum.DEFAULT.getSide());
        sideMap.put(getResources().getString(R.string.app_buy_coin_continue), P2POrderSideEnum.BUY.getSide());
        sideMap.put(getResources().getString(R.string.app_p2p_sell_2), P2POrderSideEnum.SELL.getSide());

        fillStatusMap("ALL");


        timeSortView.getTvContent().setText(getResources().getString(R.string.app_trade_time));

        // setDefaultCrypto only stores the value; the crypto label shows it the next time this
        // method runs, e.g. through setP2pStyle.
        if (TextUtils.isEmpty(defaultCrypto)) {

            cryptoSortView.getTvContent().setText(getResources().getString(R.string.app_sort_all));
        } else {
            cryptoSortView.getTvContent().setText(defaultCrypto);
        }

        // Code 3 aligns the type label to the end, vertically centred.
        typeSortView.setGravity(3);
        typeSortView.getTvContent().setText(getResources().getString(R.string.app_p2p_type));
        statusSortView.setVisibility(View.VISIBLE);
        statusSortView.getTvContent().setText(getResources().getString(R.string.app_status));
    }


    @Override
    public final void onClick(View view) {
        resetChecked();

        switch (view.getId()) {
            case R.id.iv_sort_1:
                timeSortView.setChecked(true);
                ArrowTextView sortView = this.timeSortView;
                // The key list is captured once, when the popup is first created, with no
                // preselected entry.
                if (timePopup == null) {

                    ArrayList<String> stringsLis = new ArrayList<>();
                    for (String key : (Set<String>) timeMap.keySet()) {
                        stringsLis.add(key);
                    }

                    timePopup = SortPopupFactory.createSortPopup(this.context, stringsLis
                            , null, new SortMenuItemListener(this, stringsLis, sortView, DEFAULT_INDEX),
                            this.popupHeight);
                    timePopup.setOnDismissListener(this);
                }
                // Clicking the same button while its popup is showing closes it.
                if (timePopup.isShowing()) {
                    timePopup.dismiss();
                } else {
                    timePopup.showAsDropDown(sortView);
                }
                break;
            case R.id.iv_sort_2:
                cryptoSortView.setChecked(true);

                // With an empty or null list the button is checked but no popup opens, so
                // onDismiss does not run.
                if (cryptoEntities != null && !cryptoEntities.isEmpty()) {
                    ArrowTextView cryptoTextView = this.cryptoSortView;

                    RectF viewRect = ScreenUtils.getViewRect(cryptoTextView);
                    // The popup fills the space from the button's bottom to the screen bottom,
                    // minus any navigation bar. For example, a 2000px screen, a 300px bottom and a
                    // 120px bar give 1580. This overwrites the shared popupHeight, so time, type
                    // or status popups created later use it too. context must be an Activity here
                    // because of the casts.
                    popupHeight = (int) (ScreenUtils.getScreenHeight((Activity) context) - viewRect.bottom);

                    if (ScreenUtils.hasNavigationBar((Activity) context)) {
                        popupHeight -= ScreenUtils.getNavigationBarHeight(context);
                    }

                    androidx.navigation.ui.PickListeners itemClickListener = new androidx.navigation.ui.PickListeners(24, this, cryptoTextView);
                    View popupView = View.inflate(context, R.layout.view_pop_sort_fiat_layout, null);
                    RecyclerView recyclerView = (MaxHeightRecyclerView) popupView.findViewById(R.id.recycler_view);
                    View emptyLayout = (EmptyLayout) popupView.findViewById(R.id.empty_layout);
                    // The empty state starts hidden; the search listener gets it together with the
                    // full list and the adapter.
                    emptyLayout.setVisibility(View.GONE);
                    BaseQuickAdapter cryptoAdapter = new SortCryptoAdapter();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(cryptoAdapter);
                    cryptoAdapter.setOnItemClickListener(itemClickListener);
                    cryptoAdapter.setList(cryptoEntities);
                    SearchEditText searchEditText = (SearchEditText) popupView.findViewById(R.id.ed_search);
                    if (menuKind == SortMenuKind.SORT_MENU_ORDER) {
                        searchEditText.setHint(context.getResources().getString(R.string.app_trade_search_symbol));
                    }
                    searchEditText.setOnSearchListener(new ClickListenerHolder(cryptoEntities, cryptoAdapter, 4, emptyLayout));
                    // Full screen width and focusable, so the search field can take keyboard
                    // input, with the window panning instead of resizing.
                    PopupWindow popupWindow = new PopupWindow(popupView, ScreenUtils.getScreenWidth(context), popupHeight, true);
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    popupWindow.setOutsideTouchable(true);
                    popupView.setOnClickListener(new PopupClickListener(popupWindow, 4));
                    cryptoPopup = popupWindow;
                    popupWindow.setOnDismissListener(this);

                    if (cryptoPopup.isShowing()) {
                        cryptoPopup.dismiss();
                    } else {
                        // Placed at x 0 and at the button's bottom in screen coordinates;
                        // timeSortView only provides the window to attach to.
                        cryptoPopup.showAtLocation(timeSortView, Gravity.NO_GRAVITY, 0, (int) viewRect.bottom);
                    }
                }
                break;
            case R.id.iv_sort_3:
                ArrowTextView sortView2 = this.typeSortView;
                this.typeSortView.setChecked(true);

                if (typePopup == null) {
                    ArrayList<String> stringsLis = new ArrayList<>();
                    for (String key : (Set<String>) sideMap.keySet()) {
                        stringsLis.add(key);
                    }
                    // defaultCategory is used as the preselection only when the popup is first
                    // built, and it is cleared after every click, so it takes effect at most once.
                    typePopup = SortPopupFactory.createSortPopup(this.context, stringsLis
                            , defaultCategory, new SortMenuItemListener(this, stringsLis, sortView2, 2),
                            this.popupHeight);
                    typePopup.setOnDismissListener(this);
                }

                if (typePopup.isShowing()) {
                    typePopup.dismiss();
                } else {
                    typePopup.showAsDropDown(sortView2);
                }
                defaultCategory = "";
                break;
            case R.id.iv_sort_4:
                statusSortView.setChecked(true);

                ArrowTextView sortView3 = this.statusSortView;
                if (statusPopup == null) {
                    ArrayList<String> stringsLis = new ArrayList<>();
                    for (String key : (Set<String>) statusMap.keySet()) {
                        stringsLis.add(key);
                    }
                    // The status listener uses the constructor that takes the view before the list
                    // and passes no index.
                    SortMenuItemListener itemListener = new SortMenuItemListener(this, sortView3, stringsLis);
                    View popupView = View.inflate(context, R.layout.view_pop_sort_grid_layout, null);
                    RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recycler_view);
                    SortSingleLineAdapter lineAdapter = new SortSingleLineAdapter(stringsLis);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(lineAdapter);
                    lineAdapter.setOnItemChildClickListener(itemListener);
                    // Preselect the entry matching the default status
                    if (!TextUtils.isEmpty(defaultStatus)) {
                        for (int index = 0; index < stringsLis.size(); index++) {
                            // Matching is case-insensitive and compares against the displayed
                            // labels, not the status values.
                            if (stringsLis.get(index).equalsIgnoreCase(defaultStatus)) {
                                lineAdapter.selectedIndex = index;
                                lineAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    // Uses the popupHeight current at first build; later height changes do not
                    // resize this cached popup.
                    PopupWindow popupWindow = new PopupWindow(popupView, ScreenUtils.getScreenWidth(context), popupHeight, true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    recyclerView.setOnClickListener(null);
                    popupView.setOnClickListener(new PopupClickListener(popupWindow, 7));
                    statusPopup = popupWindow;
                    statusPopup.setOnDismissListener(this);
                }

                if (statusPopup.isShowing()) {
                    statusPopup.dismiss();
                } else {
                    statusPopup.showAsDropDown(sortView3);
                }
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDismiss() {
        resetChecked();
    }

    /**
     * Replaces the context used to build popups; the crypto click casts it to Activity.
     */
    public void setContext(FragmentActivity context) {
        this.context = context;
    }

    /**
     * Switching tab or kind rebuilds the maps and labels, since tabType changes which status rows
     * appear.
     */
    public void setP2pStyle(SortMenuKind menuKind, String tabType) {
        this.menuKind = menuKind;
        this.tabType = tabType;
        resetLabels();
    }

    public void setPopWindowHeight(int height) {
        this.popupHeight = height;
    }

    /**
     * Defers the height to a global-layout listener on the refresh layout, passing this view and
     * 0.
     */
    public void setPopWindowHeight(SmartRefreshLayout refreshLayout) {
        refreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SortMenuLayoutListener(this, refreshLayout, 0));
    }

}
