/*
 * Edit text whose typeface comes from a font name in the FontText styleable. The constructor reads
 * the name and, if it is non-empty, applies the typeface returned by TypefaceProvider in normal
 * style. Without the attribute, the edit text keeps its default typeface.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import ru.bribelia.restaurants.R;

public class FontEditText extends AppCompatEditText {

    /**
     * Holds the constructor's context, stored in init before applyFont reads attributes through
     * it.
     */
    private Context context;

    public FontEditText(Context context) {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        applyFont(attrs,defStyleAttr);
    }

    private void applyFont(AttributeSet attrs, int defStyleAttr) {
        String fontIdentity = "";
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FontText);
        try {
            // Index 0 of FontText holds the font name. getString returns null when the attribute
            // is absent, and TextUtils.isEmpty treats null as empty.
            fontIdentity =  typedArray.getString(0);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

        if (!TextUtils.isEmpty(fontIdentity)){
            Typeface typeface = ru.rambler.common.fonts.TypefaceProvider.getTypeface(getContext(), fontIdentity);
            setTypeface(typeface, Typeface.NORMAL);
        }
    }
}
