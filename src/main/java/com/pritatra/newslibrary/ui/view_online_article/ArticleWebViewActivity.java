package com.pritatra.newslibrary.ui.view_online_article;

import android.os.Bundle;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.manager.AdManager;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import javax.inject.Inject;

public class ArticleWebViewActivity extends AppCompactBaseActivity {
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    AdManager adManager;
    @Inject
    FavoriteRepository favoriteRepository;
    @Inject
    ArticleRepository articleRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);
    }
}
