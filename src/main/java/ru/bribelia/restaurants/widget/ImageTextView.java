/*
 * Vertical compound view that inflates the image-and-text button layout into itself. It then looks
 * up a title text and a tinted icon in that layout.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.bribelia.restaurants.R;

public class ImageTextView extends LinearLayout {

    private TextView titleView;
    private TintColorImageView iconView;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Set after super has read the XML attributes, so this overrides any android:orientation
        // given in XML.
        setOrientation(VERTICAL);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(getLayout(), this, true);
        titleView = (TextView) view.findViewById(R.id.title);
        // The cast requires the layout to declare the icon id as TintColorImageView.
        iconView = (TintColorImageView) view.findViewById(R.id.icon);
    }

    private int getLayout() {
        return R.layout.image_text_btn;
    }
}
