/*
 * Supplies the two pages of the reservations pager: position 0 is the current-reservations
 * fragment and every other position is the history fragment. It keeps a reference to the latest
 * instance of each page. The reference is taken both when getItem creates a page and when
 * instantiateItem returns one the fragment manager already had, so dispatchActivityResult can
 * forward results to whichever pages exist.
 */
package ru.bribelia.restaurants.screen.reserves;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.reserves.current.ReservesCurrentFragment;
import ru.bribelia.restaurants.screen.reserves.history.ReservesHistoryFragment;
import ru.bribelia.restaurants.widget.FragmentPagerAdapterBase;

public class ReservesPagerAdapter extends FragmentPagerAdapterBase {

  /**
   * Null until the pager first asks for that page; dispatchActivityResult skips a page that is
   * still null.
   */
  private ReservesCurrentFragment currentFragment;
  private ReservesHistoryFragment historyFragment;

  /**
   * @param fm менеджер фрагментов
   */
  public ReservesPagerAdapter(final FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int i) {
    BasePresenterFragment fragment;

    switch (i) {
      case 0:
        currentFragment = new ReservesCurrentFragment();
        fragment = currentFragment;
        break;

      default:
        historyFragment = new ReservesHistoryFragment();
        fragment = historyFragment;
        break;
    }

    return fragment;
  }

  @Override
  public Object instantiateItem(final ViewGroup container, final int position) {
    // The pager may hand back an existing page without calling getItem, so keep that instance.
    final Object item = super.instantiateItem(container, position);
    if (item instanceof ReservesCurrentFragment) {
      currentFragment = (ReservesCurrentFragment) item;
    } else if (item instanceof ReservesHistoryFragment) {
      historyFragment = (ReservesHistoryFragment) item;
    }
    return item;
  }

  @Override
  public int getCount() {
    // Fixed at two, so getItem's default branch only ever builds the history page, for position 1.
    return 2;
  }

  @Override
  public CharSequence getPageTitle(int i) {
    String title;

    switch (i) {
      case 0:
        title = "Активные";
        break;

      case 1:
        title = "История";
        break;

      // Positions past 1 get an empty title.
      default:
        title = "";
        break;
    }

    return title;
  }

  /**
   * Called by the hosting tab fragment's onActivityResult; each existing page receives the same
   * request code, result code and data.
   */
  public void dispatchActivityResult(final int requestCode, final int resultCode, final Intent data) {
    if (currentFragment != null) currentFragment.onActivityResult(requestCode, resultCode, data);
    if (historyFragment != null) historyFragment.onActivityResult(requestCode, resultCode, data);
  }
}
