// Stand-in backend: the routes for search, suggestions, filters, stations, nearby, random restaurants and cities (see Backend).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class SearchRoutes {

    static void register(Backend backend, State state) {
        JsonObject data = backend.data;
        backend.route("GET", State.API + "search/filters/", call -> {
            JsonObject answer = new JsonObject();
            answer.add("filters", data.get("search_tag_groups"));
            answer.add("search_filters", data.get("search_filters"));
            return answer;
        });
        backend.route("GET", State.API + "station/list/", call -> {
            JsonArray suggests = new JsonArray();
            for (JsonElement station : Backend.array(data, "stations")) {
                if (State.inCity(station.getAsJsonObject(), State.cityId(call))) {
                    suggests.add(suggestion("station", station.getAsJsonObject().get("name").getAsString(), station.getAsJsonObject().get("id").getAsInt()));
                }
            }
            return suggests(suggests);
        });
        backend.route("GET", State.API + "search/suggest/", call -> suggest(data, State.cityId(call), call.query.get("q")));
        backend.route("GET", State.API + "search/", call -> {
            String q = call.query.get("q");
            Set<Long> tags = ids(call, "tags");
            Set<Long> filters = ids(call, "filters");
            String lat = call.query.get("lat");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : Backend.array(data, "restaurants")) {
                JsonObject restaurant = element.getAsJsonObject();
                if (State.inCity(restaurant, State.cityId(call)) && matches(restaurant, q)
                        && has(data, restaurant, tags, "tags") && has(data, restaurant, filters, "filters")
                        && (lat == null || call.query.get("radius") == null
                        || distance(restaurant, call) <= Double.parseDouble(call.query.get("radius")))) {
                    found.add(restaurant);
                }
            }
            if (lat != null) {
                found.sort(Comparator.comparingDouble(restaurant -> distance(restaurant, call)));
            }
            JsonArray items = new JsonArray();
            for (JsonObject restaurant : found) {
                items.add(RestaurantRoutes.of(backend).dto(call, restaurant));
            }
            JsonArray lists = new JsonArray();
            for (JsonElement list : Backend.array(data, "superlists")) {
                if (q != null && !q.isEmpty() && State.inCity(list.getAsJsonObject(), State.cityId(call)) && contains(list, "title", q)) {
                    JsonObject item = State.superListItem(list.getAsJsonObject());
                    item.add("urlToShare", item.remove("url_to_share"));
                    item.add("soldPositions", item.remove("sold_positions"));
                    item.add("addedRestaurants", new JsonArray());
                    lists.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.add("lists", lists);
            result.add("restaurants", State.page(items, Math.max(1, call.intQuery("page", 1)), "items"));
            JsonObject answer = new JsonObject();
            answer.add("result", result);
            return answer;
        });
        backend.route("GET", State.API + "random/list/", call -> {
            List<JsonElement> ids = new ArrayList<>();
            for (JsonElement element : Backend.array(data, "restaurants")) {
                if (State.inCity(element.getAsJsonObject(), State.cityId(call))) {
                    ids.add(element.getAsJsonObject().get("id"));
                }
            }
            Collections.shuffle(ids);
            JsonArray answer = new JsonArray();
            ids.forEach(answer::add);
            return answer;
        });
    }

    /** Restaurants, lists and tags whose names hold the text; without text, every tag. */
    private static JsonObject suggest(JsonObject data, int city, String q) {
        JsonArray suggests = new JsonArray();
        boolean all = q == null || q.isEmpty();
        if (!all) {
            for (JsonElement element : Backend.array(data, "restaurants")) {
                JsonObject restaurant = element.getAsJsonObject();
                if (State.inCity(restaurant, city) && contains(restaurant, "title", q)) {
                    JsonObject item = suggestion("rest", restaurant.get("title").getAsString(), restaurant.get("id").getAsInt());
                    item.getAsJsonObject("value").add("latitude", restaurant.get("lat"));
                    item.getAsJsonObject("value").add("longitude", restaurant.get("lng"));
                    suggests.add(item);
                }
            }
            for (JsonElement list : Backend.array(data, "superlists")) {
                if (State.inCity(list.getAsJsonObject(), city) && contains(list, "title", q)) {
                    suggests.add(suggestion("list", list.getAsJsonObject().get("title").getAsString(), list.getAsJsonObject().get("id").getAsInt()));
                }
            }
        }
        for (JsonElement group : Backend.array(data, "search_tag_groups")) {
            JsonArray tags = group.getAsJsonObject().getAsJsonArray("tag_list");
            for (JsonElement tag : tags == null ? singleton(group) : tags) {
                if (all || contains(tag, "name", q)) {
                    JsonObject item = suggestion("tag", tag.getAsJsonObject().get("name").getAsString(), tag.getAsJsonObject().get("id").getAsInt());
                    item.getAsJsonObject("value").add("tag_group_name", group.getAsJsonObject().get("name"));
                    suggests.add(item);
                }
            }
        }
        return suggests(suggests);
    }

    private static JsonArray singleton(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonObject suggestion(String type, String name, int id) {
        JsonObject value = new JsonObject();
        value.addProperty("id", id);
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("name", name);
        item.add("value", value);
        return item;
    }

    private static JsonObject suggests(JsonArray suggests) {
        JsonObject answer = new JsonObject();
        answer.add("suggests", suggests);
        return answer;
    }

    private static boolean contains(JsonElement item, String field, String text) {
        return item.getAsJsonObject().get(field).getAsString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    /** The text in the title or the metro station. */
    private static boolean matches(JsonObject restaurant, String q) {
        return q == null || q.isEmpty() || contains(restaurant, "title", q) || contains(restaurant, "metro", q);
    }

    /** Every id among the restaurant's tags (or filters); a station id matches the restaurant's metro. */
    private static boolean has(JsonObject data, JsonObject restaurant, Set<Long> ids, String field) {
        JsonArray own = fields(data, restaurant).getAsJsonArray(field);
        for (long id : ids) {
            boolean found = false;
            for (JsonElement tag : own) {
                found |= tag.getAsLong() == id;
            }
            for (JsonElement station : Backend.array(data, "stations")) {
                found |= field.equals("tags") && station.getAsJsonObject().get("id").getAsLong() == id
                        && station.getAsJsonObject().get("name").equals(restaurant.get("metro"));
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    static JsonObject fields(JsonObject data, JsonObject restaurant) {
        return data.getAsJsonObject("search_restaurants").getAsJsonObject(restaurant.get("id").getAsString());
    }

    /** Whether the restaurant is a bonus one: it has the bonus filter (1). */
    static boolean bonus(JsonObject data, JsonObject restaurant) {
        return fields(data, restaurant).getAsJsonArray("filters").contains(new JsonPrimitive(1));
    }

    /** Metres from the request's lat and lng to the restaurant. */
    private static double distance(JsonObject restaurant, Backend.Call call) {
        double lat1 = Math.toRadians(Double.parseDouble(call.query.get("lat")));
        double lat2 = Math.toRadians(restaurant.get("lat").getAsDouble());
        double dLng = Math.toRadians(restaurant.get("lng").getAsDouble() - Double.parseDouble(call.query.get("lng")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The values of a repeated query parameter, as numbers. */
    private static Set<Long> ids(Backend.Call call, String name) {
        Set<Long> ids = new HashSet<>();
        for (String pair : call.rawQuery == null ? new String[0] : call.rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].equals(name) && !parts[1].isEmpty()) {
                ids.add(Long.parseLong(parts[1]));
            }
        }
        return ids;
    }
}
