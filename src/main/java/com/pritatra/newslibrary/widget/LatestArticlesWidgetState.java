package com.pritatra.newslibrary.widget;

/**
 * States of Latest Articles Widget.
 */
public enum LatestArticlesWidgetState {
    /**
     * Idle state, refresh button shown; LOADING shows the progress bar; FINISH also reloads the
     * list.
     */
    START,
    LOADING,
    FINISH
}
