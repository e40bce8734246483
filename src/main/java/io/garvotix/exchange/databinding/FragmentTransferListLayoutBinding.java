/*
 * Inflates a list layout and binds its empty-state view, list, refresh container, sort menu and
 * one plain View, leaving adapters and listeners to the caller. inflate checks six children by id
 * in order inside a labeled block and throws on the first absent one, using its resource name. The
 * app bar is among the checked views but is not kept, so it must exist in the layout even though
 * no field exposes it. Once every check passes, the root is cast to LinearLayoutCompat and the
 * five kept views go to the constructor.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

public final class FragmentTransferListLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final SortMenuAdapterView sortMenu;

    @NonNull
    public final View ledgerEntry;

    /**
     * Parameter order matches the field order, so the five children follow the root as declared
     * above.
     */
    public FragmentTransferListLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull SortMenuAdapterView sortMenu,
            @NonNull View ledgerEntry) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.sortMenu = sortMenu;
        this.ledgerEntry = ledgerEntry;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransferListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_transfer_list_layout, parent, false);
        int id;
        missingId: {
            // The AppBarLayout is looked up first purely as a presence check; its reference is
            // dropped after this block.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.sort_menu;
            SortMenuAdapterView sortMenu = ViewBindings.findChildViewById(rootView, id);
            if (sortMenu == null) {
                break missingId;
            }

            // Typed as a plain View, so a caller can reach only base View methods on it without a
            // cast.
            id = R.id.ledger_entry;
            View ledgerEntry = ViewBindings.findChildViewById(rootView, id);
            if (ledgerEntry == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's root is a LinearLayoutCompat.
            return new FragmentTransferListLayoutBinding((LinearLayoutCompat) rootView, emptyLayout, recyclerView,
                    smartRefreshLayout, sortMenu, ledgerEntry);
        }
        // id still holds the failed lookup's id here, e.g. R.id.app_bar when the app bar is
        // absent, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
