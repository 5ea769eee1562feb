/*
 * Lists the latest articles of the top feeds in a RecyclerView of article cards that show their
 * source. On view creation it subscribes to an ArticleService stream for the top feeds. When an
 * article screen returns, it drops that subscription and reloads from the database alone,
 * scrolling to the returned position. mSubscription holds the most recent load so it can be
 * stopped.
 */
package com.pritatra.newslibrary.ui.source;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.IntentManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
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
 * Fragment that lists the latest articles of the top feeds, newest first, with their source.
 */
public class LatestNewsFragment extends Fragment implements CardViewArticleAdapter.OnClickListener {
    /**
     * These three fields are set by the component in onCreate, before onCreateView uses them.
     */
    @Inject
    TopSourceRepository topSourceRepository;
    @Inject
    ArticleService articleService;
    @Inject
    AnalyticsManager analyticsManager;
    private final List<Article> mArticles = new ArrayList<>();
    private CardViewArticleAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Replaced by every load call; null until onCreateView has run.
     */
    private Subscription mSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication) getActivity().getApplication()).getApplicationComponent()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated root is itself the RecyclerView, not attached to container, because the
        // fragment returns it as its view.
        mRecyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_latest_news, container, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CardViewArticleAdapter(getActivity(), this, mArticles);
        mAdapter.setShowArticleSource(true);
        // setShowArticleAsRead is not called here, so the adapter's default applies.
        mRecyclerView.setAdapter(mAdapter);

        // Stored articles of the top feeds first, then the lists after fetching
        load(articleService.getTopSourceArticlesFromDatabaseAndNetwork(
                topSourceRepository.getTopFeeds()), RecyclerView.NO_POSITION);
        return mRecyclerView;
    }

    @Override
    public void onDestroyView() {

        // Stops delivery of further lists so that no callback touches the destroyed RecyclerView;
        // it relies on onCreateView having started a load.
        mSubscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Reloads the list from the database when an article screen returns, so read articles show as
     * read, and scrolls to the position it returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Results from the web view and the viewer both trigger a reload; sharing has no result
        // because it uses startActivity. The returned data is read directly, so it must be
        // non-null.
        if (requestCode == Constants.REQUESTED_CODE_WEB_VIEW_SELECTED
                || requestCode == Constants.REQUESTED_CODE_ARTICLE_VIEW_SELECTED) {

            // The web view returns the article position, the viewer the last one shown
            final int position = data.getIntExtra(
                    requestCode == Constants.REQUESTED_CODE_WEB_VIEW_SELECTED
                            ? Constants.INTENT_ARTICLE_POSITION
                            : Constants.INTENT_ARTICLE_END_POSITION, 0);
            // The previous load is stopped first, so a late emission from the network load cannot
            // overwrite or re-scroll the reloaded list.
            mSubscription.unsubscribe();
            // This reload reads the database only. For example, the viewer returning end position
            // 7 gives a reload that scrolls to row 7 once it emits.
            load(articleService.getTopSourceArticlesFromDatabase(topSourceRepository.getTopFeeds()),
                    position);
        }
    }

    @Override
    public void onArticleSelected(int position) {

        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                Constants.LATEST_ARTICLE_TRACKING_ACTION);
        // Passing the position lets onActivityResult scroll back to this card when the web view
        // returns it.
        startActivityForResult(IntentManager.createArticleWebViewActivityIntent(getActivity(),
                mArticles.get(position), position), Constants.REQUESTED_CODE_WEB_VIEW_SELECTED);
    }

    @Override
    public void onOptionViewSelected(int position) {

        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                Constants.ARTICLE_VIEWER_TRACKING_ACTION);
        // Started for a result, unlike on the favourites screen, so returning from the viewer
        // reloads the list and scrolls to the last article shown.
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
     * Runs the observable in the background, shows each list it emits and scrolls to the given
     * position, if any.
     */
    private void load(Observable<List<Article>> observable, final int position) {

        // The work runs on an io scheduler thread, and each list is delivered on the main thread,
        // where the adapter and RecyclerView may be changed.
        mSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Article>>() {

                    @Override
                    public void call(List<Article> articles) {

                        // The list is refilled because the adapter holds this reference
                        mArticles.clear();
                        mArticles.addAll(articles);
                        // This runs once per emitted list, so with the database-and-network stream
                        // the cards refresh each time a newer list arrives.
                        mAdapter.notifyDataSetChanged();
                        // The first load passes NO_POSITION, so the initial display does not
                        // scroll.
                        if (position != RecyclerView.NO_POSITION) {
                            mRecyclerView.scrollToPosition(position);
                        }
                    }
                });
    }
}
