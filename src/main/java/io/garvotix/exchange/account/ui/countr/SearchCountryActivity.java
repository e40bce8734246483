package io.garvotix.exchange.account.ui.countr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.CountrySearchListener;
import app.loadstate.LoadResult;
import app.observer.ResultObserver;
import io.garvotix.exchange.account.adapter.SearchCountryAdapter;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivitySearchCountryBinding;

/**
 * Country picker. A tapped country goes back to the caller as the "country" extra. With the
 * "filter" extra set, countries closed to sign-up are left out.
 */
public class SearchCountryActivity extends BaseActivity {
    public ActivitySearchCountryBinding binding;
    public SearchCountryViewModel viewModel;
    public SearchCountryAdapter adapter;
    public boolean filterEnabled;
    // The countries shown when no search text is typed.
    public List countries = new ArrayList<>();
    // The list the search text filters; it follows countries once they are loaded.
    public List countryList = new ArrayList<>();
    public final ArrayList filteredList = new ArrayList<>();
    public final SearchBar searchBar = new SearchBar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchCountryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_search_country_title));
        showBack();
        filterEnabled = getIntent().getBooleanExtra("filter", false);
        adapter = new SearchCountryAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Country country = (Country) adapter.getData().get(position);
            setResult(Activity.RESULT_OK, new Intent().putExtra("country", country));
            finish();
        });
        binding.searchEditText.setHint(getString(R.string.ba_search_country_hint));
        binding.searchEditText.setOnSearchListener(new CountrySearchListener(this));

        viewModel = new ViewModelProvider(this).get(SearchCountryViewModel.class);
        viewModel.countryListData.observe(this, new ResultObserver(this, 3));
        // Registered after the observer above, so it runs once that one has filled countries.
        viewModel.countryListData.observe(this, result -> {
            if (((LoadResult) result).isSuccess()) {
                countryList = countries;
            }
        });
        viewModel.loadCountryList();
    }

    /**
     * The search field as the list's retry button sees it: cancelling clears the text and loads
     * the list again.
     */
    public final class SearchBar {
        public void cancelSearch() {
            binding.searchEditText.getEditText().setText("");
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            viewModel.loadCountryList();
        }
    }
}
