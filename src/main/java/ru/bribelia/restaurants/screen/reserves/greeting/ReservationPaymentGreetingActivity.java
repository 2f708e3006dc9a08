/*
 * Shows a two-page payment introduction in a parallax pager and finishes with RESULT_OK however
 * the user leaves it. onCreate sets the layout, binds the views, then gives the pager a background
 * asset, a page count of two and an adapter, and registers this activity as its page listener. As
 * pages change, the two indicator buttons swap their enabled state, and the cancel button fades
 * while a page is being dragged.
 */
package ru.bribelia.restaurants.screen.reserves.greeting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.widget.ViewPagerParallax;

public class ReservationPaymentGreetingActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    private ReservationPaymentPagerAdapter pagerAdapter;

    @InjectView(R.id.payment_greeting_pager)
    ViewPagerParallax greetingViewPager;

    @InjectView(R.id.greeting_cancel_button1)
    Button cancelButton;

    @InjectView(R.id.dots_layout)
    LinearLayout dotsLayout;

    @InjectView(R.id.page_indicator_1)
    Button pageIndicator1;

    @InjectView(R.id.page_indicator_2)
    Button pageIndicator2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservation_payment_greeting_activity);
        // The views must be bound here, before any of the fields below are used.
        ButterKnife.inject(this);
        pagerAdapter = new ReservationPaymentPagerAdapter(getSupportFragmentManager());
        greetingViewPager.setBackgroundAsset(R.raw.intro_pay_bg_);
        // Two matches the adapter's getCount and the positions handled in onPageSelected.
        greetingViewPager.set_max_pages(2);
        greetingViewPager.setAdapter(pagerAdapter);
        greetingViewPager.addOnPageChangeListener(this);
        cancelButton.setOnClickListener(createCancelClickListener());
    }

    private View.OnClickListener createCancelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button takes the same path as the back key, so it also finishes with
                // RESULT_OK.
                onBackPressed();
            }
        };
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
       // The offset runs from 0 to 1 between pages; at 0.25 the alpha becomes 0.75. A zero offset
       // leaves the alpha at its last value.
       if(positionOffset != 0) {
           cancelButton.setAlpha(1f - positionOffset);
       }
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; any other position leaves both indicators unchanged.
        switch (position) {
            case 0:
                pageIndicator1.setEnabled(true);
                pageIndicator2.setEnabled(false);
                break;
            case 1:
                pageIndicator1.setEnabled(false);
                pageIndicator2.setEnabled(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // Back is overridden to return RESULT_OK, the same result the cancel buttons give.
        setResult(Activity.RESULT_OK);
        finish();
    }

}
