package ru.bribelia.restaurants.utils.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Slides each item in from below its place as it first appears.
 */
public class SlideInAdapterImpl<T extends RecyclerView.Adapter> extends AdapterWrapper<T> {

    public SlideInAdapterImpl(T adapter) {
        super(adapter);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
        };
    }
}
