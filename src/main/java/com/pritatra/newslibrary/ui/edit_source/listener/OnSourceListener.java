package com.pritatra.newslibrary.ui.edit_source.listener;

/**
 * Interface that abstracts listening of source events
 */
public interface OnSourceListener {

    /**
     * Triggered when the user adds a new source
     * @param title Source's new title
     */
    void onAdded(String title);

    /**
     * Triggered when the user updates a source
     * @param title Source's updated title
     * @param position Position of the source in the list
     */
    void onUpdated(String title, int position);

    /**
     * Triggered when the user selects a source
     * @param position Position of the source in the list
     */
    void onSelected(int position);

    /**
     * Trigger when the user deletes a source
     * @param position Position of the source in the list
     */
    void onRemoved(int position);

    /**
     * Triggered when user changes status of a source
     * @param position Position of the source in the list
     */
    void onChangeStatus(int position);

    /**
     * Triggered when user moves a source up in the sources list
     * @param position Position of the source in the list
     */
    void onMoveUp(int position);

    /**
     * Triggered when user moves a source down in the source list
     * @param position Position of the source in the list
     */
    void onMoveDown(int position);

    /**
     * Trigger when the user resets the status of all sources
     */
    void onReset();
}
