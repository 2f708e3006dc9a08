/*
 * Shows one restaurant's card: a header image, a RecyclerView of card blocks, a bottom reservation
 * bar with an optional bonus label, and share and favourite menu items. `onCreate` injects the
 * presenter through Dagger, and `onCreateView` binds the views and sets up the toolbar, list and
 * progress view. After that the fragment is driven through the view methods it implements:
 * `showLoading`, `showModels`, `showCard`, `hideLoading`, `showError`, `showFavorite` and the
 * notify methods. Most user actions come back from adapter rows through the listener fields and
 * are forwarded to the presenter; a few are handled here, such as opening a PDF menu or the
 * services dialog. `showModels` must run before any notify or update call, and the menu items stay
 * null until `onCreateOptionsMenu`.
 */
package ru.bribelia.restaurants.screen.restaraunt.card;

import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.component.restaurantcard.DaggerRestaurantCardComponent;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.screen.application.reporting.ReportingErrorDialogHelper;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.news.NewsAdapter;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.GalleryAdapter;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.MenuAdapter;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.ServiceItem;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.ServiceItemsListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.ActionListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.CampaignListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.CardFooterListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.DismissListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.ExpansionChecker;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.IndexListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.MessageListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.NewsBlockListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.PositionListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.RestaurantListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.RetryListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.ScrollListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.TabListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.VisibilityListener;
import ru.bribelia.restaurants.screen.restaraunt.card.models.CardBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsBlock;
import ru.bribelia.restaurants.screen.review.LoadStateView;
import ru.bribelia.restaurants.screen.review.MessageActionListener;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.utils.IntentUtils;
import ru.bribelia.restaurants.utils.ToolbarHelper;
import ru.bribelia.restaurants.widget.FilterDialog;
import ru.rambler.common.widgets.FontTextView;

public class RestaurantCardFragment extends BasePresenterFragment
        implements CardFooterListener, VisibilityListener, RestaurantCardView, MessageActionListener, LoadStateView {

    /**
     * Filled by the Dagger component in `onCreate`. Every listener field below calls it without a
     * null check, while `updateCardData` tolerates it being null.
     */
    @Inject
    RestaurantCardPresenter presenter;

    /**
     * These view fields are set by `ButterKnife.inject` in `onCreateView`, so they are unusable
     * before that call.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.restaurant_image)
    ImageView restaurantImage;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.view_to_reveal)
    View revealView;
    @InjectView(R.id.reservation_layout)
    View reservationLayout;
    @InjectView(R.id.image_text_view_bonus)
    FontTextView bonusFontTextButton;
    @InjectView(R.id.reservation_block_layout)
    LinearLayout reservationBlockView;


    /**
     * A new helper replaces this one on every `showModels`, and it stays null until the first
     * call. The adapter's in-list retry depends on it.
     */
    private ReportingErrorDialogHelper errorDialogHelper;

    /**
     * Both items stay null until `onCreateOptionsMenu` runs, which is why every use except the
     * share case in `onOptionsItemSelected` checks for null first.
     */
    private MenuItem shareMenuItem;
    private MenuItem favoriteMenuItem;
    /**
     * Created only in `setupAdapter`. It is null before the first `showModels`.
     */
    private RestaurantCardAdapter adapter;
    private ProgressErrorView progressErrorView;

    /**
     * Handles the review rows' links and map taps. Both go to the presenter.
     */
    private final MessageListener messageListener = new MessageListener() {
        @Override
        public void onLinkClick(String url) {
            presenter.openLink(url);
        }

        @Override
        public void onMapClick() {
            presenter.showRestaurantOnMap();
        }
    };

    /**
     * Attached to the full-screen error state in `onCreateView`. Unlike the in-list retry, it
     * reloads data.
     */
    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.reloadData();
        }
    };
    private final RestaurantListener restaurantListener = new RestaurantListener() {
        @Override
        public void onRestaurantClick(Restaurant restaurant) {
            presenter.openRestaurant(restaurant);
        }
    };
    private final PositionListener positionListener = new PositionListener() {
        @Override
        public void onPositionClick(int position) {
            presenter.openSuperListItem(position);
        }
    };
    /**
     * The rating row receives the presenter's boolean answer directly, so whether a like or
     * dislike counts is decided entirely by `likeRestaurant` and `dislikeRestaurant`.
     */
    private final ExpansionChecker expansionChecker = new ExpansionChecker() {
        @Override
        public boolean canLike() {
            return presenter.likeRestaurant();
        }

        @Override
        public boolean canDislike() {
            return presenter.dislikeRestaurant();
        }
    };
    private final ActionListener actionListener = new ActionListener() {
        @Override
        public void onAction() {
            presenter.showRestaurantOnMap();
        }
    };
    private final GalleryAdapter.OnGalleryItemClickListener galleryItemClickListener = new GalleryAdapter.OnGalleryItemClickListener() {
        @Override
        public void onItemClick(View view, boolean isMedia, int position) {
            presenter.openMedia(isMedia, position);
        }
    };
    /**
     * Handled inside the fragment: the list of services opens a dialog instead of going to the
     * presenter.
     */
    private final ServiceItemsListener serviceItemsListener = new ServiceItemsListener() {
        @Override
        public void onServicesClick(List<ServiceItem> services) {
            showServiceItems(services);
        }
    };
    /**
     * Menu links are opened locally as PDFs through `openPdf`.
     */
    private final MenuAdapter.OnMenuClickListener menuItemClickListener = new MenuAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(String url) {
            openPdf(url);
        }
    };
    private final IndexListener indexListener = new IndexListener() {
        @Override
        public void onIndexClick(int event) {
            presenter.openEvent(event);
        }
    };

    private final CampaignListener campaignListener = new CampaignListener() {
        @Override
        public void onCampaignClick(Campaign campaign) {
            presenter.openCampaign(campaign);
        }
    };

    /**
     * A null block is dropped here, so the presenter only ever receives a non-null one.
     */
    private final NewsBlockListener newsBlockListener = new NewsBlockListener() {
        @Override
        public void onNewsBlockClick(NewsBlock newsBlock) {
            if (newsBlock != null) {
                presenter.openNewsBlock(newsBlock);
            }
        }
    };

    private final NewsAdapter.OnNewsClickListener newsClickListener = new NewsAdapter.OnNewsClickListener() {
        @Override
        public void onNewsClick(News news) {
            presenter.openNews(news);
        }
    };

    /**
     * The header row's scroll amount is passed unchanged to `openPhoto`.
     */
    private final ScrollListener scrollListener = new ScrollListener() {
        @Override
        public void onScroll(int amountOfScrolling) {
            presenter.openPhoto(amountOfScrolling);
        }
    };

    /**
     * The selected tab position goes straight to `openReservation`.
     */
    private TabListener tabListener = new TabListener() {
        @Override
        public void onTabSelected(int pos) {
            presenter.openReservation(pos);
        }
    };

    private DismissListener dismissListener = new DismissListener() {
        @Override
        public void onDismiss() {
            presenter.refreshModelsAfterRemoval();
        }
    };

    /**
     * Hands the injected presenter to the base class. It returns null if this is asked for before
     * `onCreate` has injected it.
     */
    @Override
    public BasePresenter providePresenter() {
        return getPresenter();
    }

    /**
     * Injection happens here, before any view exists, so `presenter` is ready by the time
     * `onCreateView` wires listeners that use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 component = getAppComponent();
        // The component is built from the application component and its session store, with this
        // fragment passed to the card module, and then injects this fragment's `@Inject` fields.
        DaggerRestaurantCardComponent.builder()
                .appModule(component)
                .appComponent(component.getSessionStore())
                .restaurantCardModule(this)
                .build().inject(this);
    }


    /**
     * Packs the arguments under the keys "restaurant", "repeat_reserve" and "CAMPAIGN"; any code
     * reading them must use the same strings, including the upper-case campaign key.
     */
    public static RestaurantCardFragment newInstance(Restaurant restaurant, Campaign campaign, boolean repeatReserve) {

        RestaurantCardFragment fragment = new RestaurantCardFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("restaurant", restaurant);
        bundle.putBoolean("repeat_reserve", repeatReserve);
        bundle.putParcelable("CAMPAIGN", campaign);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Reached through the generated injector's debounced listener. It only forwards to the public
     * `onReservationClick`.
     */
    @OnClick(R.id.reservation_layout)
    void reservationItemOnClick(View view) {
        onReservationClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with `attachToRoot` false, so the caller attaches the view. Injection must
        // follow immediately because the toolbar and list are used on the next lines.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_detail, container, false);
        ButterKnife.inject(this, view);
        // The cast means the host activity must be an `AppCompatActivity`.
        ToolbarHelper.setupToolbar((android.support.v7.app.AppCompatActivity) getActivity(), toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves exactly like the system back button of the
                // hosting activity.
                getRestaurantActivity().onBackPressed();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Marks the list's own size as not depending on adapter content, so adapter changes do not
        // force the RecyclerView itself to be re-measured.
        recyclerView.setHasFixedSize(true);
        progressErrorView = new ProgressErrorView(view);
        progressErrorView.setRetryListener(retryClickListener);
        progressErrorView.setProgressColor(AnimationHelper.getColorCompat(getContext(), R.color.red));
        // Requesting an options menu is what leads to `onCreateOptionsMenu` and so to the two menu
        // item fields being set.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Share is disabled when tapped in `onOptionsItemSelected` and becomes usable again only
        // here, when the fragment resumes.
        if (shareMenuItem != null) {
            shareMenuItem.setEnabled(true);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes reach the presenter; the returned Intent is not passed
        // on.
        presenter.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.restaurant_card_menu, menu);
        shareMenuItem = menu.findItem(R.id.action_share);
        favoriteMenuItem = menu.findItem(R.id.action_favorite);

        // Both items start hidden and appear only when `hideLoading` runs.
        setMenuItemsVisible(false);
    }

    /**
     * Null checks cover calls from `showLoading` or `hideLoading` that happen before the menu has
     * been created.
     */
    private void setMenuItemsVisible(boolean visible) {
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(visible);
        }

        if (favoriteMenuItem != null) {

            favoriteMenuItem.setVisible(visible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unknown ids fall to the superclass, so its answer becomes the return value.
        boolean isHandled = true;

        switch (item.getItemId()) {
            case R.id.action_share:
                presenter.openRestaurantInfo();
                // Disabled until the next `onResume`, so a second tap cannot start a second share
                // while the first is open.
                shareMenuItem.setEnabled(false);
                break;
            case R.id.action_favorite:
                presenter.toggleFavourite();
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }

        return isHandled;
    }

    @Override
    public void handleMissingArguments() {
        // `getActivity` is null once the fragment is detached, and in that case nothing happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showCard(RestaurantCardBindData data) {
        // Missing data or restaurant info leaves the reservation bar as it was; after
        // `showLoading` that means hidden.
        if (data == null || data.getRestaurantInfo() == null) {
            return;
        }

        // With a reservation, the bar is shown and the list gets bottom padding from a dimen
        // resource. Without one, the bar is gone and the padding drops to 0.
        if (data.getRestaurantInfo().getReservation() != null) {
            setReservationVisibility(View.VISIBLE,
                    getActivity().getResources()
                            .getDimensionPixelSize(R.dimen.restaurant_card_bottom_padding_when_reservation_available));
            bindBonus(data);
        } else {
            setReservationVisibility(View.GONE, 0);
        }
    }

    /**
     * `setPadding` also sets left, top and right to 0, so any other list padding is overwritten.
     */
    private void setReservationVisibility(int visibility, int paddingOfRecyclerView) {
        reservationLayout.setVisibility(visibility);
        recyclerView.setPadding(0, 0, 0, paddingOfRecyclerView);
    }

    @Override
    public void notifyDataSetChanged() {
        // Throws if `setupAdapter` has not run yet, because `adapter` is still null.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * The bonus shows only when the restaurant is flagged for bonuses and a bonus value exists.
     * For example, a bonus of 150 gives the text "+150".
     */
    private void bindBonus(RestaurantCardBindData data) {
        Integer restaurantBonus = data.getBonusForReservation();
        if (data.getRestaurantInfo().isBonus() && restaurantBonus != null) {
            bonusFontTextButton.setVisibility(View.VISIBLE);
            bonusFontTextButton.setText(String.format("%s%s", "+", restaurantBonus.toString()));
            // The integer resource is read as dp and converted to pixels: a value of 16 on a
            // screen with density 2.0 gives 32 px of left padding on the reservation block.
            reservationBlockView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            getResources().getInteger(
                                    R.integer.activity_detail_reservation_bonus_views_margin_left),
                            getResources().getDisplayMetrics()),
                    0, 0, 0);
        } else {
            bonusFontTextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHeaderImage(String url) {
        // The image helper is given the `restaurant_placeholder` drawable along with the URL.
        ImageLoaderHelper.displayOrPlaceholder(restaurantImage, url, R.drawable.restaurant_placeholder);
    }

    /**
     * This builds a new adapter on every call and rebinds every listener. notifyDataSetChanged,
     * notifyItemChanged and updateAdapter use `adapter`, so they depend on this having run.
     */
    public void setupAdapter(List<CardBlock> cardBlocks, Location location, Location fineLocation, City city) {
        // Each call replaces the previous adapter, so rows and listener bindings from an older
        // list are dropped.
        adapter = new RestaurantCardAdapter(getContext(), cardBlocks, location,
                fineLocation, city);

        adapter.setRestaurantListener(restaurantListener);
        adapter.setSuperListListener(positionListener);
        adapter.setRatingListener(expansionChecker);
        adapter.setMapListener(actionListener);
        adapter.setGalleryListener(galleryItemClickListener);
        adapter.setReviewListener(messageListener);
        adapter.setInfoListener(this);
        adapter.setServicesListener(serviceItemsListener);
        adapter.setMenuListener(menuItemClickListener);
        adapter.setLoadStateListener(this);
        // The presenter itself acts as listener for review votes and, on the next lines, for the
        // review header, instead of going through a fragment field.
        adapter.setReviewVoteListener(presenter);
        adapter.setReviewPresenter(this);
        adapter.setNewsListener(newsBlockListener);
        adapter.setEventListener(indexListener);
        adapter.setReserveListener(tabListener);
        adapter.setShowMoreListener(dismissListener);
        adapter.setReviewHeaderListener(presenter);
        adapter.setCampaignListener(campaignListener);
        adapter.setNewsItemListener(newsClickListener);
        adapter.setHeaderListener(scrollListener);
        // Retry from inside the list opens the error-reporting dialog; it does not reload.
        // errorDialogHelper is set in showModels just before this runs.
        adapter.setMistakeListener(new RetryListener() {
            @Override
            public void onRetry() {
                errorDialogHelper.show();
            }
        });
        // Setting the new adapter replaces whatever the RecyclerView showed before.
        recyclerView.setAdapter(adapter);
    }

    /**
     * The fragment listens for both the service-error and the error-cause choices. Those arrive at
     * `onServiceErrorClick`, `onDescriptionErrorClick` and `onApplicationErrorClick`.
     */
    private void setupReportingErrorDialog() {
        errorDialogHelper = new ReportingErrorDialogHelper(getActivity());
        errorDialogHelper.setServiceErrorListener(this);
        errorDialogHelper.setErrorCauseListener(this);
    }

    @Override
    public void showLoading() {
        // The reservation bar is hidden during loading; showCard decides whether it comes
        // back.
        progressErrorView.showProgress();
        reservationLayout.setVisibility(View.GONE);
        setMenuItemsVisible(false);
    }

    @Override
    public void hideLoading() {
        progressErrorView.hideProgress();
        // The menu items become visible once loading ends, whether or not a card was shown.
        setMenuItemsVisible(true);
    }

    @Override
    public void showModels(List<CardBlock> cardBlocks, City city) {
        setupReportingErrorDialog();
        // The locations are read from the base class at the moment the models arrive and are fixed
        // into the new adapter.
        setupAdapter(cardBlocks, getLocation(), getFineLocation(), city);
    }

    @Override
    public void onCallClick() {
        presenter.callRestaurant();
    }

    public void onReservationClick(final View view) {
        // The tapped view is not used; every reservation tap leads to the same presenter call.
        presenter.openTableReservation();
    }

    /**
     * A report about the restaurant's work goes the same way as a description report: it carries
     * the restaurant's name, id and site.
     */
    @Override
    public void onServiceErrorClick() {
        presenter.reportDescription();
    }

    @Override
    public void onLocationClick() {
        ((RestaurantCardPresenter) getPresenter()).showLocation();
    }

    @Override
    public void openAllReviews() {
        presenter.openRatingScreen();
    }

    @Override
    public void openWriteReview() {
        presenter.openWriteReview();
    }

    @Override
    public void showError() {
        // Switches the progress view to its error state, whose retry button reloads through
        // `retryClickListener`.
        progressErrorView.showError();
    }

    @Override
    public void showFavorite(boolean isFavourite) {
        if (favoriteMenuItem != null) {
            // A non-favourite restaurant shows the empty star, and a favourite one shows the
            // filled star.
            favoriteMenuItem.setIcon(!isFavourite
                    ? R.drawable.fav_star_empty
                    : R.drawable.star_fav);
        }
    }

    @Override
    public RestaurantActivity getRestaurantActivity() {
        // Throws ClassCastException if the host is not a `RestaurantActivity`, and returns null
        // when the fragment is detached.
        return (RestaurantActivity) getActivity();
    }


    /**
     * Applies horizontal spacing to list items, with separate spacing for the first and last item.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * `spacing` is used between items, while `firstSpacing` and `lastSpacing` replace it on
         * the outer edge of the first and last item.
         */
        private int spacing;
        private int firstSpacing;
        private int lastSpacing;

        /**
         * Both edge spacings take the same `horizontalSpacing` value.
         */
        public SpacingItemDecoration(int spacing, int horizontalSpacing) {
            this.spacing = spacing;
            this.firstSpacing = horizontalSpacing;
            this.lastSpacing = horizontalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int right = this.spacing;
            int left = this.spacing;
            if (parent.getChildAdapterPosition(view) == 0) {
                left = firstSpacing;
            }

            if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                right = lastSpacing;
            }
            outRect.left = left;
            outRect.right = right;
        }
    }

    @Override
    public void updateAdapter() {
        // Behaves exactly like `notifyDataSetChanged` and has the same need for the adapter to
        // exist.
        adapter.notifyDataSetChanged();
    }

    public void updateCardData(RestaurantCardBindData cardBindData) {
        // Before `onCreate` has injected the presenter, the data is silently dropped.
        if (presenter != null) {
            presenter.setCachedBindData(cardBindData);
        }
    }

    public RestaurantCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDescriptionErrorClick() {
        presenter.reportDescription();
    }

    @Override
    public void onApplicationErrorClick() {
        presenter.reportApplication();
    }

    @Override
    public void onMessageAction(Message entity) {
        // Only reviews react. Any other `Message` subtype is ignored.
        if (entity instanceof Review) {
            presenter.openReviewWithRating((Review) entity);
        }
    }

    void showServiceItems(List<ServiceItem> serviceItems) {
        // Shown through the host activity's fragment manager with an empty tag.
        FilterDialog.newInstance(serviceItems).show(getRestaurantActivity().getSupportFragmentManager(), "");
    }

    private void openPdf(String url) {
        // A null or empty URL only shows a loading-error toast. Otherwise a VIEW intent typed
        // "application/pdf" is built.
        if (TextUtils.isEmpty(url)) {
            showMessage(R.string.loading_error);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            // The chooser opens only if some app can handle the PDF intent; otherwise a not-found
            // toast is shown and no activity is started.
            if (IntentUtils.canHandle(getContext(), intent)) {
                Intent instator = Intent.createChooser(intent, getString(R.string.select_app_to_open));
                startActivity(instator);
            } else {
                showMessage(R.string.open_file_app_not_found);
            }
        }
    }

    public void showMessage(int messageId) {
        // Shows a short toast with a string resource id rather than literal text.
        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
    }

}
