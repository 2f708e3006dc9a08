/*
 * Turns restaurants into map marker icons and tracks which Google Maps Marker shows which
 * RestaurantMarker. The constructor decodes every icon once into the bitmaps cache. loadMarkers
 * then builds RestaurantMarkers, and updateMarker gives each one a copy of the cached icon picked
 * from its expanded, highlighted, bonus, promoted and rating state, drawing the rating on expanded
 * high-rated pins. The markers map is filled only through putMarker and emptied by clearMarkers,
 * so the lookups and toggleHighlight return null until the caller registers the markers it placed.
 */
package ru.bribelia.restaurants.screen.nearby;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.rambler.common.fonts.FontUtils;

class NearbyMarkers {

    private Context context;
    /**
     * Icon cache keyed by drawable resource id and filled once by loadBitmaps; its entries are
     * only ever copied, never drawn on.
     */
    private Map<Integer, Bitmap> bitmaps = new HashMap<>();
    /**
     * Links each placed Google Maps Marker to its RestaurantMarker; lookups depend on Marker
     * equality and hashing.
     */
    private Map<com.google.android.gms.maps.model.Marker, RestaurantMarker> markers = new HashMap<>();

    NearbyMarkers(Context context) {
        this.context = context;
        // Every icon is decoded here, before any marker is built, because createMarkerBitmap
        // expects each id it can choose to be in bitmaps already.
        loadBitmaps();
    }

    /**
     * The marker list is built inside the apply callback passed to map, not in this method;
     * selectedRestaurant and expandedMarkersCount are captured as given.
     */
    Observable<List<RestaurantMarker>> loadMarkers(List<Restaurant> restaurants, Restaurant selectedRestaurant,
                                                 int expandedMarkersCount) {
        // No scheduler is applied here, so the markers are built on whichever thread the returned
        // Observable is subscribed on.
        return Observable.just((Object) restaurants)
                .map(new Function() {
                    // The unchecked cast relies on the value handed to just being the restaurants
                    // list.
                    @Override
                    public Object apply(Object restaurants) {
                        //noinspection unchecked
                        return createMarkersFrom((List<Restaurant>) restaurants);
                    }

                    public List<RestaurantMarker> createMarkersFrom(List<Restaurant> restaurants) {
                        return createMarkers(restaurants, selectedRestaurant, expandedMarkersCount);
                    }
                });
    }

    /**
     * Builds one RestaurantMarker per restaurant in list order, each with its icon already set by
     * updateMarker; an empty list gives an empty result.
     */
    private List<RestaurantMarker> createMarkers(List<Restaurant> restaurants, Restaurant selectedRestaurant,
                                                 int expandedMarkersCount) {
        List<RestaurantMarker> markers = new ArrayList<>();
        for (int i = 0; i < restaurants.size(); i++) {
            final Restaurant restaurant = restaurants.get(i);
            RestaurantMarker marker = new RestaurantMarker(restaurant);
            // Only the first expandedMarkersCount entries are expanded: with 10 restaurants and a
            // count of 3, indices 0 to 2 get full pins and 3 to 9 get small ones, and a count of
            // zero or less expands none.
            if (i < expandedMarkersCount) {
                marker.setExpanded(true);
            } else {
                marker.setExpanded(false);
            }
            // Highlight is only switched on here; a non-matching marker keeps whatever state
            // RestaurantMarker starts with.
            if (selectedRestaurant != null && restaurant.equals(selectedRestaurant)) {
               marker.setHighlighted(true);
            }
            // Must follow the flag setup, since the icon choice reads both expanded and
            // highlighted.
            updateMarker(marker);
            markers.add(marker);
        }
        return markers;
    }

    /**
     * Linear scan by restaurant equality that returns null when nothing matches; if several
     * entries hold equal restaurants, HashMap order decides which marker comes back.
     */
    public com.google.android.gms.maps.model.Marker getMarker(Restaurant restaurant) {
        for (Map.Entry<com.google.android.gms.maps.model.Marker, RestaurantMarker> entry : markers.entrySet()) {
            if (entry.getValue().getRestaurant().equals(restaurant)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Compares keys with equals in a full scan and returns null for an unregistered marker.
     */
    Restaurant getRestaurantByMarker(com.google.android.gms.maps.model.Marker marker) {
        for (Map.Entry<com.google.android.gms.maps.model.Marker, RestaurantMarker> entry : markers.entrySet()) {
            if (entry.getKey().equals(marker)) {
                return entry.getValue().getRestaurant();
            }
        }
        return null;
    }

    /**
     * Flips the highlight of a registered marker and rebuilds its icon, returning the
     * RestaurantMarker, or null for a null or unregistered marker; the map Marker itself is not
     * touched here.
     */
    RestaurantMarker toggleHighlight(com.google.android.gms.maps.model.Marker marker) {
        RestaurantMarker highlightedMarker = null;
        if (marker == null || !markers.containsKey(marker)) {
            return highlightedMarker;
        }
        highlightedMarker = markers.get(marker);
        highlightedMarker.setHighlighted(!highlightedMarker.isHighlighted());
        updateMarker(highlightedMarker);
        return highlightedMarker;
    }

    /**
     * Fills bitmaps with all sixteen icons: the large pins are decoded directly, and the
     * small_map_marker drawables go through toBitmap. The constructor ignores the returned map.
     */
    private Map<Integer, Bitmap> loadBitmaps() {
        bitmaps.put(R.drawable.good_place,
                BitmapFactory.decodeResource(getResources(), R.drawable.good_place));

        bitmaps.put(R.drawable.good_place_promo,
                BitmapFactory.decodeResource(getResources(), R.drawable.good_place_promo));

        bitmaps.put(R.drawable.good_place_selected,
                BitmapFactory.decodeResource(getResources(), R.drawable.good_place_selected));

        bitmaps.put(R.drawable.small_map_marker_green,
                toBitmap(getResources().getDrawable(R.drawable.small_map_marker_green)));

        bitmaps.put(R.drawable.small_map_marker_green_pressed,
                toBitmap(getResources().getDrawable(R.drawable.small_map_marker_green_pressed)));

        bitmaps.put(R.drawable.bad_place,
                BitmapFactory.decodeResource(getResources(), R.drawable.bad_place));

        bitmaps.put(R.drawable.bad_place_promo,
                BitmapFactory.decodeResource(getResources(), R.drawable.bad_place_promo));

        bitmaps.put(R.drawable.bad_place_selected,
                BitmapFactory.decodeResource(getResources(), R.drawable.bad_place_selected));

        bitmaps.put(R.drawable.small_map_marker_gray,
                toBitmap(getResources().getDrawable(R.drawable.small_map_marker_gray)));

        bitmaps.put(R.drawable.small_map_marker_gray_pressed,
                toBitmap(getResources().getDrawable(R.drawable.small_map_marker_gray_pressed)));

        bitmaps.put(R.drawable.bonus_place,
                BitmapFactory.decodeResource(getResources(), R.drawable.bonus_place));

        bitmaps.put(R.drawable.bonus_place_selected,
                BitmapFactory.decodeResource(getResources(), R.drawable.bonus_place_selected));

        bitmaps.put(R.drawable.small_map_marker_bonus,
                toBitmap(getResources().getDrawable(R.drawable.small_map_marker_bonus)));

        bitmaps.put(R.drawable.small_map_marker_bonus_pressed,
                toBitmap(getResources().getDrawable(R.drawable.small_map_marker_bonus_pressed)));

        bitmaps.put(R.drawable.pin_loyalty_norating,
                BitmapFactory.decodeResource(getResources(), R.drawable.pin_loyalty_norating));

        bitmaps.put(R.drawable.pin_loyalty_selected_norating,
                BitmapFactory.decodeResource(getResources(), R.drawable.pin_loyalty_selected_norating));

        return bitmaps;
    }

    /**
     * Draws the drawable stretched over a square ARGB_8888 bitmap whose side is
     * small_map_marker_size truncated to int, so 24.6 pixels gives 24 by 24.
     */
    private Bitmap toBitmap(Drawable drawable) {
        int height = (int) getResources().getDimension(R.dimen.small_map_marker_size);
        Bitmap bitmap = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private Resources getResources() {
        return context.getResources();
    }

    /**
     * Gives the marker a fresh icon from a copy of the cached bitmap, adding the rating text only
     * on expanded, high-rated pins, so collapsed or low-rated pins show no number.
     */
    private void updateMarker(RestaurantMarker restaurantMarker) {
        Restaurant restaurant = restaurantMarker.getRestaurant();
        Bitmap bitmap = createMarkerBitmap(restaurant, restaurantMarker);
        String rating = formatRating(restaurant.getRating());

        if (restaurantMarker.isExpanded() && !rating.equals("0") && isHighRating(restaurant.getRating())) {
            drawRatingText(context, bitmap, formatRating(restaurant.getRating()), restaurantMarker.isHighlighted());
        }

        restaurantMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    private Bitmap createMarkerBitmap(Restaurant restaurant, RestaurantMarker restaurantMarker) {
        boolean isGoodRating = isHighRating(restaurant.getRating());
        boolean highlightedMarker = restaurantMarker.isHighlighted();
        boolean isBonus = restaurant.isBonus();

        // Expanded bonus restaurants use bonus_place when the rating is high and the loyalty
        // norating pin otherwise. Other expanded ones use good_place or bad_place by rating, and
        // highlight wins over promotion. Collapsed markers use small bonus, green (high) or gray
        // icons, with a pressed variant when highlighted. Example: expanded, not bonus, rating
        // 7.0, promoted and not highlighted gives good_place_promo.
        int markerIcon = restaurantMarker.isExpanded() ?
                isBonus ?
                        isGoodRating ? bonusMarkerIcon(highlightedMarker) : loyaltyMarkerIcon(highlightedMarker)
                        : isGoodRating
                        ? goodMarkerIcon(restaurantMarker.isHighlighted(), restaurant.isPromoted())
                        : badMarkerIcon(highlightedMarker, restaurant.isPromoted()) :
                isBonus ?
                        highlightedMarker ? R.drawable.small_map_marker_bonus_pressed : R.drawable.small_map_marker_bonus :
                        isGoodRating ?
                                highlightedMarker ? R.drawable.small_map_marker_green_pressed : R.drawable.small_map_marker_green :
                                highlightedMarker ? R.drawable.small_map_marker_gray_pressed : R.drawable.small_map_marker_gray;
        // loadBitmaps loads every id chosen above, so the lookup finds a bitmap. The mutable copy
        // lets drawRatingText paint on it while the cached original stays unchanged for other
        // markers.
        return bitmaps.get(markerIcon).copy(Bitmap.Config.ARGB_8888, true);
    }

    private int bonusMarkerIcon(boolean isHighlighted) {
        return isHighlighted ? R.drawable.bonus_place_selected : R.drawable.bonus_place;
    }

    private int loyaltyMarkerIcon(boolean isHighlighted) {
        return isHighlighted ? R.drawable.pin_loyalty_selected_norating : R.drawable.pin_loyalty_norating;
    }

    private int goodMarkerIcon(boolean isHighlighted, boolean isPromoted) {
        return isHighlighted ? R.drawable.good_place_selected : isPromoted ? R.drawable.good_place_promo : R.drawable.good_place;
    }

    private int badMarkerIcon(boolean isHighlighted, boolean isPromoted) {
        return isHighlighted ? R.drawable.bad_place_selected : isPromoted ? R.drawable.bad_place_promo : R.drawable.bad_place;
    }

    private boolean isHighRating(double rating) {
        // The threshold is inclusive: 6.7 counts as high, 6.69 does not.
        return rating >= 6.7 && rating != 0;
    }

    private String formatRating(Double rating) {
        // Returns an empty string for null or for ratings below 0.1. Otherwise it gives one
        // decimal place in the default locale and turns a comma separator into a dot, so 8.46
        // under a comma locale becomes "8,5", then "8.5".
        return rating == null || rating < 0.1 ? "" : String.format(Locale.getDefault(), "%.1f", rating).replaceAll(",", "\\.");
    }

    private void drawRatingText(Context context, Bitmap markerBitmap, String text, boolean isHighlighted) {
        Resources resources = context.getResources();
        int radius = resources.getDimensionPixelSize(R.dimen.map_marker_balloon_radius);
        Paint textPaint = createTextPaint(context, resources.getDimensionPixelSize(R.dimen.map_marker_text_size),
                resources.getString(R.string.fgrotesk));
        textPaint.setColor(AnimationHelper.getColorCompat(context, markerTextColor(isHighlighted)));

        Canvas balloonCanvas = new Canvas(markerBitmap);

        // Centres the text on (radius, radius): x subtracts half the text width, and because
        // ascent is negative, y moves the baseline down by half the glyph height. With radius 20,
        // width 30, ascent -14 and descent 4, the text starts at x 5 with its baseline at y 25.
        balloonCanvas.drawText(text,
                radius - (int) (textPaint.measureText(text, 0, text.length()) / 2),
                radius - (int) ((textPaint.descent() + textPaint.ascent()) / 2),
                textPaint);
    }

    /**
     * Only typeface and size are set here; drawRatingText sets the colour.
     */
    private Paint createTextPaint(Context context, int textSize, String fontName) {
        Paint textPaint = new Paint();

        textPaint.setTypeface(FontUtils.getTypeface(context, fontName));
        textPaint.setTextSize(textSize);

        return textPaint;
    }

    private int markerTextColor(boolean isHighlighted) {
        return isHighlighted ? R.color.white : R.color.black;
    }

    /**
     * Each map Marker the caller places must be registered here, or the lookups and
     * toggleHighlight won't find it; an existing key is overwritten.
     */
    public void putMarker(com.google.android.gms.maps.model.Marker marker, RestaurantMarker item) {
        markers.put(marker, item);
    }

    public RestaurantMarker getMarkerItem(com.google.android.gms.maps.model.Marker marker) {
        if (markers.containsKey(marker)) {
            return markers.get(marker);
        }
        return null;
    }

    /**
     * Drops only the associations; the placed map Markers and the cached bitmaps stay as they are.
     */
    public void clearMarkers() {
        markers.clear();
    }
}
