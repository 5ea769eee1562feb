/*
 * Models one feed article as an ORMLite table row that can also travel between components as a
 * Parcelable. Raw feed strings go through the static build factory, which trims text, formats the
 * date, cleans the description and derives two integer keys: the stored hash from source, endpoint
 * and title, and sourceHash from source and endpoint. equals and hashCode use source, endpoint,
 * title and link, not the stored hash. ArticleComparator sorts by re-parsing the stored date
 * string.
 */
package com.pritatra.newslibrary.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.pritatra.newslibrary.util.RssUtils;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

/**
 * Column names are public constants so queries elsewhere can refer to the same columns these
 * fields map to.
 */
@DatabaseTable(tableName = "article")
public class Article implements Parcelable, Serializable {

    public static final String HASH = "hash";
    public static final String SOURCE_HASH = "source_hash";
    public static final String SOURCE = "source";
    public static final String SOURCE_ENDPOINT = "source_endpoint";
    public static final String TITLE = "title";
    public static final String DATE = "date";
    public static final String DESCRIPTION = "description";
    public static final String LINK = "link";
    public static final String IMAGE = "image";
    public static final String READ = "read";
    public static final String CREATED_AT = "created_at";

    /**
     * Primary key, filled by generateHash, so two articles with the same source, endpoint and
     * title share this key.
     */
    @DatabaseField(columnName = HASH, dataType = DataType.INTEGER, id = true)
    private int hash;
    /**
     * Filled by generateSourceHash; every article from one source and endpoint pair gets the same
     * value.
     */
    @DatabaseField(columnName = SOURCE_HASH, dataType = DataType.INTEGER)
    private int sourceHash;
    @DatabaseField(columnName = SOURCE, dataType = DataType.STRING)
    private String source;
    @DatabaseField(columnName = SOURCE_ENDPOINT, dataType = DataType.STRING)
    private String sourceEndpoint;
    /**
     * LONG_STRING is used for the title and the description, the two fields that can exceed a
     * normal string column.
     */
    @DatabaseField(columnName = TITLE, dataType = DataType.LONG_STRING)
    private String title;
    /**
     * Kept as the formatted text, not a Date; ArticleComparator parses it again on each
     * comparison.
     */
    @DatabaseField(columnName = DATE, dataType = DataType.STRING)
    private String date;
    @DatabaseField(columnName = DESCRIPTION, dataType = DataType.LONG_STRING)
    private String description;
    @DatabaseField(columnName = LINK, dataType = DataType.STRING)
    private String link;
    @DatabaseField(columnName = IMAGE, dataType = DataType.STRING)
    private String image;
    @DatabaseField(columnName = READ, dataType = DataType.BOOLEAN)
    private boolean read;
    /**
     * Milliseconds since the epoch, set by build from System.currentTimeMillis.
     */
    @DatabaseField(columnName = CREATED_AT, dataType = DataType.LONG)
    private long createdAt;

    /**
     * ORMLite needs a no-argument constructor to create objects when reading rows.
     */
    public Article() {
    }

    public int getHash() {
        return hash;
    }

    public int getSourceHash() {
        return sourceHash;
    }

    public String getSource() {
        return source;
    }

    public String getSourceEndpoint() {
        return sourceEndpoint;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Same effect as setRead(true).
     */
    public void markAsRead() {
        this.read = true;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Article)) return false;

        Article article = (Article) o;

        // Two articles are equal when title matches and source, sourceEndpoint and link each
        // match, with two nulls counting as a match; hash, date, description, image, read and
        // createdAt are ignored.
        return !(source != null ? !source.equals(article.source) : article.source != null)
                && !(sourceEndpoint != null ? !sourceEndpoint.equals(article.sourceEndpoint) : article.sourceEndpoint != null)
                && title.equals(article.title)
                && !(link != null ? !link.equals(article.link) : article.link != null);

    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as equals, so equal articles get equal hash codes; this
        // differs from the stored hash field, which leaves out link.
        int result = source != null ? source.hashCode() : 0;
        result = 31 * result + (sourceEndpoint != null ? sourceEndpoint.hashCode() : 0);
        result = 31 * result + title.hashCode();
        result = 31 * result + (link != null ? link.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Article{" +
                "hash='" + hash + '\'' +
                ", sourceHash='" + sourceHash + '\'' +
                ", source='" + source + '\'' +
                ", sourceEndpoint='" + sourceEndpoint + '\'' +
                ", title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", description='" + description + '\'' +
                ", link='" + link + '\'' +
                ", image='" + image + '\'' +
                ", read=" + read +
                ", createdAt=" + createdAt +
                '}';
    }

    /**
     * Null title, date, link and image become empty strings and present ones are trimmed. The keys
     * are computed from the title as passed, before trimming, so " A" and "A" store the same title
     * under different hashes.
     */
    public static Article build(String source, String sourceEndpoint, String title, String date,
                                String description, String link, String image) {
        Article article = new Article();
        article.hash = generateHash(source, sourceEndpoint, title);
        article.sourceHash = generateSourceHash(source, sourceEndpoint);
        article.source = source;
        article.sourceEndpoint = sourceEndpoint;
        article.title = (title != null) ? title.trim() : "";
        // Non-null dates are rewritten by RssUtils.formatRSSDate before storing.
        article.date = (date != null) ? RssUtils.formatRSSDate(date) : "";
        if (description != null) {
            String value = description.trim();
            if (!value.equals("")) {
                // Image spans are removed first, then underline and color spans, and the result is
                // trimmed again as plain text.
                article.description = RssUtils.stripUnderlinesAndColor(new SpannableString(RssUtils.stripImageSpanObjects(value))).toString().trim();
            } else {
                article.description = null;
            }
        } else {
            article.description = "";
        }
        article.link = (link != null) ? link.trim() : "";
        article.image = (image != null) ? image.trim() : "";
        article.read = false;
        // Timestamp of when build ran, not the article's publication date.
        article.createdAt = System.currentTimeMillis();

        return article;
    }

    /**
     * Uses the same steps as the first two of generateHash, so generateHash(s, e, t) always equals
     * 31 * generateSourceHash(s, e) plus the title's hash code, with int overflow wrapping the
     * same way in both. Example: ("a", null) gives 31 * 97 = 3007.
     */
    public static int generateSourceHash(String sourceTitle, String sourceEndpointTitle) {
        int result = (sourceTitle != null) ? sourceTitle.hashCode() : 0;
        result = 31 * result + ((sourceEndpointTitle != null) ? sourceEndpointTitle.hashCode() : 0);
        return result;
    }

    /**
     * A null part counts as 0. Example: ("a", null, "b") gives (31 * 97 + 0) * 31 + 98 = 93315.
     */
    public static int generateHash(String sourceTitle, String sourceEndpointTitle, String title) {
        int result = (sourceTitle != null) ? sourceTitle.hashCode() : 0;
        result = 31 * result + ((sourceEndpointTitle != null) ? sourceEndpointTitle.hashCode() : 0);
        result = 31 * result + ((title != null) ? title.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back in
        // exactly the same order; reordering either side shifts every later field.
        dest.writeInt(this.hash);
        dest.writeInt(this.sourceHash);
        dest.writeString(this.source);
        dest.writeString(this.sourceEndpoint);
        dest.writeString(this.title);
        dest.writeString(this.date);
        dest.writeString(this.description);
        dest.writeString(this.link);
        dest.writeString(this.image);
        // Parcel has no boolean writer here, so read is sent as a byte 1 or 0 and restored as any
        // non-zero byte.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createdAt);
    }

    protected Article(Parcel in) {
        this.hash = in.readInt();
        this.sourceHash = in.readInt();
        this.source = in.readString();
        this.sourceEndpoint = in.readString();
        this.title = in.readString();
        this.date = in.readString();
        this.description = in.readString();
        this.link = in.readString();
        this.image = in.readString();
        this.read = in.readByte() != 0;
        this.createdAt = in.readLong();
    }

    /**
     * Android calls this creator to rebuild Articles and arrays of them from a Parcel.
     */
    public static Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    public static class ArticleComparator implements Comparator<Article> {

        /**
         * Orders articles by date, newest first; articles whose date can't be parsed go last.
         *
         * @param lhs The first object to be compared.
         * @param rhs The second object to be compared.
         * @return The result of the comparison.
         */
        @Override
        public int compare(Article lhs, Article rhs) {
            Date dateLHS = RssUtils.parseDate(lhs.getDate());
            Date dateRHS = RssUtils.parseDate(rhs.getDate());

            // Both parse works
            if (dateLHS != null && dateRHS != null) {
                // Comparing rhs to lhs reverses natural date order, so later dates come first.
                return dateRHS.compareTo(dateLHS);
            }
            // Both parse doesn't work
            else if (dateLHS == null && dateRHS == null) {
                return 0;
            }
            // When the first parse doesn't work
            else if (dateLHS == null) {
                // A positive result places the unparseable lhs after rhs; the else branch mirrors
                // this for an unparseable rhs.
                return 1;
            } else {
                return -1;
            }
        }
    }

}
