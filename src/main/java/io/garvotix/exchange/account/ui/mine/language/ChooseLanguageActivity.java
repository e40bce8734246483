/*
 * Shows the list of app languages, with the saved one marked, on a collapsing-toolbar screen.
 * onCreate binds the layout by hand and fails with the name of the first required view it can't
 * find. It then builds mChooseList from LanguageArray, leaving some languages out, marks the entry
 * whose short tag matches the saved tag, and hands the list to LanguageEAdapter with a click
 * callback. onResume logs the screen to analytics.
 */
package io.garvotix.exchange.account.ui.mine.language;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.garvotix.exchange.account.ui.mine.language.adapter.LanguageEAdapter;
import io.garvotix.exchange.account.ui.mine.language.entity.LanguageEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.ActivityChooseLanguageBinding;
import io.garvotix.exchange.widget.RecycleViewDivider;
import io.garvotix.library.core.language.LanguageArray;
import io.garvotix.library.core.language.LanguageUtil;

import java.util.ArrayList;

import app.auth.session.UserSession;

import app.analytics.AnalyticsTracker;

public class ChooseLanguageActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ActivityChooseLanguageBinding mBinding;

    /**
     * Holds LanguageEntity items in LanguageArray order, after filtering. The adapter receives
     * this same list object.
     */
    public final ArrayList mChooseList = new ArrayList();

    public LanguageEAdapter mAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater layoutInflater = getLayoutInflater();
        final View root = layoutInflater.inflate(R.layout.activity_choose_language, null, false);
        // 缺失视图的id，用于异常信息
        int missingId = R.id.app_bar;
        final AppBarLayout appBar = ViewBindings.findChildViewById(root, R.id.app_bar);
        if (appBar != null) {
            missingId = R.id.rcv_language;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.rcv_language);
            if (recyclerView != null) {
                missingId = R.id.toolbar;
                final Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
                if (toolbar != null) {
                    missingId = R.id.toolbar_layout;
                    final CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(root, R.id.toolbar_layout);
                    if (toolbarLayout != null) {
                        // The layout's root must be a CoordinatorLayout or this cast throws.
                        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
                        // The binding keeps only the root, the list and the toolbar. The app bar
                        // and collapsing layout are only checked for presence.
                        mBinding = new ActivityChooseLanguageBinding(coordinatorLayout, recyclerView, toolbar);
                        setContentView(coordinatorLayout);
                        setSupportActionBar(mBinding.toolbar);
                        final LanguageArray[] array = LanguageArray.values();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ChooseLanguageActivity.this);
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        mBinding.rcvLanguage.setLayoutManager(layoutManager);
                        final RecycleViewDivider divider =
                                new RecycleViewDivider(ChooseLanguageActivity.this, LinearLayoutManager.VERTICAL, getResources().getColor(R.color.edited_text_line_color));
                        mBinding.rcvLanguage.addItemDecoration(divider);
                        // French, Turkish and Italian are always left out. Korean is listed only
                        // when a user is logged in and the account storage flag support_local_lang
                        // is true, which defaults to false.
                        for (LanguageArray lArray : array) {
                            if (lArray == LanguageArray.FRENCH) {
                                continue;
                            }
                            if (lArray == LanguageArray.TURKISH) {
                                continue;
                            }
                            if (lArray == LanguageArray.ITALIAN) {
                                continue;
                            }

                            if (lArray == LanguageArray.KOREAN) {
                                if (!UserSession.instance.isLoggedIn()) {
                                    continue;
                                }

                                if (!UserSession.getAccountStorage().decodeBool("support_local_lang", false)) {
                                    continue;
                                }
                            }
                            final LanguageEntity entity = new LanguageEntity();
                            entity.setFullName(lArray.getLanguageName());
                            entity.setShortName(lArray.getShortTag());
                            mChooseList.add(entity);
                        }
                        // The saved tag is read once. Each entry is selected only if its short tag
                        // equals that tag ignoring case, so "EN" matches "en". If no entry
                        // matches, none is selected.
                        final String tag = LanguageUtil.getSavedLanguageTag(BMApplication.getInstance());
                        for (int i = 0; i < mChooseList.size(); i++) {
                            final LanguageEntity language = (LanguageEntity) mChooseList.get(i);
                            language.setSelected(language.getShortName().equalsIgnoreCase(tag));
                        }

                        mAdapter = new LanguageEAdapter(mChooseList);
                        mBinding.rcvLanguage.setAdapter(mAdapter);
                        // The listener is set after the adapter is attached. Items already
                        // selected by the loop above keep their marks.
                        mAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.AccountPickCallbacks(this, 23));
                        return;
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null. getResourceName gives
        // the full package:type/name of the missing view's id.
        final String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, so returning to this screen logs it again.
        AnalyticsTracker.logActivityScreen(this, "语言设置页");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
