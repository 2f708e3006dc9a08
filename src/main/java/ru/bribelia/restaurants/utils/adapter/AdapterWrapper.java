package ru.bribelia.restaurants.utils.adapter;

import android.support.v7.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.adapters.AnimationAdapter;

/**
 * An animating adapter that wraps the list's own adapter. Callers change data through
 * getWrappedAdapter() and notify through the wrapper, which is what the RecyclerView holds.
 */
public abstract class AdapterWrapper<T extends RecyclerView.Adapter> extends AnimationAdapter {

    private final T wrappedAdapter;

    @SuppressWarnings("unchecked")
    protected AdapterWrapper(T wrappedAdapter) {
        super(wrappedAdapter);
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public T getWrappedAdapter() {
        return wrappedAdapter;
    }
}
