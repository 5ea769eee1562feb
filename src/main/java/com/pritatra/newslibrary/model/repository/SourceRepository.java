package com.pritatra.newslibrary.model.repository;

import android.content.Context;
import android.util.Log;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.model.parser.SourceParser;
import com.pritatra.newslibrary.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A repository of the source feeds and their endpoints.
 */
public class SourceRepository {

    private static final String TAG = SourceRepository.class.getSimpleName();

    /**
     * Storage keys: the full ordered list and the subset of sources the user added.
     */
    private static final String SOURCES_ORDERED = "sources-ordered";
    private static final String SOURCES_ADDED = "sources-added";

    private final Context mContext;
    private List<Source> mSources;
    private List<Source> mSourcesAdded;


    /**
     * Constructor of a repository of {@link Source}.
     *
     * @param context An {@link Context}.
     */
    public SourceRepository(final Context context) {
        // Merges the stored sources with the bundled defaults: matching sources keep their stored
        // order, new defaults are appended, and stored sources that are neither defaults nor user
        // added are dropped.
        mContext = context;

        // first, load the stored sources and the user added sources from memory.
        load();

        // now, load the sources from the list of default sources in the application.
        List<Source> jsonSources = getSources(context);

        if (mSources == null) {

            mSources = new ArrayList<>(jsonSources);
        } else {

            // The loop matches sources and endpoints through equals.
            for (Source jsonSource : jsonSources) {

                if (mSources.contains(jsonSource)) {
                    int position = mSources.indexOf(jsonSource);

                    List<SourceEndpoint> sourceEndpoints = mSources.get(position).getEndpoints();
                    List<SourceEndpoint> jsonSourceEndpoints = jsonSource.getEndpoints();

                    List<SourceEndpoint> mergeEndpoints = new ArrayList<>();

                    // Endpoints still present in the defaults keep their stored order, and new
                    // default endpoints follow. The stored endpoint object is kept, which
                    // preserves its state. This also modifies the freshly parsed default list.
                    for (SourceEndpoint sourceEndpoint : sourceEndpoints) {
                        if (jsonSourceEndpoints.contains(sourceEndpoint)) {
                            mergeEndpoints.add(sourceEndpoint);
                            jsonSourceEndpoints.remove(sourceEndpoint);
                        }
                    }

                    mergeEndpoints.addAll(jsonSourceEndpoints);

                    mSources.get(position).setEndpoints(mergeEndpoints);
                } else {
                    mSources.add(jsonSource);
                }
            }

            // Example: stored [A,B,X], added [B], defaults [A,C] gives [A,B,X,C] after the loop;
            // the leftover is [X], so the final list is [A,B,C].
            final List<Source> clone = new ArrayList<>(mSources);
            clone.removeAll(mSourcesAdded);
            clone.removeAll(jsonSources);

            mSources.removeAll(clone);
        }

        save();
    }

    /**
     * Retrieve a list of all sources in the Repository.
     *
     * @return A {@link List} of {@link Source}s.
     */
    public List<Source> getAll() {
        // Each read reloads from storage, which throws away any in-memory changes that were not
        // saved.
        load();
        return mSources;
    }

    /**
     * Retrieve a position of a source in the ordered list.
     *
     * @param position Position of the source to be retrieved.
     * @return The source in the requested position.
     */
    public Source get(final int position) {
        load();
        return mSources.get(position);
    }

    /**
     * Retrieve a list of all the selected sources in the Repository.
     *
     * @return A {@link List} of {@link Source}s.
     */
    public List<Source> getActive() {
        load();

        List<Source> ret = new LinkedList<>();

        for (Source source : mSources) {
            if (source.getChecked()) {
                ret.add(source);
            }
        }

        return ret;
    }

    /**
     * Does not reload first and returns null when no title matches.
     */
    public Source getBySourceName(final String sourceTitle) {
        Source source = null;

        for (Source s : mSources) {

            if (s.getTitle().equals(sourceTitle)) {
                source = s;
                break;
            }

        }

        return source;
    }

    /**
     * This will save the {@code source} in the position {@code location}.
     *
     * @param location The position to save the source.
     * @param source   The source to save.
     */
    public void save(final int location, final Source source) {
        // Whatever source is at the given location is replaced, and the new one is always recorded
        // as user added.
        mSources.set(location, source);
        mSourcesAdded.add(source);
        save();
    }

    /**
     * Adds a new {@link Source} to the Repository.
     *
     * @param source The new entry to add.
     */
    public void addSource(final Source source) {
        mSources.add(source);
        mSourcesAdded.add(source);
        save();
    }

    /**
     * Removes an entry from Repository. This will move the items below.
     *
     * @param position The position to remove.
     */
    public void removeSource(final int position) {
        final Source sourceRemoved = mSources.remove(position);

        // Removing inside an indexed loop skips the element right after each removal, so adjacent
        // duplicates can survive.
        for (int index = 0; index < mSourcesAdded.size(); ++index) {
            final Source source = mSourcesAdded.get(index);

            if (source.equals(sourceRemoved)) {
                mSourcesAdded.remove(source);
            }
        }
        save();
    }

    /**
     * Removes an entry from the list of user added sources.
     *
     * @param sourceRemoved source to remove.
     */
    public void removeSourceAdded(final Source sourceRemoved) {
        mSourcesAdded.remove(sourceRemoved);
        save();
    }

    /**
     * Moves the {@link Source} in {@code position} up the list of sources.
     *
     * @param position 'x' that can be moved up the list of sources, to 'x-1' position.
     */
    public void moveUp(final int position) {
        // Position 0 and single-item lists are a no-op; a negative or out-of-range position
        // throws.
        if (mSources.size() > 1 && position != 0) {
            final Source sourceA = mSources.get(position);
            final Source sourceB = mSources.get(position - 1);
            mSources.set(position - 1, sourceA);
            mSources.set(position, sourceB);

            save();
        }
    }

    /**
     * Moves the {@link Source} in {@code position} down the list of sources.
     *
     * @param position 'x' that can be moved down the list of sources, to 'x+1' position.
     */
    public void moveDown(final int position) {
        // The last position is a no-op; an out-of-range position throws.
        if (mSources.size() > 1 && position != mSources.size() - 1) {
            final Source sourceA = mSources.get(position);
            final Source sourceB = mSources.get(position + 1);
            mSources.set(position + 1, sourceA);
            mSources.set(position, sourceB);

            save();
        }
    }

    /**
     * Resets the list of sources to the original content.
     *
     * @param context Current Context.
     */
    public void reset(final Context context) {
        mSources.clear();
        mSourcesAdded.clear();
        // Replaces the list with the bundled defaults only, and their checked state comes from
        // what the parser produced.
        mSources = getSources(context);
        save();
    }

    public void changeStatusFromSourceWithPosition(final int position) {

        final boolean state = mSources.get(position).getChecked();

        mSources.get(position).setChecked(!state);

        save();
    }

    /**
     * Load the list of {@link Source} from memory.
     */
    @SuppressWarnings("unchecked")
    private void load() {
        mSources = (List<Source>) Utils.loadFromMemory(mContext, SOURCES_ORDERED);

        if (mSources == null) {
            mSources = new ArrayList<>();
        }

        mSourcesAdded = (List<Source>) Utils.loadFromMemory(mContext, SOURCES_ADDED);

        if (mSourcesAdded == null) {
            mSourcesAdded = new ArrayList<>();
        }
    }

    /**
     * Save the current list of {@link Source} in memory.
     */
    private void save() {
        Utils.saveInMemory(mContext, SOURCES_ORDERED, mSources);
        Utils.saveInMemory(mContext, SOURCES_ADDED, mSourcesAdded);
    }

    /**
     * Get a list of {@link Source} from a raw data source.
     *
     * @param context Current Context.
     * @return a decrypted list of {@link Source}s.
     */
    private List<Source> getSources(final Context context) {
        // Lines are joined without separators, which is fine for JSON; a read failure leaves
        // partial text, which the parser may turn into a shorter list.
        InputStream inputStream = context.getResources().openRawResource(R.raw.data);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sources = new StringBuilder();

        try {
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                sources.append(line);
            }

            bufferedReader.close();
        } catch (IOException e) {
            Log.w(TAG, "Something went wrong loading sources");
        }

        return new SourceParser(sources.toString()).getSources();
    }
}
