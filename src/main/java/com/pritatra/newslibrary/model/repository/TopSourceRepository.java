package com.pritatra.newslibrary.model.repository;

import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.model.TopSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a limited number of top feeds taken from the active sources.
 */
public class TopSourceRepository {

    private static final String TAG = TopSourceRepository.class.getSimpleName();

    /**
     * Caps the number of returned feeds, counting only sources that produce one.
     */
    private static final int MAX_LATEST_SOURCES = 5;

    private final SourceRepository sourceRepository;

    public TopSourceRepository(final SourceRepository sourceRepository) {
        this.sourceRepository = sourceRepository;
    }

    /**
     * Retrieve the first endpoint of each active, non web page source, up to a limit.
     *
     * @return {@link List} of {@link TopSource}.
     */
    public List<TopSource> getTopFeeds() {
        List<TopSource> topSources = new ArrayList<>();

        final List<Source> activeSources = sourceRepository.getActive();

        int count = 0;
        for (Source activeSource : activeSources) {

            // Sources are taken in their active order, so the first five eligible ones win.
            if (count >= MAX_LATEST_SOURCES) break;

            // Web page sources and sources with no endpoints are skipped without counting toward
            // the limit.
            if(!activeSource.getWebPage()) {
                if (activeSource.getEndpoints().size() > 0) {
                    final SourceEndpoint sourceEndpoint = activeSource.getEndpoints().get(0);

                    final TopSource feed = TopSource.build(
                            activeSource.getTitle(), sourceEndpoint.getTitle(), sourceEndpoint.getEndpoint());

                    topSources.add(feed);
                    count += 1;
                }
            }
        }

        return topSources;
    }

}
