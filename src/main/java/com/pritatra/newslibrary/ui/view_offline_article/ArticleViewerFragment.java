package com.pritatra.newslibrary.ui.view_offline_article;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import javax.inject.Inject;

public class ArticleViewerFragment extends Fragment {
    @Inject
    SourceRepository sourceRepository;
    @Inject
    AnalyticsManager analyticsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication) getActivity().getApplication()).getApplicationComponent()
                .inject(this);
    }
}
