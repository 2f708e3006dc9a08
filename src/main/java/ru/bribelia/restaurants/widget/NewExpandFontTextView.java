/*
 * Toggles a text view between a collapsed line limit and unlimited lines on each click. The
 * collapsed limit comes from the layout's android maxLines attribute and defaults to 4.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class NewExpandFontTextView extends AppCompatTextView {
    private int collapsedLines;
    private boolean collapsed = false;
    private final OnClickListener toggleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // collapsed is read before it is flipped. The first click therefore expands to
            // unlimited lines with no ellipsis, and the second restores collapsedLines with an end
            // ellipsis.
            setMaxLines(collapsed ? collapsedLines : Integer.MAX_VALUE);
            setEllipsize(collapsed ? TextUtils.TruncateAt.END : null);
            collapsed = !collapsed;
        }
    };

    public NewExpandFontTextView(Context context) {
        this(context, null);
    }

    public NewExpandFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewExpandFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the raw maxLines value from the layout. With no attribute set, or no attributes at
        // all, the limit is 4.
        collapsedLines = attrs != null
                ? attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLines", 4)
                : 4;

        setOnClickListener(toggleListener);
    }
}
