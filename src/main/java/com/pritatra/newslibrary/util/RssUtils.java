package com.pritatra.newslibrary.util;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helper methods to handle RSS data.
 */
public class RssUtils {

    private static final String TAG = RssUtils.class.getSimpleName();

    /**
     * Target format for every stored date, e.g. "Tue, 05 Mar 2019 14:30:00" becomes "05 Mar 2019
     * 14:30"; parseDate reads dates back with the same pattern.
     */
    public static final SimpleDateFormat newPattern = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);

    /**
     * Date formats that RSS dates are tried against, in order; a pattern with a zone comes before
     * the same pattern without one.
     */
    public static final List<SimpleDateFormat> oldPatterns = Arrays.asList(
            new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH),
            new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH),
            new SimpleDateFormat("EEE, dd MMM yyyy hh:mm z", Locale.ENGLISH),
            new SimpleDateFormat("dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH),
            new SimpleDateFormat("dd MMM yyyy HH:mm:ss z", Locale.ENGLISH),
            new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH),
            new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH),
            new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH),
            new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH)
    );

    /**
     * Process date to have a available format.
     *
     * @param dateString Input date to be process.
     * @return Date processed or the date itself.
     */
    public static synchronized String formatRSSDate(String dateString) {

        String dateFormated = dateString;
        Date date;

        // The first pattern that parses wins, so order matters: a pattern that accepts a prefix of
        // the text hides later, fuller patterns.
        for (SimpleDateFormat pattern : oldPatterns) {
            try {
                // SimpleDateFormat is lenient and parses only a prefix, so trailing text such as a
                // zone can be ignored by an earlier pattern.
                date = pattern.parse(dateString);
                dateFormated = newPattern.format(date);
            } catch (ParseException e) {
                Log.w(TAG, "Fail convert to new format");
                continue;
            }
            // Reached only after a successful parse; if every pattern fails, the input string is
            // returned unchanged.
            break;
        }
        return dateFormated;
    }

    /**
     * Parse a date in {@link String} to a {@link Date} representation.
     *
     * @param dateString String containing the date.
     * @return {@link Date} object for the date.
     */
    public static synchronized Date parseDate(String dateString) {
        Date date = null;

        try {
            date = newPattern.parse(dateString);
        } catch (ParseException e) {
            Log.e(TAG, "Error parsing date " + dateString);
        }

        // Null when the text is not in newPattern's format, so callers must handle null.
        return date;
    }

    /***
     * Remove ImageSpan objects from an HTML text.
     *
     * @param inStr HTML text (in String) to remove ImageSpan objects.
     * @return A {@link Spanned} string with no ImageSpan objects.
     */
    public static Spanned stripImageSpanObjects(String inStr) {

        // The cast relies on Html.fromHtml returning a SpannableStringBuilder; a null inStr
        // throws.
        SpannableStringBuilder s = (SpannableStringBuilder) Html.fromHtml(inStr.trim());
        Object[] spans = s.getSpans(0, s.length(), Object.class);
        for (Object span : spans) {
            if (span instanceof ImageSpan) {
                ImageSpan imageSpan = (ImageSpan) span;
                // Replacing the span's text with "" removes the image placeholder character along
                // with the span.
                s.replace(s.getSpanStart(imageSpan), s.getSpanEnd(imageSpan), "");
            }
        }

        return s;
    }

    /**
     * Remove underlines and color of a text that contains {@link URLSpan} objects.
     *
     * @param text Text containing {@link URLSpan} objects.
     * @return Origin text without underline and with color black.
     */
    public static Spannable stripUnderlinesAndColor(Spannable text) {
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Each span is removed and replaced over the same range, keeping the URL but changing
            // only how it is drawn.
            text.removeSpan(span);
            span = new URLSpanNoUnderlineAndBlack(span.getURL());
            text.setSpan(span, start, end, 0);
        }

        return text;
    }

    private static class URLSpanNoUnderlineAndBlack extends URLSpan {

        public URLSpanNoUnderlineAndBlack(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.BLACK);
        }
    }
}
