package com.pritatra.newslibrary.ui.view_hub_feed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.IntentManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.service.ArticleService;
import com.pritatra.newslibrary.ui.common.CardViewArticleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fragment that lists the articles of one endpoint of a source.
 */
public class HubFeedFragment extends Fragment implements CardViewArticleAdapter.OnClickListener {

    private static final String ARG_SOURCE_TITLE = "source_title";
    private static final String ARG_ENDPOINT_TITLE = "endpoint_title";
    private static final String ARG_URL = "url";
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    ArticleRepository articleRepository;
    @Inject
    ArticleService articleService;
    private final List<Article> mArticles = new ArrayList<>();
    private CardViewArticleAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Subscription mSubscription;
    private String mSourceTitle;
    private String mEndpointTitle;
    private String mUrl;

    /**
     * Creates the fragment for the given endpoint.
     */
    public static HubFeedFragment newInstance(String sourceTitle, String endpointTitle, String url) {
        final Bundle args = new Bundle();
        args.putString(ARG_SOURCE_TITLE, sourceTitle);
        args.putString(ARG_ENDPOINT_TITLE, endpointTitle);
        args.putString(ARG_URL, url);

        final HubFeedFragment fragment = new HubFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication) getActivity().getApplication()).getApplicationComponent()
                .inject(this);
        mSourceTitle = getArguments().getString(ARG_SOURCE_TITLE);
        mEndpointTitle = getArguments().getString(ARG_ENDPOINT_TITLE);
        mUrl = getArguments().getString(ARG_URL);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRecyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_hub_feed, container, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CardViewArticleAdapter(getActivity(), this, mArticles);
        mRecyclerView.setAdapter(mAdapter);

        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                Constants.HUB_FEED_TRACKING_ACTION, mEndpointTitle);

        // Stored articles first, then the list after the feed is fetched
        load(articleService.getFromDatabaseAndNetwork(mSourceTitle, mEndpointTitle, mUrl));
        return mRecyclerView;
    }

    @Override
    public void onDestroyView() {

        mSubscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.hub_feed, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.hub_feed_refresh) {

            analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                    Constants.HUB_FEED_UPDATE_TRACKING_ACTION, mEndpointTitle);
            mSubscription.unsubscribe();
            load(articleService.getFromNetwork(mSourceTitle, mEndpointTitle, mUrl));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the list from the database when an article screen returns, so read articles show as
     * read, and scrolls to the position it returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.REQUESTED_CODE_WEB_VIEW_SELECTED
                || requestCode == Constants.REQUESTED_CODE_ARTICLE_VIEW_SELECTED) {

            // The web view returns the article position, the viewer the last one shown
            final int position = data.getIntExtra(
                    requestCode == Constants.REQUESTED_CODE_WEB_VIEW_SELECTED
                            ? Constants.INTENT_ARTICLE_POSITION
                            : Constants.INTENT_ARTICLE_END_POSITION, 0);
            showArticles(articleRepository.getArticles(mSourceTitle, mEndpointTitle));
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onArticleSelected(int position) {

        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                Constants.ARTICLE_TRACKING_ACTION);
        startActivityForResult(IntentManager.createArticleWebViewActivityIntent(getActivity(),
                mArticles.get(position), position), Constants.REQUESTED_CODE_WEB_VIEW_SELECTED);
    }

    @Override
    public void onOptionViewSelected(int position) {

        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                Constants.ARTICLE_VIEWER_TRACKING_ACTION);
        startActivityForResult(IntentManager.createArticleViewerActivityIntent(getActivity(),
                mArticles, position), Constants.REQUESTED_CODE_ARTICLE_VIEW_SELECTED);
    }

    @Override
    public void onOptionShareSelected(int position) {

        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_SOCIAL,
                Constants.SHARE_TRACKING_ACTION);
        startActivity(Intent.createChooser(IntentManager.createShareArticleIntent(
                mArticles.get(position)), getString(R.string.article_share_chooser)));
    }

    /**
     * Runs the observable in the background and shows each list it emits.
     */
    private void load(Observable<List<Article>> observable) {

        mSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Article>>() {

                    @Override
                    public void call(List<Article> articles) {
                        showArticles(articles);
                    }
                });
    }

    /**
     * The list is cleared and refilled because the adapter holds this reference.
     */
    private void showArticles(List<Article> articles) {

        mArticles.clear();
        mArticles.addAll(articles);
        mAdapter.notifyDataSetChanged();
    }
}
