/*
 * A dialog that shows an email address through a string template and offers one or two buttons,
 * depending on hasSendAction. onCreate sets the layout, binds the views and only then fills them,
 * so the injected fields can be used only after it has run. Both buttons report back through
 * SendingActionListener.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.io.Serializable;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontButton;

public class SuccessfulSendingCertDialogFragment extends AppCompatDialog {
    private final  String email;
    private final boolean hasSendAction;
    private SendingActionListener actionListener;
    @InjectView(R.id.email_tv)
    TextView emailTv;
    @InjectView(R.id.send_certificate_button)
    FontButton sendCertBtn;
    @InjectView(R.id.done_btn)
    FontButton doneBtn;

    public SuccessfulSendingCertDialogFragment(Context context, int themeResId, String email, SendingActionListener actionListener,boolean hasSendAction) {
        super(context, themeResId);
        this.actionListener = actionListener;
        this.email = email;
        this.hasSendAction = hasSendAction;
    }

    @OnClick(R.id.send_certificate_button)
    void onClick() {
        // With hasSendAction true, the main button calls onSend. With it false, onCreate hides the
        // done button and relabels the main button, and the main button calls onDone instead.
        if(hasSendAction) {
            actionListener.onSend();
        }else
            actionListener.onDone();
    }

    @OnClick(R.id.done_btn)
    void onDoneClick() {
        actionListener.onDone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.successful_sending_fragment);
        // Must follow setContentView, because the views are looked up in the dialog's content; the
        // three fields are null before this call.
        ButterKnife.inject(this,this);
        emailTv.setText(getContext().getString(R.string.email_template, email));
        if (!hasSendAction) {
            doneBtn.setVisibility(View.GONE);
            sendCertBtn.setText(getContext().getString(R.string.fine));
        }

    }

    /**
     * Extends Serializable, so an implementation can be stored as a serializable value.
     */
    public interface SendingActionListener extends Serializable {
        void onSend();
        void onDone();
    }
}
