/*
 * Turns a list of CardBlock models into the rows of a restaurant card shown in a RecyclerView.
 * Each block reports its own view type through getBlockType. onCreateViewHolder maps that number
 * to a holder class and layout. onBindViewHolder reads the same number again, casts the block and
 * holder to the matching classes, and fills them through a private bind method. Callbacks stored
 * by the setters reach holders in one of two ways: handed over when the holder is created, or read
 * when a row is bound or clicked. The block list is kept by reference, so the caller's later edits
 * show up after a notify call.
 */
package ru.bribelia.restaurants.screen.restaraunt.card;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.Event;
import ru.bribelia.restaurants.domain.restaurant.card.Offer;
import ru.bribelia.restaurants.domain.restaurant.card.OfferResult;
import ru.bribelia.restaurants.domain.review.ReviewByBribelia;
import ru.bribelia.restaurants.screen.news.NewsAdapter;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.GalleryAdapter;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.MenuAdapter;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.ServiceItemsListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.ActionListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.CampaignListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.CardFooterListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.DismissListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.ExpansionChecker;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.IndexListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.LifecycleListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.MessageListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.NewsBlockListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.PositionListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.RestaurantListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.RetryListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.ScrollListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.TabListener;
import ru.bribelia.restaurants.screen.restaraunt.card.models.BribeliaReviewBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.CampaignBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.CampaignsBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.CardBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.ContactBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.EventBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.FlagBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.HeaderBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.InfoItem;
import ru.bribelia.restaurants.screen.restaraunt.card.models.LabelBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.MediaBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.MenuBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NoteBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.ReservationBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.ReviewBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.RestaurantBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.RestaurantInfoBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.TextBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.BribeliaReviewViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.CampaignBlockViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.EmptyViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.ErrorReportingViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.EventViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.ExpandDescriptionViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.GalleryViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.HeaderViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.InfoListViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.MapViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.MenuListViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.NewsViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.PlaceholderViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.RatingViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.ReserveItemViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.ReserveShowMoreViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.RestaurantNewsViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.RestaurantViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.ReviewFooterViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.ReviewFooterViewHolder2;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.ReviewHeaderViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.ReviewViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.ServicesViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.SuperListViewHolder;
import ru.bribelia.restaurants.screen.review.CommentCardView;
import ru.bribelia.restaurants.screen.review.LoadStateView;
import ru.bribelia.restaurants.screen.review.MessageActionListener;
import ru.bribelia.restaurants.screen.review.ReviewItemActionListener;
import ru.bribelia.restaurants.storage.taxi.TaxiInfo;
import ru.bribelia.restaurants.utils.DateUtils;
import ru.bribelia.restaurants.utils.ReservationViews;
import ru.bribelia.restaurants.widget.RatingView;
import ru.bribelia.restaurants.widget.fabbutton.FabButton;

// Отвечает за создание блоков внутри карточки ресторана
class RestaurantCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to build the LayoutInflater, to resolve colors and plural strings, and passed to the
     * holders that take a Context.
     */
    private final Context context;
    /**
     * The only source of both view type and row data; each position indexes straight into this
     * list, so its order is the order of the card's rows.
     */
    private final List<CardBlock> items;

    /**
     * Read only when binding the type 1 restaurant row, where it is handed to
     * RestaurantViewHolder.bind.
     */
    private final Location userLocation;

    private final Location lastKnownLocation;

    private final City city;

    /**
     * Passed to ErrorReportingViewHolder when that holder is created, so the holder keeps the
     * value this field had at that moment.
     */
    private int errorReportPosition;

    /**
     * Each listener stays null until its setter runs. Some are read once in onCreateViewHolder, so
     * a setter called after a holder exists does not reach that holder. Others are read during
     * binding or inside click handlers.
     */
    private RestaurantListener restaurantListener;
    private GalleryAdapter.OnGalleryItemClickListener galleryListener;
    private PositionListener superListListener;
    /**
     * Filled by setReviewListener. It is used twice: given to InfoListViewHolder at creation, and
     * called from the website click handler built in bindInfoList.
     */
    private MessageListener websiteListener;
    private ServiceItemsListener servicesListener;
    private MenuAdapter.OnMenuClickListener menuListener;
    private NewsAdapter.OnNewsClickListener newsItemListener;
    private CampaignListener campaignListener;
    private ActionListener mapListener;
    private IndexListener eventListener;
    private TabListener reserveListener;
    private RetryListener mistakeListener;
    /**
     * Read only inside the show-more click handler, so a setter call made after binding still
     * takes effect on the next click.
     */
    private DismissListener showMoreListener;
    /**
     * Read on every bind of a type 26 header, so a new listener reaches existing holders the next
     * time they are bound.
     */
    private ScrollListener headerListener;
    private CardFooterListener infoListener;
    private NewsBlockListener newsListener;
    private ExpansionChecker ratingListener;
    /**
     * Shared by both review footer holders, types 19 and 20, and handed to them at creation.
     */
    private LoadStateView reviewListener;
    private LifecycleListener reviewHeaderListener;
    /**
     * This and reviewPresenter are passed on every bind to both review holder kinds, types 6 and
     * 15.
     */
    private ReviewItemActionListener reviewVoteListener;
    private MessageActionListener reviewPresenter;

    /**
     * Only stores the arguments; it does not copy or check them, and the list may be edited by its
     * owner afterwards.
     */
    RestaurantCardAdapter(Context context, List<CardBlock> blocks, Location userLocation, Location lastKnownLocation, City city) {
        this.context = context;
        this.items = blocks;
        this.userLocation = userLocation;
        this.city = city;
        this.lastKnownLocation = lastKnownLocation;
    }

    void setHeaderListener(ScrollListener listener) {
        this.headerListener = listener;
    }

    void setNewsItemListener(NewsAdapter.OnNewsClickListener listener) {
        this.newsItemListener = listener;
    }

    void setCampaignListener(CampaignListener listener) {
        this.campaignListener = listener;
    }

    void setRestaurantListener(RestaurantListener listener) {
        this.restaurantListener = listener;
    }

    void setSuperListListener(PositionListener superListListener) {
        this.superListListener = superListListener;
    }

    void setRatingListener(ExpansionChecker listener) {
        this.ratingListener = listener;
    }

    /**
     * Stores into websiteListener, the same callback used by the info list holder and by the
     * website click in bindInfoList.
     */
    void setReviewListener(MessageListener listener) {
        this.websiteListener = listener;
    }

    void setMapListener(ActionListener listener) {
        this.mapListener = listener;
    }

    void setGalleryListener(GalleryAdapter.OnGalleryItemClickListener listener) {
        this.galleryListener = listener;
    }

    void setServicesListener(ServiceItemsListener listener) {
        this.servicesListener = listener;
    }

    void setMenuListener(MenuAdapter.OnMenuClickListener listener) {
        this.menuListener = listener;
    }

    void setInfoListener(CardFooterListener listener) {
        this.infoListener = listener;
    }

    /**
     * The stored value is shared by the review footer holders created for types 19 and 20.
     */
    void setLoadStateListener(LoadStateView listener) {
        reviewListener = listener;
    }

    void setReviewVoteListener(ReviewItemActionListener listener) {
        reviewVoteListener = listener;
    }

    void setReviewPresenter(MessageActionListener reviewPresenter) {
        this.reviewPresenter = reviewPresenter;
    }

    void setNewsListener(NewsBlockListener listener) {
        this.newsListener = listener;
    }

    void setEventListener(IndexListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * The stored listener is called with a reservation id when a reservation row is tapped.
     */
    void setReserveListener(TabListener listener) {
        this.reserveListener = listener;
    }

    /**
     * The stored listener is called when the reservation show-more row is tapped.
     */
    void setShowMoreListener(DismissListener listener) {
        this.showMoreListener = listener;
    }

    void setReviewHeaderListener(LifecycleListener listener) {
        this.reviewHeaderListener = listener;
    }

    void setMistakeListener(RetryListener mistakeListener) {
        this.mistakeListener = mistakeListener;
    }

    /**
     * The numbers in this switch must be the same values that blocks return from getBlockType. Any
     * other value throws IllegalArgumentException, so each new block type needs a case here and,
     * if it shows data, one in onBindViewHolder. Holders for types 1, 25, 7 and 26 inflate their
     * own views from parent, and type 6 builds its view in code; the rest receive a layout
     * inflated here. Listeners are read at this point, so their setters should run before the
     * first rows are created.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the adapter's context, not the parent's, so theming follows the
        // context passed to the constructor.
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case 1:
                return new RestaurantViewHolder(parent, restaurantListener);
            case 12:
                // Inflating with parent and false gives the view the parent's layout params but
                // leaves attaching to RecyclerView, which adds the holder's view itself.
                View superListView = inflater.inflate(R.layout.block_super_list_item, parent, false);
                return new SuperListViewHolder(superListView, superListListener);
            case 0:
                View ratingView = inflater.inflate(R.layout.block_rating, parent, false);
                return new RatingViewHolder(ratingView, ratingListener);
            case 3:
                View infoView = inflater.inflate(R.layout.block_restaurant_info_list, parent, false);
                return new InfoListViewHolder(infoView, websiteListener, infoListener);
            case 13:
                View servicesView = inflater.inflate(R.layout.block_services, parent, false);
                return new ServicesViewHolder(context, servicesView, servicesListener);
            case 4:
                View descriptionView = inflater.inflate(R.layout.block_restaurant_description, parent, false);
                return new ExpandDescriptionViewHolder(descriptionView);
            case 28:
                View menuView = inflater.inflate(R.layout.block_menu, parent, false);
                return new MenuListViewHolder(context, menuView, menuListener);
            case 10:
                View mapView = inflater.inflate(R.layout.block_paralax_map, parent, false);
                return new MapViewHolder(mapView, mapListener);
            case 11:
                View galleryView = inflater.inflate(R.layout.block_gallery, parent, false);
                return new GalleryViewHolder(context, galleryView, galleryListener);
            case 14:
                View newsView = inflater.inflate(R.layout.block_news, parent, false);
                return new NewsViewHolder(newsView, newsListener);
            case 24:
                View promoView = inflater.inflate(R.layout.block_restaurant_promo_campaing, parent, false);
                return new CampaignBlockViewHolder(promoView, campaignListener);
            case 19:
                View emptyPlugView = inflater.inflate(R.layout.block_empty_review_plug, parent, false);
                return new ReviewFooterViewHolder2(emptyPlugView, reviewListener);
            case 6:
                // CommentCardView is created directly with no layout and no parent, so it does not
                // get layout params from the list at this step.
                return new ReviewViewHolder(new CommentCardView(context));
            case 5:
                View headerView = inflater.inflate(R.layout.block_review_header, parent, false);
                return new ReviewHeaderViewHolder(headerView, reviewHeaderListener);
            case 20:
                View footerView = inflater.inflate(R.layout.block_review_footer, parent, false);
                return new ReviewFooterViewHolder(footerView, reviewListener);
            case 9:
                View v = inflater.inflate(R.layout.block_restaurant_divider, parent, false);
                return new EmptyViewHolder(v);
            case 25:
                return new RestaurantNewsViewHolder(parent, newsItemListener);
            // Types 7 and 26 share one holder class, but binding differs: 7 only sets title text
            // from a HeaderBlock, while 26 binds a LabelBlock with a count and headerListener.
            case 7:
            case 26:
                return new HeaderViewHolder(parent);
            case 16:
                View eventView = inflater.inflate(R.layout.block_event, parent, false);
                return new EventViewHolder(eventView, eventListener);
            case 17:
                View reserveHeaderView = inflater.inflate(R.layout.block_restaurant_card_reserves_header, parent, false);
                // Type 17 has no case in onBindViewHolder, so this row shows only what its layout
                // defines.
                return new PlaceholderViewHolder(reserveHeaderView);
            case 18:
                View reserveItemView = inflater.inflate(R.layout.block_restaurant_card_reserve_item, parent, false);
                return new ReserveItemViewHolder(reserveItemView);
            case 22:
                View reserveHeaderSmView = inflater.inflate(R.layout.block_restaurant_card_reserves_show_more, parent, false);
                return new ReserveShowMoreViewHolder(reserveHeaderSmView);
            case 15:
                View bribeliaReviewView = inflater.inflate(R.layout.block_bribelia_review, parent, false);
                return new BribeliaReviewViewHolder(bribeliaReviewView);
            case 27:
                View errorReportingView = inflater.inflate(R.layout.block_reporting_about_mistake, parent, false);
                // errorReportPosition is read here, at creation time, and not refreshed on later
                // binds.
                return new ErrorReportingViewHolder(errorReportingView, mistakeListener, errorReportPosition);
            default:
                throw new IllegalArgumentException();

        }
    }

    /**
     * The type is read from getItemViewType(position), which looks at the block again. This
     * matches the holder's type only while the list is unchanged between creation and binding.
     * Each case casts both the block and the holder. A block whose class does not match its
     * reported type fails with ClassCastException. Types 3, 9, 17, 19, 20 and 27 are created but
     * fall to the default branch here, so they do nothing on bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1: {
                // The restaurant row is the only one that needs userLocation; the holder gets the
                // Restaurant taken out of its block.
                RestaurantBlock block = (RestaurantBlock) items.get(position);
                Restaurant restaurant = block.getRestaurant();
                RestaurantViewHolder restaurantHolder = (RestaurantViewHolder) holder;
                restaurantHolder.bind(restaurant, userLocation);
                break;
            }
            case 0:
                bindRating(holder, position);
                break;
            case 12:
                bindSuperList(holder, position);
                break;
            case 13:
                bindServices(holder, position);
                break;
            case 28:
                bindMenu(holder, position);
                break;
            case 4:
                bindDescription(holder, position);
                break;
            case 10:
                bindMap(holder, position);
                break;
            case 11:
                bindGallery(holder, position);
                break;
            case 14:
                bindNews(holder, position);
                break;
            case 24:
                bindCampaign(holder, position);
                break;
            case 3:
                bindInfoList(holder, position);
                break;
            case 5:
                bindReviewHeader(holder, position);
                break;
            case 6:
                bindReviewItem(holder, position);
                break;
            case 7:
                ((HeaderViewHolder) holder).setHeaderText(((HeaderBlock) items.get(position)).getTitle());
                break;
            case 26:
                bindHeader((HeaderViewHolder) holder, position);
                break;
            case 25:
                ((RestaurantNewsViewHolder) holder).bind(items.get(position));
                break;
            case 16:
                bindEvent(holder, position);
                break;
            case 18:
                bindReserveItem(holder, position);
                break;
            case 22:
                // The show-more row carries no per-position data; only its click handler is set.
                bindReserveShowMore(holder);
                break;
            case 15:
                bindBribeliaReview(holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * headerListener is read at bind time, so the count, label and listener all come from this
     * bind, not from when the holder was created.
     */
    private void bindHeader(HeaderViewHolder holder, int position) {
        LabelBlock block = (LabelBlock) items.get(position);
        holder.bind(block.getCount(), block.getLabel(), headerListener);
    }

    private void bindCampaign(RecyclerView.ViewHolder holder, int position) {
        CampaignBlockViewHolder campaignHolder = (CampaignBlockViewHolder) holder;
        CampaignBlock block = (CampaignBlock) items.get(position);
        campaignHolder.bind(block.getCampaign());
    }

    private void bindReviewHeader(RecyclerView.ViewHolder holder, int position) {
        ReviewHeaderViewHolder reviewHolder = (ReviewHeaderViewHolder) holder;
        FlagBlock block = (FlagBlock) items.get(position);
        // INVISIBLE keeps the switch's space in the layout when the flag is off, so the header
        // keeps the same height either way.
        reviewHolder.llReviewSwitch.setVisibility(block.isEnabled() ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindReviewItem(RecyclerView.ViewHolder holder, int position) {
        ReviewViewHolder reviewHolder = (ReviewViewHolder) holder;
        ReviewBlock block = (ReviewBlock) items.get(position);
        // setListeners, setReview and setUser all run before bindComment on every bind, because a
        // recycled holder still holds the previous row's listeners, review and user.
        reviewHolder.setListeners(reviewVoteListener, reviewPresenter);
        reviewHolder.setReview(block.getReview());
        reviewHolder.setUser(block.getUser());
        reviewHolder.bindComment();
    }

    /**
     * Follows the same four-step order as bindReviewItem, but the review is the ReviewByBribelia
     * carried by a BribeliaReviewBlock.
     */
    private void bindBribeliaReview(RecyclerView.ViewHolder viewHolder, int position) {
        BribeliaReviewViewHolder holder = (BribeliaReviewViewHolder) viewHolder;
        final BribeliaReviewBlock block = (BribeliaReviewBlock) items.get(position);
        final ReviewByBribelia review = block.getBribeliaReview();
        holder.setListeners(reviewVoteListener, reviewPresenter);
        holder.setReview(review);
        holder.setUser(block.getUser());
        holder.bindComment();

    }

    private void bindReserveShowMore(RecyclerView.ViewHolder holder) {
        ReserveShowMoreViewHolder reserveHolder = (ReserveShowMoreViewHolder) holder;
        // A new click listener replaces the previous one on every bind. showMoreListener is looked
        // up only when the row is tapped.
        reserveHolder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreListener.onDismiss();
            }
        });
    }


    private void bindDescription(RecyclerView.ViewHolder holder, int position) {
        final ExpandDescriptionViewHolder descriptionHolder = (ExpandDescriptionViewHolder) holder;
        final TextBlock block = (TextBlock) items.get(position);
        // Only the text is set; the holder handles any expand or collapse state itself.
        descriptionHolder.expandView.setText(block.getText());
    }

    /**
     * Each text setter runs on every bind, so values from the holder's previous row are always
     * overwritten. The taxi subheader is always written too, with an empty string when there is no
     * price.
     */
    private void bindInfoList(RecyclerView.ViewHolder holder, final int position) {
        InfoListViewHolder infoListHolder = (InfoListViewHolder) holder;
        final InfoItem infoItem = (InfoItem) items.get(position);
        infoListHolder.setAddressInfo(infoItem.getMetro(), infoItem.getAddress());
        infoListHolder.setPhoneNumberText(infoItem.getPhone());
        infoListHolder.setCuisineInfo(infoItem.getCuisine(), infoItem.getCuisineList());
        infoListHolder.setWebSiteText(infoItem.getWebsite());
        infoListHolder.setWorkTimeText(infoItem.getWorkingHours());
        // the taxi's price once the taxi service has answered: its first tariff's
        TaxiInfo taxiInfo = infoItem.getTaxiInfo();
        // A price is shown only when all four checks pass. For example, a successful answer with
        // an empty option list gives priced false, so the text becomes empty and get(0) is never
        // reached.
        boolean priced = taxiInfo != null && taxiInfo.isSuccess() && taxiInfo.getOptions() != null && !taxiInfo.getOptions().isEmpty();
        // The price of the first option is put into the ruble_template string. The string is
        // resolved through the row view's context. The empty string in the other branch clears a
        // price left over from a recycled row.
        infoListHolder.taxiCallView.setSubHeaderText(priced ? holder.itemView.getContext().getString(
                R.string.ruble_template, taxiInfo.getOptions().get(0).getPrice()) : "");
        // The website value and websiteListener are both read when the click happens, from the
        // infoItem captured for this bind.
        infoListHolder.webSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                websiteListener.onLinkClick(infoItem.getWebsite());
            }
        });
    }


    @Override
    public int getItemCount() {
        // One row per block, so every block in the list becomes exactly one row.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The block decides its own type; onCreateViewHolder and onBindViewHolder both depend on
        // this value.
        CardBlock cardBlock = items.get(position);
        return cardBlock.getBlockType();
    }

    /**
     * Every view is set on each bind so a recycled holder shows nothing from its previous row. The
     * like and dislike handlers change the block itself, so the toggle state is kept in items and
     * comes back on rebinding.
     */
    private void bindRating(RecyclerView.ViewHolder holder, int position) {
        final RatingViewHolder ratingHolder = (RatingViewHolder) holder;
        final RestaurantInfoBlock item = (RestaurantInfoBlock) items.get(position);
        ratingHolder.title.setText(item.getName());
        // An empty or null address hides the subtitle with GONE, so the rating row closes up
        // instead of leaving a blank line.
        if (!TextUtils.isEmpty(item.getAddress())) {
            ratingHolder.subtitle.setVisibility(View.VISIBLE);
            ratingHolder.subtitle.setText(item.getAddress());
        } else {
            ratingHolder.subtitle.setVisibility(View.GONE);
        }
        ratingHolder.workingView.setWorkingState(item.getWorkingInformation());
        ratingHolder.price.setText(item.getPhone());
        // bribeliaChoise uses INVISIBLE and keeps its space. bonusView and paymentLabel use GONE
        // and give up their space when hidden.
        ratingHolder.bribeliaChoise.setVisibility(item.isAvailable() ? View.VISIBLE : View.INVISIBLE);
        ratingHolder.setRatingState(item.getToggleState());
        ratingHolder.bonusView.setVisibility(item.isFeatured() ? View.VISIBLE : View.GONE);
        ratingHolder.paymentLabel.setVisibility(!item.isPromoted() ? View.GONE : View.VISIBLE);


        // The holder's callback decides whether a dislike is allowed. Only then does the block's
        // state change, and the animation gets the new state from getToggleState.
        ratingHolder.setDislikeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ratingHolder.getCallback().canDislike()) {
                    item.switchStateNegative();
                    ratingHolder.animateToLike(item.getToggleState());
                }
            }
        });

        // Mirrors the dislike handler: canLike gates the change, switchStatePositive updates the
        // block, and the animation gets the resulting state.
        ratingHolder.setLikeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ratingHolder.getCallback().canLike()) {
                    item.switchStatePositive();
                    ratingHolder.animateToDislike(item.getToggleState());
                }
            }
        });

        // The rating value drives both the button's text and its progress color.
        bindRatingButton(ratingHolder.rating, item.getRating());
    }


    /**
     * formatRating gives the label text. ratingColor gives a color resource id, which is then
     * resolved against this adapter's context.
     */
    private void bindRatingButton(FabButton rating, double newRating) {
        rating.setText(RatingView.formatRating(newRating));
        rating.setProgressColor(context.getResources().getColor(RatingView.ratingColor(newRating)));
    }


    /**
     * The photo branch sets visibility in both cases, so a recycled holder never keeps a picture
     * from another offer. The section heading comes from the block title mapped through
     * Offer.OfferType, while the headline and body come from the offer itself.
     */
    private void bindNews(RecyclerView.ViewHolder holder, int position) {
        final NewsViewHolder newsHolder = (NewsViewHolder) holder;
        NewsBlock block = (NewsBlock) items.get(position);
        newsHolder.setNewsBlock(block);
        OfferResult blockOffer = block.getOffer();
        // A null photo and an empty photo string both hide the image with GONE; only a non-empty
        // value is loaded.
        if (blockOffer.getPhoto() != null && !blockOffer.getPhoto().isEmpty()) {
            newsHolder.newsImage.setVisibility(View.VISIBLE);
            ImageLoaderHelper.display(newsHolder.newsImage, blockOffer.getPhoto());
        } else {
            newsHolder.newsImage.setVisibility(View.GONE);
        }
        newsHolder.sectionName.setText(Offer.OfferType.getOfferType(block.getTitle()).getOfferTitle());
        newsHolder.newsTitle.setText(blockOffer.getTitle());
        newsHolder.newsText.setText(blockOffer.getText());
    }

    /**
     * The NoteBlock description is used as the image address for the map. An empty or null value
     * hides the image, and any other value is loaded with plug_map as the fallback.
     */
    private void bindMap(RecyclerView.ViewHolder holder, int position) {
        final MapViewHolder mapHolder = (MapViewHolder) holder;
        NoteBlock block = (NoteBlock) items.get(position);
        String mapUrl = block.getDescription();
        if (TextUtils.isEmpty(mapUrl)) {
            mapHolder.mapImage.setVisibility(View.GONE);
        } else {
            mapHolder.mapImage.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayOrPlaceholder(mapHolder.mapImage, mapUrl, R.drawable.plug_map);
        }
    }

    /**
     * The photo and video lists go into the nested gallery adapter. notifyDataSetChanged then
     * makes it redraw. updateVisibility runs last, after the new data is in place.
     */
    private void bindGallery(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryHolder = (GalleryViewHolder) holder;
        MediaBlock block = (MediaBlock) items.get(position);
        galleryHolder.adapter.setPhotos(block.getPhotos());
        galleryHolder.adapter.setVideos(block.getVideos());
        galleryHolder.adapter.notifyDataSetChanged();
        galleryHolder.updateVisibility();
    }

    /**
     * ContactBlock values are used as follows: code becomes the holder position, website becomes
     * the title, phone becomes the badge icon address, and email becomes the background image
     * address. The badge counter is hidden on every bind.
     */
    private void bindSuperList(RecyclerView.ViewHolder holder, int position) {
        SuperListViewHolder superListHolder = (SuperListViewHolder) holder;
        ContactBlock block = (ContactBlock) items.get(position);

        superListHolder.setPosition(block.getCode());
        superListHolder.title.setText(block.getWebsite());

        superListHolder.badgeView.setCounterVisible(View.GONE);

        // An empty or null phone value hides the whole badge; otherwise the badge is shown and its
        // icon is loaded from that value.
        if (TextUtils.isEmpty(block.getPhone())) {
            superListHolder.badgeView.setVisibility(View.GONE);
        } else {
            superListHolder.badgeView.setVisibility(View.VISIBLE);
            ImageLoaderHelper.display(superListHolder.badgeView.getIconView(), block.getPhone());
        }

        ((SuperListViewHolder) holder).promoBlock.setVisibility(!block.isPublished() ? View.GONE : View.VISIBLE);
        // superlist_bg is used as the fallback for the background image.
        ImageLoaderHelper.displayOrPlaceholder(superListHolder.imageView, block.getEmail(), R.drawable.superlist_bg);
    }

    /**
     * Items go straight into the nested services adapter; nothing here calls notify, so that step
     * is left to setItems.
     */
    private void bindServices(RecyclerView.ViewHolder holder, int position) {
        ServicesViewHolder servicesHolder = (ServicesViewHolder) holder;
        CampaignsBlock block = (CampaignsBlock) items.get(position);
        servicesHolder.adapter.setItems(block.getCampaigns());
    }

    /**
     * Menus go straight into the nested menu adapter; as in bindServices, no notify call follows
     * here.
     */
    private void bindMenu(RecyclerView.ViewHolder holder, int position) {
        MenuListViewHolder menuListHolder = (MenuListViewHolder) holder;
        MenuBlock block = (MenuBlock) items.get(position);
        menuListHolder.adapter.setMenus(block.getMenus());
    }


    /**
     * A new formatter is built on each bind with the day, full month name and 24-hour time, using
     * the default locale. The seconds value is multiplied by 1000L, which makes the product a
     * long. For example, 1500000000 seconds becomes 1500000000000 milliseconds without int
     * overflow.
     */
    private void bindEvent(RecyclerView.ViewHolder holder, int position) {
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM HH:mm");
        EventViewHolder eventHolder = (EventViewHolder) holder;
        ru.bribelia.restaurants.screen.restaraunt.card.models.EventBlock block =
                (ru.bribelia.restaurants.screen.restaraunt.card.models.EventBlock) items.get(position);
        Event event = block.getEvent();
        eventHolder.setEventId(block.getEventId());
        eventHolder.title.setText(event.getTitle());
        eventHolder.description.setText(event.getDescription());
        eventHolder.eventType.setText(event.getType());
        // event date is in seconds
        eventHolder.date.setText(format.format(new Date(event.getDate() * 1000L)));
    }

    /**
     * Both branches set the subtitle and the icon, so a recycled row keeps nothing from a
     * different reservation. Any total paid above zero counts as paid. Zero or a negative amount
     * falls to the status branch.
     */
    private void bindReserveItem(RecyclerView.ViewHolder holder, int position) {
        ReserveItemViewHolder reserveHolder = (ReserveItemViewHolder) holder;
        final ReservationBlock block = (ReservationBlock) items.get(position);
        RestaurantReservation item = block.getReservation();

        reserveHolder.title.setText(formatReservationTitle(item));

        if (item.getTotalPaid() > 0) {
            reserveHolder.subtitle.setText(reserveHolder.rootView.getContext().getString(R.string.paid));
            reserveHolder.check.setImageResource(R.drawable.ic_check);
        } else {
            // The green dot is set first. setStatusIconColor is then given that same view together
            // with the reservation status.
            reserveHolder.check.setImageResource(R.drawable.dot_green);
            ReservationViews.setStatusText(reserveHolder.subtitle, item.getReservationStatus());
            ReservationViews.setStatusIconColor(reserveHolder.check, item.getReservationStatus(),
                    reserveHolder.rootView.getContext().getResources());
        }

        // The click handler sends the reservation id taken from the block captured for this bind,
        // and reserveListener is looked up only when the tap happens.
        reserveHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reserveListener.onTabSelected(block.getReservationId());
            }
        });
    }

    /**
     * The reservation time is read in the restaurant's timezone and split into a day-month string
     * and a time string. The visitor count selects the plural form of R.plurals.reservation for
     * the current locale. It is also passed as the third format argument, after the date and the
     * time.
     */
    private String formatReservationTitle(RestaurantReservation item) {
        Date reservationDate = item.getReservationDateInRestTimezone();
        String date = DateUtils.formatDayMonth(reservationDate);
        String time = DateUtils.formatTime(reservationDate);
        int visitors = item.getVisitors();

        return context.getResources().getQuantityString(R.plurals.reservation, visitors, date, time, visitors);
    }
}
