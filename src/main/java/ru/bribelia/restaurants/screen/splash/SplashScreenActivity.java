/*
 * Shows the splash screen and hands control to its presenter. onCreate builds the Dagger component
 * and injects the presenter, inflates the layout, then calls start with the launch intent's
 * extras. The presenter calls back into showProgressAnimation and getHostActivity. Injection runs
 * before super.onCreate, so the field is already set if the base class asks createPresenter for it
 * during its own onCreate.
 */
package ru.bribelia.restaurants.screen.splash;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import javax.inject.Inject;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.splash.DaggerSplashScreenComponent;
import ru.bribelia.restaurants.screen.base.PresenterActivity;

public class SplashScreenActivity extends PresenterActivity<SplashScreenPresenter> implements SplashScreenView {

    @Inject
    SplashScreenPresenter presenter;

    @Override
    protected SplashScreenPresenter createPresenter() {
        // Returns the injected field, which stays null until inject in onCreate has run.
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponent2 component = getAppComponent();
        DaggerSplashScreenComponent.builder()
                .appComponent(component)
                .coreComponent(component.getSessionStore())
                .splashModule(this)
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        presenter.start(getIntent().getExtras());
    }

    @Override
    public void showProgressAnimation() {
        // The background of progress_anim must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        AnimationDrawable mAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.progress_anim)).getBackground();
        mAnimation.start();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }
}
