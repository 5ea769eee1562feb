package com.pritatra.newslibrary.ui.edit_source;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;
import com.pritatra.newslibrary.ui.edit_source.dialog.EditSourceFragment;
import com.pritatra.newslibrary.ui.edit_source.dialog.ResetSourceFragment;
import com.pritatra.newslibrary.ui.edit_source.listener.OnSourceListener;
import com.pritatra.newslibrary.ui.edit_source_endpoint.EditSourceEndpointActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Activity to edit news sources.
 *
 */
public class EditSourceActivity
        extends AppCompactBaseActivity
        implements OnSourceListener
{

    private static final String FRAGMENT_EDIT_SOURCE_TAG = "fragment_edit_source";
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    SourceRepository sourceRepository;
    private EditSourceActivityAdapter mEditSourceActivityAdapter;
    private List<Source> mSources;

    /**
     * Override of {@link AppCompatActivity#onCreate(Bundle)} method to configurate the activity.
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // Injection runs after setContentView and before the fields are used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_source);
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);

        // Create toolbar and show back arrow
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // analyticsManager is only valid after the inject call above.
        analyticsManager.sendScreenView(Constants.ACTIVITY_EDIT_SOURCE);

        // Get sources
        mSources = sourceRepository.getAll();

        // Set RecyclerView
        RecyclerView recyclerView =
                (RecyclerView) findViewById(R.id.edit_source_list);
        recyclerView.setHasFixedSize(true);

        // Add adapter to activity
        mEditSourceActivityAdapter =
                new EditSourceActivityAdapter(getApplication(),this, this, mSources);

        // Set layout
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(mEditSourceActivityAdapter);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Override of {@link Activity#onActivityResult(int, int, Intent)} method to refresh list when
     * user endpoint was edited.
     * @param requestCode int
     * @param resultCode int
     * @param data Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Edit source endpoint edited
        if (requestCode == Constants.EDITSOURCEENDPOINTACTIVITY_REQUEST_CODE) {

            // The result code is ignored.
            notifyAdapter();
        }
    }

    /**
     * Override of {@link AppCompatActivity#onCreateOptionsMenu(Menu)} method.
     * @param menu Menu
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_source, menu);
        return true;
    }

    /**
     * Override of {@link AppCompatActivity#onOptionsItemSelected(MenuItem)} method to handle menu
     * actions.
     * @param item MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar items
        int id = item.getItemId();

        if ( id == android.R.id.home ) {

            finish();
            return true;

        } else if (id == R.id.edit_source_add_source) {

            analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_EDIT, Constants.ADD_SOURCE_TRACKING_ACTION);
            // Show edit fragment with an empty source that represents an adding action
            EditSourceFragment editSourceFragment = new EditSourceFragment();
            editSourceFragment.setListener(this);
            editSourceFragment.show(getSupportFragmentManager(),
                    FRAGMENT_EDIT_SOURCE_TAG);

        } else if (id == R.id.edit_source_restore_default) {

            // Show fragment to restore the default sources
            ResetSourceFragment resetSourceFragment = new ResetSourceFragment();
            resetSourceFragment.setListener(this);
            resetSourceFragment.show(getSupportFragmentManager(),
                    null);
        }

        // Home returns early, but the other handled items still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSelected(final int position) {

        Intent intent = new Intent(this, EditSourceEndpointActivity.class);
        intent.putExtra(Constants.INTENT_SOURCE_POSITION, position);
        startActivityForResult(intent, Constants.EDITSOURCEENDPOINTACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onAdded(final String title) {

        // Add source with a non-empty title
        if (title != null && !title.equals("")) {

            final Source source = new Source()
                    .setTitle(title)
                    .setManual(true);

            sourceRepository.addSource(source);
            notifyAdapter();

            // Log
            Toast.makeText(this,
                    R.string.added,
                    Toast.LENGTH_LONG).show();

            // Shows Edit Url Activity
            final Intent intent = new Intent(this, EditSourceEndpointActivity.class);
            // The new source is taken to be the last entry, so addSource must append to the end.
            intent.putExtra(Constants.INTENT_SOURCE_POSITION, sourceRepository.getAll().size() - 1);
            startActivityForResult(intent, Constants.EDITSOURCEENDPOINTACTIVITY_REQUEST_CODE);

        } else {

            // Log error
            Toast.makeText(this,
                    R.string.error,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onUpdated(final String title, final int position) {

        // Edit source
        if (title != null && !title.equals("")) {

            // Get source at position
            final Source source = sourceRepository.get(position);
            // The old entry is removed before the new title is saved at the same position.
            sourceRepository.removeSourceAdded(source);

            // Edit source
            source.setTitle(title);
            sourceRepository.save(position, source);
            notifyAdapter();

            // Log
            Toast.makeText(this,
                    R.string.edited,
                    Toast.LENGTH_LONG).show();

        } else {

            // Log error
            Toast.makeText(this,
                    R.string.error,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMoveUp(final int position) {

        sourceRepository.moveUp(position);
        notifyAdapter();
    }

    @Override
    public void onMoveDown(final int position) {

        sourceRepository.moveDown(position);
        notifyAdapter();
    }

    @Override
    public void onRemoved(final int position) {

        sourceRepository.removeSource(position);
        notifyAdapter();
    }

    @Override
    public void onChangeStatus(final int position) {

        sourceRepository.changeStatusFromSourceWithPosition(position);
        notifyAdapter();
    }

    @Override
    public void onReset() {

        sourceRepository.reset(this);
        notifyAdapter();
    }

    /**
     * The list is cleared and refilled instead of reassigned because the adapter holds this
     * reference.
     */
    private void notifyAdapter() {

        // Add sources to allSources
        mSources.clear();
        mSources.addAll(sourceRepository.getAll());
        mEditSourceActivityAdapter.notifyDataSetChanged();
    }
}
