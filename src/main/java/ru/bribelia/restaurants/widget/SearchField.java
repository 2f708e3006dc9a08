/*
 * A search input made of an icon, an edit text and a close button, inflated from search_edittext
 * and configured from SearchField attributes. While the field is editable, typing shows or hides
 * the close button, and a click on the close button goes to an OnCloseClickListener along with the
 * edit text. The overridden click and focus setters pass their listeners to the inner container
 * and the edit text. setIsTextField turns the edit text read-only by removing its key listener,
 * and editable again by restoring it.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.bribelia.restaurants.R;

public class SearchField extends LinearLayout {

    private EditText editText;
    private ImageView iconView;
    private ImageView closeView;
    private View containerView;
    private KeyListener savedKeyListener;
    private OnCloseClickListener closeClickListener;
    /**
     * True while typing is allowed. It gates the text watcher's close-button updates, and
     * setIsTextField sets it to the opposite of its argument.
     */
    private boolean editable = true;

    /**
     * Serves as the close button's click listener. It hands the edit text, not the clicked view,
     * to onClose.
     */
    private OnClickListener containerClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (closeClickListener != null) {
                closeClickListener.onClose(editText);
            }
        }
    };

    private TextWatcher closeVisibilityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Not applied while not editable, so text changes on a read-only field leave the close
            // button as setIsTextField left it. While editable, empty text hides the button and
            // any text shows it.
            if (editable)
                closeView.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public interface OnCloseClickListener {
        public void onClose(View v);
    }

    public SearchField(Context context) {
        this(context, null);
    }

    public SearchField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.closeClickListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks are routed to the inner container, not to this layout. A null listener hides the
        // container, and any other listener shows it.
        containerView.setVisibility(l == null ? View.GONE : View.VISIBLE);
        containerView.setOnClickListener(l);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        editText.setOnEditorActionListener(l);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // Inflated with this layout as root but not attached, so its layout params come from this
        // LinearLayout. It is added only after the attributes are applied.
        final View view = LayoutInflater.from(context).inflate(R.layout.search_edittext, this, false);
        iconView = (ImageView) view.findViewById(R.id.icon);
        editText = (EditText) view.findViewById(R.id.editText);
        closeView = (ImageView) view.findViewById(R.id.close);
        containerView = view.findViewById(R.id.container_edittext);
        closeView.setOnClickListener(containerClickListener);
        // The watcher is added before applyAttributes sets the initial text, so a non-empty
        // initial text shows the close button.
        editText.addTextChangedListener(closeVisibilityWatcher);

        applyAttributes(attrs, defStyle);
        addView(view);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        // The array is read by index: 0 as the icon, 2 as the text and 3 as the hint.
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.SearchField);

        Drawable icon;
        String text;
        String hint;

        try {
            icon = array.getDrawable(0);
            array.getBoolean(1, false);
            text = array.getString(2);
            hint = array.getString(3);
        } finally {
            if (array != null)
                array.recycle();
        }

        // Only a present icon and non-empty text or hint override what the inflated layout already
        // has.
        if (icon != null)
            iconView.setImageDrawable(icon);
        if (!TextUtils.isEmpty(text))
            editText.setText(text);
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);
    }

    public void setIsTextField(boolean editable) {
        // true blocks typing: it saves the current key listener if there is one, clears it and
        // hides the close button. false restores the saved listener and shows the close button. If
        // nothing was saved yet, false sets a null key listener.
        this.editable = !editable;
        if (editable) {
            if (editText.getKeyListener() != null)
                savedKeyListener = editText.getKeyListener();
            editText.setKeyListener(null);
        } else {
            editText.setKeyListener(savedKeyListener);
        }

        closeView.setVisibility(editable ? GONE : VISIBLE);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // Focus changes are reported for the inner edit text, not for this layout.
        editText.setOnFocusChangeListener(listener);
    }

    public void setHint(String text) {
        editText.setHint(text);
    }

    /**
     * Setting text while editable makes the watcher show the close button, so the button is hidden
     * again afterwards.
     */
    public void setInitFieldText(String fieldText) {
        setFieldText(fieldText);
        closeView.setVisibility(View.GONE);
    }

    public void setFieldText(String fieldText) {
        editText.setText(fieldText);
    }

    public String getFieldText() {
        return editText.getText() == null ? null : editText.getText().toString();
    }
}
