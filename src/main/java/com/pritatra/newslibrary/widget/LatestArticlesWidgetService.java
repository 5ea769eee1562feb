/*
 * Gives the widget list a new articles factory for each request, built from the application and
 * the binding intent.
 */
package com.pritatra.newslibrary.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Service for factory of Latest Articles Widget.
 */
public class LatestArticlesWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new LatestArticlesWidgetRemoteViewsFactory(getApplication(), intent);
    }
}
