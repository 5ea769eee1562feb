/*
 * Drives the latest articles widget through three display states. onUpdate draws each widget in
 * START. A tap on refresh broadcasts REFRESH_ACTION, which shows LOADING and starts
 * LatestArticlesUpdateService. That service broadcasts FINISH_REFRESH_ACTION back, which restores
 * the refresh button and tells the list to reload. Tapping a list row broadcasts
 * OPEN_ARTICLE_ACTION, merged with the row's fill-in extras, and this opens SourceActivity. Every
 * redraw rebuilds the whole RemoteViews, including the list adapter and both pending intents.
 */
package com.pritatra.newslibrary.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.ui.source.SourceActivity;

/**
 * Provider of Latest Articles Widget.
 */
public class LatestArticlesWidgetProvider extends AppWidgetProvider {

    private static final String TAG = LatestArticlesWidgetProvider.class.getSimpleName();

    /**
     * Custom action strings. The provider sends them to itself through explicit intents, and the
     * update service sends FINISH_REFRESH_ACTION.
     */
    public static final String REFRESH_ACTION = "REFRESH_ACTION";
    public static final String FINISH_REFRESH_ACTION = "FINISH_REFRESH_ACTION";
    public static final String OPEN_ARTICLE_ACTION = "OPEN_ARTICLE_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // Actions not listed here fall through to super.onReceive, which dispatches the standard
        // widget broadcasts such as the one that leads to onUpdate.
        switch (action) {
            case OPEN_ARTICLE_ACTION: {
                // These extras come from the row's fill-in intent: the list of article hashes plus
                // the start and end positions set by the views factory.
                Bundle extras = intent.getExtras();

                // Send event for Analytics
                AnalyticsManager analyticsManager = new AnalyticsManager(context);
                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW, Constants.WIDGET_OPEN_ARTICLE_ACTION);

                // Open SourceActivity
                Intent intentOpenSourceActivity = new Intent(context, SourceActivity.class);
                // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TASK
                // replaces any existing task, so the activity opens fresh.
                intentOpenSourceActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentOpenSourceActivity.setAction("OPEN_APPLICATION_FROM_WIDGET_ACTION");
                intentOpenSourceActivity.putExtras(extras);
                context.startActivity(intentOpenSourceActivity);
                break;
            }
            case REFRESH_ACTION: {
                int appWidgetID = intent.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        -1);

                // -1 is the default when the extra is missing, and such a broadcast cannot target
                // a widget.
                if (appWidgetID == -1) {
                    Log.e(TAG, "Discard refresh action, because widget id is not valid");
                    return;
                }

                // Send event for Analytics
                AnalyticsManager analyticsManager = new AnalyticsManager(context);
                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW, Constants.WIDGET_REFRESH_ACTION);

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

                // Update new Widget state
                updateAppWidget(context, appWidgetManager, appWidgetID, LatestArticlesWidgetState.LOADING);

                // Start update service
                Intent updateServiceIntent = new Intent(context.getApplicationContext(), LatestArticlesUpdateService.class);
                updateServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetID);
                // The service reports back through FINISH_REFRESH_ACTION with this same widget id.
                context.startService(updateServiceIntent);
                break;
            }
            case FINISH_REFRESH_ACTION: {
                int appWidgetID = intent.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        -1);

                // Same guard as for refresh, because the update service forwards -1 if it was
                // started without an id.
                if (appWidgetID == -1) {
                    Log.e(TAG, "Discard refresh action, because widget id is not valid");
                    return;
                }

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

                // Update new Widget state
                updateAppWidget(context, appWidgetManager, appWidgetID, LatestArticlesWidgetState.FINISH);

                break;
            }
        }

        // Also called after the custom actions; the base class ignores actions it does not
        // recognise.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Only sets the starting look of each widget; it does not fetch articles.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, LatestArticlesWidgetState.START);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Update an App Widget.
     *
     * @param context          Context of application.
     * @param appWidgetManager Manager of AppWidget.
     * @param appWidgetId      Id of AppWidget.
     * @param widgetState      State to show on the widget.
     */
    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                 int appWidgetId, LatestArticlesWidgetState widgetState) {

        // The views are rebuilt from scratch on each call, so every setup step below must run
        // every time, not just the first time.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_latest_articles);

        // Create an Intent to bind the list to the widget service
        Intent launchIntent = new Intent(context, LatestArticlesWidgetService.class);
        launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Encoding the intent, extras included, as its data URI makes the intents differ per
        // widget id. Without it the system would treat them as equal and reuse one adapter across
        // widgets.
        launchIntent.setData(Uri.parse(launchIntent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(R.id.latest_news_list_view, launchIntent);

        // Set empty view
        views.setEmptyView(R.id.latest_news_list_view, R.id.empty_view);

        // Set pending to open article
        Intent itemIntent = new Intent(context, LatestArticlesWidgetProvider.class);
        itemIntent.setAction(LatestArticlesWidgetProvider.OPEN_ARTICLE_ACTION);
        // The row template carries no extras of its own. Each row's fill-in intent supplies them,
        // and FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        itemIntent.setData(Uri.parse(itemIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent openArticlePendingIntent = PendingIntent.getBroadcast(context, 0, itemIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setPendingIntentTemplate(R.id.latest_news_list_view, openArticlePendingIntent);

        // Create an Intent to make update action
        Intent refreshIntent = new Intent(context, LatestArticlesWidgetProvider.class);
        refreshIntent.setAction(LatestArticlesWidgetProvider.REFRESH_ACTION);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        refreshIntent.setData(Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // Request code 0 is shared by every widget. The data URI set above is what keeps each
        // widget's refresh PendingIntent separate, each with its own id extra.
        PendingIntent refreshArticlePendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.latest_news_widget_refresh, refreshArticlePendingIntent);

        // Set widget state action
        switch (widgetState) {
            case START:
                views.setViewVisibility(R.id.latest_news_widget_refresh, View.VISIBLE);
                views.setViewVisibility(R.id.latest_news_widget_progress_bar, View.GONE);
                break;
            case LOADING:
                views.setViewVisibility(R.id.latest_news_widget_refresh, View.GONE);
                views.setViewVisibility(R.id.latest_news_widget_progress_bar, View.VISIBLE);
                break;
            case FINISH:
                views.setViewVisibility(R.id.latest_news_widget_refresh, View.VISIBLE);
                views.setViewVisibility(R.id.latest_news_widget_progress_bar, View.GONE);

                // Only FINISH asks the list to reload, which makes the factory's onDataSetChanged
                // read the saved articles again.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.latest_news_list_view);
                break;
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
