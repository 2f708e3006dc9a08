/*
 * Compound bubble holding a text line and a close control; the layout is inflated and added during
 * construction. Callers set the text and a close listener, and show() makes the close control
 * visible. The close control's starting visibility comes from the layout, since show() is the only
 * code here that changes it.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.bribelia.restaurants.R;

public class BubbleView extends LinearLayout {

    private TextView textView;
    private View closeView;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getContext() returns the context handed to super, so inflation uses the same context the
        // constructor received.
        initViews(getContext());
    }

    /**
     * Usable at any time after construction, because closeView is looked up in the constructor.
     */
    public void setOnCloseClickListener(OnClickListener onCloseClickListener) {
        closeView.setOnClickListener(onCloseClickListener);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.bubble, this, false);
        textView = (TextView) view.findViewById(R.id.bubble_text);
        closeView = view.findViewById(R.id.close_bubble);

        addView(view);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Changes only the close control's visibility; the bubble's own visibility is left to the
     * caller.
     */
    public void show() {
        setCloseVisibility(VISIBLE);
    }

    private void setCloseVisibility(int visibility) {
        closeView.setVisibility(visibility);
    }
}
