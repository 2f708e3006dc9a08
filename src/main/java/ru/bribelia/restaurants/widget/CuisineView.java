/*
 * InfoView header that switches between a full and a short text. setTexts shows the full text at
 * once and uses post() to defer the expandability check and the header update. toggleExpanded then
 * switches between the two texts, but only when the short text contains a line break.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CuisineView extends InfoView {

    private boolean showFullText = true;
    private boolean isExpandable = false;

    private String shortText;
    private String fullText;

    public CuisineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CuisineView(Context context) {
        this(context, null);
    }

    public CuisineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTexts(String fullText, String shortText){
        this.fullText = fullText;
        this.shortText = shortText;

        setHeaderText(fullText);

        // Runs on a later pass of the UI message queue. Until then isExpandable keeps its previous
        // value, initially false, for any toggleExpanded call.
        post(new Runnable() {
            @Override
            public void run() {
                updateExpandability();
                updateHeader();
            }
        });
    }

    private void updateHeader() {
        if (!showFullText) {
            setHeaderText(shortText);
            setCollapseVisibility(false);
            setLines(false);
        } else {
            setHeaderText(fullText);
            setCollapseVisibility(isExpandable);
            setLines(true);
        }
    }

    public void toggleExpanded() {
        // When the text is not expandable, the full text is simply set again; the collapse icon
        // and line settings are left untouched.
        if (!isExpandable) {
            setHeaderText(fullText);
            return;
        }

        showFullText = !showFullText;
        updateHeader();
    }

    private void updateExpandability() {
        // Expandability depends only on a newline in the short text, so shortText must be non-null
        // when this runs.
        isExpandable = shortText.contains("\n");
        setCollapseVisibility(isExpandable);
    }
}
