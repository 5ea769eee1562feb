/*
 * Mutable holder for a source title, endpoint title and URL, with a static build factory that
 * fills all three through the setters. It has no equality, hashing or parcel support, so two
 * instances with the same values still compare unequal.
 */
package com.pritatra.newslibrary.model;

public class TopSource {

    private String sourceTitle;
    private String sourceEndpointTitle;
    private String url;

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getSourceEndpointTitle() {
        return sourceEndpointTitle;
    }

    public void setSourceEndpointTitle(String sourceEndpointTitle) {
        this.sourceEndpointTitle = sourceEndpointTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Values are stored unchanged; nulls are kept as null.
     */
    public static TopSource build(String sourceTitle, String sourceEndpointTitle, String url) {
        TopSource topSource = new TopSource();
        topSource.setSourceTitle(sourceTitle);
        topSource.setSourceEndpointTitle(sourceEndpointTitle);
        topSource.setUrl(url);

        return topSource;
    }

    @Override
    public String toString() {
        return "TopSource{" +
                "sourceTitle='" + sourceTitle + '\'' +
                ", sourceEndpointTitle='" + sourceEndpointTitle + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
