package com.pritatra.newslibrary.ui.view_hub_feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.service.ArticleService;

import javax.inject.Inject;

public class HubFeedFragment extends Fragment {
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    ArticleRepository articleRepository;
    @Inject
    ArticleService articleService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication) getActivity().getApplication()).getApplicationComponent()
                .inject(this);
    }
}
