/*
 * Builds a fixed list of community links and shows it in a vertical RecyclerView through
 * JoinCommuityAdapter. onCreate inflates and checks the layout, picks the Telegram and Twitter
 * links for the current app language, and assembles a header entry, two expandable groups with
 * per-language children and several single-link rows. It then hands the list to the adapter and
 * requests the QR code list from the app-config service, passing the result to a
 * JoinCommunityCallback built around this activity. onResume logs the screen to analytics.
 */
package io.garvotix.exchange.account.ui.mine.community;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.entity.node.BaseNode;

import app.api.AppConfigApi;
import app.http.RetrofitFactory;
import app.analytics.AnalyticsTracker;
import community.join.JoinCommunityCallback;

import io.garvotix.exchange.account.ui.mine.community.adapter.JoinCommuityAdapter;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityChildEntity;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityEntity;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinTrainingCampEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityJoinCommunityBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.library.core.BaseCoreApplication;
import io.garvotix.library.core.language.LanguageArray;
import io.garvotix.library.core.language.LanguageUtil;

import java.util.ArrayList;

public class JoinCommunityActivity extends BaseActivity {
    public static final int defaultValue = 0x0;
    /**
     * Keeps only the root, the list and the toolbar; the app bar and toolbar layout are checked
     * for presence but not stored.
     */
    public ActivityJoinCommunityBinding binding;
    /**
     * Top-level nodes in display order; group children hang off their parent through setList and
     * are not in this list.
     */
    public ArrayList<BaseNode> entities;
    public JoinCommuityAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout root must be a CoordinatorLayout, or the cast below throws
        // ClassCastException.
        View root = getLayoutInflater().inflate(R.layout.activity_join_community, null, false);
        // Every child view of the layout is required; a missing one fails fast
        requireView(root, R.id.app_bar);
        RecyclerView joinRcv = requireView(root, R.id.join_rcv);
        Toolbar toolBar = requireView(root, R.id.tool_bar);
        requireView(root, R.id.toolbar_layout);
        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
        binding = new ActivityJoinCommunityBinding(rootLayout, joinRcv, toolBar);
        setContentView(rootLayout);
        setSupportActionBar(binding.toolBar);
        showBack();

        String facebook = "https://www.facebook.com/DemoExchangeOfficial";
        String youtube = "https://www.youtube.com/c/DemoExchangeOfficial";
        String instagram = "https://www.instagram.com/demoexchangeofficial";
        String medium = "https://medium.com/DemoExchange";
        String reddit = "https://www.reddit.com/r/DemoExchange/";
        // The Btok link has only two choices: any Chinese locale, otherwise the English group.
        String btok = LanguageUtil.isChinese() ?
                "https://btok365.com/DemoExchangeChinese" :
                "https://0.plus/DemoExchangeEnglish";
        String weibo = "https://weibo.com/u/1000000000?is_all=1";
        // Both links are assigned in every branch. The chain is tested top to bottom, the first
        // match wins, and English is the fallback. Spanish, Turkish, Japanese and French compare
        // the saved language tag with the enum's short tag, ignoring case; the other languages use
        // LanguageUtil helpers. Example: Traditional Chinese gets its own Telegram group but
        // shares the default Twitter account with Simplified Chinese and English.
        String telegram;
        String twitter;
        if (LanguageUtil.isSimplifiedChinese()) {
            telegram = "https://t.me/DemoExchangeChinese";
            twitter = "https://twitter.com/_DemoExchange";
        } else if (LanguageUtil.isTraditionalChinese()) {
            telegram = "https://t.me/DemoExchangeTCN";
            twitter = "https://twitter.com/_DemoExchange";
        } else if (LanguageUtil.isKorean()) {
            telegram = "https://t.me/DemoExchangeKorean";
            twitter = "https://twitter.com/DemoExchange_Korea";
        } else if (LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext).
                equalsIgnoreCase(LanguageArray.SPAIN.getShortTag())) {
            telegram = "https://t.me/DemoExchangeSpanish";
            twitter = "https://twitter.com/DemoExchange_Spain";
        } else if (LanguageUtil.isRussian()) {
            telegram = "https://t.me/DemoExchangeRussian";
            twitter = "https://twitter.com/DemoExchange_Russia";
        } else if (LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext).
                equalsIgnoreCase(LanguageArray.TURKISH.getShortTag())) {
            telegram = "https://t.me/DemoExchangeTurkish";
            twitter = "https://twitter.com/DemoExchange_Turkey";
        } else if (LanguageUtil.isVietnamese()) {
            telegram = "https://t.me/DemoExchangeVietnamese";
            twitter = "https://twitter.com/DemoExchangeVietnam";
        } else if (LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext).
                equalsIgnoreCase(LanguageArray.JAPANESE.getShortTag())) {
            telegram = "https://t.me/DemoExchangeJapanese";
            twitter = "https://twitter.com/DemoExchangeJapan";
        } else if (LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext).
                equalsIgnoreCase(LanguageArray.FRENCH.getShortTag())) {
            telegram = "https://t.me/DemoExchangeFrench";
            twitter = "https://twitter.com/FrDemoExchange";
        } else {
            telegram = "https://t.me/DemoExchangeEnglish";
            twitter = "https://twitter.com/_DemoExchange";
        }

        // The order of the additions below is the on-screen order: the header first, then the
        // Telegram and Twitter groups, then the single-link rows.
        entities = new ArrayList<>();
        // Header entry with a fixed Chinese title and subtitle and a fixed Telegram link, added
        // whatever the app language.
        JoinTrainingCampEntity trainingCampEntity = new JoinTrainingCampEntity("中文社区", "第一时间获取 Alpha", "https://t.me/DemoExchangeChinese");
        entities.add(trainingCampEntity);
        // The trailing 2 is the type read by JoinCommuityAdapter.getItemType. Any value other than
        // 1 maps to view type 2, as it does for every entry built here.
        JoinCommunityEntity telegramEntity = new JoinCommunityEntity(R.mipmap.ic_telegram, "Telegram", "", telegram, 2);

        // Labels and links are parallel arrays paired by index, 13 of each. The loop runs over the
        // label array, so a shorter link array would throw ArrayIndexOutOfBoundsException and
        // extra links would be ignored.
        String[] telegramChild = new String[]{"简体中文", "English", "French", "Indian", "Russian", "Turkish", "German", "Vietnamese", "Italian", "Japanese", "Spanish", "Arabic", "繁體中文"};
        String[] telegramChildLink = new String[]{"https://t.me/DemoExchangeChinese", "https://t.me/DemoExchangeEnglish", "https://t.me/DemoExchangeFrench", "https://t.me/DemoExchangeIndian", "https://t.me/DemoExchangeRussian", "https://t.me/DemoExchangeTurkish", "https://t.me/DemoExchangeEnglish", "https://t.me/DemoExchangeVietnamese", "https://t.me/DemoExchangeItalian", "https://t.me/DemoExchangeJapanese", "https://t.me/DemoExchangeSpanish", "https://t.me/DemoExchangeArabic", "https://t.me/DemoExchangeTCN"};
        ArrayList<BaseNode> telegramChildEntities = new ArrayList<>();
        for (int i = 0; i < telegramChild.length; i++) {
            telegramChildEntities.add(new JoinCommunityChildEntity(telegramChild[i], telegramChildLink[i]));
        }
        // The children are attached to the group node rather than added to entities, so the
        // adapter places them under the Telegram row.
        telegramEntity.setList(telegramChildEntities);
        entities.add(telegramEntity);

        JoinCommunityEntity twitterEntity = new JoinCommunityEntity(R.mipmap.ic_twitter, "Twitter", "", twitter, 2);
        // Same index pairing as the Telegram arrays, with 10 labels and 10 links.
        String[] twitterChild = new String[]{"English", "Vietnamese ", "Indian", "Spanish", "Russian", "Turkish", "French", "Japanese", "Korean", "Arabic"};
        String[] twitterChildLink = new String[]{"https://x.com/DemoExchange_", "https://twitter.com/DemoExchangeVietnam", "https://twitter.com/DemoExchange_India", "https://twitter.com/DemoExchange_Spain", "https://twitter.com/DemoExchange_Russia", "https://twitter.com/DemoExchange_Turkey", "https://twitter.com/FrDemoExchange", "https://twitter.com/DemoExchangeJapan", "https://twitter.com/DemoExchange_Korea", "https://twitter.com/DemoExchange_Arab"};
        ArrayList<BaseNode> twitterChildEntities = new ArrayList<>();
        for (int j = 0; j < twitterChild.length; j++) {
            twitterChildEntities.add(new JoinCommunityChildEntity(twitterChild[j], twitterChildLink[j]));
        }
        twitterEntity.setList(twitterChildEntities);
        entities.add(twitterEntity);

        // These rows take an empty subtitle and no child list, so each one is a single link.
        JoinCommunityEntity facebookEntity = new JoinCommunityEntity(R.mipmap.ic_facebook, "Facebook", "", facebook, 2);
        entities.add(facebookEntity);

        JoinCommunityEntity instagramEntity = new JoinCommunityEntity(R.mipmap.ic_instagram, "Instagram", "", instagram, 2);
        entities.add(instagramEntity);

        JoinCommunityEntity weiboEntity = new JoinCommunityEntity(R.mipmap.ic_weibo, "Weibo", "", weibo, 2);
        entities.add(weiboEntity);

        JoinCommunityEntity youtubeEntity = new JoinCommunityEntity(R.mipmap.ic_youtube, "YouTube", "", youtube, 2);
        entities.add(youtubeEntity);

        JoinCommunityEntity mediumEntity = new JoinCommunityEntity(R.mipmap.ic_medium, "Medium", "", medium, 2);
        entities.add(mediumEntity);

        JoinCommunityEntity redditEntity = new JoinCommunityEntity(R.mipmap.ic_reddit, "Reddit", "", reddit, 2);
        entities.add(redditEntity);

        JoinCommunityEntity btokEntity = new JoinCommunityEntity(R.mipmap.ic_btok, "Btok", "", btok, 2);
        entities.add(btokEntity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.joinRcv.setLayoutManager(layoutManager);
        // Divider drawn between rows in the theme's edited-text line color.
        binding.joinRcv.addItemDecoration(new ThemeLineItemDecoration(getResources().getColor(R.color.edited_text_line_color), 1));
        adapter = new JoinCommuityAdapter();
        binding.joinRcv.setAdapter(adapter);
        // The list is complete before this call, so the adapter receives it in one step and
        // nothing here changes it later.
        adapter.setNewInstance(entities);

        // The static list is already set on the adapter before this request starts. The response
        // reaches JoinCommunityCallback, which holds this activity, through BaseActivity's
        // createObserver.
        AppConfigApi service = RetrofitFactory.createService(AppConfigApi.class);
        service.getQrcodeList().compose(RxSchedulersHelper.io_main()).subscribe(createObserver(new JoinCommunityCallback(this)));

    }

    /**
     * Finds a child view by ID under root and returns it cast to the caller's type. If none is
     * found, it throws NullPointerException naming the resource; for example, a layout without
     * join_rcv fails with that ID's resource name.
     */
    private static <T extends View> T requireView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.logActivityScreen(this, "加入社区页");
    }
}
