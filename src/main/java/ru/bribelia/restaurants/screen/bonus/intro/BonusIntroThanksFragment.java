/*
 * Second intro page, shown to users who are already signed in. Its button finishes the host
 * activity with RESULT_OK and a SHOW_BONUS extra. Unlike the sign-in page, it sets no
 * OPEN_LOGIN_ACTIVITY extra.
 */
package ru.bribelia.restaurants.screen.bonus.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;

public class BonusIntroThanksFragment extends Fragment {

    @OnClick(R.id.thanks_button)
    public void thanks() {
        Intent intent = new Intent();
        intent.putExtra("SHOW_BONUS", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bonus_intro_thanks_fragment, container, false);
        // Binds thanks_button to thanks(); the button has no click handling without this call.
        ButterKnife.inject(this, view);
        return view;
    }
}
