package com.pritatra.newslibrary.ui.view_hub_feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import javax.inject.Inject;

/**
 * Activity that shows the endpoints of a source, one {@link HubFeedFragment} page each.
 */
public class HubFeedActivity extends AppCompactBaseActivity {
    @Inject
    UserPreferencesManager userPreferencesManager;
    @Inject
    AnalyticsManager analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);
        setContentView(R.layout.activity_hub_feed);
        analyticsManager.sendScreenView(Constants.ACTIVITY_HUB_FEED_ACTIVITY);

        if (userPreferencesManager.getPrefKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        final Source source = getIntent().getParcelableExtra(Constants.INTENT_SOURCE);

        // Toolbar with the source title and back arrow
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setTitle(source.getTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // One page per endpoint, titled with the endpoint title
        final ViewPager viewPager = (ViewPager) findViewById(R.id.hub_feed_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                final SourceEndpoint endpoint = source.getEndpoints().get(position);
                return HubFeedFragment.newInstance(source.getTitle(), endpoint.getTitle(),
                        endpoint.getEndpoint());
            }

            @Override
            public int getCount() {
                return source.getEndpoints().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return source.getEndpoints().get(position).getTitle();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
