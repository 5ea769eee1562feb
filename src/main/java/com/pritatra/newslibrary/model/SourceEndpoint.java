/*
 * Holds one feed endpoint of a source: a title, an endpoint string and a manual flag. All fields
 * are final and set only by a constructor, so an instance never changes after creation. Equality
 * and hash code use title and endpoint. The Parcel writer and the Parcel constructor keep the same
 * field order.
 */
package com.pritatra.newslibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritatra.newslibrary.util.EqualsUtils;

import java.io.Serializable;

/**
 * SourceEndpoint POJO.
 */
public class SourceEndpoint implements Parcelable, Serializable {

    private final String title;
    private final String endpoint;
    private final boolean manual;

    public SourceEndpoint(String title, String endpoint, boolean manual) {
        this.title = title;
        this.endpoint = endpoint;
        this.manual = manual;
    }

    public String getTitle() {
        return title;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public boolean getManual() {
        return manual;
    }

    @Override
    public boolean equals(Object obj) {
        // Check if argument is a reference of this object
        if (obj == this) {
            return true;
        }

        // Check the conditions
        if (!(obj instanceof SourceEndpoint)) {
            return false;
        } else {
            SourceEndpoint that = (SourceEndpoint) obj;

            // The manual flag is ignored, so a manual and a built-in endpoint with the same title
            // and endpoint are equal.
            return (EqualsUtils.areEqual(title, that.getTitle()))
                    && (EqualsUtils.areEqual(endpoint, that.getEndpoint()));
        }
    }

    @Override
    public int hashCode() {
        // Null or empty fields add nothing; title "a" with an empty endpoint gives 1 * 19 + 97 =
        // 116.
        int hashCode = 1;
        if (title != null && !this.title.isEmpty()) {
            hashCode = hashCode * 19 + title.hashCode();
        }
        if (endpoint != null && !this.endpoint.isEmpty()) {
            hashCode = hashCode * 19 + endpoint.hashCode();
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "SourceEndpoint [title=" + title + ", endpoint=" + endpoint + ", manual" + manual + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.endpoint);
        // Written as a byte 1 or 0 and read back as any non-zero byte.
        dest.writeByte(this.manual ? (byte) 1 : (byte) 0);
    }

    protected SourceEndpoint(Parcel in) {
        this.title = in.readString();
        this.endpoint = in.readString();
        this.manual = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SourceEndpoint> CREATOR = new Parcelable.Creator<SourceEndpoint>() {
        @Override
        public SourceEndpoint createFromParcel(Parcel source) {
            return new SourceEndpoint(source);
        }

        @Override
        public SourceEndpoint[] newArray(int size) {
            return new SourceEndpoint[size];
        }
    };
}
