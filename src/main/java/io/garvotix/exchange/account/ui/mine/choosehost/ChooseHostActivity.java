/*
 * Reads the host list from the websocket host config and shows one row per host. A tap applies the
 * host to the HTTP side through ApiHostProvider, then sets the websocket host from the same
 * string. The check mark is not stored in the adapter. Each row compares itself with
 * ApiHostProvider's current fast host, so the mark follows whatever applyHost set.
 */
package io.garvotix.exchange.account.ui.mine.choosehost;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

import app.websocket.ApiHostProvider;
import app.websocket.WsHostConfig;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityChooseHostBinding;

/**
 * Picks the API line the app talks to. The chosen host is kept for later starts, the HTTP client
 * is rebuilt on it and the websocket follows to the same host.
 */
public class ChooseHostActivity extends BaseActivity {
    public ActivityChooseHostBinding binding;
    public HostAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseHostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_choose_host_title));
        showBack();
        // The cast expects hostState to be a WsHostConfig; any other type throws
        // ClassCastException here.
        WsHostConfig config = (WsHostConfig) ApiHostProvider.getInstance().hostState;
        // The adapter's constructor takes an ArrayList, so the array is copied into one.
        adapter = new HostAdapter(new ArrayList<>(Arrays.asList(config.config.getCachedHostWithDefault())));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            String host = adapter.getItem(position);
            ApiHostProvider.getInstance().applyHost(host, true);
            config.setWsHost(host.replaceFirst("^https", "wss").replaceFirst("^http", "ws"));
            adapter.notifyDataSetChanged();
            finish();
        });
    }

    /**
     * One row per host; the host in use is checked.
     */
    public static final class HostAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public HostAdapter(ArrayList<String> hosts) {
            super(android.R.layout.simple_list_item_single_choice, hosts);
        }

        @Override
        protected void convert(BaseViewHolder holder, String host) {
            android.widget.CheckedTextView text = holder.getView(android.R.id.text1);
            text.setText(host);
            // TextUtils.equals does not throw on null, so a null fast host simply leaves every
            // non-null row unchecked.
            text.setChecked(TextUtils.equals(host, ApiHostProvider.getInstance().getFastHost()));
        }
    }
}
