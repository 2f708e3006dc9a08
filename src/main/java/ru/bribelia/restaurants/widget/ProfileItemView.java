/*
 * A FrameLayout that inflates a profile row with a text input, an icon and a photo, all configured
 * from its styled attributes. The constructor reads the text, hint, size and icon settings.
 * initContent then inflates the row, binds its views with ButterKnife, applies the settings and
 * adds the row as a child. Afterwards callers read or change the input through setText, setHint
 * and getEditText.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;

public class ProfileItemView extends FrameLayout {

    private View contentView;

    @InjectView(R.id.iv_icon)
    ImageView ivIcon;
    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    @InjectView(R.id.til_data)
    TextInputLayout tilData;
    @InjectView(R.id.et_data)
    EditText etData;

    public ProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array is read by index: 0 as text, 1 as hint, 2 as large, 3 as image and 4 as icon
        // type.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.ProfileItemView, 0, 0);

        // finally recycles the TypedArray even if a read or initContent throws.
        try {
            final boolean large = array.getBoolean(2, false);
            final int iconType = array.getInt(4, 0);
            final String hint = array.getString(1);
            final String text = array.getString(0);
            final Drawable img = array.getDrawable(3);
            initContent(large, iconType, text, hint, img);
        } finally {
            array.recycle();
        }

    }

    private void initContent(boolean large, int iconType, String text, String hint, Drawable img) {

        // The row is inflated without a parent and attached only at the end of initContent, after
        // it is fully set up.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.profile_item, null);
        // Binding fills ivIcon, ivPhoto, tilData and etData from contentView. It must come before
        // setHint and the other field uses below.
        ButterKnife.inject(this, contentView);

        setHint(hint);
        etData.setText(text);

        int style = large ? R.style.et_profile_large : R.style.et_profile_normal;
        // The text appearance is applied after the text is set. large picks the large style,
        // otherwise the normal one.
        etData.setTextAppearance(getContext(), style);

        applyIcon(iconType, img);

        addView(contentView);
    }

    // type 1 shows the drawable as a photo, type 2 as an icon
    private void applyIcon(int type, Drawable img) {
        // Any type other than 1 or 2, including the default 0, leaves both image views as the
        // layout defined them, and the drawable goes unused.
        switch (type) {
            case 1:
                ivPhoto.setImageDrawable(img);
                ivPhoto.setVisibility(VISIBLE);
                break;
            case 2:
                ivIcon.setImageDrawable(img);
                ivIcon.setVisibility(VISIBLE);
                break;

        }
    }

    public ImageView getIvPhoto() {
        return ivPhoto;
    }

    public void setHint(String hint) {
        tilData.setHint(hint);
    }

    public void setText(String text) {
        // Hint animation is switched off while the text changes, so the hint moves without
        // animating, then switched back on.
        tilData.setHintAnimationEnabled(false);
        etData.setText(text);
        tilData.setHintAnimationEnabled(true);
    }

    public EditText getEditText() {
        return etData;
    }

}
