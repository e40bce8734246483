/*
 * Shows a row of up to four arrow-labelled filter buttons and opens a popup for whichever one the
 * user taps. The SortMenuKind applied by refreshMenu decides each button's label, visibility and
 * alignment, and for most kinds it fills menuOptions, the label-to-value map behind the second
 * button. The first button, and the second in the conversion record kind, open a searchable list
 * built from assetItems, so one of the set...List methods must fill it first. Otherwise the second
 * button opens a grid of gridItems or a cached text list, and the third and fourth open cached
 * lists from timeOptions and coinOptions. Every tap unchecks all four buttons before checking the
 * tapped one, and closing any popup unchecks them all again. Popup height is measured from the
 * anchor's bottom edge and the screen height, so context has to be an Activity.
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
import androidx.navigation.ui.PickListeners;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.AppHelpers;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.financial.entity.InvestmentHistoryType;
import io.garvotix.exchange.balance.ui.wallet.withdraw.PopupClickListener;
import io.garvotix.exchange.home.entity.ConversionAsset;
import io.garvotix.exchange.home.ui.checkout.CheckoutOrderStatus;
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.trading.entitytype.OrderHistoryTime;
import io.garvotix.exchange.trading.entitytype.OrderHistoryType;
import io.garvotix.exchange.trading.entitytype.TradingOrderState;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.MaxHeightRecyclerView;
import io.garvotix.exchange.widget.search.SearchEditText;
import io.garvotix.exchange.widget.sort.adapter.SortListAdapter;
import io.garvotix.exchange.widget.sort.adapter.SortMutableAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.market.sort.MarketSorter;
import app.datetime.ScreenUtils;
import garvotix.widget.ClickListenerHolder;
import sort.GridOption;
import app.model.DataBundle;
import sortmenu.SortMenuCallback;
import sortmenu.SortMenuGridListener;
import sortmenu.SortMenuLayoutListener;
import sortmenu.SortPopupFactory;
import app.databinding.StyleableAttrs;

public class SortMenuAdapterView extends LinearLayoutCompat implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Cast to Activity whenever a popup's height is measured, so it must be an Activity by the
     * time a filter is tapped; setContext can replace it.
     */
    public Context context;
    /**
     * Bound in initView to iv_sort_1 to iv_sort_4. onClick switches on those ids, and
     * showSortPopup reads the tapped button's text to mark the matching row.
     */
    public ArrowTextView firstFilter, secondFilter, thirdFilter, fourthFilter;
    public static final int DEFAULT_STYLE = 0;
    /**
     * Maps each label to a filter value for the second button. LinkedHashMap keeps insertion
     * order, so the popup lists labels in the order they were put. refreshMenu replaces it for
     * most kinds and setSecondMenu replaces it too; kinds that don't replace it keep the previous
     * map.
     */
    public LinkedHashMap menuOptions = new LinkedHashMap<>();
    /**
     * Maps each label to an OrderHistoryTime value for the third button. initView fills it with
     * six entries, running from all to three months.
     */
    public LinkedHashMap timeOptions = new LinkedHashMap<>();
    /**
     * Its keys become the fourth button's list when that popup is first built. The field is final,
     * so callers can change only its entries.
     */
    public final LinkedHashMap coinOptions = new LinkedHashMap<>();
    public String defaultSymbol = "";
    public String defaultCategory = "";
    /**
     * Set from the anchor's bottom edge in showSortPopup and in the futures grid branch, or
     * through setPopWindowHeight. The cached filter, time and coin popups get whatever value it
     * holds when they are first built.
     */
    public int popupHeight = 0;
    /**
     * Set through setStyle; initView leaves it at SORT_MENU_RECHARGE.
     */
    public SortMenuKind menuKind = SortMenuKind.SORT_MENU_RECHARGE;
    public SortMenuCallback itemChoseListener;
    /**
     * DataBundle rows for the searchable list popup. Each set...List method rebuilds it with a
     * select-all row first. While it is null or empty, tapping the first button opens nothing.
     */
    public ArrayList assetItems;
    /**
     * Replaced by a new window on every showSortPopup call, unlike the other three popups, which
     * are built once and reused.
     */
    public PopupWindow symbolPopup;
    public PopupWindow timePopup;
    public PopupWindow filterPopup;
    /**
     * Shared by the futures grid on the second button and the coin list on the fourth. Whichever
     * branch creates it first, the other finds it non-null and shows that same window.
     */
    public PopupWindow gridPopup;
    /**
     * Entries are read as GridOption. While this is null, the futures branch of the second button
     * returns without showing anything.
     */
    public List gridItems = null;

    /**
     * All three constructors defer to initView; this code-only one passes null attributes.
     */
    public SortMenuAdapterView(Context context) {
        super(context);
        initView(context, null);
    }

    public SortMenuAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SortMenuAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflates the content layout into this view, so the four findViewById calls below resolve
     * against it. It then fills timeOptions, wires the buttons and applies the menu for the
     * default kind.
     */
    public final void initView(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.view_sort_menu_content_layout, this);
        firstFilter = findViewById(R.id.iv_sort_1);
        secondFilter = findViewById(R.id.iv_sort_2);
        thirdFilter = findViewById(R.id.iv_sort_3);
        fourthFilter = findViewById(R.id.iv_sort_4);
        // Rebuilt here so each initView call starts from a fresh six-entry map. Its keys are the
        // localized labels the popup shows.
        timeOptions = new LinkedHashMap<>();
        timeOptions.put(getResources().getString(R.string.app_sort_all), OrderHistoryTime.DEFAULT.value);
        timeOptions.put(getResources().getString(R.string.app_order_1d), OrderHistoryTime.DAY_1.value);
        timeOptions.put(getResources().getString(R.string.app_order_3d), OrderHistoryTime.DAY_3.value);
        timeOptions.put(getResources().getString(R.string.app_order_1week), OrderHistoryTime.WEEK_1.value);
        timeOptions.put(getResources().getString(R.string.app_order_1month), OrderHistoryTime.MONTH_1.value);
        timeOptions.put(getResources().getString(R.string.app_order_3month), OrderHistoryTime.MONTH_3.value);
        // This view handles all four clicks itself and tells the buttons apart by view id in
        // onClick.
        firstFilter.setOnClickListener(this);
        secondFilter.setOnClickListener(this);
        thirdFilter.setOnClickListener(this);
        fourthFilter.setOnClickListener(this);
        // The styled attributes are obtained and recycled, but no attribute is read. menuKind
        // therefore ends as SORT_MENU_RECHARGE whatever the XML sets, and setStyle is the way to
        // pick another kind.
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SortMenuAdapterView);
            menuKind = SortMenuKind.SORT_MENU_RECHARGE;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        // Runs after the listeners are set, so the first layout already shows the recharge labels.
        refreshMenu();
    }

    /**
     * Clears the checked state of all four buttons. It is called before each tap's handling, on
     * every popup dismiss and at the start of refreshMenu.
     */
    public final void uncheckAll() {
        firstFilter.setChecked(false);
        secondFilter.setChecked(false);
        thirdFilter.setChecked(false);
        fourthFilter.setChecked(false);
    }

    /**
     * Applies menuKind to the buttons: label text, gravity, visibility and, for most kinds, a new
     * menuOptions map. No case sets a button back to VISIBLE, so after setStyle switches kinds,
     * buttons made INVISIBLE or GONE earlier stay hidden. Kinds that read defaultSymbol show it on
     * the first label only if setDefaultSymbol ran before this call.
     */
    public final void refreshMenu() {
        uncheckAll();
        switch (menuKind) {
            // The second button offers all, deposit and withdraw, each keyed by its label and
            // valued by the OrderHistoryType name.
            case SORT_MENU_RECHARGE:
                menuOptions = new LinkedHashMap<String, String>();
                menuOptions.put(getResources().getString(R.string.app_sort_all), OrderHistoryType.DEFAULT.getOrderHistoryTypeName());
                menuOptions.put(getResources().getString(R.string.app_sort_type_deposit), OrderHistoryType.DEPOSIT.getOrderHistoryTypeName());
                menuOptions.put(getResources().getString(R.string.app_sort_all_with_draw), OrderHistoryType.WITHDRAW.getOrderHistoryTypeName());
                AppHelpers.setTextFromResource(this, R.string.app_token, firstFilter.getTvContent());
                AppHelpers.setTextFromResource(this, R.string.app_sort_all, secondFilter.getTvContent());
                AppHelpers.setTextFromResource(this, R.string.app_date, thirdFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;
            // This kind shows defaultSymbol on the first label exactly as given. The futures kind
            // and the later kinds pass it through Constants.showFilter first.
            case SORT_MENU_ORDER:
                menuOptions = new LinkedHashMap<String, String>();
                menuOptions.put(getResources().getString(R.string.app_sort_all), TradingOrderState.DEFAULT.getOrderStateValue());
                menuOptions.put(getResources().getString(R.string.app_sort_has_trade), TradingOrderState.WITH_FILL.getOrderStateValue());
                menuOptions.put(getResources().getString(R.string.app_trade_order_status_all_filled), TradingOrderState.FILLED.getOrderStateValue());
                menuOptions.put(getResources().getString(R.string.app_trade_order_status_Canceled), TradingOrderState.CANCELED.getOrderStateValue());
                menuOptions.put(getResources().getString(R.string.app_trade_order_status_Rejected), TradingOrderState.REJECTED.getOrderStateValue());
                if (TextUtils.isEmpty(defaultSymbol)) {
                    AppHelpers.setTextFromResource(this, R.string.app_sort_all, firstFilter.getTvContent());
                } else {
                    firstFilter.getTvContent().setText(defaultSymbol);
                }
                AppHelpers.setTextFromResource(this, R.string.app_status, secondFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;
            // No menuOptions is built here, so the second button's popup uses whatever map is
            // held, such as one from setSecondMenu.
            case SORT_MENU_CARRY:
                AppHelpers.setTextFromResource(this, R.string.app_token, firstFilter.getTvContent());
                AppHelpers.setTextFromResource(this, R.string.app_transtion_type, secondFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;
            // Values are empty for all, "false" for account and "true" for sub-account, so a pick
            // here yields a string flag rather than an enum value.
            case SORT_MENU_TRANSFER:
                menuOptions = new LinkedHashMap<String, String>();
                menuOptions.put(getResources().getString(R.string.app_sort_all), "");
                menuOptions.put(getResources().getString(R.string.app_transfer_account), "false");
                menuOptions.put(getResources().getString(R.string.app_transfer_sub_account), "true");
                AppHelpers.setTextFromResource(this, R.string.app_token, firstFilter.getTvContent());
                AppHelpers.setTextFromResource(this, R.string.app_sort_all, secondFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;
            case SORT_MENU_ORDER_FUTURE:
                menuOptions = new LinkedHashMap<>();
                menuOptions.put(getResources().getString(R.string.app_sort_all), TradingOrderState.DEFAULT.getOrderStateValue());
                menuOptions.put(getResources().getString(R.string.app_sort_has_trade), TradingOrderState.WITH_FILL.getOrderStateValue());
                menuOptions.put(getResources().getString(R.string.app_trade_order_status_all_filled), TradingOrderState.FILLED.getOrderStateValue());
                menuOptions.put(getResources().getString(R.string.app_trade_order_status_Canceled), TradingOrderState.CANCELED.getOrderStateValue());
                menuOptions.put(getResources().getString(R.string.app_trade_order_status_Rejected), TradingOrderState.REJECTED.getOrderStateValue());
                if (TextUtils.isEmpty(defaultSymbol)) {
                    AppHelpers.setTextFromResource(this, R.string.app_trade_symbol, firstFilter.getTvContent());
                } else {
                    firstFilter.getTvContent().setText(Constants.showFilter(defaultSymbol));
                }
                // The button is disabled and its arrow image hidden, so the symbol can't be
                // changed from this menu.
                firstFilter.setEnabled(false);
                firstFilter.setHideImage();
                AppHelpers.setTextFromResource(this, R.string.app_status, secondFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;
            case SORT_MENU_FINANCIAL_RECORD:
                menuOptions = new LinkedHashMap<String, String>();
                menuOptions.put(getResources().getString(R.string.app_sort_all), InvestmentHistoryType.DEFAULT.getInvestmentHistoryType());
                menuOptions.put(getResources().getString(R.string.defi_product_detail_store), InvestmentHistoryType.DEPOSIT.getInvestmentHistoryType());
                menuOptions.put(getResources().getString(R.string.app_balance_redemption), InvestmentHistoryType.REDEEM.getInvestmentHistoryType());
                menuOptions.put(getResources().getString(R.string.app_investment_instant_redeem), InvestmentHistoryType.FAST_REDEEM.getInvestmentHistoryType());
                if (TextUtils.isEmpty(defaultSymbol)) {
                    AppHelpers.setTextFromResource(this, R.string.app_zalvara_staked_token, firstFilter.getTvContent());
                } else {
                    firstFilter.getTvContent().setText(Constants.showFilter(defaultSymbol));
                }
                AppHelpers.setTextFromResource(this, R.string.app_transtion_type, secondFilter.getTvContent());
                AppHelpers.setTextFromResource(this, R.string.app_date, thirdFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;
            // The first and second buttons both open the searchable asset list in this kind;
            // onClick sends the second button to showSortPopup for this kind only.
            case SORT_MENU_CONVERSION_RECORD:
                AppHelpers.setTextFromResource(this, R.string.conversion_from, firstFilter.getTvContent());
                AppHelpers.setTextFromResource(this, R.string.conversion_to, secondFilter.getTvContent());
                AppHelpers.setTextFromResource(this, R.string.app_date, thirdFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;
            case SORT_MENU_FINANCIAL_REWARD_RECORD:
                menuOptions = new LinkedHashMap<String, String>();
                menuOptions.put(getResources().getString(R.string.app_sort_all), InvestmentHistoryType.DEFAULT.getInvestmentHistoryType());
                menuOptions.put(getResources().getString(R.string.app_invtestment_interest), InvestmentHistoryType.INTEREST.getInvestmentHistoryType());
                menuOptions.put(getResources().getString(R.string.app_investment_compoundable), InvestmentHistoryType.COMPOUNDABLE.getInvestmentHistoryType());
                menuOptions.put(getResources().getString(R.string.app_zalvara_reward), InvestmentHistoryType.ZALVARA.getInvestmentHistoryType());
                if (TextUtils.isEmpty(defaultSymbol)) {
                    AppHelpers.setTextFromResource(this, R.string.app_zalvara_staked_token, firstFilter.getTvContent());
                } else {
                    firstFilter.getTvContent().setText(Constants.showFilter(defaultSymbol));
                }
                AppHelpers.setTextFromResource(this, R.string.app_transtion_type, secondFilter.getTvContent());
                AppHelpers.setTextFromResource(this, R.string.app_date, thirdFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;

            // The first two buttons become INVISIBLE, not GONE. They still take up their space, so
            // the date button keeps its place in the row.
            case SORT_MENU_MINING_ELECTRICITY_BILL_RECORD:
                firstFilter.setVisibility(INVISIBLE);
                secondFilter.setVisibility(INVISIBLE);
                AppHelpers.setTextFromResource(this, R.string.app_date, thirdFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;

            // The first label shows the formatted defaultSymbol when one is set; the second button
            // is hidden but keeps its space.
            case SORT_MENU_MINING_PAYMENT_RECORD:
                if (TextUtils.isEmpty(defaultSymbol)) {
                    AppHelpers.setTextFromResource(this, R.string.app_zalvara_staked_token, firstFilter.getTvContent());
                } else {
                    firstFilter.getTvContent().setText(Constants.showFilter(defaultSymbol));
                }
                secondFilter.setVisibility(INVISIBLE);
                AppHelpers.setTextFromResource(this, R.string.app_date, thirdFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;

            case SORT_MENU_MINING_RECORDS:
                AppHelpers.setTextFromResource(this, R.string.app_token, firstFilter.getTvContent());
                secondFilter.setVisibility(INVISIBLE);
                AppHelpers.setTextFromResource(this, R.string.app_date, thirdFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;

            // Status options map to CheckoutOrderStatus values, with all first, then finished,
            // pending and failed.
            case SORT_MENU_CHECKOUT_ORDER_RECORDS:
                menuOptions = new LinkedHashMap<String, String>();
                menuOptions.put(getResources().getString(R.string.app_sort_all), CheckoutOrderStatus.DEFAULT.getValue());
                menuOptions.put(getResources().getString(R.string.app_common_finish), CheckoutOrderStatus.SUCCESS.getValue());
                menuOptions.put(getResources().getString(R.string.app_staking_pending), CheckoutOrderStatus.PENDING.getValue());
                menuOptions.put(getResources().getString(R.string.app_staking_failed), CheckoutOrderStatus.FAILED.getValue());
                if (TextUtils.isEmpty(defaultSymbol)) {
                    AppHelpers.setTextFromResource(this, R.string.app_token, firstFilter.getTvContent());
                } else {
                    firstFilter.getTvContent().setText(Constants.showFilter(defaultSymbol));
                }
                AppHelpers.setTextFromResource(this, R.string.app_status, secondFilter.getTvContent());
                AppHelpers.setTextFromResource(this, R.string.app_date, thirdFilter.getTvContent());
                thirdFilter.setGravity(Gravity.LEFT);
                fourthFilter.setVisibility(GONE);
                break;

            // menuOptions is left empty because the second button opens the gridItems grid for
            // this kind. Only the first two buttons stay visible, both centred horizontally.
            case SORT_MENU_FUTURES_FINANCIAL_RECORDS:
                menuOptions = new LinkedHashMap<String, String>();
                if (TextUtils.isEmpty(defaultSymbol)) {
                    AppHelpers.setTextFromResource(this, R.string.app_sort_all, firstFilter.getTvContent());
                } else {
                    firstFilter.getTvContent().setText(Constants.showFilter(defaultSymbol));
                }
                firstFilter.setGravity(Gravity.CENTER_HORIZONTAL);
                secondFilter.getTvContent().setText(R.string.app_futures_type);
                secondFilter.setGravity(Gravity.CENTER_HORIZONTAL);
                thirdFilter.setVisibility(GONE);
                fourthFilter.setVisibility(GONE);
                break;
        }
    }

    /**
     * Opens a full-width, focusable, searchable list of assetItems below the anchor and marks the
     * row whose value equals the anchor's current text. It returns at once while assetItems is
     * null or empty, so one of the set...List methods has to run first.
     */
    public final void showSortPopup(ArrowTextView sortItems) {
        if (assetItems == null || assetItems.isEmpty()) {
            return;
        }
        ArrayList sortArrays = assetItems;
        // Popup fills the space between the anchor and the bottom of the screen
        RectF viewRect = ScreenUtils.getViewRect(sortItems);
        // Example: a screen height of 2400, an anchor bottom of 400 and a shown 120 px navigation
        // bar give 2400 - 400 - 120 = 1880. The cast throws ClassCastException unless context is
        // an Activity.
        popupHeight = (int) (ScreenUtils.getScreenHeight((Activity) context) - viewRect.bottom);
        if (ScreenUtils.isNavigationBarShown((Activity) context)) {
            popupHeight -= ScreenUtils.getNavigationBarHeight(context);
        }
        // Selection is found by text. If the label reads "BTC", the row valued "BTC" is marked and
        // every other row is cleared; a label that matches no value leaves all rows unmarked.
        String cutSymbol = sortItems.getTvContent().getText().toString();
        for (DataBundle item : (ArrayList<DataBundle>) sortArrays) {
            item.selected = TextUtils.equals(cutSymbol, item.value);
        }
        View popView = View.inflate(context, R.layout.view_pop_sort_symbol_layout, null);
        RecyclerView recyclerView = (MaxHeightRecyclerView) popView.findViewById(R.id.recycler_view);
        View emptyLayout = (EmptyLayout) popView.findViewById(R.id.empty_layout);
        // The empty layout starts hidden; the search listener below receives it along with the
        // list and adapter.
        emptyLayout.setVisibility(GONE);
        BaseQuickAdapter<DataBundle, BaseViewHolder> adapter = new SortListAdapter(sortArrays, menuKind);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PickListeners(25, this, sortItems));
        SearchEditText searchEditText = (SearchEditText) popView.findViewById(R.id.ed_search);
        // Only the order kind swaps in a symbol-search hint; other kinds keep the layout's own
        // hint.
        if (menuKind == SortMenuKind.SORT_MENU_ORDER) {
            searchEditText.setHint(context.getResources().getString(R.string.app_trade_search_symbol));
        }
        searchEditText.setOnSearchListener(new ClickListenerHolder(sortArrays, adapter, 5, emptyLayout));
        // The window is focusable and set to INPUT_METHOD_NEEDED so the search field can take the
        // soft keyboard. ADJUST_PAN moves the window rather than resizing it when the keyboard
        // opens.
        PopupWindow window = new PopupWindow(popView, ScreenUtils.getScreenWidth(context), popupHeight, true);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setOutsideTouchable(true);
        popView.setOnClickListener(new PopupClickListener(window, 5));
        symbolPopup = window;
        symbolPopup.setOnDismissListener(this);
        // The window was built just above and is not yet showing, so this branch always shows it.
        // When it later closes, onDismiss unchecks the buttons.
        if (symbolPopup.isShowing()) {
            symbolPopup.dismiss();
        } else {
            // Placed at x 0 and y equal to the anchor's bottom. firstFilter only supplies the
            // window token, so a list opened from the second button still appears just below the
            // row.
            symbolPopup.showAtLocation(firstFilter, Gravity.NO_GRAVITY, 0, (int) viewRect.bottom);
        }
    }

    /**
     * Checks only the tapped button and opens its popup. The second button opens the asset list
     * for conversion records, the gridItems grid for futures financial records and the cached
     * menuOptions list for every other kind. The cached popups toggle: tapping while one is
     * showing dismisses it.
     */
    @Override
    public final void onClick(View v) {
        // Clearing first means the previously checked button loses its state even if this tap
        // opens nothing, as when assetItems is empty.
        uncheckAll();
        switch (v.getId()) {
            case R.id.iv_sort_1:
                firstFilter.setChecked(true);
                showSortPopup(firstFilter);
                break;
            case R.id.iv_sort_2:
                secondFilter.setChecked(true);
                if (menuKind == SortMenuKind.SORT_MENU_CONVERSION_RECORD) {
                    showSortPopup(secondFilter);
                } else if (menuKind == SortMenuKind.SORT_MENU_FUTURES_FINANCIAL_RECORDS) {
                    // Without grid data nothing opens, although the button stays checked until
                    // something else unchecks it.
                    if (gridItems == null) {
                        break;
                    }
                    RectF viewRect = ScreenUtils.getViewRect(secondFilter);
                    // Uses the same height formula as showSortPopup and is recomputed on every
                    // tap. A gridPopup that already exists keeps the height it was created with.
                    popupHeight = (int) (ScreenUtils.getScreenHeight(((Activity) context)) - viewRect.bottom);
                    if (ScreenUtils.isNavigationBarShown(((Activity) context))) {
                        popupHeight -= ScreenUtils.getNavigationBarHeight(context);
                    }
                    // The grid is built only once. Later assignments to gridItems or
                    // defaultCategory don't reach the existing window.
                    if (gridPopup == null) {
                        View view = View.inflate(context, R.layout.view_pop_sort_grid_layout, null);
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                        SortMutableAdapter adapter = new SortMutableAdapter<>(gridItems);
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemChildClickListener(new CallbackDispatcher(this, 22));
                        // Preselect the grid item matching the default category
                        if (!TextUtils.isEmpty(defaultCategory)) {
                            // The match ignores case and stops at the first hit; with no match,
                            // selectedPosition keeps the adapter's default. Example:
                            // defaultCategory "usdt" matches a label "USDT" at index 1, so
                            // position 1 starts selected.
                            for (int i = 0; i < gridItems.size(); i++) {
                                if (((GridOption) gridItems.get(i)).label.equalsIgnoreCase(defaultCategory)) {
                                    adapter.selectedPosition = i;
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                        PopupWindow window = new PopupWindow(view, ScreenUtils.getScreenWidth(context), popupHeight, true);
                        window.setOutsideTouchable(true);
                        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        recyclerView.setOnClickListener(null);
                        view.setOnClickListener(new PopupClickListener(window, 6));
                        gridPopup = window;
                        gridPopup.setOnDismissListener(this);
                    }
                    if (gridPopup.isShowing()) {
                        gridPopup.dismiss();
                    } else {
                        gridPopup.showAtLocation(secondFilter, Gravity.NO_GRAVITY, 0, (int) viewRect.bottom);
                    }
                } else {
                    // The inner switch's only case falls into default, so every remaining kind
                    // takes this path.
                    switch (menuKind) {
                        case SORT_MENU_RECHARGE:
                        default:
                            // Built once from menuOptions' keys. A later setSecondMenu or
                            // refreshMenu doesn't change the labels this cached popup shows.
                            if (filterPopup == null) {
                                ArrayList<String> menuList = new ArrayList<>();
                                for (String item : (Set<String>) menuOptions.keySet()) {
                                    menuList.add(item);
                                }
                                filterPopup = SortPopupFactory.createSortPopup(context, menuList, null, new SortMenuGridListener(this, menuList, 2), popupHeight);
                                filterPopup.setOnDismissListener(this);
                            }
                            if (filterPopup.isShowing()) {
                                filterPopup.dismiss();
                            } else {
                                // Drops down from the second button, using the height captured
                                // when the popup was built.
                                filterPopup.showAsDropDown(secondFilter);
                            }
                    }
                }
                break;
            case R.id.iv_sort_3:
                thirdFilter.setChecked(true);
                // Built once, with the six timeOptions labels and the popupHeight held at that
                // moment.
                if (timePopup == null) {
                    ArrayList<String> timeList = new ArrayList<>();
                    for (String item : (Set<String>) timeOptions.keySet()) {
                        timeList.add(item);
                    }
                    timePopup = SortPopupFactory.createSortPopup(context, timeList, null, new SortMenuGridListener(this, timeList, 1), popupHeight);
                    timePopup.setOnDismissListener(this);
                }
                if (timePopup.isShowing()) {
                    timePopup.dismiss();
                } else {
                    // Anchored under the second button, as is the coin list below.
                    timePopup.showAsDropDown(secondFilter);
                }
                break;
            case R.id.iv_sort_4:
                fourthFilter.setChecked(true);
                // This checks the same gridPopup field as the futures grid, so if that grid was
                // built first, this tap shows the grid instead of a coin list. defaultCategory is
                // passed in along with the coin labels.
                if (gridPopup == null) {
                    ArrayList<String> coinList = new ArrayList<>();
                    for (String item : (Set<String>) coinOptions.keySet()) {
                        coinList.add(item);
                    }
                    gridPopup = SortPopupFactory.createSortPopup(context, coinList, defaultCategory, new SortMenuGridListener(this, coinList, 0), popupHeight);
                    gridPopup.setOnDismissListener(this);
                }
                if (gridPopup.isShowing()) {
                    gridPopup.dismiss();
                } else {
                    gridPopup.showAsDropDown(secondFilter);
                }
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Every popup registers this view as its dismiss listener, so any close leaves all four
     * buttons unchecked.
     */
    @Override
    public final void onDismiss() {
        uncheckAll();
    }

    /**
     * Replaces menuOptions with each title mapped to itself, so a pick's value is its label. A
     * duplicate title keeps one entry, in its first position. This takes effect only before the
     * second button's list popup is first built, and refreshMenu overwrites the map for most
     * kinds, so call it after setStyle.
     */
    public void setSecondMenu(String[] titles) {
        menuOptions = new LinkedHashMap<>();
        for (int i = 0; i < titles.length; i++) {
            menuOptions.put(titles[i], titles[i]);
        }
    }

    /**
     * Affects only popups built after this call. showSortPopup and the futures grid branch
     * overwrite the value whenever they measure again.
     */
    public void setPopWindowHeight(int height) {
        popupHeight = height;
    }

    /**
     * Sets the kind and reapplies the labels at once, so defaultSymbol must already be set for the
     * first label to show it.
     */
    public void setStyle(SortMenuKind sortMenuKind) {
        menuKind = sortMenuKind;
        refreshMenu();
    }

    /**
     * Replaces the context used to inflate and measure popups. A FragmentActivity satisfies the
     * Activity casts in the height code.
     */
    public void setContext(FragmentActivity context) {
        this.context = context;
    }

    public void setItemChoseLisenter(SortMenuCallback lisenter) {
        itemChoseListener = lisenter;
    }

    /**
     * Read by refreshMenu and setCoinList at the moment they run, so labels or rows built earlier
     * don't change. An empty string counts as no default.
     */
    public void setDefaultSymbol(String symbol) {
        defaultSymbol = symbol;
    }

    /**
     * Read only when gridPopup is first built, either for the futures grid preselection or for the
     * coin list.
     */
    public void setDefaultCategory(String category) {
        defaultCategory = category;
    }

    /**
     * Rebuilds assetItems with a select-all row, then one row per asset whose name and value are
     * both the asset code. Unlike the other builders it has no null or empty guard: an empty list
     * yields only the select-all row, and a null list throws once the loop reads its size.
     */
    public void setAssetList(List<NewCoinAsset> assetList) {
        assetItems = new ArrayList<>();
        DataBundle bundle = new DataBundle();
        bundle.name = context.getResources().getString(R.string.app_balance_select_all);
        bundle.value = "";
        // The select-all row's value equals its label, so showSortPopup marks it when the anchor
        // shows that text.
        bundle.value = bundle.name;
        assetItems.add(bundle);
        for (int i = 0; i < assetList.size(); i++) {
            NewCoinAsset asset = assetList.get(i);
            DataBundle assetBundle = new DataBundle();
            assetBundle.name = asset.getAssetCode();
            assetBundle.value = asset.getAssetCode();
            assetItems.add(assetBundle);
        }
    }

    /**
     * Defers to a global layout listener that receives this view and the refresh layout; the
     * listener runs on each layout pass of that layout.
     */
    public void setPopWindowHeight(SmartRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SortMenuLayoutListener(this, swipeRefreshLayout, 1));
    }

    /**
     * Rebuilds assetItems from market entries grouped by quote, with a select-all row first. BTC
     * pairs are ranked by DEF_RANK, then ETH pairs by DEF_RANK, then every other quote by
     * DEF_RANK_USD. Example: entries quoted ETH, BTC and USDT come out as select-all, the BTC
     * pair, the ETH pair, then the USDT pair. A null or empty list returns early and keeps the
     * previous assetItems.
     */
    public void setCoinList(List<MarketDataUIEntity> marketList) {
        if (marketList == null || marketList.isEmpty()) {
            return;
        }
        assetItems = new ArrayList<>();
        ArrayList tempBTCList = new ArrayList();
        ArrayList tempETHList = new ArrayList();
        ArrayList tempOtherList = new ArrayList();

        for (MarketDataUIEntity item : marketList) {
            final String quote = item.getQuote();
            // The quote match is exact and case-sensitive, so "btc" falls into the other group.
            if (quote.equals("BTC")) {
                tempBTCList.add(item);
            } else if (quote.equals("ETH")) {
                tempETHList.add(item);
            } else {
                tempOtherList.add(item);
            }
        }
        MarketSorter.sortMarketList(tempBTCList, MarketSortType.DEF_RANK);
        MarketSorter.sortMarketList(tempETHList, MarketSortType.DEF_RANK);
        MarketSorter.sortMarketList(tempOtherList, MarketSortType.DEF_RANK_USD);
        // The BTC list doubles as the joined result, giving the order BTC group, ETH group, then
        // the rest.
        tempBTCList.addAll(tempETHList);
        tempBTCList.addAll(tempOtherList);

        DataBundle bundle = new DataBundle();
        bundle.name = context.getResources().getString(R.string.app_balance_select_all);
        bundle.value = "";
        bundle.value = bundle.name;
        assetItems.add(bundle);
        for (int i = 0; i < tempBTCList.size(); i++) {
            MarketDataUIEntity marketItem = (MarketDataUIEntity) tempBTCList.get(i);
            DataBundle assetBundle = new DataBundle();
            assetBundle.name = marketItem.getS();
            assetBundle.value = marketItem.getS();
            assetBundle.bar = marketItem.bar;
            // Rows whose symbol equals defaultSymbol, ignoring case, start selected. showSortPopup
            // still recomputes every row's flag from the anchor's text before showing.
            if (!TextUtils.isEmpty(defaultSymbol)) {
                if (marketItem.getS().equalsIgnoreCase(defaultSymbol)) {
                    assetBundle.selected = true;
                }
            }
            assetItems.add(assetBundle);
        }
    }

    /**
     * Builds the same rows as setAssetList, but a null or empty list is ignored and the previous
     * assetItems is kept.
     */
    public void setCoinAssetList(List<CoinAsset> assetList) {
        if (assetList != null && !assetList.isEmpty()) {
            assetItems = new ArrayList<>();
            DataBundle bundle = new DataBundle();
            bundle.name = context.getResources().getString(R.string.app_balance_select_all);
            bundle.value = "";
            bundle.value = bundle.name;
            assetItems.add(bundle);
            for (int i = 0; i < assetList.size(); i++) {
                CoinAsset asset = assetList.get(i);
                DataBundle assetBundle = new DataBundle();
                assetBundle.name = asset.getAssetCode();
                assetBundle.value = asset.getAssetCode();
                assetItems.add(assetBundle);
            }
        }
    }

    /**
     * Each string serves as both a row's name and its value. A null or empty list leaves
     * assetItems untouched.
     */
    public void setInvestmentHistoryAssetList(List<String> assetList) {
        if (assetList == null || assetList.isEmpty()) {
            return;
        }
        assetItems = new ArrayList<>();
        DataBundle bundle = new DataBundle();
        bundle.name = context.getResources().getString(R.string.app_balance_select_all);
        bundle.value = "";
        bundle.value = bundle.name;
        assetItems.add(bundle);
        for (String item : assetList) {
            DataBundle assetBundle = new DataBundle();
            assetBundle.name = item;
            assetBundle.value = item;
            assetItems.add(assetBundle);
        }
    }

    /**
     * Builds the same rows into the same assetItems field as setInvestmentHistoryAssetList, so
     * whichever builder ran last decides the list.
     */
    public void setElectricityPaymentAssetList(List<String> assetList) {
        if (assetList == null || assetList.isEmpty()) {
            return;
        }
        assetItems = new ArrayList<>();
        DataBundle bundle = new DataBundle();
        bundle.name = context.getResources().getString(R.string.app_balance_select_all);
        bundle.value = "";
        bundle.value = bundle.name;
        assetItems.add(bundle);
        for (String item : assetList) {
            DataBundle assetBundle = new DataBundle();
            assetBundle.name = item;
            assetBundle.value = item;
            assetItems.add(assetBundle);
        }
    }

    /**
     * Unlike the other builders, each row shows assetName but carries asset as its value.
     * showSortPopup marks rows by value, so a row is marked only when the anchor text equals the
     * asset value rather than the displayed name.
     */
    public void setConversionAssetList(List<ConversionAsset> productList) {
        if (productList == null || productList.isEmpty()) {
            return;
        }
        assetItems = new ArrayList<>();
        DataBundle bundle = new DataBundle();
        bundle.name = context.getResources().getString(R.string.app_balance_select_all);
        bundle.value = bundle.name;
        assetItems.add(bundle);
        for (int i = 0; i < productList.size(); i++) {
            ConversionAsset product = productList.get(i);
            DataBundle assetBundle = new DataBundle();
            assetBundle.name = product.assetName;
            assetBundle.value = product.asset;
            assetItems.add(assetBundle);
        }
    }

    /**
     * Rows show the product's display name and carry its symbol as the value. A null or empty list
     * keeps the previous assetItems.
     */
    public void setFuturesAssetList(List<ProductFutures> productList) {
        if (productList == null || productList.isEmpty()) {
            return;
        }
        assetItems = new ArrayList<>();
        DataBundle bundle = new DataBundle();
        bundle.name = context.getResources().getString(R.string.app_balance_select_all);
        bundle.value = "";
        bundle.value = bundle.name;
        assetItems.add(bundle);
        for (int i = 0; i < productList.size(); i++) {
            ProductFutures product = productList.get(i);
            DataBundle assetBundle = new DataBundle();
            assetBundle.name = product.getDisplayName();
            assetBundle.value = product.getSymbol();
            assetItems.add(assetBundle);
        }
    }
}
