package com.pritatra.newslibrary.ui.source;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AdManager;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedActivity;

import javax.inject.Inject;

/**
 * List of the active sources; a tap opens the source's feeds or its web page.
 */
public class SourceFragment extends Fragment implements AdapterView.OnItemClickListener {
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    UserPreferencesManager userPreferencesManager;
    @Inject
    AdManager adManager;
    @Inject
    SourceRepository sourceRepository;
    private InterstitialAd mInterstitialAd;
    private ArrayAdapter<Source> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication) getActivity().getApplication()).getApplicationComponent()
                .inject(this);

        // Offline it never loads, and nothing waits for it
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.source_interstitial_ad_unit_id));
        mInterstitialAd.loadAd(adManager.buildAdRequest());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final ListView listView = (ListView) inflater.inflate(R.layout.fragment_source,
                container, false);

        mAdapter = new ArrayAdapter<Source>(getActivity(), R.layout.row_source,
                R.id.source_row_title, sourceRepository.getActive()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View row = super.getView(position, convertView, parent);
                final Source source = getItem(position);
                ((TextView) row.findViewById(R.id.source_row_title)).setText(source.getTitle());

                // Resolves the drawable by its name, as CardViewArticleAdapter does
                final ImageView imageView = (ImageView) row.findViewById(R.id.source_row_image);
                final String imageAsset = source.getImageAsset();
                if (imageAsset == null || imageAsset.equals("")) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(getResources().getIdentifier(
                            "drawable/" + imageAsset, null, getActivity().getPackageName()));
                }
                return row;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    /**
     * Reads the active sources again, after they were managed.
     */
    public void reload() {
        mAdapter.clear();
        mAdapter.addAll(sourceRepository.getActive());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Source source = mAdapter.getItem(position);
        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                Constants.SOURCE_TRACKING_ACTION, source.getTitle());

        adManager.incrementAdCountWhenSourceFragment();
        if (adManager.showAdWhenSourceFragment() && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        if (source.getWebPage()) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(source.getEndpoints().get(0).getEndpoint())));
        } else {
            final Intent intent = new Intent(getActivity(), HubFeedActivity.class);
            intent.putExtra(Constants.INTENT_SOURCE, (Parcelable) source);
            startActivity(intent);
        }
    }
}
