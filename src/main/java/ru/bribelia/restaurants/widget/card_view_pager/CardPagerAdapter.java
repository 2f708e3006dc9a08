/*
 * Base adapter that creates one CardView per page, keeps it in a position-keyed map while
 * attached, and lets subclasses fill it through bindCardView. The transformer reads cards and the
 * base elevation from here. The maximum elevation is set to four times the base so that raised
 * shadows fit.
 */
package ru.bribelia.restaurants.widget.card_view_pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class CardPagerAdapter extends PagerAdapter {

    protected final SparseArray<CardView> cardViews = new SparseArray<>();

    private float elevation;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        CardView view = new CardView(context);
        view.setPreventCornerOverlap(false);

        container.addView(view);
        cardViews.put(position, view);

        bindCardView(position, view);

        // The first nonzero card elevation becomes the base; while it stays zero the check repeats
        // for each new card.
        if (elevation == 0) {
            elevation = view.getCardElevation();
        }
        view.setMaxCardElevation(elevation * 4);

        return view;
    }

    public CardView getCardViewAt(int position) {
        return cardViews.get(position);
    }

    public float getBaseElevation() {
        return elevation;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cardViews.remove(position);
    }

    protected void clearCardViews() {
        cardViews.clear();
    }

    protected abstract void bindCardView(int position, CardView card);
}
