/*
 * Describes a news source: its title, image asset name, list of feed endpoints, and web-page,
 * checked and manual flags. Setters return this so calls can be chained. Equality and hash code
 * use only title and imageAsset. Parceling writes the endpoints as a typed list and reads them
 * back through SourceEndpoint.CREATOR.
 */
package com.pritatra.newslibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritatra.newslibrary.util.EqualsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Source POJO
 */
public class Source implements Parcelable, Serializable {

    private String title;
    private String imageAsset;
    private List<SourceEndpoint> endpoints;
    private boolean webPage;
    private boolean checked;
    private boolean manual;

    /**
     * Defaults give an empty endpoint list and checked set to true; the other flags start false.
     */
    public Source() {
        this.title = null;
        this.imageAsset = null;
        this.endpoints = new ArrayList<>();
        this.webPage = false;
        this.checked = true;
        this.manual = false;
    }

    public Source(String title, String imageAsset) {
        this.title = title;
        this.imageAsset = imageAsset;
        this.endpoints = new ArrayList<>();
        this.webPage = false;
        this.checked = true;
        this.manual = false;
    }

    public String getTitle() {
        return title;
    }

    public Source setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImageAsset() {
        return imageAsset;
    }

    public Source setImageAsset(String imageAsset) {
        this.imageAsset = imageAsset;
        return this;
    }

    public boolean getWebPage() {
        return webPage;
    }

    public Source setWebPage(boolean webPage) {
        this.webPage = webPage;
        return this;
    }

    public List<SourceEndpoint> getEndpoints() {
        return endpoints;
    }

    /**
     * The given list is stored as is, so later changes to it through the caller's reference show
     * up here.
     */
    public Source setEndpoints(List<SourceEndpoint> endpoints) {
        this.endpoints = endpoints;
        return this;
    }

    public boolean getChecked() {
        return checked;
    }

    public Source setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public boolean getManual() {
        return manual;
    }

    public Source setManual(boolean manual) {
        this.manual = manual;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Check if argument is a reference of this object
        if (obj == this) {
            return true;
        }

        // Check the conditions
        if (!(obj instanceof Source)) {
            return false;
        } else {
            Source that = (Source) obj;

            // Only title and imageAsset are compared, so two sources that differ only in endpoints
            // or flags are equal.
            return (EqualsUtils.areEqual(title, that.getTitle()))
                    && (EqualsUtils.areEqual(imageAsset, that.getImageAsset()));
        }
    }

    @Override
    public int hashCode() {
        // Null or empty fields add nothing; title "a" with no imageAsset gives 1 * 19 + 97 = 116.
        int hashCode = 1;
        if (title != null && !this.title.isEmpty()) {
            hashCode = hashCode * 19 + title.hashCode();
        }
        if (imageAsset != null && !this.imageAsset.isEmpty()) {
            hashCode = hashCode * 19 + imageAsset.hashCode();
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "Source [title=" + title + ", imageAsset=" + imageAsset + ", webPage=" + webPage +
                ", checked=" + checked + ", manual=" + manual + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.imageAsset);
        // writeTypedList must be matched by readTypedList with SourceEndpoint.CREATOR at the same
        // position in the Parcel constructor.
        dest.writeTypedList(this.endpoints);
        dest.writeByte(this.webPage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.manual ? (byte) 1 : (byte) 0);
    }

    protected Source(Parcel in) {
        this.title = in.readString();
        this.imageAsset = in.readString();
        // readTypedList fills an existing list, so the list must be created first.
        this.endpoints = new ArrayList<>();
        in.readTypedList(this.endpoints, SourceEndpoint.CREATOR);
        // The three flags are read as bytes in the order they were written: webPage, checked,
        // manual.
        this.webPage = in.readByte() != 0;
        this.checked = in.readByte() != 0;
        this.manual = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Source> CREATOR = new Parcelable.Creator<Source>() {
        @Override
        public Source createFromParcel(Parcel source) {
            return new Source(source);
        }

        @Override
        public Source[] newArray(int size) {
            return new Source[size];
        }
    };

}
