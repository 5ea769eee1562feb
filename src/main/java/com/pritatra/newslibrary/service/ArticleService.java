package com.pritatra.newslibrary.service;

import android.util.Log;

import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.TopSource;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.service.handler.FeedXMLResponseHandler;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.FuncN;

/**
 * Service that supplies article lists from the local repository and from RSS feeds fetched with
 * OkHttp. Every public method returns a cold Observable, so no work happens until subscription.
 */
public class ArticleService {

    private static final String TAG = ArticleService.class.getSimpleName();

    private final ArticleRepository articleRepository;

    private final OkHttpClient okHttpClient;

    /**
     * Used to group and sort an arbitrary number of article lists.
     */
    private final FuncN<List<Article>> groupAndSortAllArticles = new FuncN<List<Article>>() {
        @Override
        public List<Article> call(Object... args) {
            // Create list of all articles from all SourceEndpoints from top sources
            List<Article> allArticles = new ArrayList<>();
            for (Object arg : args) {
                // Each zipped argument is assumed to be a Collection of Article; any other element
                // type would make this cast fail with a ClassCastException.
                @SuppressWarnings("unchecked") Collection<Article> articles = (Collection<Article>) arg;
                allArticles.addAll(articles);
            }

            // Sort articles
            Collections.sort(allArticles, new Article.ArticleComparator());

            // The merged list is newly built for each emission, so sorting it never reorders the
            // per-source lists it was built from.
            return allArticles;
        }
    };

    @Inject
    public ArticleService(ArticleRepository articleRepository, OkHttpClient okHttpClient) {
        this.articleRepository = articleRepository;
        this.okHttpClient = okHttpClient;
    }

    /**
     * Retrieve articles from database and from network.
     * Articles from top sources will be zipped into a single list.
     * @param topSources list of sources to get articles
     * @return list of the most recent articles for a given list of sources
     */
    public Observable<List<Article>> getTopSourceArticlesFromDatabaseAndNetwork(
            List<TopSource> topSources) {
        Observable<List<Article>> topSourceArticlesFromDatabase =
                getTopSourceArticlesFromDatabase(topSources);

        Observable<List<Article>> topSourceArticlesFromNetwork =
                getTopSourceArticlesFromNetwork(topSources);

        // merge emits in whichever order the sources finish, usually the database list first and
        // then the refreshed list, so subscribers may receive two lists and should render each
        // one.
        return Observable.merge(topSourceArticlesFromDatabase, topSourceArticlesFromNetwork);
    }

    /**
     * Retrieve articles from network.
     * Articles from top sources will be zipped into a single list.
     * @param topSources list of sources to get articles
     * @return list of the most recent articles for a given list of sources
     */
    public Observable<List<Article>> getTopSourceArticlesFromNetwork(
            List<TopSource> topSources) {
        // Each source is fetched one after another within a single subscription unless the caller
        // applies a scheduler; zip waits for every source before it emits one combined list.
        List<Observable<List<Article>>> observables = new ArrayList<>();
        for (TopSource topSource : topSources) {
            Observable<List<Article>> networkObservable = getFromNetwork(
                    topSource.getSourceTitle(),
                    topSource.getSourceEndpointTitle(),
                    topSource.getUrl());
            observables.add(networkObservable);
        }

        // If topSources is empty, zip has no sources to combine and emits no list at all.
        return Observable.zip(observables, groupAndSortAllArticles);
    }

    /**
     * Retrieve articles from database.
     * Articles from top sources will be zipped into a single list.
     * @param topSources list of sources to get articles
     * @return list of the most recent articles for a given list of sources
     */
    public Observable<List<Article>> getTopSourceArticlesFromDatabase(
            List<TopSource> topSources) {
        List<Observable<List<Article>>> observables = new ArrayList<>();
        for (TopSource topSource : topSources) {
            Observable<List<Article>> databaseObservable = getFromDatabase(
                    topSource.getSourceTitle(),
                    topSource.getSourceEndpointTitle());
            observables.add(databaseObservable);
        }

        // Zip emits once, after every per-source query has emitted its list, and the combined list
        // is sorted by ArticleComparator.
        return Observable.zip(observables, groupAndSortAllArticles);
    }

    /**
     * Retrieve articles from database and from network.
     * @param sourceTitle title of the Source
     * @param sourceEndpointTitle title of the SourceEndpoint
     * @param endpointUrl endpoint url
     * @return list of articles
     */
    public Observable<List<Article>> getFromDatabaseAndNetwork(
            final String sourceTitle,
            final String sourceEndpointTitle,
            final String endpointUrl) {
        // Create Observable to gather data from Database
        final Observable<List<Article>> fromDatabase =
                getFromDatabase(sourceTitle, sourceEndpointTitle);

        // Create Observable to gather data from Network
        final Observable<List<Article>> fromNetwork =
                getFromNetwork(sourceTitle, sourceEndpointTitle, endpointUrl);

        // Emits the stored list first and the refreshed list later; both come from the same
        // repository query.
        return Observable.merge(fromDatabase, fromNetwork);
    }

    /**
     * Retrieve articles from database.
     * @param sourceTitle title of source
     * @param sourceEndpointTitle title of source endpoint
     * @return list articles
     */
    public Observable<List<Article>> getFromDatabase(
            final String sourceTitle, final String sourceEndpointTitle) {
        return Observable.create(new Observable.OnSubscribe<List<Article>>() {
            @Override
            public void call(Subscriber<? super List<Article>> subscriber) {
                // The query runs on the subscribing thread each time the Observable is subscribed.
                final List<Article> dbArticles =
                        articleRepository.getArticles(sourceTitle, sourceEndpointTitle);

                subscriber.onNext(dbArticles);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Retrieve articles from network.
     * @param sourceTitle title of source
     * @param sourceEndpointTitle title of source endpoint
     * @param url url to retrieve feed
     * @return list of new articles
     */
    public Observable<List<Article>> getFromNetwork(
            final String sourceTitle,
            final String sourceEndpointTitle,
            final String url) {
        return Observable.create(new Observable.OnSubscribe<List<Article>>() {
            @Override
            public void call(Subscriber<? super List<Article>> subscriber) {
                // Create request for a given source
                final Request request = new Request.Builder()
                        .url(url)
                        .build();

                // An IOException is only logged, so a network failure still ends in the stored
                // articles being emitted and the stream completing without an error.
                try {
                    // Get response from source
                    final Response response = okHttpClient.newCall(request).execute();

                    // Perform parsing
                    if (response.isSuccessful()) {
                        // Parse xml and add new articles to repository
                        FeedXMLResponseHandler feedXMLResponseHandler =
                                new FeedXMLResponseHandler(sourceTitle, sourceEndpointTitle);

                        // Pass response to handler to parse
                        final InputStream stream = response.body().byteStream();
                        // Returns null when the XML cannot be parsed, in which case nothing is
                        // saved.
                        List<Article> networkArticles = feedXMLResponseHandler.handleResponse(stream);

                        // Save articles to repository
                        if (networkArticles != null) {
                            articleRepository.saveArticles(networkArticles);
                        }
                    }
                    response.body().close();
                } catch (IOException exception) {
                    // Only the url is logged, and the exception itself is dropped.
                    Log.e(TAG, "Error fetching articles from " + url);
                }

                // Get all articles from database now
                final List<Article> dbArticles =
                        articleRepository.getArticles(sourceTitle, sourceEndpointTitle);

                // Whatever the network result, this always emits the repository's current list for
                // the source and endpoint, so a feed that fails still returns the articles stored
                // earlier.
                subscriber.onNext(dbArticles);
                subscriber.onCompleted();
            }
        });
    }
}
