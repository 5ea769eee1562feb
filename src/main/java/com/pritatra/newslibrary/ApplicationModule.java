/*
 * Supplies the objects the component hands out, each marked @Singleton so the component keeps one
 * per graph. Every provider builds from the application context of the Application given to the
 * constructor, so no singleton keeps a reference to a shorter-lived Activity. Some providers build
 * their dependencies by calling sibling provider methods directly, such as the article service
 * from the repository and HTTP client, and the top-source repository from a source repository.
 */
package com.pritatra.newslibrary;

import android.app.Application;
import android.content.Context;

import com.pritatra.newslibrary.manager.AdManager;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
import com.pritatra.newslibrary.service.ArticleService;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Module
public class ApplicationModule {
    private final Application mApplication;

    /**
     * The module must be created with the running Application; CoreApplication passes itself.
     */
    public ApplicationModule(Application application) {
        this.mApplication = application;
    }

    @Provides @Singleton
    Context provideContext() {
        return mApplication.getApplicationContext();
    }

    @Provides @Singleton
    AnalyticsManager provideAnalyticsManager() {
        return new AnalyticsManager(mApplication.getApplicationContext());
    }

    @Provides @Singleton
    AdManager provideAdManager() {
        return new AdManager(mApplication.getApplicationContext());
    }

    @Provides @Singleton
    SourceRepository provideSourceRepository() {
        return new SourceRepository(mApplication.getApplicationContext());
    }

    @Provides @Singleton
    FavoriteRepository provideFavoriteRepository() {
        return new FavoriteRepository(mApplication.getApplicationContext());
    }

    @Provides @Singleton
    ArticleService provideArticleService() {
        return new ArticleService(provideArticleRepository(), provideOkHttpClient());
    }

    @Provides @Singleton
    ArticleRepository provideArticleRepository() {
        // Goes through the repository's static getInstance rather than a constructor.
        return ArticleRepository.getInstance(mApplication.getApplicationContext());
    }

    @Provides @Singleton
    OkHttpClient provideOkHttpClient() {
        // Connect and read each time out after 10 seconds, so a stalled request fails instead of
        // blocking indefinitely.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(10, TimeUnit.SECONDS);
        return okHttpClient;
    }

    @Provides @Singleton
    TopSourceRepository provideTopSourceRepository() {
        return new TopSourceRepository(provideSourceRepository());
    }

    @Provides @Singleton
    UserPreferencesManager provideUserPreferencesManager() {
        return new UserPreferencesManager(provideContext());
    }
}
