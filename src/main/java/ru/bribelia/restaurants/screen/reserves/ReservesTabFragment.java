/*
 * Hosts the reservations pager. onCreateView binds the pager view and gives it a
 * ReservesPagerAdapter backed by the child fragment manager, so the pages live inside this
 * fragment. It then hands the pager to the host TabActivity, and activity results reaching this
 * fragment are passed on to the pages through the adapter.
 */
package ru.bribelia.restaurants.screen.reserves;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.menu.TabActivity;

public class ReservesTabFragment extends Fragment {

  @InjectView(R.id.pager)
  ViewPager  mViewPager;
  private ReservesPagerAdapter pagerAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.list_viewpager, container, false);
    ButterKnife.inject(this, view);

    setHasOptionsMenu(true);
    pagerAdapter = new ReservesPagerAdapter(getChildFragmentManager());
    mViewPager.setAdapter(pagerAdapter);
    getTabActivity().setupViewPager(mViewPager);
    return view;
  }

  /**
   * Assumes the host activity is a TabActivity; any other host fails here with a
   * ClassCastException.
   */
  private TabActivity getTabActivity() {
    return (TabActivity) getActivity();
  }

  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    // Nothing
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    pagerAdapter.dispatchActivityResult(requestCode, resultCode, data);
  }
}
