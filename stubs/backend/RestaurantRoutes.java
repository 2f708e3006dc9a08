// Stand-in backend: the routes for restaurant lists, the restaurant card, photos, videos, reviews, likes and favourites (see Backend).
// Card details (description, menu, hours, photos, videos, likes) come from restaurants.json, keyed by restaurant id;
// favourites, likes and reviews the requests make are kept here, per signed-in user.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class RestaurantRoutes {

    private static final Map<Backend, RestaurantRoutes> ROUTES = new WeakHashMap<>();

    private final Backend backend;
    private final State state;
    /** Favourite restaurant ids per user, in the order they were added. */
    final Map<Long, Set<Integer>> favourites = new HashMap<>();
    /** A user's like (1) or dislike (-1) per restaurant id. */
    final Map<Long, Map<Integer, Integer>> likes = new HashMap<>();

    private RestaurantRoutes(Backend backend, State state) {
        this.backend = backend;
        this.state = state;
    }

    /** The routes of a running backend, for tests to read what the requests stored. */
    public static RestaurantRoutes of(Backend backend) {
        return ROUTES.get(backend);
    }

    static void register(Backend backend, State state) {
        RestaurantRoutes routes = new RestaurantRoutes(backend, state);
        ROUTES.put(backend, routes);
        routes.register();
    }

    private void register() {
        String api = State.API;
        // replaces State's "feature/" route: the paged form (rlist=1) lists the restaurants near the given point
        backend.route("GET", api + "feature/", call -> call.query.containsKey("rlist") ? featured(call) : State.superListItem(featuredList()));
        backend.route("GET", api + "superlist/(\\d+)/", call -> superList(call, list("id", call.groups.get(0))));
        backend.route("GET", api + "superlist/([^/]+)/slug/", call -> superList(call, list("slug", call.groups.get(0))));
        backend.route("GET", api + "proxy/superlist/(\\d+)/userdata/", call -> {
            JsonObject list = list("id", call.groups.get(0));
            return list == null ? Backend.status(404) : userFavourites(call, list.getAsJsonArray("restaurants"));
        });
        backend.route("GET", api + "proxy/feature/userdata/", call -> userFavourites(call, ids(inCity(State.cityId(call)))));
    }

    // ---- lists

    private JsonObject featuredList() {
        return backend.data.getAsJsonObject("featured");
    }

    JsonObject list(String field, String value) {
        for (JsonElement element : Backend.array(backend.data, "superlists")) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private Object superList(Backend.Call call, JsonObject list) {
        if (list == null) {
            return Backend.status(404);
        }
        List<JsonObject> restaurants = new ArrayList<>();
        for (JsonElement id : list.getAsJsonArray("restaurants")) {
            restaurants.add(state.restaurant(id.getAsInt()));
        }
        JsonObject answer = listPage(call, State.superListItem(list), restaurants);
        answer.addProperty("sold_positions", list.get("sold_positions").getAsBoolean());
        return answer;
    }

    /** The restaurants of the city within the featured radius of the request's point, nearest first. */
    private Object featured(Backend.Call call) {
        JsonObject featured = featuredList();
        double lat = Double.parseDouble(call.query.get("lat"));
        double lng = Double.parseDouble(call.query.get("lng"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject restaurant : inCity(State.cityId(call))) {
            if (distance(restaurant, lat, lng) <= featured.get("radius").getAsDouble()) {
                near.add(restaurant);
            }
        }
        near.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        JsonObject answer = listPage(call, State.superListItem(featured), near);
        JsonObject model = answer.getAsJsonObject("list");
        model.add("num_pages", answer.get("num_pages"));
        return model;
    }

    /** {"num_pages", "list": the list item with its restaurants_count, added_restaurants and one page of restaurants}. */
    private JsonObject listPage(Backend.Call call, JsonObject item, List<JsonObject> restaurants) {
        long since = Long.parseLong(call.query.containsKey("since") ? call.query.get("since") : "0");
        JsonArray added = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonObject restaurant : restaurants) {
            long addedAt = restaurant.get("added").getAsLong();
            if (addedAt <= since && addedAt > since - State.NEW_FOR_SECONDS) {
                added.add(restaurant.get("id"));
            }
            all.add(dto(call, restaurant));
        }
        JsonObject answer = State.page(all, call.intQuery("page", 1), "restaurants");
        item.addProperty("restaurants_count", restaurants.size());
        item.add("added_restaurants", added);
        item.add("restaurants", answer.remove("restaurants"));
        answer.add("list", item);
        return answer;
    }

    private Object userFavourites(Backend.Call call, JsonArray ids) {
        Long user = state.user(call);
        if (user == null) {
            return Backend.status(403);
        }
        JsonArray favourite = new JsonArray();
        for (JsonElement id : ids) {
            if (favourites(user).contains(id.getAsInt())) {
                favourite.add(id);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("favorites", favourite);
        return answer;
    }

    // ---- restaurants

    List<JsonObject> inCity(int cityId) {
        List<JsonObject> restaurants = new ArrayList<>();
        for (JsonElement element : Backend.array(backend.data, "restaurants")) {
            if (State.inCity(element.getAsJsonObject(), cityId)) {
                restaurants.add(element.getAsJsonObject());
            }
        }
        return restaurants;
    }

    private static JsonArray ids(List<JsonObject> restaurants) {
        JsonArray ids = new JsonArray();
        for (JsonObject restaurant : restaurants) {
            ids.add(restaurant.get("id"));
        }
        return ids;
    }

    JsonObject details(int id) {
        JsonObject all = backend.data.getAsJsonObject("restaurant_details");
        return all.has(String.valueOf(id)) ? all.getAsJsonObject(String.valueOf(id)) : new JsonObject();
    }

    /** A restaurant as lists show it (RestaurantDto): the shared entry, its details, rating, hours and the user's favourite mark. */
    JsonObject dto(Backend.Call call, JsonObject restaurant) {
        int id = restaurant.get("id").getAsInt();
        JsonObject details = details(id);
        JsonObject dto = new JsonObject();
        for (String field : new String[]{"id", "title", "address", "lat", "lng", "phone"}) {
            dto.add(field, restaurant.get(field));
        }
        for (String field : new String[]{"image", "price", "price_string", "cuisine", "description", "verdict", "bribelia_choice", "bonus"}) {
            if (details.has(field)) {
                dto.add(field, details.get(field));
            }
        }
        JsonArray subway = new JsonArray();
        JsonObject station = new JsonObject();
        station.add("name", restaurant.get("metro"));
        subway.add(station);
        dto.add("subway", subway);
        int[] votes = votes(id);
        dto.addProperty("rating", votes[0] + votes[1] == 0 ? 0 : Math.round(100.0 * votes[0] / (votes[0] + votes[1])) / 10.0);
        if (details.has("opens")) {
            String opens = details.get("opens").getAsString();
            String closes = details.get("closes").getAsString();
            dto.addProperty("working_hours_text", "Ежедневно " + opens + "–" + closes);
            dto.addProperty("is_working", open(opens, closes) ? 1 : -1);
        }
        Long user = state.user(call);
        dto.addProperty("favorite", user != null && favourites(user).contains(id));
        return dto;
    }

    /** Likes and dislikes of the restaurant: those of its details plus the users'. */
    int[] votes(int id) {
        JsonObject details = details(id);
        int[] votes = {details.has("likes") ? details.get("likes").getAsInt() : 0, details.has("dislikes") ? details.get("dislikes").getAsInt() : 0};
        for (Map<Integer, Integer> byUser : likes.values()) {
            Integer like = byUser.get(id);
            if (like != null) {
                votes[like > 0 ? 0 : 1]++;
            }
        }
        return votes;
    }

    /** Whether Moscow's time of day now lies within the hours ("24:00" closes at midnight). */
    static boolean open(String opens, String closes) {
        LocalTime now = LocalTime.now(ZoneId.of("Europe/Moscow"));
        LocalTime from = LocalTime.parse(opens);
        return !now.isBefore(from) && (closes.equals("24:00") || now.isBefore(LocalTime.parse(closes)));
    }

    static double distance(JsonObject restaurant, double lat, double lng) {
        double dLat = Math.toRadians(restaurant.get("lat").getAsDouble() - lat);
        double dLng = Math.toRadians(restaurant.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    /** The user's favourites, in the order added. */
    public Set<Integer> favourites(long user) {
        Set<Integer> ids = favourites.get(user);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            favourites.put(user, ids);
        }
        return ids;
    }

    /** The user's likes (1) and dislikes (-1) by restaurant id. */
    public Map<Integer, Integer> likes(long user) {
        Map<Integer, Integer> byRestaurant = likes.get(user);
        return byRestaurant == null ? Collections.<Integer, Integer>emptyMap() : byRestaurant;
    }
}
