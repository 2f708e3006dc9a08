/*
 * Font text view that shortens its text to a line limit once it is laid out. setFullText shows the
 * full text, then a posted applyEllipsis checks the line count. If the count exceeds maxLines,
 * applyEllipsis cuts the text to end in "..." and reports both versions to the EllipsizeListener.
 * setIsExpanded later switches between the stored full and collapsed texts.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontTextView;

public class ExpandFontTextView extends FontTextView {

    public interface EllipsizeListener {

        void onEllipsize(String fullText, String collapsedText);
    }

    private EllipsizeListener ellipsizeListener;
    /**
     * The constructor overwrites this with the styled attribute, whose default is 3.
     * setTextMaxLines only affects a cut that has not run yet.
     */
    private int maxLines = 5;

    private String fullText;
    private String collapsedText;

    private boolean expanded = true;

    public ExpandFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    public ExpandFontTextView(Context context) {
        this(context, null);
    }

    public ExpandFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
                R.styleable.ExpandFontTextViewStyle);
        try {
            // Index 0 of the ExpandFontTextViewStyle styleable; 3 when the attribute is absent.
            maxLines = styledAttrs.getInteger(0, 3);
        } finally {
            if (styledAttrs != null) {
                styledAttrs.recycle();
            }
        }
    }

    public void setOnEllipsizeTextListener(EllipsizeListener ellipsizeListener) {
        this.ellipsizeListener = ellipsizeListener;
    }

    public void setTextMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
        setText(this.fullText);
        // Deferred because getLineCount and getLayout depend on the text having been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                applyEllipsis();
            }
        });
    }

    public void setIsExpanded(boolean isExpanded){
        // collapsedText stays null until the posted applyEllipsis has run.
        setText(isExpanded ? fullText : collapsedText);
        this.expanded = isExpanded;
    }

    private void applyEllipsis() {
        // Default for text that fits: both versions are the same string, and the listener receives
        // it twice.
        collapsedText = fullText;
        if (getLineCount() > maxLines) {
            collapsedText = getExpandedText();
            setText(collapsedText);
        }

        if (ellipsizeListener != null) {
            ellipsizeListener.onEllipsize(fullText, collapsedText);
        }
    }

    // Cuts the text at the end of the last allowed line, drops the partial last word and appends "..."
    private String getExpandedText() {
        // Example: with maxLines 3 and the third line ending at index 120, characters 0 to 116 are
        // kept. The trailing partial word is then dropped back to the last space, and "..." is
        // appended.
        int lastLineEndPosition = getLayout().getLineEnd(maxLines - 1);
        String shorterText = fullText.subSequence(0, lastLineEndPosition - "...".length()).toString();
        String shorterTextWithDots = shorterText.subSequence(0, shorterText.length() - getLastWordLength(shorterText)) + "...";
        return shorterTextWithDots;
    }

    /**
     * Counts characters from the end up to, but not including, the last space. "good food" gives
     * 4, and text ending in a space gives 0. Text with no space gives its whole length, which
     * leaves only "...".
     */
    private int getLastWordLength(String text) {
        int length = text.length();
        int wordLength = 0;
        int i = 1;
        while (i <= length && text.charAt(length - i++) != ' ') {
            wordLength++;
        }

        return wordLength;
    }
}
