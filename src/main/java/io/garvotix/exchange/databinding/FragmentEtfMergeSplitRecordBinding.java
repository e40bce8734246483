/*
 * Binds the ETF merge/split record layout, a LinearLayout root with an EmptyLayout and a
 * RecyclerView. inflate creates the view, may add it to the parent and passes it to bind. bind
 * finds both children and throws, naming the first one missing, if either is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;

public final class FragmentEtfMergeSplitRecordBinding implements ViewBinding {
    public final EmptyLayout emptyLayout;
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;

    /**
     * The arguments follow the order in which bind looks the views up: the empty layout, then the
     * list.
     */
    public FragmentEtfMergeSplitRecordBinding(LinearLayout rootView, EmptyLayout emptyLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Searches beneath rootView only. A view found under an id but of the wrong class fails with
     * ClassCastException at the assignment.
     */
    public static FragmentEtfMergeSplitRecordBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // The list is found under R.id.rv and stored as recyclerView.
            id = R.id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new FragmentEtfMergeSplitRecordBinding((LinearLayout) rootView, emptyLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Adds the root to parent before bind checks its children, so a failing bind leaves the view
     * attached. parent must be non-null when attachToParent is true.
     */
    public static FragmentEtfMergeSplitRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_etf_merge_split_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
