// Stand-in backend: the data it serves and the state the app's requests build (see Backend).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves the app's HTTP calls from the JSON in backend.data. register() adds one handler per
 * method and path pattern, where a pattern's regex groups reach the handler as call.groups, and
 * then passes this object to the per-area route classes so they can share its helpers. Device
 * registrations, payment-push subscriptions and sessions live in the three maps: requests change
 * them, and devices() and signIn() expose them. Calls are matched to a user by the sessionid
 * cookie and to a city by the city_id cookie, so list routes filter by that city, and pages hold
 * ten items. The modified-list route reports, for each list in the city, the restaurants whose
 * computed add time falls in the thirty days up to "since", and it leaves out a list that has
 * none.
 */
public class State {

    static final String API = "/mobile/v1/";
    static final int PAGE_SIZE = 10;
    /** A restaurant counts as newly added to a list for this long before the request's "since". */
    static final long NEW_FOR_SECONDS = 30L * 24 * 3600;

    private final Backend backend;
    /** Push registrations: device id to city id. */
    final Map<String, Integer> devices = new HashMap<>();
    /** Devices subscribed to payment pushes, to their user ids (null when signed out). */
    final Map<String, Long> paymentPushes = new HashMap<>();
    /** Session cookie values of signed-in users, to their user ids. */
    final Map<String, Long> sessions = new HashMap<>();

    State(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", API + "payments/permissions/", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ok");
            answer.add("result", backend.data.get("flags"));
            return answer;
        });
        backend.route("GET", API + "city/list/", call -> backend.data.get("cities"));
        // the ad server: the other-apps banner list (a plain stand-in)
        backend.route("GET", "/banner", call -> backend.data.get("other_apps"));
        backend.route("POST", "/rests/api/my/devices/", call -> {
            devices.put(call.form.get("device_id"), Integer.valueOf(call.form.get("city_id")));
            return Backend.status(201);
        });
        backend.route("PATCH", "/rests/api/my/devices/([^/]+)/", call -> {
            if (!devices.containsKey(call.groups.get(0))) {
                return Backend.status(404);
            }
            devices.put(call.groups.get(0), Integer.valueOf(call.form.get("city_id")));
            return Backend.status(200);
        });
        backend.route("DELETE", "/rests/api/my/devices/([^/]+)/", call ->
                Backend.status(devices.remove(call.groups.get(0)) == null ? 404 : 204));
        backend.route("GET", API + "proxy/profile/", call -> {
            Long user = user(call);
            return user == null ? Backend.status(403) : profile(user);
        });
        backend.route("POST", API + "proxy/auth/signout/", call -> {
            sessions.remove(session(call));
            return Backend.status(200);
        });
        backend.route("GET", "/sp/api/bribelia/users.hasReservationsToPay", call -> {
            boolean toPay = false;
            for (JsonElement element : Backend.array(backend.data, "reservations")) {
                JsonObject reservation = element.getAsJsonObject();
                toPay |= reservation.get("user_id").getAsString().equals(call.query.get("bribelia_user_id"))
                        && reservation.get("payment_available").getAsBoolean();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ok");
            answer.addProperty("result", toPay);
            return answer;
        });
        backend.route("POST", "/sp/api/push.subscribe", call -> {
            JsonObject body = call.json();
            paymentPushes.put(body.get("device_id").getAsString(),
                    body.has("bribelia_user_id") ? body.get("bribelia_user_id").getAsLong() : null);
            return Backend.status(200);
        });
        backend.route("POST", "/sp/api/push.unsubscribe", call ->
                Backend.status(paymentPushes.remove(call.json().get("device_id").getAsString()) == null ? 404 : 200));
        backend.route("GET", API + "superlist/", call -> {
            JsonArray lists = new JsonArray();
            for (JsonElement list : Backend.array(backend.data, "superlists")) {
                if (inCity(list.getAsJsonObject(), cityId(call))) {
                    lists.add(superListItem(list.getAsJsonObject()));
                }
            }
            return page(lists, call.intQuery("page", 1), "lists");
        });
        backend.route("GET", API + "feature/", call -> {
            JsonObject featured = backend.data.getAsJsonObject("featured");
            return superListItem(featured);
        });
        backend.route("GET", API + "superlist/modified/", call -> {
            long since = Long.parseLong(call.query.get("since"));
            JsonArray lists = new JsonArray();
            for (JsonElement element : Backend.array(backend.data, "superlists")) {
                JsonObject list = element.getAsJsonObject();
                JsonArray added = new JsonArray();
                for (JsonElement id : list.getAsJsonArray("restaurants")) {
                    long addedAt = addedAt(restaurant(id.getAsInt()));
                    if (addedAt <= since && addedAt > since - NEW_FOR_SECONDS) {
                        added.add(id);
                    }
                }
                if (inCity(list, cityId(call)) && added.size() > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", list.get("id").getAsInt());
                    item.add("restaurants", added);
                    lists.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("lists", lists);
            return answer;
        });
        RestaurantRoutes.register(backend, this);
        SearchRoutes.register(backend, this);
        ReserveRoutes.register(backend, this);
        BonusRoutes.register(backend, this);
        NewsRoutes.register(backend, this);
    }

    /** Signs a user in: a new session whose cookie the app keeps. */
    public String signIn(long userId) {
        String session = "s" + userId + "-" + (sessions.size() + 1);
        sessions.put(session, userId);
        return session;
    }

    /** Turns a feature toggle of payments/permissions/ (a key of the data's "flags") on or off, as the server's operators do. */
    public void flag(String name, boolean on) {
        backend.data.getAsJsonObject("flags").addProperty(name, on);
    }

    public Map<String, Integer> devices() {
        return devices;
    }

    Long user(Backend.Call call) {
        return sessions.get(session(call));
    }

    static String session(Backend.Call call) {
        return cookie(call, "sessionid");
    }

    static String cookie(Backend.Call call, String name) {
        if (call.cookie != null) {
            for (String part : call.cookie.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** The city the request's cookie names; Moscow (2) as the app's own fallback when none. */
    static int cityId(Backend.Call call) {
        String city = cookie(call, "city_id");
        return city == null ? 2 : Integer.parseInt(city);
    }

    static boolean inCity(JsonObject item, int cityId) {
        return item.get("city_id").getAsInt() == cityId;
    }

    JsonObject restaurant(int id) {
        for (JsonElement element : Backend.array(backend.data, "restaurants")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** When the restaurant was added: its days ago in the data, counted back from the request's time. */
    static long addedAt(JsonObject restaurant) {
        return System.currentTimeMillis() / 1000 - restaurant.get("added_days_ago").getAsLong() * 24 * 3600;
    }

    JsonObject profile(long userId) {
        for (JsonElement element : Backend.array(backend.data, "users")) {
            if (element.getAsJsonObject().get("id").getAsLong() == userId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject superListItem(JsonObject list) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "title", "subtitle", "image", "url_to_share", "icon"}) {
            item.add(field, list.get(field));
        }
        item.addProperty("sold_positions", list.has("sold_positions") && list.get("sold_positions").getAsBoolean());
        return item;
    }

    /** One page of the items, with the page count under "num_pages"; pages are numbered from 1, page 0 is the first too. */
    static JsonObject page(JsonArray items, int page, String field) {
        JsonArray slice = new JsonArray();
        page = Math.max(1, page);
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            slice.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("num_pages", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        answer.add(field, slice);
        return answer;
    }
}
