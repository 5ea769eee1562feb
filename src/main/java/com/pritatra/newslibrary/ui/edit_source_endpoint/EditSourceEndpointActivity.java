package com.pritatra.newslibrary.ui.edit_source_endpoint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;
import com.pritatra.newslibrary.ui.edit_source_endpoint.dialog.EditSourceEndpointFragment;
import com.pritatra.newslibrary.ui.edit_source_endpoint.listener.OnSourceEndpointListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists and edits the endpoints of one source, and saves the whole source back to the repository
 * after every change.
 */
public class EditSourceEndpointActivity extends AppCompactBaseActivity
        implements OnSourceEndpointListener {

    private static final String TAG = EditSourceEndpointActivity.class.getSimpleName();

    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    SourceRepository sourceRepository;

    private Source mSource;
    private int mSourcePosition;
    private TextView mHelperTextView;
    private RecyclerView mRecyclerView;
    private EditSourceEndpointActivityAdapter mEditSourceEndpointActivityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_source_endpoint);

        // Inject all annotated dependencies in this activity
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);

        // Send an analytics event to log this intent
        analyticsManager.sendScreenView(Constants.ACTIVITY_EDIT_SOURCE_ENDPOINT);

        // Get the source object from the intent passed parameter
        mSourcePosition = (Integer)getIntent().getSerializableExtra(Constants.INTENT_SOURCE_POSITION);
        // The position comes from the intent extra and is unboxed straight to int, so a missing
        // extra throws a NullPointerException here.
        mSource = sourceRepository.get(mSourcePosition);

        // Set the custom toolbar
        final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set the home as up
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Set the source title as subtitle
            getSupportActionBar().setSubtitle(mSource.getTitle());
        }

        // Get helper text view
        mHelperTextView = (TextView)findViewById(R.id.edit_source_endpoint_helper);

        // Set the recycler view
        mRecyclerView = (RecyclerView) findViewById(R.id.edit_source_endpoint_list);
        // The endpoint list is handed to the adapter by reference, so the changes the listener
        // methods make to mSource show up in the adapter after notifyDataSetChanged.
        mRecyclerView.setHasFixedSize(true);

        // The adapter will take care of inflating the views for each source
        mEditSourceEndpointActivityAdapter =
                new EditSourceEndpointActivityAdapter(getApplication(), this, this, mSource.getEndpoints());

        // Set the layout manager to the recycler view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mEditSourceEndpointActivityAdapter);

        // If there are no endpoints
        if (mSource.getEndpoints().size() == 0) {

            // Hide the recycler view, show the helper
            mRecyclerView.setVisibility(View.GONE);
            mHelperTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // If this is not a default source
        if (mSource.getManual()) {

            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.edit_source_endpoint, menu);
        }

        return true;
    }

    public void onClickOpenEditSourceEndpointDialog(View v) {
        // Create a new instance of EditSourceEndpointFragment
        EditSourceEndpointFragment editSourceEndpointFragment = new EditSourceEndpointFragment();

        // Set the listener to update our UI when a source is edited
        editSourceEndpointFragment.setListener(this);

        // Call the new fragment and show it
        editSourceEndpointFragment.show(getSupportFragmentManager(), Constants.FRAGMENT_EDIT_SOURCE_ENDPOINT_TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // True means the item was handled here; for anything else the result of the super class is
        // returned.
        boolean consumed = true;

        int id = item.getItemId();

        // Goto parent activity
        if (id == android.R.id.home) {
            finish();

        // Add a new source endpoint
        } else if (id == R.id.edit_source_add_source_endpoint) {
            analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_EDIT, Constants.ADD_SOURCE_ENDPOINT_TRACKING_ACTION);
            // Create a new instance of EditSourceEndpointFragment
            EditSourceEndpointFragment editSourceEndpointFragment = new EditSourceEndpointFragment();

            // Set the listener to update our UI when a source is edited
            editSourceEndpointFragment.setListener(this);

            // Call the new fragment and show it
            editSourceEndpointFragment.show(getSupportFragmentManager(), Constants.FRAGMENT_EDIT_SOURCE_ENDPOINT_TAG);

        // Go to the default behavior
        } else {
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    public void onAdded(String title, String url) {
        // The title and url are checked before anything is built, so a rejected input leaves the
        // list and the repository untouched.
        Log.i(TAG, "Triggered onAdded");

        // If title or url is null
        if (title == null || url == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
            return;
        }

        // Check if url is valid
        try {
            // The URL is only built to check its syntax; the stored value is still the raw string.
            @SuppressWarnings("unused")
            URL feedUrl = new URL(url);
        } catch (MalformedURLException e) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
            return;
        }

        // Create the new source endpoint
        SourceEndpoint sourceEndpoint = new SourceEndpoint(title, url, true);

        // Add the endpoint to the list of source endpoints from the source
        mSource.getEndpoints().add(sourceEndpoint);

        // Finalize our action
        finalizeAction(R.string.added);

        // Display the recycler view, hide the helper
        mRecyclerView.setVisibility(View.VISIBLE);
        // The helper text goes INVISIBLE here but GONE is never used for it, so it still takes up
        // layout space.
        mHelperTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUpdated(String title, String url, int position) {
        Log.i(TAG, "Triggered onUpdated");

        // If title or url is null
        if (title == null || url == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
            return;
        }

        // Check if url is valid
        try {
            @SuppressWarnings("unused")
            URL feedUrl = new URL(url);
        } catch (MalformedURLException e) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
            return;
        }

        // Create the new source endpoint
        SourceEndpoint sourceEndpoint = new SourceEndpoint(title, url, true);

        // Replace the endpoint in the list of source endpoints from the source
        mSource.getEndpoints().set(position, sourceEndpoint);

        // Finalize our action
        finalizeAction(R.string.edited);
    }

    /**
     * Swaps the endpoint with the one above it, so for [A, B, C] and position 2 the list becomes
     * [A, C, B]; position 0 does nothing.
     */
    @Override
    public void onMoveUp(int position) {

        // Get the list of source endpoints
        List<SourceEndpoint> sourceEndpoints = mSource.getEndpoints();

        // Only move up if we have more than 1 source and position is not first one
        if (sourceEndpoints.size() > 1 && position != 0) {

            // Move endpoint up on the list
            SourceEndpoint sourceA = sourceEndpoints.get(position);
            SourceEndpoint sourceB = sourceEndpoints.get(position - 1);

            mSource.getEndpoints().set(position - 1, sourceA);
            mSource.getEndpoints().set(position, sourceB);

            // Notify the adapter that a source was moved
            finalizeAction(-1);
        }
    }

    /**
     * Swaps the endpoint with the one below it; the last position, or a list of one, does nothing.
     */
    @Override
    public void onMoveDown(int position) {

        // Get the list of source endpoints
        List<SourceEndpoint> sourceEndpoints = mSource.getEndpoints();

        // Only move down if we have more than 1 source and position is not last one
        if (sourceEndpoints.size() > 1 && position != (sourceEndpoints.size() - 1)) {

            // Move endpoint down on the list
            SourceEndpoint sourceA = sourceEndpoints.get(position);
            SourceEndpoint sourceB = sourceEndpoints.get(position + 1);

            mSource.getEndpoints().set(position + 1, sourceA);
            mSource.getEndpoints().set(position, sourceB);

            // Notify the adapter that a source was moved
            finalizeAction(-1);
        }
    }

    /**
     * The recycler view is hidden and the helper shown only when the removal empties the list.
     */
    @Override
    public void onRemoved(int position) {

        // Delete the source endpoint position passed by the parameter
        mSource.getEndpoints().remove(position);

        // Finalize our action
        finalizeAction(R.string.deleted);

        // If we don't have any endpoints left
        if (mSource.getEndpoints().size() == 0) {

            // Hide the recycler view, show the helper
            mRecyclerView.setVisibility(View.GONE);
            mHelperTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the source under its original position, refreshes the whole list, and shows a toast
     * unless resourceId is -1; the move methods pass -1 to stay silent.
     */
    private void finalizeAction(int resourceId) {

        // Save the changes
        sourceRepository.save(mSourcePosition, mSource);

        // Notify the adapter that the list changed
        mEditSourceEndpointActivityAdapter.notifyDataSetChanged();

        // If we have a valid toast message
        if (resourceId != -1) {
            Toast.makeText(this, resourceId, Toast.LENGTH_LONG).show();
        }
    }
}
