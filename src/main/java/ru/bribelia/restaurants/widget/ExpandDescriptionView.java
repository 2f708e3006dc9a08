/*
 * Description block whose text starts collapsed to a line limit with a "read more" marker.
 * Clicking anywhere on the view toggles between the limit and full length. The limit comes from
 * android:maxLines on this view's own XML tag and falls back to 4. The click listener is the only
 * code that changes the expanded state.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ru.bribelia.restaurants.R;

public class ExpandDescriptionView extends LinearLayout {

    private View readMoreView;
    private AppCompatTextView contentView;

    /**
     * Starts false: the text starts collapsed to collapsedMaxLines with "read more" shown, so the
     * first click expands it.
     */
    private boolean expanded = false;
    private int collapsedMaxLines;

    public ExpandDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public ExpandDescriptionView(Context context) {
        this(context, null);
    }

    public ExpandDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.description, this, true);
        readMoreView = view.findViewById(R.id.read_more);
        contentView = (AppCompatTextView) view.findViewById(R.id.description_content);

        String androidSchemaUri = "http://schemas.android.com/apk/res/android";
        // Reads android:maxLines from this view's attributes, not the inner text view's.
        // maxLines="2" gives a two-line collapsed state; a missing attribute or a null attribute
        // set gives 4.
        collapsedMaxLines = attrs != null ? attrs.getAttributeIntValue(androidSchemaUri, "maxLines", 4) : 4;
        contentView.setMaxLines(collapsedMaxLines);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                expanded = !expanded;
                // Integer.MAX_VALUE lifts the line limit. Clearing the ellipsis while expanded
                // stops the end of the text from being cut.
                contentView.setMaxLines(expanded ? Integer.MAX_VALUE : collapsedMaxLines);
                contentView.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
                // The "read more" marker starts with the layout's visibility; only clicks change
                // it after that.
                readMoreView.setVisibility(expanded ? GONE : VISIBLE);
            }
        });
    }

    /**
     * The current collapsed or expanded state is kept when the text is replaced.
     */
    public void setText(String description) {
        contentView.setText(description);
    }
}
