/*
 * Binds a list of articles to card rows in a RecyclerView. Each row shows a title, date and
 * description, and optionally a source name and logo and an article image. Row and button taps go
 * to a caller-supplied listener by position. The constructor injects the source repository and
 * preferences manager, then reads two display preferences once, while the two setters change
 * source and read-state display for later binds. Every bind first resets styles, visibility and
 * date padding, then hides or restyles views for that article, because recycled rows would
 * otherwise keep the previous article's state.
 */
package com.pritatra.newslibrary.ui.common;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * Adapter to show {@link com.pritatra.newslibrary.model.Article}s into a {@link
 * android.support.v7.widget.RecyclerView}.
 *
 */
public class CardViewArticleAdapter
        extends RecyclerView.Adapter<CardViewArticleAdapter.ViewHolder> {

    private static final String TAG = CardViewArticleAdapter.class.getSimpleName();
    private final Context mContext;
    /**
     * The caller's list is kept by reference, not copied; binding and getItemCount read it live,
     * so the caller edits it and then notifies the adapter.
     */
    private final List<Article> mArticles;
    private final OnClickListener mListener;
    @Inject
    SourceRepository sourceRepository;
    @Inject
    UserPreferencesManager userPreferencesManager;
    /**
     * Defaults are source hidden and read articles restyled; the setters take effect on the next
     * bind, so rows already on screen need a notifyDataSetChanged to pick them up.
     */
    private boolean showArticleSource = false;
    private boolean showArticleAsRead = true;
    /**
     * Read once in the constructor, so a later preference change reaches the rows only through a
     * newly built adapter.
     */
    private final boolean largeTextSize;
    private final boolean blockArticleImage;

    /**
     * Constructor.
     *
     * @param context  Activity
     * @param listener OnClickListener
     * @param articles List with articles to set to Adapter
     */
    public CardViewArticleAdapter(final Activity context, final OnClickListener listener,
                                  final List<Article> articles) {

        ((CoreApplication) context.getApplication()).getApplicationComponent().inject(this);
        mContext = context;
        mListener = listener;
        mArticles = articles;
        // Relies on the inject call above having already run; before it, userPreferencesManager is
        // still null.
        largeTextSize = userPreferencesManager.getPrefLargeTextSize();
        blockArticleImage = userPreferencesManager.getPrefBlockImage();
    }

    /**
     * Set param to show article source on row.
     *
     * @param flag Boolean
     */
    public void setShowArticleSource(final boolean flag) {

        showArticleSource = flag;
    }

    /**
     * Set param to set article as selected/read if article was read.
     *
     * @param flag Boolean
     */
    public void setShowArticleAsRead(final boolean flag) {

        showArticleAsRead = flag;
    }

    @Override
    public CardViewArticleAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                                final int i) {

        // Inflate the layout
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_card_view_article_adapter, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Rows are recycled, so each property that is set conditionally further down is first put back
     * to its default here: text appearances, visibility and the date's bottom padding.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Set strings
        holder.titleTextView.setTextAppearance(mContext, R.style.CardViewTitleTextBold);
        holder.titleTextView.setVisibility(View.VISIBLE);
        holder.descriptionTextView.setTextAppearance(mContext, R.style.CardViewDescriptionText);
        holder.descriptionTextView.setVisibility(View.VISIBLE);
        holder.dateTextView.setTextAppearance(mContext, R.style.CardViewDateText);
        holder.dateTextView.setVisibility(View.VISIBLE);
        // datePaddingBottom was taken from the inflated layout when the holder was built, so this
        // puts back the layout's own value.
        holder.dateTextView.setPadding(0, 0, 0, holder.datePaddingBottom);
        holder.sourceTextView.setTextAppearance(mContext, R.style.CardViewDescriptionText);
        holder.sourceDelimiterTextView.setTextAppearance(mContext, R.style.CardViewDescriptionText);

        final Article article = mArticles.get(position);

        // When off, all three source views are hidden; when on, the name and the logo each hide on
        // their own if their data is empty.
        if (showArticleSource) {

            // Views may have been hidden by a recycled row
            holder.sourceTextView.setVisibility(View.VISIBLE);
            holder.sourceImageView.setVisibility(View.VISIBLE);

            // Set source name
            final String sourceName = article.getSource();

            // A null or empty name hides only the text view; the repository lookup below still
            // runs with that name.
            if (sourceName == null || sourceName.equals("")) {

                holder.sourceTextView.setVisibility(View.GONE);

            } else {

                holder.sourceTextView.setText(sourceName);
            }

            // Get Source from sourceName
            final Source source = sourceRepository.getBySourceName(sourceName);

            // Download source image
            final String sourceImageAsset = source.getImageAsset();

            // The asset string names a drawable in the app package, and getIdentifier turns
            // "drawable/<name>" into its resource id.
            if (sourceImageAsset != null && !sourceImageAsset.equals("")) {

                final int imageResource = mContext.getResources().getIdentifier(
                        "drawable/" + sourceImageAsset,
                        null,
                        mContext.getPackageName());

                final int imageSize = 3072;

                // ceil(sqrt(3072)) = ceil(55.43) = 56, so the logo is scaled into a 56 x 56 pixel
                // box, and centerInside keeps its aspect ratio inside it.
                final int finalSize = (int) Math.ceil(Math.sqrt(imageSize));

                Picasso.with(mContext).load(imageResource)
                        .resize(finalSize, finalSize)
                        .centerInside()
                        .into(holder.sourceImageView);

            } else {
                holder.sourceImageView.setVisibility(View.GONE);
            }
        } else {

            holder.sourceTextView.setVisibility(View.GONE);
            holder.sourceDelimiterTextView.setVisibility(View.GONE);
            holder.sourceImageView.setVisibility(View.GONE);
        }

        // Get Article Title
        final String title = article.getTitle();

        // Titles go through Html.fromHtml, so markup in them is rendered as formatting; date and
        // description are set as plain text.
        if (title == null || title.equals("")) {

            holder.titleTextView.setVisibility(View.GONE);
        } else {

            holder.titleTextView.setText(Html.fromHtml(article.getTitle()));
        }

        // Get Date
        final String date = article.getDate();

        if (date == null || date.equals("")) {

            holder.dateTextView.setVisibility(View.GONE);
        } else {

            holder.dateTextView.setText(article.getDate());
        }

        // Get Description
        final String description = article.getDescription();

        if (description == null || description.equals("")) {

            // The date padding is cleared when there is no description; binding restores it.
            holder.dateTextView.setPadding(0, 0, 0, 0);
            holder.descriptionTextView.setVisibility(View.GONE);
        } else {

            holder.descriptionTextView.setText(article.getDescription());
        }

        // Block Image
        holder.articleImageView.setVisibility(View.VISIBLE);
        // The image view was made visible just above so that a row hidden by an earlier article
        // shows again; it is hidden when the URL is missing or the block-images preference is on.
        final String image = article.getImage();

        if (image == null || image.equals("") || blockArticleImage) {
            holder.articleImageView.setVisibility(View.GONE);
        } else {

            final int imageSize = 48 * 1024;
            // ceil(sqrt(48 * 1024)) = ceil(sqrt(49152)) = ceil(221.7) = 222, so article images fit
            // a 222 x 222 pixel box; the placeholder shows until the download finishes.
            int finalSize = (int) Math.ceil(Math.sqrt(imageSize));

            Picasso.with(mContext).load(image)
                    .placeholder(R.drawable.newspaper_article_placeholder)
                    .resize(finalSize, finalSize)
                    .centerInside()
                    .into(holder.articleImageView);
        }

        // Select text if article was read and boolean showArticleAsRead is true.
        if (article.getRead() && showArticleAsRead) {

            // These styles replace the defaults set at the top of the bind, which is why that
            // reset must run for rows whose previous article was read.
            holder.titleTextView.setTextAppearance(mContext,
                    R.style.CardViewTitleTextBoldSelected);
            holder.descriptionTextView.setTextAppearance(mContext,
                    R.style.CardViewTextSelected);
            holder.dateTextView.setTextAppearance(mContext, R.style.CardViewTextSelected);
            holder.sourceTextView.setTextAppearance(mContext, R.style.CardViewTextSelected);
            holder.sourceDelimiterTextView.setTextAppearance(mContext,
                    R.style.CardViewTextSelected);
        }

        // Set large text size
        if (largeTextSize) {

            // Sizes are applied after every setTextAppearance call because an appearance style can
            // carry its own text size, which would otherwise replace these.
            holder.titleTextView.setTextSize(Constants.SIZE_LARGE_TEXT_TITLE_FEED_ACTIVITY);
            holder.dateTextView.setTextSize(Constants.SIZE_LARGE_TEXT_DATE_FEED_ACTIVITY);
            holder.descriptionTextView.setTextSize(Constants.SIZE_LARGE_TEXT_DESCRIPTION_FEED_ACTIVITY);
        }

        // Item selected
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // The listener receives the position passed to this bind.
                mListener.onArticleSelected(position);
            }
        });

        // Option view selected
        holder.btnOptionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mListener.onOptionViewSelected(position);
            }
        });

        // Option share selected
        holder.btnOptionShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mListener.onOptionShareSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArticles.size();
    }

    /**
     * Class with the view of a row of the adapter.
     *
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final CardView layout;
        public final TextView sourceTextView;
        public final TextView sourceDelimiterTextView;
        public final ImageView sourceImageView;
        public final TextView titleTextView;
        public final TextView dateTextView;
        public final TextView descriptionTextView;
        public final ImageView articleImageView;
        public final ImageButton btnOptionShare;
        public final ImageButton btnOptionView;
        /**
         * Bottom padding the layout gave the date view, kept so each bind can restore it.
         */
        public final int datePaddingBottom;

        /**
         * Constructor.
         *
         * @param itemView View
         */
        public ViewHolder(final View itemView) {

            super(itemView);
            // Views are looked up once per holder, so binding never searches the view tree again.
            layout = (CardView) itemView.findViewById(R.id.row_article);
            sourceTextView = (TextView) itemView.findViewById(R.id.article_source_title);
            sourceDelimiterTextView = (TextView) itemView.findViewById(R.id.article_source_delimiter);
            sourceImageView = (ImageView) itemView.findViewById(R.id.article_source_image);
            titleTextView = (TextView) itemView.findViewById(R.id.article_title);
            dateTextView = (TextView) itemView.findViewById(R.id.article_date);
            descriptionTextView = (TextView) itemView.findViewById(R.id.article_description);
            articleImageView = (ImageView) itemView.findViewById(R.id.article_image);
            btnOptionShare = (ImageButton) itemView.findViewById(R.id.btn_article_options_share);
            btnOptionView = (ImageButton) itemView.findViewById(R.id.btn_article_options_view);
            datePaddingBottom = dateTextView.getPaddingBottom();
        }
    }

    /**
     * Listener to get click in row or click in option button or share button.
     *
     */
    public interface OnClickListener {

        /**
         * Call when a row of the list was selected.
         *
         * @param position  selected article position
         */
        void onArticleSelected(int position);

        /**
         * Call when option view was selected.
         *
         * @param position  selected article position
         */
        void onOptionViewSelected(int position);

        /**
         * Call when option share was selected.
         *
         * @param position  selected article position
         */
        void onOptionShareSelected(int position);
    }
}
