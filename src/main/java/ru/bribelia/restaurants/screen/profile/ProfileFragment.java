/*
 * Shows the profile for editing, along with the list of saved payment cards, and is driven by
 * ProfilePresenter through the ProfileView callbacks. onCreate injects the presenter, and
 * onViewCreated binds and configures the views; the presenter then calls showLoading, showProfile
 * and showContent as its data arrives. Text fields, the gender spinner and the date picker write
 * edits straight into the presenter's ProfileModel. updateSaveState then compares that model's
 * hashCode with the presenter's stored hash to show or hide the save action. Card rows are
 * appended to the items container, each tagged with its SavedCard so it can be found and removed
 * later.
 */
package ru.bribelia.restaurants.screen.profile;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.profile.ProfileComponentImpl;
import ru.bribelia.restaurants.domain.profile.ProfileModel;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.menu.MenuCallback;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.utils.AppUtils;
import ru.bribelia.restaurants.widget.ProfileItemView;
import ru.rambler.common.utils.DateFormatter;

public class ProfileFragment extends BasePresenterFragment
        implements
        DatePickerDialog.OnDateSetListener,
        ProfileView
{
    /**
     * Set by the dependency component in onCreate; every listener below dereferences it, so none
     * may run before injection.
     */
    ProfilePresenter profilePresenter;

    @InjectView(R.id.sv_profile_content)
    ScrollView svProfileContent;
    @InjectView(R.id.ll_items_container)
    ViewGroup llItemsContainer;
    @InjectView(R.id.pi_first_name)
    ProfileItemView piFirstName;
    @InjectView(R.id.pi_last_name)
    ProfileItemView piLastName;
    @InjectView(R.id.pi_phone)
    ProfileItemView piPhone;
    @InjectView(R.id.pi_email)
    ProfileItemView piEmail;
    @InjectView(R.id.pi_birthday)
    ProfileItemView piBirthday;
    @InjectView(R.id.pi_city)
    ProfileItemView piCity;
    @InjectView(R.id.spinner_gender)
    Spinner spinnerGender;

    @InjectView(R.id.profile_cards_divider) View cardDivider;
    @InjectView(R.id.profile_cards_title) TextView profileCardsTitle;

    private ProgressErrorView loadingHelper;
    private MenuItem saveMenuItem;
    private DatePickerDialog birthDatePicker;
    /**
     * Created in onStart and dismissed in onStop, so saving and its callbacks depend on the
     * fragment being started.
     */
    private ProgressDialog savingDialog;

    /**
     * Wired to the error view's retry button in attachView; it reloads both the profile and the
     * cards.
     */
    private final View.OnClickListener retryClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            profilePresenter.loadData();
        }
    };

    /**
     * Registered with the host TabActivity in onAttach and cleared in onDetach; it hides the
     * keyboard whenever the activity calls onComplete.
     */
    private final MenuCallback tabCallback = new MenuCallback()
    {
        @Override
        public void onComplete()
        {
            hideKeyboard();
        }
    };

    private final AdapterView.OnItemSelectedListener genderSelectedListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            // The spinner position itself is stored as the gender, and setGender reads the value
            // back as a position, so the two stay in step only while gender_array keeps its order.
            profilePresenter.getProfile()
                    .setGender(position);
            updateSaveState();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    };

    private final View.OnClickListener birthDateClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Rebuilds the dialog from the model's current date before each show, so it opens on
            // the last chosen date rather than the date bound at load.
            showBirthDatePicker(profilePresenter.getProfile()
                    .getBirthDate());
            birthDatePicker.show();
        }
    };

    /**
     * Copies typed text into the ProfileModel field picked by index: 0 is first name, 1 is last
     * name and 5 is city. Any other index, such as the 4 used for birthday, writes nothing but
     * still rechecks the save state.
     */
    private class ProfileFieldWatcher implements TextWatcher
    {
        private int fieldIndex;

        ProfileFieldWatcher(int fieldIndex)
        {
            this.fieldIndex = fieldIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            ProfileModel profile = profilePresenter.getProfile();
            switch (fieldIndex)
            {
                case 0:
                    profile.setFirstName(s.toString());
                    break;
                case 1:
                    profile.setLastName(s.toString());
                    break;
                case 5:
                    profile.setGeoPlaceName(s.toString());
                    break;
            }
            // Runs on every keystroke, so the save action follows whether the profile currently
            // differs from its stored hash.
            updateSaveState();
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }

    public ProfileFragment()
    {
    }

    @Override
    public BasePresenter providePresenter()
    {
        return getPresenter();
    }

    public static ProfileFragment newInstance()
    {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Builds the profile component from the app's session store with this fragment as its
        // view, and injects profilePresenter into this fragment.
        ProfileComponentImpl.builder()
                .setAppComponent(getAppComponent().getSessionStore())
                .setView(this)
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates through ProfileTheme layered over the current context, so the layout's views
        // take that theme without changing the activity's theme.
        return inflater.cloneInContext(new ContextThemeWrapper(getContext(), R.style.ProfileTheme))
                .inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Has to come first, because attachView and the setup methods below all use the injected
        // fields.
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);
        attachView(view);
        setupInputTypes();
        setupReadOnlyFields();
        setupGenderSpinner();
        // The card header stays hidden until showCards receives a non-empty list.
        setCardsVisibility(View.GONE);
    }

    private void setCardsVisibility(int visibility)
    {
        cardDivider.setVisibility(visibility);
        profileCardsTitle.setVisibility(visibility);
    }

    @Override
    public void onAttach(Context context)
    {
        // The host must be a TabActivity; the cast after this call fails for any other activity.
        super.onAttach(context);
        ((TabActivity) getActivity()).setMenuListener(tabCallback);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // The activity may already be gone at this point, so it is checked before the listener is
        // cleared.
        if (getActivity() != null)
        {
            ((TabActivity) getActivity()).setMenuListener(null);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        savingDialog = new ProgressDialog(getContext());
        savingDialog.setCancelable(false);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        hideKeyboard();
        if (savingDialog.isShowing())
        {
            savingDialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fragment_profile, menu);
        // Kept so setSaveMenuVisible can toggle it; it stays null until the menu is created, which
        // setSaveMenuVisible checks.
        saveMenuItem = menu.findItem(R.id.action_save);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_save:
                saveProfile();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void attachView(View view)
    {
        loadingHelper = new ProgressErrorView(view);
        loadingHelper.setProgressColor(getResources().getColor(R.color.icon_red));
        loadingHelper.setRetryListener(retryClickListener);
    }

    private void setupInputTypes()
    {
        piFirstName.getEditText()
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        piLastName.getEditText()
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        piPhone.getEditText()
                .setInputType(InputType.TYPE_CLASS_PHONE);
        piEmail.getEditText()
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        piCity.getEditText()
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }

    private void setupReadOnlyFields()
    {
        // Phone and email are shown but cannot be edited, since they are disabled and unfocusable.
        piPhone.getEditText()
                .setEnabled(false);
        piPhone.getEditText()
                .setFocusable(false);
        piEmail.getEditText()
                .setEnabled(false);
        piEmail.getEditText()
                .setFocusable(false);
        // Birthday stays enabled but unfocusable, so a tap reaches the click listener and opens
        // the date picker instead of the keyboard.
        piBirthday.getEditText()
                .setFocusable(false);
        piBirthday.getEditText()
                .setOnClickListener(birthDateClickListener);
    }

    private void setupGenderSpinner()
    {
        spinnerGender.setOnItemSelectedListener(genderSelectedListener);
        spinnerGender.setAdapter(createGenderAdapter());
    }

    @Override
    public void showLoading()
    {
        loadingHelper.showProgress();
        setContentVisible(false);
    }

    @Override
    public void showProfile(ProfileModel profile)
    {
        bindProfile(profile);
    }

    @Override
    public void showContent()
    {
        loadingHelper.hideProgress();
        setContentVisible(true);
    }

    @Override
    public void showError()
    {
        setContentVisible(false);
        // Runs after the content is hidden, so the error view replaces the profile rather than
        // overlaying it.
        loadingHelper.showError();
    }

    @Override
    public void onProfileSaved()
    {
        // Uses hide rather than dismiss, so the same dialog can be shown again on the next save;
        // onStop dismisses it.
        savingDialog.hide();
        updateSaveState();
    }

    @Override
    public void onProfileSaveFailed()
    {
        savingDialog.hide();
        showErrorDialogFromResource(R.string.an_error_occurred);
    }

    private void saveProfile()
    {
        hideKeyboard();
        // The dialog was made non-cancelable in onStart, so it stays up until the presenter
        // reports success or failure.
        savingDialog.show();
        profilePresenter.saveProfile();
    }

    /**
     * Fills each field from the model first and attaches the text watchers afterwards, so the
     * initial setText calls neither write back into the model nor recheck the save state. Gender
     * goes through the spinner, whose listener does write back, which is why the presenter records
     * the hash before calling showProfile. Finally it prepares the date picker for the bound birth
     * date.
     */
    private void bindProfile(ProfileModel profile)
    {
        ImageLoaderHelper.display(piFirstName.getIvPhoto(), profile.getImage());
        piFirstName.setText(profile.getFirstName());
        piLastName.setText(profile.getLastName());
        piCity.setText(profile.getGeoPlaceName());
        showBirthDate(profile.getBirthDate());
        setGender(profile.getGender());
        setPhone(profile.getPhone());
        setEmail(profile.getEmail());

        piFirstName.getEditText()
                .addTextChangedListener(new ProfileFieldWatcher(0));
        piLastName.getEditText()
                .addTextChangedListener(new ProfileFieldWatcher(1));
        piBirthday.getEditText()
                .addTextChangedListener(new ProfileFieldWatcher(4));
        piCity.getEditText()
                .addTextChangedListener(new ProfileFieldWatcher(5));

        showBirthDatePicker(profile.getBirthDate());
    }

    private void showBirthDate(long birthDate)
    {
        if (isBirthDateUnset(birthDate))
        {
            piBirthday.setText(getResources().getString(R.string.birthday_not_set));
        }
        else
        {
            piBirthday.setText(DateFormatter.formatDate(birthDate));
        }
    }

    private boolean isBirthDateUnset(long birthDate)
    {
        // Either value means no birth date is set: zero, or the one fixed negative value tested
        // here. Both show the not-set text and make the picker open on today.
        return birthDate == 0 || birthDate == -2203641017L;
    }

    private void setGender(int gender)
    {
        spinnerGender.setSelection(gender);
    }

    private void setPhone(String phone)
    {
        // An empty or null phone hides the whole row rather than showing a blank field; setEmail
        // applies the same rule to email.
        if (TextUtils.isEmpty(phone))
        {
            piPhone.setVisibility(View.GONE);
        }
        else
        {
            piPhone.setText(phone);
        }
    }

    private void setEmail(String email)
    {
        if (TextUtils.isEmpty(email))
        {
            piEmail.setVisibility(View.GONE);
        }
        else
        {
            piEmail.setText(email);
        }
    }

    private void setContentVisible(boolean visible)
    {
        svProfileContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateSaveState()
    {
        // profileHash is the profile's hashCode taken at load or after the last save. Any edit
        // that changes the current hashCode shows the save action, and getting back to the stored
        // value hides it again.
        boolean visible = profilePresenter.getProfileHash() != profilePresenter.getProfile()
                .hashCode();
        setSaveMenuVisible(visible);
    }

    private void setSaveMenuVisible(boolean visible)
    {
        if (saveMenuItem != null)
        {
            saveMenuItem.setVisible(visible);
        }
        TabActivity activity = (TabActivity) getActivity();
        if (activity != null)
        {
            // Switches the host's mode together with the save item: 1 while the hashes differ, 0
            // otherwise.
            activity.switchMode(visible ? 1 : 0);
        }
    }

    private ArrayAdapter<String> createGenderAdapter()
    {
        return new GenderAdapter(getContext(), R.layout.dropdown_roboregular_item, getResources().getStringArray(R.array.gender_array));
    }

    /**
     * Birth dates are kept in seconds, so the value is multiplied by 1000 for Calendar. An unset
     * date becomes the current time, which opens the picker on today. This method only builds the
     * dialog; the click listener shows it. The max date is the current moment, so future dates
     * cannot be picked.
     */
    private void showBirthDatePicker(long birthDate)
    {
        if (isBirthDateUnset(birthDate))
        {
            birthDate = System.currentTimeMillis() / 1000;
        }
        Calendar v = Calendar.getInstance();
        v.setTimeInMillis(birthDate * 1000);
        int day = v.get(Calendar.DAY_OF_MONTH);
        int month = v.get(Calendar.MONTH);
        int year = v.get(Calendar.YEAR);

        birthDatePicker = new DatePickerDialog(getContext(), this, year, month, day);
        birthDatePicker.getDatePicker()
                .setMaxDate(new Date().getTime());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
        // Starts from the current moment and replaces only day, month and year, so the stored time
        // of day is the clock time when the date was set. For example, picking 5 March 1990 at
        // 14:30 stores the seconds for 5 March 1990 at 14:30 local time.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);

        // Divides by 1000 to store seconds, the unit that showBirthDatePicker and showBirthDate
        // expect.
        long seconds = c.getTimeInMillis() / 1000;
        profilePresenter.getProfile()
                .setBirthDate(seconds);
        showBirthDate(seconds);
        updateSaveState();
    }

    private void hideKeyboard()
    {
        // Needs the activity for the input service and the view for its window token; either can
        // be null while the fragment is detached or its view is destroyed.
        if (getActivity() != null && getView() != null)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            // Asks the container for focus so the edited field can give up the cursor once the
            // keyboard closes.
            requestContainerFocus();
        }
    }

    private void requestContainerFocus()
    {
        llItemsContainer.requestFocus();
    }

    @Override
    public void refreshMenu(boolean enabled)
    {
        // Forwards the presenter's flag to the host's loading state; the presenter passes false
        // after a successful save.
        if (getActivity() != null)
        {
            ((TabActivity) getActivity()).setLoading(enabled);
        }
    }

    @Override
    public void showCards(List<SavedCard> cards)
    {
        // An empty list adds nothing and leaves the card header hidden.
        if (!cards.isEmpty())
        {
            setCardsVisibility(View.VISIBLE);
            LayoutInflater li = getLayoutInflater(null);
            for (SavedCard card : cards)
            {
                View cardView = createCardView(card, li);
                // Card rows go after the profile fields in the same container, so the whole screen
                // scrolls as one.
                llItemsContainer.addView(cardView);
            }
        }
    }

    @Override
    public void removeCard(SavedCard card)
    {
        // findViewWithTag matches with equals, and SavedCard keeps Object identity, so this works
        // only because the card passed in is the same object stored as the row's tag.
        View cardView = llItemsContainer.findViewWithTag(card);
        llItemsContainer.removeView(cardView);
        // Hides the header only once no tagged row is left; untagged children such as the profile
        // fields are ignored by the check.
        if (!hasCardViews())
        {
            setCardsVisibility(View.GONE);
        }
    }

    private boolean hasCardViews()
    {
        for (int i = 0; i < llItemsContainer.getChildCount(); i++)
        {
            if (llItemsContainer.getChildAt(i).getTag() instanceof SavedCard)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showRemoveCardError()
    {
        Toast.makeText(getContext(), R.string.remove_credit_card_error, Toast.LENGTH_SHORT)
                .show();
    }

    private View createCardView(SavedCard card, LayoutInflater inflater)
    {
        final View cardView = inflater.inflate(R.layout.profile_card_item, null);
        ImageView icon = (ImageView) cardView.findViewById(R.id.card_image);
        icon.setImageDrawable(AppUtils.wrapDrawable(getContext(), R.drawable.ic_payment_24_px));
        // The tag links the row to its card, both for the delete action below and for lookup in
        // removeCard and hasCardViews.
        cardView.setTag(card);
        TextView name = (TextView) cardView.findViewById(R.id.profile_card_name);
        name.setText(card.getCardName());

        final ImageView actions = (ImageView) cardView.findViewById(R.id.profile_card_actions);
        actions.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The actions icon stays tinted while its popup is open; the dismiss listener
                // clears the tint however the popup closes.
                actions.setColorFilter(getResources().getColor(R.color.red_filter));
                PopupMenu popupMenu = new PopupMenu(getContext(), actions);
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener()
                {
                    @Override
                    public void onDismiss(PopupMenu menu)
                    {
                        actions.setColorFilter(null);
                    }
                });
                popupMenu.inflate(R.menu.profile_card_menu);
                popupMenu.setGravity(Gravity.END);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        switch (item.getItemId())
                        {
                            case R.id.profile_card_delete:
                                SavedCard tag = (SavedCard) cardView.getTag();
                                // Only asks the presenter; the row stays until the presenter
                                // reports success through removeCard.
                                profilePresenter.removeCard(tag);
                                return true;
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
        return cardView;
    }

    public ProfilePresenter getPresenter()
    {
        return profilePresenter;
    }
}
