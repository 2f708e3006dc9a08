/*
 * Shows a two-page swipeable introduction to the bonus program and returns a result to the
 * activity that started it. onCreate inflates the layout, binds the views and reads the "AUTH"
 * extra. It then installs a pager adapter whose second page is a thanks page for signed-in users
 * or a sign-in prompt otherwise. A page change listener keeps the two indicator buttons and the
 * skip button in step with the current page. The activity finishes with RESULT_OK from skip, from
 * back, or from the button on either second-page fragment, each of which adds its own extras.
 */
package ru.bribelia.restaurants.screen.bonus.intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.BaseActivity;
import ru.rambler.common.widgets.FontTextView;

public class BonusIntroActivity extends BaseActivity {

    @InjectView(R.id.page_view)
    ViewPager viewPager;
    @InjectView(R.id.skip_button)
    FontTextView skipButton;
    @InjectView(R.id.page_indicator_1)
    Button pageIndicator1;
    @InjectView(R.id.page_indicator_2)
    Button pageIndicator2;

    @OnClick(R.id.skip_button)
    public void skip() {
        Intent intent = new Intent();
        // Skipping tells the caller not to open sign-in; the sign-in page sets this same extra to
        // true instead.
        intent.putExtra("OPEN_LOGIN_ACTIVITY", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bonus_intro_activity);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);

        // The second page depends on whether the user is already signed in.
        final boolean isAuthorized = getIntent().getBooleanExtra("AUTH", false);

        // FragmentPagerAdapter asks getItem only for positions that have no fragment in the
        // fragment manager yet, and keeps the fragments it creates there.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Must stay in step with the positions handled in getItem(). Any position past 1 falls
                // to the null default.
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new BonusIntroFragment();
                    case 1:
                        // isAuthorized is captured once in onCreate, so the page chosen here does
                        // not follow later changes in sign-in state.
                        if (isAuthorized) {
                            return new BonusIntroThanksFragment();
                        } else {
                            return new BonusIntroAuthFragment();
                        }
                    default:
                        return null;
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to position 1 with AUTH true enables the second indicator,
                // disables the first and makes the skip button INVISIBLE. INVISIBLE keeps the
                // button's space, so the layout does not shift.
                switch (position) {
                    case 0:
                        skipButton.setVisibility(View.VISIBLE);
                        pageIndicator1.setEnabled(true);
                        pageIndicator2.setEnabled(false);
                        break;
                    case 1:
                        pageIndicator1.setEnabled(false);
                        pageIndicator2.setEnabled(true);
                        if (isAuthorized) {
                            skipButton.setVisibility(View.INVISIBLE);
                        } else {
                            skipButton.setVisibility(View.VISIBLE);
                        }
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK with no data Intent, so a caller reading the extras must handle
        // null data.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
