/*
 * Shows the pushed setup text with a choice to set up a table now or later. onCreate builds a
 * component from the app component and its session store and injects this fragment;
 * providePresenter then returns the presenter field. Choosing setup disables the close icon and
 * asks the host SetupPaymentActivity to swap in the table-number fragment for the same reserve id.
 * Choosing not now, or the close icon, sends a SOON answer with an empty table number through the
 * presenter. The presenter answers through closeScreen, showError or setCloseButtonEnabled.
 */
package ru.bribelia.restaurants.screen.gcm;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.gcm.SetupPaymentNotificationComponentImpl;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.utils.ColorUtils;

public class SetupPaymentNotificationFragment extends BasePresenterFragment implements SetupPaymentNotificationView {
    SetupPaymentNotificationPresenter presenter;

    @InjectView(R.id.close_image_view)
    ImageView closePushImageView;
    @InjectView(R.id.notification_title)
    TextView notificationTitleTextView;

    public static SetupPaymentNotificationFragment newInstance(String text, String reserveId){
        SetupPaymentNotificationFragment fragment = new SetupPaymentNotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("reserve_id", reserveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter providePresenter() {
        return getPresenter();
    }

    protected SetupPaymentNotificationPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.in_restaurant_push_notification, container, false);
        ButterKnife.inject(this, view);
        setStatusBarColor(R.color.setting_table_notification_status_bar_color);
        // The text argument fills the title directly; a null argument leaves the view empty.
        notificationTitleTextView.setText(getArguments().getString("text"));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before onCreateView, so the presenter is injected before any
        // click handler can reach it.
        AppComponent2 appComponent = getAppComponent();
        SetupPaymentNotificationComponentImpl
                .builder()
                .appComponent(appComponent)
                .dataComponent(appComponent.getSessionStore())
                .presenterArgs(this)
                .build()
                .inject(this);
    }

    private String getReserveId() {
        return getArguments().getString("reserve_id");
    }

    @OnClick(R.id.setup)
    void onSetTablePushButtonClick() {
        // Disabling the close icon first keeps it from sending a SOON answer during the switch.
        // The cast below requires the host to be SetupPaymentActivity.
        setCloseButtonEnabled(false);
        ((SetupPaymentActivity) getActivity()).setPushFragment(SetupPaymentPushFragment.newInstance(getReserveId()));
    }

    @Override
    public void setStatusBarColor(int colorResId) {
        // Only turns on system-bar background drawing. Unlike the dialog's version, it does not
        // clear the translucent flag.
        Window window = getActivity().getWindow();

        window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColorCompat(getContext(), colorResId));
    }

    @Override
    public void showError(int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Resources res = getResources();
        // The dialog is not cancelable, so it closes only through its button, which just cancels
        // it. The retry label does not resend the answer.
        builder.setMessage(res.getString(messageId))
                .setCancelable(false)
                .setPositiveButton(res.getString(R.string.retry_button_text), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    @OnClick(R.id.not_setup)
    void onCloseSetTablePushClick() {
        submitSoonAnswer();
    }

    private void submitSoonAnswer() {
        // PushAnswer.SOON.toString() is the enum name "SOON", the same string the presenter
        // compares against when it decides whether to close the screen.
        presenter.submitAnswer(getReserveId(), SetupPaymentPushFragment.PushAnswer.SOON.toString(), "");
    }

    @OnClick(R.id.close_image_view)
    void onClosePushClick() {
        submitSoonAnswer();
    }

    @Override
    public void setCloseButtonEnabled(boolean visible) {
        // The parameter only toggles the enabled state; the icon stays visible either way.
        closePushImageView.setEnabled(visible);
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }
}
