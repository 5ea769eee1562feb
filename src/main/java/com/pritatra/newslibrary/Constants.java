/*
 * Collects the shared intent keys, request codes, text sizes, theme ids and tracking labels that
 * screens and services exchange, so both sides of each exchange refer to the same value. Only
 * static final strings and numbers are held; there is no behavior.
 */
package com.pritatra.newslibrary;

/**
 * Class to store constant values to be used throughout the application.
 */
public class Constants {
    // Intents and Extras
    public static final String INTENT_ARTICLE = "INTENT_ARTICLE";
    /**
     * A receiver only finds an extra when it reads with the same string the sender wrote, so both
     * sides should use these constants instead of literals.
     */
    public static final String INTENT_ARTICLES = "INTENT_ARTICLES";
    public static final String INTENT_ARTICLE_POSITION = "INTENT_ARTICLE_POSITION";
    public static final String INTENT_ARTICLE_START_POSITION = "INTENT_ARTICLE_START_POSITION";
    public static final String INTENT_ARTICLE_END_POSITION = "INTENT_ARTICLE_END_POSITION";
    /**
     * The key string is not the same as the constant's name; matching depends on the string, so
     * code must refer to the constant rather than retype its name as a literal.
     */
    public static final String INTENT_SOURCE = "INTENT_SOUCE";
    public static final String INTENT_SOURCE_POSITION = "INTENT_SOUCE_POSITION";

    // Requests Codes
    public static final int EDITSOURCEACTIVITY_REQUEST_CODE = 101;
    /**
     * Request codes must stay distinct from each other so a result handler can tell which launched
     * screen it is answering; 101 and 102 cover the two edit screens and 1000 and 1001 the two
     * article views.
     */
    public static final int EDITSOURCEENDPOINTACTIVITY_REQUEST_CODE = 102;
    public static final int REQUESTED_CODE_WEB_VIEW_SELECTED = 1000;
    public static final int REQUESTED_CODE_ARTICLE_VIEW_SELECTED = 1001;

    // Play Store
    public static final String PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

    // Fragment Tags
    public static final String FRAGMENT_EDIT_SOURCE_ENDPOINT_TAG = "fragment_edit_source_endpoint";

    // Activity Tags
    public static final String ACTIVITY_HUB_FEED_ACTIVITY = "HubFeedActivity";
    /**
     * Simple class-name strings used as tags; the source screen's value is not identical to its
     * class name, so trace it by searching for the constant rather than the class name.
     */
    public static final String ACTIVITY_ARTICLE_WEBVIEW = "ArticleWebViewActivity";
    public static final String ACTIVITY_EDIT_SOURCE = "EditSourceActivity";
    public static final String ACTIVITY_EDIT_SOURCE_ENDPOINT = "EditSourceEndpointActivity";
    public static final String ACTIVITY_SOURCE = "SourceActivtiy";

    // Text Sizes
    public static final float SIZE_LARGE_TEXT_TITLE_FEED_ACTIVITY = 22;
    /**
     * Sizes are plain numbers with no unit attached here; the unit depends on where they are
     * applied. Title is largest at 22, description next at 18, date smallest at 16.
     */
    public static final float SIZE_LARGE_TEXT_DATE_FEED_ACTIVITY = 16;
    public static final float SIZE_LARGE_TEXT_DESCRIPTION_FEED_ACTIVITY = 18;

    // User Interface
    public static final String LATEST_NEWS_SELECTED = "latest_news";
    /**
     * Each selection value must stay unique so the latest and favorite sections can't be mistaken
     * for one another.
     */
    public static final String FAVORITE_NEWS_SELECTED = "favorite_news";
    public static final String ARTICLE_VIEWER_TRACKING_ACTION = "article_viewer_selected";
    public static final String ARTICLE_TRACKING_ACTION = "article_selected";
    public static final String SWIPE_ARTICLE_VIEWER = "swipe_article_viewer";
    public static final String HUB_FEED_TRACKING_ACTION = "feed_selected";
    public static final String HUB_FEED_UPDATE_TRACKING_ACTION = "feed_updated_selected";
    public static final String LATEST_ARTICLE_TRACKING_ACTION = "latest_article_selected";

    // Theme Options
    public static final int LIGHT_THEME = 1;
    /**
     * Theme ids are 1 and 2, leaving 0 unused, so a stored value of 0 matches neither theme.
     */
    public static final int DARK_THEME = 2;

    // User Actions
    public static final String UI_CATEGORY_ACTION_VIEW = "action_view";
    /**
     * Category and action strings for user events; renaming a value changes the string every user
     * of the constant emits, so any stored labels from before and after the change would no longer
     * match.
     */
    public static final String UI_CATEGORY_ACTION_SOCIAL = "action_social";
    public static final String UI_CATEGORY_ACTION_EDIT = "action_edit";
    public static final String FAVORITE_SECTION_TRACKING_ACTION = "favorite_section_selected";
    public static final String FAVORITE_TRACKING_ACTION = "favorite_article_selected";
    public static final String SHARE_TRACKING_ACTION = "share_article_selected";
    public static final String SOURCE_TRACKING_ACTION = "source_selected";
    public static final String MANAGE_SOURCE_TRACKING_ACTION = "manage_source_selected";
    public static final String ADD_SOURCE_TRACKING_ACTION = "add_source_selected";
    public static final String EDIT_SOURCE_TRACKING_ACTION = "edit_source_selected";
    public static final String MOVE_UP_SOURCE_TRACKING_ACTION = "move_up_source_selected";
    public static final String MOVE_DOWN_SOURCE_TRACKING_ACTION = "move_down_source_selected";
    public static final String STATUS_SOURCE_TRACKING_ACTION = "status_source_selected";
    public static final String DELETE_SOURCE_TRACKING_ACTION = "delete_source_selected";
    public static final String ADD_SOURCE_ENDPOINT_TRACKING_ACTION = "add_source_endpoint_selected";
    public static final String EDIT_SOURCE_ENDPOINT_TRACKING_ACTION = "edit_source_endpoint_selected";
    public static final String MOVE_UP_SOURCE_ENDPOINT_TRACKING_ACTION = "move_up_source_endpoint_selected";
    public static final String MOVE_DOWN_SOURCE_ENDPOINT_TRACKING_ACTION = "move_down_source_endpoint_selected";
    public static final String DELETE_SOURCE_ENDPOINT_TRACKING_ACTION = "delete_source_endpoint_selected";
    public static final String THEME_LIGHT_ACTION = "theme_light_selected";
    public static final String THEME_DARK_ACTION = "theme_dark_selected";
    public static final String SHARE_APPLICATION_ACTION = "share_application_selected";
    public static final String RATE_APPLICATION_ACTION = "rate_application_selected";
    public static final String LATEST_NEWS_TRACKING_ACTION = "latest_news_selected";
    public static final String MOBILIZER_TRACKING_ACTION = "mobilizer_action";
    public static final String WIDGET_REFRESH_ACTION = "widget_refresh_action_selected";
    public static final String WIDGET_OPEN_ARTICLE_ACTION = "widget_open_article_action_selected";
}
