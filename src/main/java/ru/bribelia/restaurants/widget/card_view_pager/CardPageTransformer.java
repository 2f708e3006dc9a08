/*
 * Scales and raises the two cards a ViewPager is scrolling between, so the card nearer the centre
 * looks larger and casts a deeper shadow. It registers itself as a page-change listener when
 * constructed. On each scroll callback it reads card views and the base elevation from the
 * CardPagerAdapter, which has to have instantiated those pages already. The last offset is the
 * only value that changes between callbacks, and it is used to tell the scroll direction.
 */
package ru.bribelia.restaurants.widget.card_view_pager;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

public class CardPageTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private CardPagerAdapter adapter;

    private boolean scaleEnabled;

    /**
     * Offset from the previous onPageScrolled call; a new offset lower than this means the drag is
     * heading back toward the lower page.
     */
    private float previousOffset;

    public CardPageTransformer(ViewPager viewPager, CardPagerAdapter adapter, boolean scaleEnabled) {
        viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
        this.scaleEnabled = scaleEnabled;
    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrentPosition;
        int realNextPosition;
        float currentPosition;
        float baseElevation = adapter.getBaseElevation();
        boolean goingBack = previousOffset > positionOffset;

        // Going back, the card being left is position+1 and progress runs downward, so an offset
        // of 0.25 gives currentPosition 0.75.
        if (goingBack) {
            realCurrentPosition = position + 1;
            realNextPosition = position;
            currentPosition = 1 - positionOffset;
        } else {
            realCurrentPosition = position;
            realNextPosition = position + 1;
            currentPosition = positionOffset;
        }

        // Both indices must be inside the adapter; on the last page position+1 is out of range and
        // nothing changes.
        if (realNextPosition <= adapter.getCount() - 1 && realCurrentPosition <= adapter.getCount() - 1) {
            CardView realCurrentView = adapter.getCardViewAt(realCurrentPosition);
            if (realCurrentView != null) {
                if (scaleEnabled) {
                    // At currentPosition 0 the current card is 1.15 by 1.15 and the next is 1.15
                    // by 1; at 0.5 both are 1 by 1.075.
                    realCurrentView.setScaleX(1 + 0.15f * Math.abs(1 - 2 * currentPosition));
                    realCurrentView.setScaleY(1 + 0.15f * (1 - currentPosition));
                }
                // Elevation falls from four times base at 0 to base at 1, within the maximum of
                // four times base that the adapter sets.
                realCurrentView.setCardElevation((baseElevation + baseElevation * 3.0f * (1 - currentPosition)));
            }

            CardView realNextView = adapter.getCardViewAt(realNextPosition);
            if (realNextView != null) {
                if (scaleEnabled) {
                    realNextView.setScaleX(1 + 0.15f * Math.abs(1 - 2 * currentPosition));
                    realNextView.setScaleY(1 + 0.15f * currentPosition);
                }
                realNextView.setCardElevation((baseElevation + baseElevation * 3.0f * currentPosition));
            }

            // Stored only when both indices are valid, so an out-of-range callback leaves the
            // direction reference as it was.
            previousOffset = positionOffset;

            // Below API 21 the card with the larger vertical scale is brought to the front of its
            // parent so it draws over its neighbour.
            if (Build.VERSION.SDK_INT < 21) {
                bringHigherCardToFront(realCurrentView, realNextView);
            }
        }
    }

    /**
     * Does nothing unless both cards exist; on equal scaleY the next card is raised.
     */
    private void bringHigherCardToFront(CardView currentCard, CardView nextCard) {
        if (currentCard != null && nextCard != null) {
            if (currentCard.getScaleY() > nextCard.getScaleY()) {
                currentCard.bringToFront();
            } else {
                nextCard.bringToFront();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
