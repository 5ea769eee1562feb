package com.pritatra.newslibrary.ui.edit_source_endpoint.listener;

/**
 * Interface that abstracts listening of source endpoint events
 */
public interface OnSourceEndpointListener {

    /**
     * Triggered when the user adds a new source endpoint
     * @param title Endpoint's title
     * @param url Endpoint's url
     */
    void onAdded(String title, String url);

    /**
     * Triggered when the user updates a source endpoint
     * @param title Endpoint's updated title
     * @param url Endpoint's updated url
     * @param position Position of the endpoint in the list
     */
    void onUpdated(String title, String url, int position);

    /**
     * Triggered when the user deletes a source endpoint
     * @param position Position of the endpoint in the list
     */
    void onRemoved(int position);

    /**
     * Triggered when the user moves a source endpoint up in the list
     * @param position Position of the endpoint in the list
     */
    void onMoveUp(int position);

    /**
     * Triggered when the user moves a source endpoint down in the list
     * @param position Position of the endpoint in the list
     */
    void onMoveDown(int position);
}
