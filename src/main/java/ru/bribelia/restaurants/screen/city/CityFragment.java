/*
 * Shows the list of cities with the current one checked and lets the user choose another. onCreate
 * injects the presenter through the city component, onCreateView sets up the list, adapter and
 * loading view, and onStart asks the presenter for cities, which answers through showCities or
 * showError. A tap checks the row and passes the chosen CityModel to the presenter, whose save
 * ends in reloadMenu on the hosting TabActivity.
 */
package ru.bribelia.restaurants.screen.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.city.DaggerCityComponent;
import ru.bribelia.restaurants.domain.city.CityModel;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.menu.TabActivity;

public class CityFragment extends BasePresenterFragment implements CityView {

  private CityAdapter adapter;
  private ProgressErrorView loadingView;

  /**
   * Last list passed to showCities. chooseCity indexes into it by position, so it has to match the
   * adapter's contents.
   */
  private List<CityModel> cities;

  CityPresenter presenter;

  @InjectView(R.id.city_list)
  ListView mCityList;

  /**
   * Finds the row whose id equals selectedId by linear scan. If none matches, for example
   * selectedId 7 with no city 7, no row is checked. The progress indicator is hidden once data
   * arrive.
   */
  @Override
  public void showCities(CitiesWithSelection citiesWithSelection) {
    cities = citiesWithSelection.getCities();
    int selectedId = citiesWithSelection.getSelectedId();
    adapter.setItems(cities);

    int selectedCityNumber = -1;
    for (int i = 0; i < cities.size(); ++i) {
      if (cities.get(i).getId() == selectedId) {
        selectedCityNumber = i;
        break;
      }
    }
    if (selectedCityNumber != -1) {
      mCityList.setItemChecked(selectedCityNumber, true);
    }

    loadingView.hideProgress();
    adapter.notifyDataSetChanged();
  }

  /**
   * The hosting activity must be a TabActivity, or the cast throws.
   */
  @Override
  public void reloadMenu() {
    ((TabActivity) getActivity()).reloadMenu();
  }

  /*
    Lifecycle methods
   */
  @Override
  protected BasePresenter providePresenter() {
    // providePresenter hands the base class the presenter it manages.
    return getPresenter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppComponent2 appComponent = getAppComponent();
    // Builds the city component from the app component and its session store, with this fragment
    // as the view, and injects presenter before any lifecycle step uses it.
    DaggerCityComponent.builder()
        .appComponent(appComponent)
        .storageComponent(appComponent.getSessionStore())
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_city, container, false);
    ButterKnife.inject(this, root);

    loadingView = new ProgressErrorView(root);
    loadingView.setProgressColor(getResources().getColor(R.color.icon_red));

    adapter = new CityAdapter(getActivity());
    mCityList.setAdapter(adapter);
    // Turns on options-menu callbacks so onCreateOptionsMenu below can run.
    setHasOptionsMenu(true);

    return root;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Removes every item in the shared menu, so this screen shows no menu actions.
    menu.clear();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Cities load on every onStart, so the list refreshes each time the fragment starts. The retry
    // listener also calls loadCities.
    loadCities();
    loadingView.setRetryListener(refreshListener);
  }

  @OnItemClick(R.id.city_list)
  void chooseCity(int position) {
    mCityList.setItemChecked(position, true);
    presenter.selectCity(cities.get(position));
  }

  private View.OnClickListener refreshListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      loadCities();
    }
  };

  private void loadCities() {
    presenter.loadCities();
  }

  @Override
  public void showError() {
    loadingView.showError();
  }

  /**
   * Starts from an empty ArrayList. The two resource ids are 0 because the overridden getView
   * inflates its own row.
   */
  private static class CityAdapter extends ArrayAdapter<CityModel> {
    CityAdapter(Context context) {
      super(context, 0, 0, new ArrayList<CityModel>());
    }

    /**
     * Replaces the whole contents. A null list makes addAll throw.
     */
    void setItems(List<CityModel> items) {
      clear();
      addAll(items);
      notifyDataSetChanged();
    }

    @Override
    @SuppressLint("BonusViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_item, parent, false);
      CheckedTextView text = (CheckedTextView) view.findViewById(R.id.city_name);

      CityModel cityModel = getItem(position);
      if (cityModel != null) {
        text.setText(cityModel.getName());
      }

      // Text color comes from the city_selector color state list, so checked and unchecked rows
      // can be colored differently.
      text.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(parent.getContext(), R.color.city_selector));

      return view;
    }
  }

  protected CityPresenter getPresenter() {
    return presenter;
  }
}
