/*
 * Shows one stored article inside the viewer pager. newInstance puts the Article into the
 * fragment's arguments, which lets the pager recreate the fragment from arguments alone. onCreate
 * injects the source repository and analytics, and onCreateView then reads the article back to
 * fill the title, source, date, description and two optional images. A button sends an analytics
 * event and opens the article's page in ArticleWebViewActivity.
 */
package com.pritatra.newslibrary.ui.view_offline_article;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.IntentManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Fragment showing one stored article, with a button to open its page.
 */
public class ArticleViewerFragment extends Fragment {
    /**
     * Used in onCreateView to look up the article's source by name for its image.
     */
    @Inject
    SourceRepository sourceRepository;
    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Creates the fragment for the given article, passed in the arguments.
     *
     * @param article Article to show
     * @return ArticleViewerFragment
     */
    public static ArticleViewerFragment newInstance(Article article) {

        final Bundle arguments = new Bundle();
        // The article travels as a Parcelable in the arguments, so Article must be Parcelable and
        // the fragment keeps it when it is recreated.
        arguments.putParcelable(Constants.INTENT_ARTICLE, article);
        final ArticleViewerFragment fragment = new ArticleViewerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs here, before onCreateView reads sourceRepository and analyticsManager.
        super.onCreate(savedInstanceState);
        ((CoreApplication) getActivity().getApplication()).getApplicationComponent()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_article_viewer, container, false);
        // The arguments must hold INTENT_ARTICLE, which newInstance always puts there.
        final Article article = getArguments().getParcelable(Constants.INTENT_ARTICLE);

        ((TextView) view.findViewById(R.id.article_viewer_title))
                .setText(Html.fromHtml(article.getTitle()));
        ((TextView) view.findViewById(R.id.article_viewer_source)).setText(article.getSource());
        ((TextView) view.findViewById(R.id.article_viewer_date)).setText(article.getDate());
        ((TextView) view.findViewById(R.id.article_viewer_description))
                .setText(article.getDescription());

        // Source image, resolved by its asset name; unknown sources have none
        final ImageView sourceImageView =
                (ImageView) view.findViewById(R.id.article_viewer_source_image);
        final Source source = sourceRepository.getBySourceName(article.getSource());
        // The image is hidden when no source matches the article's source name, or when the source
        // has a null or empty asset name.
        if (source == null || source.getImageAsset() == null || source.getImageAsset().equals("")) {

            sourceImageView.setVisibility(View.GONE);
        } else {

            // The asset name is looked up at runtime as a drawable of this package. For an asset
            // named x, this asks for "drawable/x", and getIdentifier returns 0 if no such drawable
            // exists.
            sourceImageView.setImageResource(getResources().getIdentifier(
                    "drawable/" + source.getImageAsset(), null, getActivity().getPackageName()));
        }

        // Article image
        final ImageView articleImageView = (ImageView) view.findViewById(R.id.article_viewer_image);
        // A null or empty image URL hides the view instead of loading a placeholder.
        if (article.getImage() == null || article.getImage().equals("")) {

            articleImageView.setVisibility(View.GONE);
        } else {

            // Picasso shows the placeholder drawable until the image loads.
            Picasso.with(getActivity()).load(article.getImage())
                    .placeholder(R.drawable.newspaper_article_placeholder)
                    .into(articleImageView);
        }

        // Open the article's page
        view.findViewById(R.id.article_viewer_open_web).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                        Constants.ARTICLE_TRACKING_ACTION);
                // The listener captures the article from onCreateView and opens its page through
                // IntentManager.
                startActivity(IntentManager.createArticleWebViewActivityIntent(getActivity(), article));
            }
        });

        return view;
    }
}
