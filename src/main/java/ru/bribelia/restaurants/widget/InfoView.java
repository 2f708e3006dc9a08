/*
 * Row with an icon, a header, a sub-header and a collapse indicator, inflated from info_view in
 * the constructor. Initial visibility and the icon come from InfoViewStyle attributes. Callers and
 * subclasses such as CuisineView drive the header text, line mode and collapse indicator through
 * the public setters. Sub-header text goes through withRubleSymbol so the rouble sign renders in a
 * bundled font.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.utils.CustomTypefaceSpan;

public class InfoView extends LinearLayout {

    private TextView nameView;
    private TextView subnameView;
    private ImageView collapseView;
    private ImageView icon;

    public InfoView(Context context) {
        this(context, null);
    }

    public InfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.info_view, this);
        icon = (ImageView) view.findViewById(R.id.icon);
        collapseView = (ImageView) view.findViewById(R.id.collapse);
        nameView = (TextView) view.findViewById(R.id.name);
        subnameView = (TextView) view.findViewById(R.id.subname);

        readStyle(attrs, defStyleAttr);
    }

    public void setLines(boolean isMultiline) {
        // true makes the header single-line with a one-line maximum; false allows up to 100 lines.
        nameView.setSingleLine(isMultiline);
        nameView.setMaxLines(isMultiline ? 1 : 100);
    }

    private void readStyle(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.InfoViewStyle, defStyleAttr, 0);
        if (typedArray != null) {
            try {
                // Index 1 is sub-header visibility (default visible), index 2 is collapse
                // visibility (default hidden), and index 0 is the icon drawable.
                boolean isSubHeaderVisible = typedArray.getBoolean(1, true);
                boolean isCollapseVisible = typedArray.getBoolean(2, false);
                Drawable drawable = typedArray.getDrawable(0);

                setSubHeaderVisibility(isSubHeaderVisible);
                setCollapseVisibility(isCollapseVisible);
                // Without a drawable attribute, the icon from the layout is kept.
                if (drawable != null) {
                    setIcon(drawable);
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    public void setHeaderText(String name) {
        nameView.setText(name);
    }

    public int getLine(){
        // Returns 0 until the header has been laid out.
        return nameView.getLineCount();
    }

    public void setEnable(boolean enable) {
        // Only the header colour changes; the view's enabled state is untouched.
        int color = enable ? R.color.black : R.color.action_disable;
        nameView.setTextColor(getResources().getColor(color));
    }

    public void setSubHeaderText(String subtitle) {
        subnameView.setText(withRubleSymbol(subtitle));
    }

    // Renders each rouble sign with a font that contains the glyph
    private CharSequence withRubleSymbol(String subtitle) {
        // The typeface is loaded from assets on every call.
        Typeface rubleTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/rouble2.ttf");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(subtitle);
        int i = 0;
        // Each rouble sign gets its own one-character span. In "500 ₽" only index 4 to 5 is
        // spanned, and the digits keep the view's font.
        while (i < spannableString.length()) {
            if (spannableString.charAt(i) == '₽') {
                spannableString.setSpan(new CustomTypefaceSpan(rubleTypeface), i, i + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            i++;
        }

        return spannableString;
    }

    public void setSubHeaderVisibility(boolean visible) {
        subnameView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCollapseVisibility(boolean visible) {
        collapseView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Unlike the String overload, a CharSequence keeps any spans it carries.
     */
    public void setHeaderText(CharSequence headText) {
        nameView.setText(headText);
    }
}
