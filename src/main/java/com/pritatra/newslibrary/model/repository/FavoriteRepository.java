/*
 * Keeps a set of favorite articles persisted through Utils.saveInMemory under a single key. The
 * constructor loads the stored set, and each add, remove or clear writes the whole set back at
 * once. get returns a reversed copy, so callers cannot change the stored set through it.
 */
package com.pritatra.newslibrary.model.repository;

import android.content.Context;

import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A repository of favorites articles
 */
public class FavoriteRepository {

    protected static final String FAVORITES = "key:favorites";

    protected Set<Article> mFavorites;
    protected final Context context;

    public FavoriteRepository(final Context context) {
        this.context = context;
        // This empty set is replaced straight away by load, which also falls back to an empty set
        // when nothing is stored.
        mFavorites = new LinkedHashSet<Article>();
        load();
    }

    public boolean contains(Article o) {
        return mFavorites.contains(o);
    }

    /**
     * Returns true even when the article was already present; the set ignores the duplicate but
     * the save still runs.
     */
    public boolean add(Article feed) {
        mFavorites.add(feed);
        save();
        return true;
    }

    public boolean remove(Article feed) {
        if (mFavorites.contains(feed)) {
            mFavorites.remove(feed);
            save();
        }

        return true;
    }

    public void clear() {
        mFavorites.clear();
        save();
    }

    public List<Article> get() {
        // With a LinkedHashSet, insertion order is kept, so reversing puts the latest first:
        // adding A, B, C yields C, B, A.
        List<Article> reverse = new ArrayList<>(mFavorites);
        Collections.reverse(reverse);
        return reverse;
    }

    @SuppressWarnings("unchecked")
    private void load() {
        mFavorites = (Set<Article>) Utils.loadFromMemory(context, FAVORITES);

        if (mFavorites == null) {
            mFavorites = new LinkedHashSet<Article>();
        }
    }

    private void save() {
        Utils.saveInMemory(context, FAVORITES, mFavorites);
    }
}
