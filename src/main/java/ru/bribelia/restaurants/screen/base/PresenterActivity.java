/*
 * Base activity that owns one presenter of type T, built by the subclass through createPresenter
 * during onCreate, and forwards start, stop, state-saving and activity-result callbacks to it.
 * getPresenter returns null until onCreate has run, so callbacks that reach the presenter depend
 * on onCreate coming first.
 */
package ru.bribelia.restaurants.screen.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

public abstract class PresenterActivity<T extends BasePresenter> extends BaseActivity {
    private T presenter;

    /**
     * Called from onCreate only while no presenter is held, and must return a non-null presenter
     * because its onCreate is invoked right away.
     */
    protected abstract T createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps createPresenter and the presenter's onCreate to one call per activity instance.
        if (presenter == null) {
            presenter = createPresenter();
            presenter.onCreate();
        }
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState, final PersistableBundle outPersistentState) {
        presenter.onSaveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    /**
     * The presenter is stopped before the activity's own onStop runs, the reverse of onStart,
     * where super runs first.
     */
    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().onSaveState(outState);
    }

    /**
     * The base handling runs first; the presenter then receives the same request code, result code
     * and intent.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    public void startIntent(Intent intent) {
        startActivity(intent);
    }
}
