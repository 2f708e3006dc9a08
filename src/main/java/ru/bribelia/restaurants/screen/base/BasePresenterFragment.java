/*
 * Fragment base that creates, owns and drives a presenter. The presenter is made once in
 * onViewCreated through providePresenter and then receives onStart, onStop and onSaveState from
 * the matching fragment callbacks; onStart and onStop skip it while it is still null. Alongside,
 * the fragment keeps one loading dialog per view. It also offers helpers for error and retry
 * dialogs, location lookups from the application and the dependency graph.
 */
package ru.bribelia.restaurants.screen.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.widget.ConfirmDialog;
import ru.bribelia.restaurants.widget.LoadingDialog;

public abstract class BasePresenterFragment<T extends BasePresenter> extends Fragment {

    /**
     * Kept by the fragment instance across view recreation; null only before the first
     * onViewCreated.
     */
    private T presenter;
    private LoadingDialog progressDialog;

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new dialog for each view, so setLoading before onViewCreated would find progressDialog
        // null.
        progressDialog = new LoadingDialog(getContext());
        // Cancelling the dialog calls the presenter's onDestroy; setLoading(false) does not.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getPresenter().onDestroy();
            }
        });

        // Created only once, so onCreate runs only for a new presenter and not after the view is
        // recreated.
        if (presenter == null) {
            presenter = providePresenter();
            presenter.onCreate();
        }
    }

    public void onStart() {
        super.onStart();

        // Skips the call while onViewCreated has not yet made the presenter.
        if (presenter != null) {
            presenter.onStart();
        }
    }

    public void onStop() {
        super.onStop();

        if (presenter != null) {
            presenter.onStop();
        }
    }

    protected T getPresenter() {
        return presenter;
    }

    /**
     * Both lookups cast the application to RestaurantApp and need an attached activity, since
     * getActivity returns null otherwise.
     */
    public Location getLocation() {
        return ((RestaurantApp) getActivity().getApplication()).getLocation();
    }

    public Location getFineLocation() {
        return ((RestaurantApp) getActivity().getApplication()).getLastKnownLocation();
    }

    public void showErrorDialogFromResource(int res) {
        showErrorDialog(getResources().getString(res));
    }

    /**
     * The OK button only dismisses; nothing is reported back to the caller.
     */
    public void showErrorDialog(String dialogText) {
        new AlertDialog.Builder(getContext())
                .setMessage(dialogText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    protected abstract T providePresenter();

    /**
     * Same lookup as BaseActivity.getAppComponent, reached through the attached activity.
     */
    protected AppComponent2 getAppComponent() {
        return ((RestaurantApp) getActivity().getApplicationContext()).getGraph();
    }

    /**
     * Needs onViewCreated to have run, since progressDialog is created there.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading)
            progressDialog.show();
        else
            progressDialog.dismiss();
    }

    /**
     * The loading dialog belongs to this view; the next view makes a new one.
     */
    @Override
    public void onDestroyView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    protected void showRetryDialog(final DialogInterface.OnClickListener listener) {
        // Hides the loading dialog before offering retry.
        setLoading(false);
        // The anonymous subclass returns the caller's listener as the confirm action; setup is
        // called before display.
        ConfirmDialog dialog = new ConfirmDialog(getContext()) {
            @Override
            protected DialogInterface.OnClickListener getConfirmListener() {
                return listener;
            }
        };
        dialog.setup();
        dialog.display();
    }

    /**
     * Starts an activity for the given intent
     */
    public void showIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter add its own state to the same bundle.
        presenter.onSaveState(outState);
    }
}
