package ru.rambler.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import ru.bribelia.restaurants.R;
import ru.rambler.common.fonts.TypefaceProvider;

/**
 * A TextView whose typeface comes from a font identity (the asset path of a font file), given by
 * the fontPath attribute or by {@link #setFontPath(String)}.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs, defStyleAttr);
    }

    private void applyFont(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontText, defStyleAttr, 0);
        String fontPath;
        try {
            fontPath = typedArray.getString(R.styleable.FontText_fontPath);
        } finally {
            typedArray.recycle();
        }
        setFontPath(fontPath);
    }

    /**
     * Applies the font with the given identity; an empty identity keeps the current typeface.
     */
    public void setFontPath(String fontPath) {
        if (!TextUtils.isEmpty(fontPath)) {
            setTypeface(TypefaceProvider.getTypeface(getContext(), fontPath), Typeface.NORMAL);
        }
    }
}
