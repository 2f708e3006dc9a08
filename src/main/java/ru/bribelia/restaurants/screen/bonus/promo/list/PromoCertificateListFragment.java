/*
 * Screen that shows the user's bonus balance and a paged list of promo campaigns. onCreate builds
 * a component from the app component, its session store, the balance argument and this view, then
 * injects the fragment. onCreateView connects a PromoCertificateListController to the recycler
 * view, along with an endless scroll listener that asks the presenter for more campaigns.
 * Presenter callbacks arrive through the PromoCertificateListView methods, which forward to the
 * controller, the scroll listener or the progress bar. Campaign taps, retries and activity results
 * go back to the presenter through getPresenter.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.promolist.DaggerPromoCertificateListComponent;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.bribelia.restaurants.widget.SpeedyLinearLayoutManager;
import ru.bribelia.restaurants.widget.scroll.EndlessScrollListener;

public class PromoCertificateListFragment extends BasePresenterFragment implements PromoCertificateListView {

    @InjectView(R.id.promo_list_rv) RecyclerView recyclerView;
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.progress_bar) ProgressBar progressBar;

    private PromoCertificateListController controller;

    PromoCertificateListPresenter presenter;

    private EndlessScrollListener scrollListener;
    /**
     * Created once with the fragment and handed to every new controller. The cast assumes
     * getPresenter yields a PromoCertificateListPresenter.
     */
    private final CampaignClickListener campaignClickListener = new CampaignClickListener() {
        @Override
        public void onCampaignClick(PromoCampaign campaign) {
            ((PromoCertificateListPresenter) PromoCertificateListFragment.this.getPresenter()).openCampaign(campaign);
        }
    };

    @Override
    protected BasePresenter providePresenter() {
        return getListPresenter();
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * The balance is kept in the fragment's arguments bundle, which Android restores when it
     * recreates the fragment.
     */
    public static PromoCertificateListFragment newInstance(int balance) {
        final PromoCertificateListFragment fragment = new PromoCertificateListFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("balance", balance);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = getAppComponent();
        // The balance argument (0 if missing) goes to the builder's position method as it stands.
        // inject(this) runs only after super.onCreate has returned.
        DaggerPromoCertificateListComponent.builder()
                .appComponent(appComponent)
                .storageComponent(appComponent.getSessionStore())
                .position(getArguments().getInt("balance", 0))
                .view(this)
                .build()
                .inject(this);
    }

    protected PromoCertificateListPresenter getListPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.promo_certificate_list_fragment, container, false);
        ButterKnife.inject(this, root);

        // A new controller is made with each view, so a recreated view starts with no campaigns
        // and no header text until the presenter supplies them again.
        controller = new PromoCertificateListController(campaignClickListener);
        recyclerView.setAdapter(controller.getAdapter());
        recyclerView.setLayoutManager(new SpeedyLinearLayoutManager(getContext()));
        // The cast requires SpeedyLinearLayoutManager to be a LinearLayoutManager. The page number
        // given to onLoadMore is not used, because loadCampaigns takes no argument.
        scrollListener = new EndlessScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page) {
                ((PromoCertificateListPresenter) PromoCertificateListFragment.this.getPresenter()).loadCampaigns();
            }
        };
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.addOnScrollListener(scrollListener);
        setupToolbar();
    }

    /**
     * The host must be an AppCompatActivity or the cast throws. The bar shows the up arrow and an
     * empty title, which leaves the balance text to the header row.
     */
    private void setupToolbar() {
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        final ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
    }

    @Override
    public void showCampaigns(List<PromoCampaign> items) {
        controller.addCerts(items);
    }

    /**
     * Only stores the pluralized text. The controller shows it at its next rebuild.
     */
    @Override
    public void showBalance(int balance) {
        controller.populateHeader(getPointsText(balance));
    }

    /**
     * The presenter calls this after every successful load, with that page's pagesNum.
     */
    @Override
    public void setMaxPages(int pagesNum) {
        scrollListener.setMaxPages(pagesNum);
    }

    /**
     * The presenter calls this only after the first page has loaded. Before that it uses
     * setLoading.
     */
    @Override
    public void setLoadingMore(boolean isLoading) {
        controller.setLoadingMore(isLoading);
    }

    /**
     * getContext is null while the fragment is detached, so this must run while it is attached.
     */
    String getPointsText(int balance) {
        TextFormatter textFormatter = new TextFormatter();
        return textFormatter.pluralizeFormatted(R.plurals.bonus_points, balance, getContext());
    }

    @Override
    public void showLoadError() {
        // Clears the scroll listener's loading state before showing the dialog. Choosing the
        // dialog button calls loadCampaigns again.
        scrollListener.setLoading(false);
        showRetryDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((PromoCertificateListPresenter) PromoCertificateListFragment.this.getPresenter()).loadCampaigns();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter handles only request code 39.
        super.onActivityResult(requestCode, resultCode, data);
        ((PromoCertificateListPresenter) getPresenter()).onActivityResult(requestCode, resultCode, data);
    }

    interface CampaignClickListener {
        void onCampaignClick(PromoCampaign campaign);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Full-screen progress bar, used only for the first page. Later pages use the list footer
        // through setLoadingMore.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
