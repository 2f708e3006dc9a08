// Stand-in backend: the routes for restaurant lists, the restaurant card (with its news, offer and the taxi service's price), photos, videos, reviews, likes and favourites (see Backend).
// Card details (description, menu, hours, photos, videos, likes) come from restaurants.json, keyed by restaurant id;
// favourites, likes and reviews the requests make are kept here, per signed-in user.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class RestaurantRoutes {

    private static final Map<Backend, RestaurantRoutes> ROUTES = new WeakHashMap<>();
    /** The news rows a card shows. */
    private static final int CARD_NEWS = 3;
    private static final ZoneId MOSCOW = ZoneId.of("Europe/Moscow");

    private final Backend backend;
    private final State state;
    /** Favourite restaurant ids per user, in the order they were added. */
    final Map<Long, Set<Integer>> favourites = new HashMap<>();
    /** A user's like (1) or dislike (-1) per restaurant id. */
    final Map<Long, Map<Integer, Integer>> likes = new HashMap<>();
    /** Reviews (id, restaurant_id, author_id, is_positive, text, created_on, thanks_count) and their comments (id, review_id, parent_id, author_id, text, created_on). */
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    /** Review and comment ids each user thanked. */
    final Map<Long, Set<Long>> reviewScores = new HashMap<>();
    final Map<Long, Set<Long>> commentScores = new HashMap<>();
    private long nextId = 1000;

    private RestaurantRoutes(Backend backend, State state) {
        this.backend = backend;
        this.state = state;
        for (JsonElement element : Backend.array(backend.data, "reviews")) {
            JsonObject review = element.getAsJsonObject().deepCopy();
            for (JsonElement comment : review.remove("comments").getAsJsonArray()) {
                comment.getAsJsonObject().add("review_id", review.get("id"));
                comments.add(comment.getAsJsonObject());
            }
            reviews.add(review);
        }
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
        registerCard(api);
        registerReviews(api);
        // my restaurants: the user's favourites, newest first, and the restaurants the user liked
        backend.route("GET", api + "proxy/restaurants/list/(favorites|liked)/", call -> signedIn(call, user -> {
            List<Integer> ids = new ArrayList<>();
            if (call.groups.get(0).equals("favorites")) {
                ids.addAll(favourites(user));
                Collections.reverse(ids);
            } else {
                for (Map.Entry<Integer, Integer> like : likes(user).entrySet()) {
                    if (like.getValue() > 0) {
                        ids.add(like.getKey());
                    }
                }
            }
            JsonArray restaurants = new JsonArray();
            for (int id : ids) {
                restaurants.add(dto(call, state.restaurant(id)));
            }
            JsonObject answer = State.page(restaurants, call.intQuery("page", 1), "restaurants");
            answer.addProperty("total", String.valueOf(ids.size()));
            answer.addProperty("url_to_share", "https://restaurants.example/users/" + user + "/" + call.groups.get(0) + "/");
            return answer;
        }));
    }

    // ---- the card

    private void registerCard(String api) {
        backend.route("GET", api + "restaurants/(\\d+)/", call -> {
            JsonObject restaurant = state.restaurant(Integer.parseInt(call.groups.get(0)));
            if (restaurant == null) {
                return Backend.status(404);
            }
            JsonObject answer = new JsonObject();
            answer.add("restaurant", info(call, restaurant));
            return answer;
        });
        backend.route("GET", api + "proxy/restaurants/(\\d+)/userdata/", call -> signedIn(call, user -> {
            int id = Integer.parseInt(call.groups.get(0));
            JsonObject data = new JsonObject();
            data.addProperty("favorite", favourites(user).contains(id));
            data.addProperty("like", likes(user).containsKey(id) ? likes(user).get(id) : 0);
            JsonObject review = reviewBy(user, id);
            data.add("review_id", review == null ? null : review.get("id"));
            JsonArray liked = new JsonArray();
            for (JsonObject each : reviewsOf(id)) {
                if (scores(reviewScores, user).contains(each.get("id").getAsLong())) {
                    liked.add(each.get("id"));
                }
            }
            data.add("liked_reviews", liked);
            return data;
        }));
        backend.route("POST", api + "proxy/restaurants/(\\d+)/likes/add/", call -> signedIn(call, user -> {
            String mark = call.form.get("is_positive");
            if (!"1".equals(mark) && !"-1".equals(mark)) {
                return Backend.status(400);
            }
            mark(user).put(Integer.valueOf(call.groups.get(0)), Integer.valueOf(mark));
            return Backend.status(200);
        }));
        backend.route("POST", api + "proxy/restaurants/(\\d+)/likes/remove/", call -> signedIn(call, user ->
                Backend.status(mark(user).remove(Integer.valueOf(call.groups.get(0))) == null ? 404 : 200)));
        backend.route("POST", api + "proxy/restaurants/(\\d+)/favorites/(add|remove)/", call -> signedIn(call, user -> {
            Integer id = Integer.valueOf(call.groups.get(0));
            if (state.restaurant(id) == null) {
                return Backend.status(404);
            }
            if (call.groups.get(1).equals("add")) {
                favourites(user).add(id);
            } else {
                favourites(user).remove(id);
            }
            return Backend.status(200);
        }));
        backend.route("GET", api + "proxy/video/([^/]+)/url/", call -> {
            JsonObject videos = backend.data.getAsJsonObject("videos");
            if (!videos.has(call.groups.get(0))) {
                return Backend.status(404);
            }
            JsonObject stream = new JsonObject();
            stream.addProperty("body", "#EXTM3U\n" + videos.get(call.groups.get(0)).getAsString() + "\n");
            return stream;
        });
        // the taxi service's route info: the ride between the two points of rll ("lng,lat~lng,lat"), priced by the data's tariffs
        backend.route("GET", "/taxi_info", call -> {
            String[] points = call.query.containsKey("rll") ? call.query.get("rll").split("[,~]", -1) : new String[0];
            if (points.length != 4 || points[0].isEmpty() || points[2].isEmpty()) {
                return Backend.status(400);
            }
            JsonObject to = new JsonObject();
            to.addProperty("lat", Double.parseDouble(points[3]));
            to.addProperty("lng", Double.parseDouble(points[2]));
            double metres = distance(to, Double.parseDouble(points[1]), Double.parseDouble(points[0]));
            JsonObject taxi = backend.data.getAsJsonObject("taxi");
            JsonArray options = new JsonArray();
            for (JsonElement element : taxi.getAsJsonArray("tariffs")) {
                JsonObject option = element.getAsJsonObject().deepCopy();
                double perKm = option.remove("per_km").getAsDouble();
                option.addProperty("price", Math.round(option.get("min_price").getAsInt() + perKm * metres / 1000));
                options.add(option);
            }
            JsonObject answer = new JsonObject();
            answer.add("currency", taxi.get("currency"));
            answer.addProperty("distance", Math.round(metres));
            answer.addProperty("time", Math.round(metres / taxi.get("speed").getAsDouble()));
            answer.add("options", options);
            return answer;
        });
        backend.route("GET", api + "proxy/restaurants/(\\d+)/reviews/top/", call -> {
            List<JsonObject> all = reviewsOf(Integer.parseInt(call.groups.get(0)));
            List<JsonObject> best = new ArrayList<>(all);
            best.sort((a, b) -> thanks(b) - thanks(a));
            JsonObject answer = new JsonObject();
            answer.add("best_reviews", reviewDtos(best.subList(0, Math.min(3, best.size()))));
            answer.add("new_reviews", reviewDtos(all.subList(0, Math.min(3, all.size()))));
            answer.addProperty("total", all.size());
            return answer;
        });
    }

    private void registerReviews(String api) {
        String review = api + "proxy/restaurants/(\\d+)/reviews/";
        backend.route("GET", review, call -> {
            List<JsonObject> all = reviewsOf(Integer.parseInt(call.groups.get(0)));
            JsonObject answer = State.page(reviewDtos(all), call.intQuery("page", 1), "reviews");
            answer.addProperty("total", all.size());
            return answer;
        });
        backend.route("GET", review + "(\\d+)/get/", call -> {
            JsonObject found = review(call);
            return found == null ? Backend.status(404) : reviewDto(found);
        });
        // a new review: one a user and restaurant (400 when the user has one, or for an empty text); its mark is the user's mark of the restaurant
        backend.route("POST", review + "add/", call -> signedIn(call, user -> {
            int restaurantId = Integer.parseInt(call.groups.get(0));
            if (state.restaurant(restaurantId) == null) {
                return Backend.status(404);
            }
            if (reviewBy(user, restaurantId) != null || blank(call.form.get("text"))) {
                return Backend.status(400);
            }
            JsonObject added = new JsonObject();
            added.addProperty("id", nextId++);
            added.addProperty("restaurant_id", restaurantId);
            added.addProperty("author_id", user);
            added.addProperty("created_on", System.currentTimeMillis() / 1000);
            added.addProperty("thanks_count", 0);
            reviews.add(added);
            return writeReview(call, user, added);
        }));
        backend.route("POST", review + "(\\d+)/", call -> signedIn(call, user -> {
            JsonObject found = review(call);
            if (found == null) {
                return Backend.status(404);
            }
            return found.get("author_id").getAsLong() != user ? Backend.status(403)
                    : blank(call.form.get("text")) ? Backend.status(400) : writeReview(call, user, found);
        }));
        backend.route("POST", review + "(\\d+)/remove/", call -> signedIn(call, user -> {
            JsonObject found = review(call);
            if (found == null) {
                return Backend.status(404);
            }
            if (found.get("author_id").getAsLong() != user) {
                return Backend.status(403);
            }
            reviews.remove(found);
            comments.removeAll(commentsOf(found.get("id").getAsLong(), null));
            return Backend.status(200);
        }));
        backend.route("POST", review + "(\\d+)/score/(add|remove)/", call -> signedIn(call, user -> {
            JsonObject found = review(call);
            if (found == null) {
                return Backend.status(404);
            }
            if (call.groups.get(2).equals("add")) {
                scores(reviewScores, user).add(found.get("id").getAsLong());
            } else {
                scores(reviewScores, user).remove(found.get("id").getAsLong());
            }
            return Backend.status(200);
        }));
        String comment = api + "comments/(\\d+)/";
        backend.route("GET", comment, call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ok");
            answer.add("result", commentTree(Long.parseLong(call.groups.get(0)), 0L));
            return answer;
        });
        backend.route("GET", comment + "likes/", call -> signedIn(call, user -> {
            JsonArray liked = new JsonArray();
            for (JsonObject each : commentsOf(Long.parseLong(call.groups.get(0)), null)) {
                if (scores(commentScores, user).contains(each.get("id").getAsLong())) {
                    liked.add(each.get("id"));
                }
            }
            JsonObject result = new JsonObject();
            result.add("comment_user_likes", liked);
            result.addProperty("review_id", Long.parseLong(call.groups.get(0)));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ok");
            answer.add("result", result);
            return answer;
        }));
        backend.route("POST", comment + "(\\d+)/toggle/", call -> signedIn(call, user -> {
            if (comment(call) == null) {
                return Backend.status(404);
            }
            Set<Long> liked = scores(commentScores, user);
            long id = Long.parseLong(call.groups.get(1));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ok");
            answer.addProperty("result", liked.remove(id) ? "removed" : liked.add(id) ? "added" : "");
            return answer;
        }));
        // a reply to the review, or to one of its comments (parent_id)
        backend.route("POST", comment + "add/", call -> signedIn(call, user -> {
            long reviewId = Long.parseLong(call.groups.get(0));
            String parent = call.form.get("parent_id");
            if (findReview(reviewId) == null || (parent != null && findComment(reviewId, Long.parseLong(parent)) == null)) {
                return Backend.status(404);
            }
            if (blank(call.form.get("text"))) {
                return Backend.status(400);
            }
            JsonObject added = new JsonObject();
            added.addProperty("id", nextId++);
            added.addProperty("review_id", reviewId);
            added.addProperty("parent_id", parent == null ? null : Long.valueOf(parent));
            added.addProperty("author_id", user);
            added.addProperty("text", call.form.get("text"));
            added.addProperty("created_on", System.currentTimeMillis() / 1000);
            comments.add(added);
            return Backend.status(200);
        }));
        backend.route("POST", comment + "(\\d+)/(edit|delete)/", call -> signedIn(call, user -> {
            JsonObject found = comment(call);
            if (found == null) {
                return Backend.status(404);
            }
            if (found.get("author_id").getAsLong() != user) {
                return Backend.status(403);
            }
            if (call.groups.get(2).equals("delete")) {
                comments.removeAll(subtree(found));
                return Backend.status(200);
            }
            if (blank(call.form.get("text"))) {
                return Backend.status(400);
            }
            found.addProperty("text", call.form.get("text"));
            return Backend.status(200);
        }));
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Sets the review's text and mark (form "like": 1 or -1) and the author's mark of the restaurant. */
    private Object writeReview(Backend.Call call, long user, JsonObject review) {
        boolean positive = "1".equals(call.form.get("like"));
        review.addProperty("text", call.form.get("text"));
        review.addProperty("is_positive", positive);
        mark(user).put(review.get("restaurant_id").getAsInt(), positive ? 1 : -1);
        return Backend.status(200);
    }

    private JsonObject review(Backend.Call call) {
        JsonObject found = findReview(Long.parseLong(call.groups.get(1)));
        return found != null && found.get("restaurant_id").getAsString().equals(call.groups.get(0)) ? found : null;
    }

    private JsonObject findReview(long id) {
        for (JsonObject each : reviews) {
            if (each.get("id").getAsLong() == id) {
                return each;
            }
        }
        return null;
    }

    private JsonObject comment(Backend.Call call) {
        return findComment(Long.parseLong(call.groups.get(0)), Long.parseLong(call.groups.get(1)));
    }

    private JsonObject findComment(long reviewId, long id) {
        for (JsonObject each : commentsOf(reviewId, null)) {
            if (each.get("id").getAsLong() == id) {
                return each;
            }
        }
        return null;
    }

    private List<JsonObject> subtree(JsonObject comment) {
        List<JsonObject> all = new ArrayList<>();
        all.add(comment);
        for (JsonObject child : commentsOf(comment.get("review_id").getAsLong(), comment.get("id").getAsLong())) {
            all.addAll(subtree(child));
        }
        return all;
    }

    /** The comments under the parent (0: the review itself) as ReviewModelDto, each with its replies. */
    private JsonArray commentTree(long reviewId, long parentId) {
        JsonArray tree = new JsonArray();
        for (JsonObject each : commentsOf(reviewId, parentId)) {
            long id = each.get("id").getAsLong();
            int thanks = 0;
            for (Set<Long> liked : commentScores.values()) {
                thanks += liked.contains(id) ? 1 : 0;
            }
            JsonObject dto = new JsonObject();
            dto.addProperty("id", id);
            dto.add("author", author(each.get("author_id").getAsLong()));
            dto.add("text", each.get("text"));
            dto.add("date", each.get("created_on"));
            dto.add("created_on", each.get("created_on"));
            dto.addProperty("thanks_count", thanks);
            JsonArray replies = commentTree(reviewId, id);
            dto.addProperty("comments_number", replies.size());
            dto.addProperty("visible", true);
            dto.add("comments", replies);
            tree.add(dto);
        }
        return tree;
    }

    /** The card's restaurant (RestaurantInfoDto): the list form plus the card details, its lists and the nearest restaurants. */
    private JsonObject info(Backend.Call call, JsonObject restaurant) {
        int id = restaurant.get("id").getAsInt();
        JsonObject details = details(id);
        JsonObject info = dto(call, restaurant);
        for (String field : new String[]{"site", "owners_description", "services", "menu_files", "photos", "video", "events"}) {
            if (details.has(field)) {
                info.add(field, details.get(field));
            }
        }
        info.addProperty("url", "https://restaurants.example/restaurants/" + id + "/");
        if (details.has("reservation") && details.get("reservation").getAsBoolean()) {
            JsonObject reservation = new JsonObject();
            reservation.addProperty("restaurant_id", String.valueOf(id));
            info.add("reservation", reservation);
        }
        JsonArray lists = new JsonArray();
        for (JsonElement element : Backend.array(backend.data, "superlists")) {
            if (element.getAsJsonObject().getAsJsonArray("restaurants").contains(restaurant.get("id"))) {
                lists.add(State.superListItem(element.getAsJsonObject()));
            }
        }
        info.add("lists", lists);
        List<JsonObject> near = inCity(restaurant.get("city_id").getAsInt());
        near.remove(restaurant);
        double lat = restaurant.get("lat").getAsDouble();
        double lng = restaurant.get("lng").getAsDouble();
        near.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        JsonArray nearby = new JsonArray();
        for (JsonObject each : near.subList(0, Math.min(3, near.size()))) {
            nearby.add(dto(call, each));
        }
        info.add("nearby_rests", nearby);
        // the news that name it, as many as the card shows, and its newest advert as the card's special offer
        JsonArray all = NewsRoutes.newsOf(backend, call, id);
        JsonObject news = new JsonObject();
        news.add("news", new JsonArray());
        for (JsonElement each : all) {
            JsonObject item = each.getAsJsonObject();
            if (news.getAsJsonArray("news").size() < CARD_NEWS) {
                news.getAsJsonArray("news").add(item);
            }
            if (item.get("advert").getAsBoolean() && !info.has("offer")) {
                JsonObject result = new JsonObject();
                result.add("photo", item.getAsJsonObject("cover").get("cover1"));
                result.add("title", item.get("title"));
                result.add("text", item.get("announce"));
                JsonObject offer = new JsonObject();
                offer.addProperty("published_on", LocalDate.parse(item.get("date").getAsString()).atStartOfDay(MOSCOW).toEpochSecond());
                offer.addProperty("kind", "special");
                offer.add("result", result);
                info.add("offer", offer);
            }
        }
        news.addProperty("has_more", all.size() > CARD_NEWS);
        info.add("news", news);
        return info;
    }

    interface UserHandler {
        Object handle(long user);
    }

    /** The handler's answer for the signed-in user; 403 when the request carries no session. */
    private Object signedIn(Backend.Call call, UserHandler handler) {
        Long user = state.user(call);
        return user == null ? Backend.status(403) : handler.handle(user);
    }

    private Map<Integer, Integer> mark(long user) {
        Map<Integer, Integer> byRestaurant = likes.get(user);
        if (byRestaurant == null) {
            byRestaurant = new LinkedHashMap<>();
            likes.put(user, byRestaurant);
        }
        return byRestaurant;
    }

    static Set<Long> scores(Map<Long, Set<Long>> scores, long user) {
        Set<Long> ids = scores.get(user);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            scores.put(user, ids);
        }
        return ids;
    }

    // ---- reviews

    /** The restaurant's reviews, newest first. */
    List<JsonObject> reviewsOf(int restaurantId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject review : reviews) {
            if (review.get("restaurant_id").getAsInt() == restaurantId) {
                found.add(review);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("created_on").getAsLong(), a.get("created_on").getAsLong()));
        return found;
    }

    /** The user's review of the restaurant (text, is_positive, ...), or null. */
    public JsonObject reviewBy(long user, int restaurantId) {
        for (JsonObject review : reviewsOf(restaurantId)) {
            if (review.get("author_id").getAsLong() == user) {
                return review;
            }
        }
        return null;
    }

    private int thanks(JsonObject review) {
        int count = review.get("thanks_count").getAsInt();
        for (Set<Long> ids : reviewScores.values()) {
            count += ids.contains(review.get("id").getAsLong()) ? 1 : 0;
        }
        return count;
    }

    private JsonObject author(long id) {
        for (JsonElement element : Backend.array(backend.data, "review_authors")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        JsonObject profile = state.profile(id);
        JsonObject author = new JsonObject();
        author.addProperty("id", id);
        author.addProperty("name", profile == null ? "" : profile.get("firstname").getAsString() + " " + profile.get("lastname").getAsString());
        author.addProperty("image", "");
        return author;
    }

    /** A review as the app reads it (ReviewModelDto), its comments left to comments/{id}/. */
    JsonObject reviewDto(JsonObject review) {
        JsonObject dto = new JsonObject();
        dto.add("id", review.get("id"));
        dto.add("is_positive", review.get("is_positive"));
        dto.add("author", author(review.get("author_id").getAsLong()));
        dto.add("text", review.get("text"));
        dto.add("date", review.get("created_on"));
        dto.add("created_on", review.get("created_on"));
        dto.addProperty("thanks_count", thanks(review));
        dto.addProperty("comments_number", commentsOf(review.get("id").getAsLong(), null).size());
        dto.addProperty("visible", true);
        dto.add("comments", new JsonArray());
        return dto;
    }

    private JsonArray reviewDtos(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject review : list) {
            array.add(reviewDto(review));
        }
        return array;
    }

    /** The review's comments under the parent (null: all of them), oldest first. */
    List<JsonObject> commentsOf(long reviewId, Long parentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : comments) {
            JsonElement parent = comment.get("parent_id");
            if (comment.get("review_id").getAsLong() == reviewId && (parentId == null
                    || (parentId == 0 ? parent == null || parent.isJsonNull() : parent != null && !parent.isJsonNull() && parent.getAsLong() == parentId))) {
                found.add(comment);
            }
        }
        return found;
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
            long addedAt = State.addedAt(restaurant);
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

    /** A restaurant as lists and search show it (RestaurantDto): the shared entry, its details, bonus mark, rating, hours and the user's favourite mark. */
    JsonObject dto(Backend.Call call, JsonObject restaurant) {
        int id = restaurant.get("id").getAsInt();
        JsonObject details = details(id);
        JsonObject dto = new JsonObject();
        for (String field : new String[]{"id", "title", "address", "lat", "lng", "phone"}) {
            dto.add(field, restaurant.get(field));
        }
        for (String field : new String[]{"image", "price", "price_string", "cuisine", "description", "verdict", "bribelia_choice"}) {
            if (details.has(field)) {
                dto.add(field, details.get(field));
            }
        }
        dto.addProperty("bonus", SearchRoutes.bonus(backend.data, restaurant));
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
        LocalTime now = LocalTime.now(MOSCOW);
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

    /** The review ids the user thanked. */
    public Set<Long> thanked(long user) {
        return scores(reviewScores, user);
    }

    /** The texts of the review's comments, oldest first. */
    public List<String> commentTexts(long reviewId) {
        List<String> texts = new ArrayList<>();
        for (JsonObject comment : commentsOf(reviewId, null)) {
            texts.add(comment.get("text").getAsString());
        }
        return texts;
    }

    /** The user's likes (1) and dislikes (-1) by restaurant id. */
    public Map<Integer, Integer> likes(long user) {
        Map<Integer, Integer> byRestaurant = likes.get(user);
        return byRestaurant == null ? Collections.<Integer, Integer>emptyMap() : byRestaurant;
    }
}
