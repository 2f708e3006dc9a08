/*
 * Binds the profile fragment's view fields from an inflated layout and clears them again. inject
 * looks up each id under source and casts the found view to the type of the field it fills. reset
 * sets all eleven of those fields back to null, so the fragment holds no views once its layout is
 * discarded.
 */
package ru.bribelia.restaurants.screen.profile;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ProfileFragment$$ViewInjector<T extends ru.bribelia.restaurants.screen.profile.ProfileFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted description goes into the finder's error if the id is absent, so it should name
    // the field the lookup fills.
    view = finder.findRequiredView(source, R.id.sv_profile_content, "field 'svProfileContent'");
    target.svProfileContent = finder.castView(view, R.id.sv_profile_content, "field 'svProfileContent'");
    view = finder.findRequiredView(source, R.id.ll_items_container, "field 'llItemsContainer'");
    target.llItemsContainer = finder.castView(view, R.id.ll_items_container, "field 'llItemsContainer'");
    view = finder.findRequiredView(source, R.id.pi_first_name, "field 'piFirstName'");
    target.piFirstName = finder.castView(view, R.id.pi_first_name, "field 'piFirstName'");
    view = finder.findRequiredView(source, R.id.pi_last_name, "field 'piLastName'");
    target.piLastName = finder.castView(view, R.id.pi_last_name, "field 'piLastName'");
    view = finder.findRequiredView(source, R.id.pi_phone, "field 'piPhone'");
    target.piPhone = finder.castView(view, R.id.pi_phone, "field 'piPhone'");
    view = finder.findRequiredView(source, R.id.pi_email, "field 'piEmail'");
    target.piEmail = finder.castView(view, R.id.pi_email, "field 'piEmail'");
    view = finder.findRequiredView(source, R.id.pi_birthday, "field 'piBirthday'");
    target.piBirthday = finder.castView(view, R.id.pi_birthday, "field 'piBirthday'");
    view = finder.findRequiredView(source, R.id.pi_city, "field 'piCity'");
    target.piCity = finder.castView(view, R.id.pi_city, "field 'piCity'");
    view = finder.findRequiredView(source, R.id.spinner_gender, "field 'spinnerGender'");
    target.spinnerGender = finder.castView(view, R.id.spinner_gender, "field 'spinnerGender'");
    view = finder.findRequiredView(source, R.id.profile_cards_divider, "field 'cardDivider'");
    // There is no cast here because cardDivider is declared as a plain View.
    target.cardDivider = view;
    view = finder.findRequiredView(source, R.id.profile_cards_title, "field 'profileCardsTitle'");
    target.profileCardsTitle = finder.castView(view, R.id.profile_cards_title, "field 'profileCardsTitle'");
  }

  @Override public void reset(T target) {
    // This must list every field that inject sets; any field left out keeps a reference to a view
    // from the discarded layout.
    target.svProfileContent = null;
    target.llItemsContainer = null;
    target.piFirstName = null;
    target.piLastName = null;
    target.piPhone = null;
    target.piEmail = null;
    target.piBirthday = null;
    target.piCity = null;
    target.spinnerGender = null;
    target.cardDivider = null;
    target.profileCardsTitle = null;
  }
}
