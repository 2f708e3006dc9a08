/*
 * Switches a loading indicator and an error block inside a parent view so that at most one is
 * visible. showProgress, hideProgress and showError each set both visibilities together, and the
 * frame animation runs only while progress is shown. Attaching the retry button's listener is left
 * to the caller.
 */
package ru.bribelia.restaurants;

import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Utility to work with screen consisting of loading progress and error message.
 * Initially all components are invisible.
 */
public class ProgressErrorView {
    
    private View progressContainer;
    private View errorContainer;
    
    private TextView errorTitle;
    private Button errorButton;
    
    private AnimationDrawable progressAnimation;
    
    /**
     * The parent must contain views with the ids progress_container, error_container, error_title,
     * error_btn and progress_anim. The background of progress_anim must be an AnimationDrawable,
     * or the cast fails.
     */
    public ProgressErrorView(View parent) {
        progressContainer = parent.findViewById(R.id.progress_container);
        errorContainer = parent.findViewById(R.id.error_container);
        
        errorTitle = (TextView) parent.findViewById(R.id.error_title);
        errorButton = (Button) parent.findViewById(R.id.error_btn);
        
        progressAnimation = (AnimationDrawable) parent.findViewById(R.id.progress_anim).getBackground();
        // MULTIPLY tints the frames red while keeping their shapes and shading. setProgressColor
        // later replaces this tint with the caller's color.
        progressAnimation.setColorFilter(parent.getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
        
        setProgressVisible(false);
        setErrorVisible(false);
    }
    
    public void setProgressColor(int color) {
        progressAnimation.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
    
    /**
     * Starting the animation before making the view visible means the first visible frame is
     * already animating.
     */
    public void showProgress() {
        progressAnimation.start();
        setProgressVisible(true);
        setErrorVisible(false);
    }
    
    public void hideProgress() {
        // Stopping the animation while it is hidden avoids running frames nobody can see.
        progressAnimation.stop();
        setProgressVisible(false);
        setErrorVisible(false);
    }
    
    public void showError() {
        progressAnimation.stop();
        setProgressVisible(false);
        setErrorVisible(true);
    }
    
    public void setRetryListener(View.OnClickListener onClickListener) {
        errorButton.setOnClickListener(onClickListener);
    }
    
    private void setErrorVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden block takes no layout space.
        errorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    private void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public View getProgressContainer() {
        return progressContainer;
    }
}
