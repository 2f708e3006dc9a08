/*
 * Turns one RestaurantCardBindData into the ordered list of CardBlock view models for the
 * restaurant card screen, and keeps references to some of those blocks so a caller can change them
 * afterwards. buildModels is the entry point: it first converts the review data into ReviewBlock
 * lists, then appends blocks section by section, each from a small private factory method. The
 * info block, the reservation blocks, the optional reservations ProgressBlock and the shown
 * reviews stay in fields reachable through getters, and setTaxiInfo mutates the info block already
 * placed in the list. Strings, the map dimension and display metrics come from the Context given
 * to the constructor.
 */
package ru.bribelia.restaurants.screen.restaraunt.card;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.Event;
import ru.bribelia.restaurants.domain.restaurant.card.Offer;
import ru.bribelia.restaurants.domain.restaurant.card.OfferResult;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantUserData;
import ru.bribelia.restaurants.domain.restaurant.card.Services;
import ru.bribelia.restaurants.domain.restaurant.card.WorkingInformation;
import ru.bribelia.restaurants.domain.review.RestaurantCardReviewModel;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.ServiceItem;
import ru.bribelia.restaurants.screen.restaraunt.card.models.BribeliaReviewBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.CampaignBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.CampaignsBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.CardBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.ContactBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.EmptyBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.ErrorReportingBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.EventBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.FlagBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.FooterBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.HeaderBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.InfoItem;
import ru.bribelia.restaurants.screen.restaraunt.card.models.LabelBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.MediaBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.MenuBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsItemBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NoteBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.PlaceholderBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.ProgressBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.ReservationBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.ReviewBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.DividerBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.RestaurantBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.RestaurantInfoBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.TextBlock;
import ru.bribelia.restaurants.storage.taxi.TaxiInfo;
import ru.bribelia.restaurants.utils.AppUtils;
import ru.bribelia.restaurants.utils.ListUtils;

public class RestaurantCardModelsBuilder {

    /**
     * Source of localized strings, the map height dimension and the window service used for
     * display metrics.
     */
    private Context context;
    /**
     * Set by each buildModels call to the same InfoItem object placed in the returned list; null
     * before the first call.
     */
    private InfoItem infoBlock;
    /**
     * Only assigned when a build finds more than two reservations; otherwise it keeps null or the
     * value from an earlier build.
     */
    private ProgressBlock reservationsHeader;

    /**
     * Filled by loadReviews with addAll, so entries accumulate across buildModels calls on one
     * instance rather than being replaced.
     */
    private List<ReviewBlock> newReviews = new ArrayList<>();
    /**
     * Built the same way as newReviews, but createReviewItems never puts these rows in the model
     * list; it only checks whether the source best-review list is empty.
     */
    private List<ReviewBlock> bestReviews = new ArrayList<>();

    /**
     * Receives each new-review block that createReviewItems puts in the model list; it is appended
     * to and never cleared here.
     */
    private List<ReviewBlock> reviewItems = new ArrayList<>();
    /**
     * Replaced on each build that has reservations and holds every reservation block, including
     * those beyond the two shown directly.
     */
    private List<ReservationBlock> reservationItems = new ArrayList<>();

    public RestaurantCardModelsBuilder(Context context) {
        this.context = context;
    }

    /**
     * Order is fixed top to bottom: rating, campaign, reservations, map, info, services, menu,
     * description, media, Bribelia review, events, offers, reviews, news, super list, nearby
     * places, footer. Optional sections are skipped when their data is null or empty, but the
     * reviews model, the restaurant info and the super list are used without null checks and must
     * be present.
     */
    public List<CardBlock> buildModels(RestaurantCardBindData data) {
        List<CardBlock> adapterData = new ArrayList<>();
        RestaurantInfo restaurantInfo = data.getRestaurantInfo();

        // Must run before createReviewItems below, which iterates the newReviews field this call
        // fills.
        loadReviews(data.getReviewsModel(), data.getUserInfo());

        // rating
        adapterData.add(createRatingBlock(data));

        // campaign
        Campaign campaign = data.getRestaurantInfo().getCampaign();
        // The campaign block follows the rating block only when the restaurant info carries a
        // campaign.
        if (campaign != null) {
            adapterData.add(new CampaignBlock(campaign));
        }

        // reservations: at most two are shown directly
        List<RestaurantReservation> reservations = data.getReservations();
        if (reservations != null && !reservations.isEmpty()) {
            // A PlaceholderBlock precedes the reservation rows whenever at least one reservation
            // exists.
            adapterData.add(new PlaceholderBlock());

            reservationItems = createReservationItems(reservations);
            // Example: five reservations give the placeholder, rows 0 and 1, then a ProgressBlock;
            // all five stay in reservationItems for getReservationItems.
            for (int i = 0; i < Math.min(2, reservationItems.size()); i++) {
                adapterData.add(reservationItems.get(i));
            }

            if (reservationItems.size() > 2) {
                reservationsHeader = new ProgressBlock();
                adapterData.add(reservationsHeader);
            }
        }

        // map image block
        adapterData.add(createMapBlock(restaurantInfo));

        // Taxi data is not known yet, so the block starts with null taxi info and is filled later
        // through setTaxiInfo on this same object.
        infoBlock = createInfoBlockWithoutTaxi(restaurantInfo);
        adapterData.add(infoBlock);

        // menu and services
        adapterData.add(createDividerBlock());
        adapterData.add(createServicesBlock(restaurantInfo));
        MenuBlock menuBlock = createMenuBlock(restaurantInfo);
        // The menu and its leading separator appear only when the menu list is non-empty.
        if (ListUtils.isNotEmpty(menuBlock.getMenus())) {
            adapterData.add(createDividerBlock());
            adapterData.add(menuBlock);
        }

        // This separator is added even when no description follows it.
        adapterData.add(createDividerBlock());
        // description
        if (!TextUtils.isEmpty(restaurantInfo.getDescription())) {
            adapterData.add(createDescriptionBlock(restaurantInfo.getDescription()));
        }
        // The media block is always added, whatever the photo list and video hold.
        adapterData.add(new MediaBlock(restaurantInfo.getPhotos(), restaurantInfo.getVideo()));
        if (restaurantInfo.getBribeliaReview() != null) {
            adapterData.add(new BribeliaReviewBlock(restaurantInfo.getBribeliaReview(), data.getUserInfo()));
        }
        // events
        if (restaurantInfo.getEvents() != null && !restaurantInfo.getEvents().isEmpty()) {
            // Events are numbered from 0 in list order by createEventBlocks.
            adapterData.addAll(createEventBlocks(restaurantInfo.getEvents()));
        }
        // offer results
        if (restaurantInfo.getOffer() != null) {
            adapterData.addAll(createOfferBlocks(restaurantInfo));
        }
        // reviews
        adapterData.addAll(createReviewItems(data.getReviewsModel()));

        // The restaurant's own hasMoreNews flag and id decide whether, and for which restaurant,
        // the show-all label is added.
        List<News> newses = data.getRestaurantInfo().getNewsList();
        if (newses != null && newses.size() > 0) {
            adapterData.add(createHeader(context.getString(R.string.news_header)));
            adapterData.addAll(createNewsItems(newses,
                    restaurantInfo.hasMoreNews(), restaurantInfo.getId()));
        }

        // Unlike the other sections, the super list has no null or empty guard; an empty list adds
        // nothing, a null one fails inside createSuperListBlocks.
        adapterData.addAll(createSuperListBlocks(data.getRestaurantInfo().getSuperList()));

        List<Restaurant> nearby = data.getRestaurantInfo().getNearbyRestaurantList();
        if (nearby != null && !nearby.isEmpty()) {
            adapterData.add(createHeader(context.getString(R.string.places_nearby)));
            adapterData.addAll(createNearbyBlocks(nearby));
        }

        // An EmptyBlock always closes the list.
        adapterData.add(createFooter());

        return adapterData;
    }

    private EmptyBlock createFooter() {
        return new EmptyBlock();
    }

    /**
     * The count is checked after each add, and the show-all LabelBlock depends only on
     * hasMoreNews: five news with the flag set give three items plus the label, one news with it
     * set gives one item plus the label.
     */
    private Collection<CardBlock> createNewsItems(List<News> newses,
                                                  boolean hasMoreNews, int restaurantId) {
        List<CardBlock> newsItems = new ArrayList<>();
        // at most three news items are shown
        for (News news : newses) {
            newsItems.add(new NewsItemBlock(news));
            if (newsItems.size() == 3)
                break;
        }
        if (hasMoreNews)
            newsItems.add(new LabelBlock(context.getString(R.string.news_show_all), restaurantId));
        return newsItems;
    }

    /**
     * The caller guarantees getOffer() is non-null. Each OfferResult becomes one NewsBlock
     * repeating the offer's publish date and kind; no results give an immutable empty list, which
     * the caller only passes to addAll.
     */
    private List<NewsBlock> createOfferBlocks(RestaurantInfo restaurantInfo) {
        Offer offer = restaurantInfo.getOffer();

        if (offer.getOfferResults() == null || offer.getOfferResults().isEmpty()) {
            return Collections.emptyList();
        }

        List<NewsBlock> items = new ArrayList<>();
        for (OfferResult result : offer.getOfferResults()) {
            items.add(new NewsBlock(offer.getPublishedOn(), offer.getKind(), result));
        }
        return items;
    }

    /**
     * Both review lists empty gives only a FooterBlock. Otherwise a FlagBlock telling whether best
     * reviews exist comes first, then only the new reviews, then a DividerBlock (the type-20 footer). If only
     * best reviews exist, the flag and footer are shown with no review rows between them.
     */
    private List<CardBlock> createReviewItems(RestaurantCardReviewModel reviewsModels) {
        List<CardBlock> reviewItems = new ArrayList<>();

        // The flag and the empty test read the raw model lists, not the converted fields.
        boolean noBestReviews = reviewsModels.getBestReviews().isEmpty();
        if (noBestReviews && reviewsModels.getNewReviews().isEmpty()) {
            reviewItems.add(new FooterBlock());
        } else {
            FlagBlock flag = new FlagBlock(!noBestReviews);
            reviewItems.add(flag);

            // Rows come from the newReviews field that loadReviews filled earlier in buildModels.
            for (ReviewBlock reviewItem : getNewReviews()) {
                reviewItems.add(reviewItem);
                // Each shown row is also recorded in the field list exposed by getReviewItems.
                this.reviewItems.add(reviewItem);
            }

            CardBlock thanks = new DividerBlock();
            reviewItems.add(thanks);
        }

        return reviewItems;
    }

    /**
     * One ReviewBlock per Review in input order, each given the same user info.
     */
    private List<ReviewBlock> toReviewModels(List<Review> reviews, UserInfoModel userInfo) {
        List<ReviewBlock> reviewModels = new ArrayList<>();
        for (Review review : reviews) {
            reviewModels.add(new ReviewBlock(review, userInfo));
        }
        return reviewModels;
    }

    /**
     * Carries the map image address from getMapImageUrl, or the raw address value when that is
     * empty or null.
     */
    private NoteBlock createMapBlock(RestaurantInfo restaurantInfo) {
        return new NoteBlock(getMapImageUrl(restaurantInfo));
    }

    /**
     * Wraps the sorted service list from createServiceItems in a CampaignsBlock.
     */
    private CampaignsBlock createServicesBlock(RestaurantInfo restaurantInfo) {
        return new CampaignsBlock(createServiceItems(restaurantInfo.getServices()));
    }

    private MenuBlock createMenuBlock(RestaurantInfo restaurantInfo) {
        return new MenuBlock(restaurantInfo.getMenu());
    }

    private HeaderBlock createHeader(String headerTitle) {
        return new HeaderBlock(headerTitle);
    }

    private TextBlock createDescriptionBlock(String description) {
        return new TextBlock(description);
    }

    /**
     * Public so a caller can build an info block with taxi data directly; taxiInfo may be null, as
     * createInfoBlockWithoutTaxi passes, while getWorkingInformation() must be non-null.
     */
    public InfoItem createInfoBlock(RestaurantInfo restaurantInfo, TaxiInfo taxiInfo) {
        return new InfoItem(restaurantInfo.getSite(),
                restaurantInfo.getSubway(),
                restaurantInfo.getAddress(),
                restaurantInfo.getCuisine(),
                restaurantInfo.getCuisineList(),
                restaurantInfo.getWorkingInformation().getWorkingHours(),
                restaurantInfo.getFirstPhone(),
                restaurantInfo.hasLocation(),
                taxiInfo
        );
    }

    private InfoItem createInfoBlockWithoutTaxi(RestaurantInfo info) {
        return createInfoBlock(info, null);
    }

    /**
     * Returns the block from the latest buildModels call, or null before one.
     */
    public InfoItem getInfoBlock() {
        return infoBlock;
    }

    /**
     * Every separator in buildModels comes from here and is an ErrorReportingBlock instance.
     */
    private CardBlock createDividerBlock() {
        return new ErrorReportingBlock();
    }

    private RestaurantInfoBlock createRatingBlock(RestaurantCardBindData data) {
        RestaurantInfo restaurantInfo = data.getRestaurantInfo();
        RestaurantUserData restaurantUserData = data.getRestaurantUserData();
        double rating = restaurantInfo.getRating();
        String title = restaurantInfo.getTitle();
        String verdict = restaurantInfo.getVerdict();
        WorkingInformation workingInformation = restaurantInfo.getWorkingInformation();
        String priceString = restaurantInfo.getPriceString();
        boolean isChoice = restaurantInfo.getBribeliaChoice();
        // Without user data the personal valuation defaults to 0.
        int personalValuation = restaurantUserData != null ? restaurantUserData.getLike() : 0;
        boolean isPaymentAvailable = isPaymentAllowed(data, restaurantInfo);

        return new RestaurantInfoBlock(rating, title, verdict,
                workingInformation, priceString, isChoice,
                personalValuation, restaurantInfo.isBonus(), isPaymentAvailable);
    }

    /**
     * Payment is offered only when the restaurant flag, the bind data flag and
     * AppUtils.isJellyBeanOrLater() are all true, checked left to right with short-circuiting.
     */
    private boolean isPaymentAllowed(RestaurantCardBindData data, RestaurantInfo restaurantInfo) {
        return restaurantInfo.isPaymentAvailable()
                && data.isPaymentAvailable()
                && AppUtils.isJellyBeanOrLater();
    }

    private List<ContactBlock> createSuperListBlocks(List<SuperListItem> superList) {
        // Each block gets its position in the list as its first argument, the same index scheme
        // used for events, reservations and nearby places.
        List<ContactBlock> superListBlocks = new ArrayList<>(superList.size());
        for (int i = 0; i < superList.size(); i++) {
            SuperListItem sItem = superList.get(i);
            ContactBlock scb = new ContactBlock(i,
                    sItem.getIcon(),
                    sItem.getImage(),
                    sItem.getTitle(),
                    sItem.isSoldPositions());
            superListBlocks.add(scb);
        }
        return superListBlocks;
    }

    private List<RestaurantBlock> createNearbyBlocks(List<Restaurant> nearbyRestaurants) {
        List<RestaurantBlock> blocks = new ArrayList<>();
        for (int i = 0; i < nearbyRestaurants.size(); i++) {
            Restaurant nr = nearbyRestaurants.get(i);
            RestaurantBlock rb = new RestaurantBlock(i, nr);
            blocks.add(rb);
        }
        return blocks;
    }

    private String getMapImageUrl(RestaurantInfo restaurantInfo) {
        // Starting from the address means an empty or null address is returned unchanged and no
        // map request is built.
        String mapUrl = restaurantInfo.getAddress();
        if (!TextUtils.isEmpty(mapUrl)) {
            // Height is the map_height dimension in pixels truncated to int; width is double the
            // screen width, so a 1080 px wide display asks for 2160.
            int mapHeight = (int) context.getResources().getDimension(R.dimen.map_height);
            int mapWidth = getDisplayMetrics().widthPixels * 2;
            // Height is passed before width, matching buildStaticMapUri's dimenY, dimenX order; a
            // non-empty address requires getLocation() to be non-null.
            mapUrl = buildStaticMapUri(
                    restaurantInfo.getLocation().getLatitude(),
                    restaurantInfo.getLocation().getLongitude(),
                    17,
                    mapHeight,
                    mapWidth
            ).toString();
        }
        return mapUrl;
    }

    private List<ServiceItem> createServiceItems(List<Services> services) {
        // Templates are keyed by localized names, so a service matches only when getServiceName
        // equals the current locale's string; unknown names are ignored and unlisted services stay
        // unselected.
        Map<String, ServiceItem> serviceItems = createServiceTemplates();
        for (Services service : services) {
            String key = service.getServiceName();
            if (serviceItems.containsKey(key)) {
                // getProvided() is unboxed, so a null value throws; when a name repeats, the last
                // entry's state wins.
                serviceItems.get(key).setSelected(
                        service.getProvided().booleanValue());
            }
        }

        List<ServiceItem> result = new ArrayList<>(serviceItems.values());
        // Order comes from ServiceItem's natural ordering, since the HashMap gives none.
        Collections.sort(result);
        return result;
    }


    /**
     * Returns a fresh map each call, so selection state never carries over between builds; eight
     * services are defined, each starting unselected.
     */
    private Map<String, ServiceItem> createServiceTemplates() {
        Map<String, ServiceItem> templates = new HashMap<>();

        String breakfast = context.getString(R.string.breakfast);
        String bank_card = context.getString(R.string.bank_card);
        String wifi = context.getString(R.string.wifi);
        String parking = context.getString(R.string.parking);
        String banquets = context.getString(R.string.banquets);
        String delivery = context.getString(R.string.delivery);
        String catering = context.getString(R.string.catering);
        String kids = context.getString(R.string.kids);

        templates.put(breakfast, createServiceItem(R.drawable.ic_breakfast, breakfast, R.string.no_breakfast, R.string.id_breakfast));
        templates.put(bank_card, createServiceItem(R.drawable.ic_credit_card, bank_card, R.string.no_bank_card, R.string.id_card));
        templates.put(wifi, createServiceItem(R.drawable.ic_wifi, wifi, R.string.no_wifi, R.string.id_wifi));
        templates.put(parking, createServiceItem(R.drawable.ic_local_parking, parking, R.string.no_parking, R.string.id_parking));
        templates.put(banquets, createServiceItem(R.drawable.ic_group, banquets, R.string.no_banquets, R.string.id_group));
        templates.put(delivery, createServiceItem(R.drawable.motorbike, delivery, R.string.no_delivery, R.string.id_shipping));
        templates.put(catering, createServiceItem(R.drawable.ic_local_shipping, catering, R.string.no_catering, R.string.id_local_shipping));
        templates.put(kids, createServiceItem(R.drawable.ic_face, kids, R.string.no_kids, R.string.id_kids));
        return templates;
    }

    /**
     * Resolves the no-service text and the id string from resources; the item starts unselected.
     */
    private ServiceItem createServiceItem(int resourceId, String service, int noService, int id) {
        return new ServiceItem(false, resourceId, service,
                context.getString(noService), context.getString(id));
    }

    private List<EventBlock> createEventBlocks(List<Event> events) {
        List<EventBlock> ebs = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            Event event = events.get(i);
            EventBlock eb = new EventBlock(i, event);
            ebs.add(eb);
        }
        return ebs;
    }

    private List<ReservationBlock> createReservationItems(List<RestaurantReservation> reservations) {
        List<ReservationBlock> rbs = new ArrayList<>();
        for (int i = 0; i < reservations.size(); i++) {
            RestaurantReservation r = reservations.get(i);
            ReservationBlock rb = new ReservationBlock(i, r);
            rbs.add(rb);
        }
        return rbs;
    }

    public Uri.Builder buildStaticMapUri(Double lat, Double lng,
                                         int zoom, int dimenY, int dimenX) {
        // Locale.US keeps a dot as decimal separator and %f gives six decimals, so 55.75 and 37.6
        // become 55.750000,37.600000.
        String latLng = String.format(Locale.US, "%f,%f", lat, lng);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http");
        builder.authority("maps.googleapis.com")
                .appendPath("maps")
                .appendPath("api")
                .appendPath("staticmap");
        builder.appendQueryParameter("center", latLng);
        builder.appendQueryParameter("language", "ru");
        builder.appendQueryParameter("scale", String.valueOf(1));
        builder.appendQueryParameter("maptype", "roadmap");
        builder.appendQueryParameter("zoom", String.valueOf(zoom));
        // Size is written width by height: dimenX 2160 and dimenY 400 give 2160x400.
        builder.appendQueryParameter("size", String.format(Locale.US, "%dx%d", dimenX, dimenY));
        builder.appendQueryParameter("sensor", "false");
        // The marker places a custom icon at the same center coordinates, with a pipe separating
        // icon and position.
        builder.appendQueryParameter("markers", String.format("icon:%s|%s",
                "http://s22.postimg.org/4i9zyl9ul/marker123.png", latLng));
        return builder;
    }

    /**
     * Fills a new metrics object from the default display obtained through the WindowManager
     * system service.
     */
    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * New reviews are converted first, then best ones; both append to their fields.
     */
    private void loadReviews(RestaurantCardReviewModel reviewModels, UserInfoModel userInfo) {
        addNewReviews(reviewModels.getNewReviews(), userInfo);
        addBestReviews(reviewModels.getBestReviews(), userInfo);
    }

    private void addNewReviews(List<Review> reviews, UserInfoModel userInfo) {
        this.newReviews.addAll(toReviewModels(reviews, userInfo));
    }

    private void addBestReviews(List<Review> reviews, UserInfoModel userInfo) {
        this.bestReviews.addAll(toReviewModels(reviews, userInfo));
    }

    /**
     * Grows with every createReviewItems call and is never cleared by this class.
     */
    public List<ReviewBlock> getReviewItems() {
        return reviewItems;
    }

    public List<ReviewBlock> getNewReviews() {
        return newReviews;
    }

    public List<ReviewBlock> getBestReviews() {
        return bestReviews;
    }

    /**
     * Holds every reservation block of the last build that had reservations, not only the two
     * shown.
     */
    public List<ReservationBlock> getReservationItems() {
        return reservationItems;
    }

    public ProgressBlock getReservationsHeader() {
        return reservationsHeader;
    }

    /**
     * Requires buildModels to have run, since infoBlock is null before; it changes the InfoItem
     * object already placed in the returned list rather than building a new one.
     */
    public void setTaxiInfo(TaxiInfo taxiInfo) {
        infoBlock.setTaxiInfo(taxiInfo);
    }
}
