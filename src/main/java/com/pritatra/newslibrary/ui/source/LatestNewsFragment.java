package com.pritatra.newslibrary.ui.source;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
import com.pritatra.newslibrary.service.ArticleService;

import javax.inject.Inject;

public class LatestNewsFragment extends Fragment {
    @Inject
    TopSourceRepository topSourceRepository;
    @Inject
    ArticleService articleService;
    @Inject
    AnalyticsManager analyticsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication) getActivity().getApplication()).getApplicationComponent()
                .inject(this);
    }
}
