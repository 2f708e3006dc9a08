/*
 * Gives each Transition.TransitionListener callback an empty body, so a listener extends this
 * class and overrides only the events it handles; the KITKAT target matches the API level where
 * android.transition appeared.
 */
package ru.bribelia.restaurants.utils.transition;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * A TransitionListener with empty methods, so users override only the ones they need.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class TransitionListenerAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
