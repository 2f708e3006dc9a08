/*
 * First intro page: it inflates a static layout and has no bound views or click handling.
 */
package ru.bribelia.restaurants.screen.bonus.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.bribelia.restaurants.R;

public class BonusIntroFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bonus_intro_fragment, container, false);
    }
}
