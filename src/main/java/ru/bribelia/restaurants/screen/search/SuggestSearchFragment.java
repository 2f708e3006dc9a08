/*
 * Search entry screen where the user types a query and picks from suggestions. Text edits go to
 * the presenter as they happen, the keyboard search action starts a search, and taps on list rows
 * reach the presenter by position. The presenter answers through the SuggestSearchView methods
 * here, which fill the adapter or forward the choice to the hosting SearchActivity. Setup runs in
 * a fixed order: onCreate injects the presenter, onCreateView binds the views and the loading
 * view, onViewCreated sets the adapter, and onStart depends on all three.
 */
package ru.bribelia.restaurants.screen.search;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.search.SuggestSearchComponentImpl;
import ru.bribelia.restaurants.domain.search.Suggestion;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.ConnectivityAwareFragment;

public class SuggestSearchFragment extends ConnectivityAwareFragment implements SuggestSearchView {

    @InjectView(R.id.search_text) EditText mEditText;
    @InjectView(R.id.content) RecyclerView mListView;
    @InjectView(R.id.toolbar_shadow) View mToolbarShadow;

    private SuggestionAdapter adapter;
    private ProgressErrorView loadingView;
    /**
     * Passes only the row position; the presenter looks the item up in its own list.
     */
    private SuggestionAdapter.SuggestionClickListener suggestionListener = new SuggestionAdapter.SuggestionClickListener() {
        @Override
        public void onSuggestionClick(int position) {
            presenter.onSuggestionClick(position);
        }
    };
    /**
     * Retry action of the loading view; once history reloads, the presenter also reloads
     * suggestions for the current text.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.loadHistory();
        }
    };
    /**
     * Set by SuggestSearchFragmentMembersInjector during onCreate and null until then.
     */
    SuggestSearchPresenter presenter;

    @Override protected BasePresenter providePresenter() {
        return getPresenter();
    }

    @Override public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent2 appComponent = getAppComponent();
        // Builds the search component from the app component and its session store, with this
        // fragment as the view; inject then sets presenter.
        SuggestSearchComponentImpl.builder()
                .withAppComponent(appComponent)
                .withStorageComponent(appComponent.getSessionStore())
                .withView(this)
                .build()
                .inject(this);
    }

    public static SuggestSearchFragment newInstance() {
        return new SuggestSearchFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_list_view, container, false);
        ButterKnife.inject(this, view);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        // The shadow is hidden on Lollipop and later and shown on older versions.
        mToolbarShadow.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? View.INVISIBLE : View.VISIBLE);

        mEditText.requestFocus();
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.search(mEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including the empty text set by clearQuery, so each
                // keystroke starts a new suggestion load.
                presenter.loadSuggestions(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        loadingView = new ProgressErrorView(view);
        loadingView.setProgressColor(getResources().getColor(R.color.icon_red));
        loadingView.setRetryListener(clickListener);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreateView, using the location from the base class.
        adapter = new SuggestionAdapter(getLocation());
        adapter.setClickListener(suggestionListener);
        mListView.setAdapter(adapter);
    }

    @Override public void onStart() {
        super.onStart();
        // The progress indicator stays visible until the next showSuggestions call hides it.
        presenter.loadHistory();
        loadingView.showProgress();
        showKeyboard();
    }

    @OnClick(R.id.back) public void onBackClick() {
        ((SearchActivity) getActivity()).handleBack();
    }

    @OnClick(R.id.btn_close) public void onCloseClick() {
        clearQuery();
    }

    public void clearQuery() {
        // Setting empty text passes through the text watcher, so suggestions reload for an empty
        // query.
        mEditText.setText("");
    }

    @Override public void showSuggestions(List<Suggestion> suggestions) {
        adapter.setSuggestions(suggestions);
        adapter.notifyDataSetChanged();
        loadingView.hideProgress();
    }

    @Override public void openSearchResults() {
        // A presenter callback that arrives after the fragment is detached is dropped, since
        // getActivity would return null then.
        if (isAdded()) {
            ((SearchActivity) getActivity()).showSearchResults();
        }
    }

    public void showKeyboard() {
        // posted with a short delay so the keyboard opens once the view is shown
        mEditText.postDelayed(new Runnable() {
            @Override public void run() {
                // The fragment may have detached during the 100 ms delay.
                if (getActivity() == null) {
                    return;
                }
                InputMethodManager manager = (InputMethodManager) getActivity().getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    @Override public void hideKeyboard() {
        // Does nothing when either the activity or the view is gone.
        if (getActivity() != null && getView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override public void onSuggestionSelected(Suggestion suggestion) {
        if (isAdded()) {
            ((SearchActivity) getActivity()).onSuggestionPicked(suggestion);
        }
    }

    @Override public void showLoadError() {
        // Besides showing the error with its retry button, this registers for network updates
        // through the base class.
        loadingView.showError();
        registerNetworkListener();
    }

    @Override public void onConnectionChanged() {
        super.onConnectionChanged();
        // loadHistory also loads suggestions when it succeeds, so together with the next line the
        // current text is queried twice.
        presenter.loadHistory();
        presenter.loadSuggestions(mEditText.getText().toString());
    }

    @Override public String getQuery() {
        return mEditText.getText().toString();
    }

    protected SuggestSearchPresenter getPresenter() {
        return presenter;
    }

}
