// Stand-in backend: the routes for news, profile, sign-in and push (see Backend).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class NewsRoutes {

    static void register(Backend backend, State state) {
        // sign-in tokens the sign-in page handed out and the app has not yet redeemed, to user ids
        Map<String, Long> tokens = new HashMap<>();
        // the sign-in web page: a form for the e-mail of a known user, whose post redirects back to
        // the page's host with the sign-in token as "session", as the app's login screen expects
        backend.route("GET", "/mlogin/([^/]+)/?", call -> loginPage(call.path, ""));
        backend.route("POST", "/mlogin/([^/]+)/?", call -> {
            JsonObject user = userByEmail(backend, call.form.get("email"));
            if (user == null) {
                return loginPage(call.path, "Неизвестный адрес");
            }
            String token = "t" + user.get("id").getAsLong() + "-" + (tokens.size() + state.sessions.size() + 1);
            tokens.put(token, user.get("id").getAsLong());
            Backend.Answer redirect = Backend.status(302);
            redirect.headers.put("Location", call.path + "?session=" + token);
            return redirect;
        });
        backend.route("POST", State.API + "proxy/auth/signin/", call -> {
            Long userId = tokens.remove(call.form.get("bribelia_id_token"));
            if (userId == null) {
                return Backend.status(403);
            }
            JsonObject profile = state.profile(userId);
            JsonObject user = new JsonObject();
            user.addProperty("id", userId);
            user.addProperty("name", (profile.get("firstname").getAsString() + " " + profile.get("lastname").getAsString()).trim());
            for (String field : new String[]{"image", "phone", "email"}) {
                user.add(field, profile.get(field));
            }
            Backend.Answer answer = new Backend.Answer(200, user.toString(), "application/json");
            answer.headers.put("Set-Cookie", "sessionid=" + state.signIn(userId) + "; Path=/");
            return answer;
        });
        backend.route("POST", State.API + "proxy/edit-profile/", call -> {
            Long userId = state.user(call);
            if (userId == null) {
                return Backend.status(403);
            }
            JsonObject profile = state.profile(userId);
            JsonObject edit = call.json();
            for (String field : new String[]{"firstname", "lastname", "birthdate", "gender", "geoplacename"}) {
                if (edit.has(field)) {
                    profile.add(field, edit.get(field));
                }
            }
            return profile;
        });
        backend.route("GET", State.API + "news/page/(\\d+)/?", call ->
                newsPage(backend, call, 0, Integer.parseInt(call.groups.get(0))));
        backend.route("GET", State.API + "news/restaurant/(\\d+)/page/(\\d+)/", call ->
                newsPage(backend, call, Integer.parseInt(call.groups.get(0)), Integer.parseInt(call.groups.get(1))));
        backend.route("GET", State.API + "news/view/([^/]+)/", call -> {
            for (JsonElement element : Backend.array(backend.data, "news")) {
                if (element.getAsJsonObject().get("url").getAsString().equals(call.groups.get(0))) {
                    JsonObject result = new JsonObject();
                    result.add("news", news(backend, call, element.getAsJsonObject()));
                    return envelope(result);
                }
            }
            return Backend.status(404);
        });
    }

    /** News of the request's city (a restaurant's news when restId is not 0), newest first, one page. */
    static JsonObject newsPage(Backend backend, Backend.Call call, int restId, int page) {
        JsonObject result = State.page(newsOf(backend, call, restId), page, "news");
        result.addProperty("page", page);
        result.addProperty("has_more", page < result.get("num_pages").getAsInt());
        return envelope(result);
    }

    /** News of the request's city, or those that name the restaurant when restId is not 0, newest first. */
    static JsonArray newsOf(Backend backend, Backend.Call call, int restId) {
        JsonArray items = new JsonArray();
        for (JsonElement element : Backend.array(backend.data, "news")) {
            JsonObject news = element.getAsJsonObject();
            boolean ofRest = news.getAsJsonArray("restaurants").contains(new com.google.gson.JsonPrimitive(restId));
            if (restId == 0 ? State.inCity(news, State.cityId(call)) : ofRest) {
                items.add(news(backend, call, news));
            }
        }
        return items;
    }

    /** A news item as the API gives it: the data's fields, its linked restaurants with their details as lists show them. */
    static JsonObject news(Backend backend, Backend.Call call, JsonObject data) {
        JsonObject news = data.deepCopy();
        news.remove("city_id");
        JsonArray restaurants = new JsonArray();
        for (JsonElement id : data.getAsJsonArray("restaurants")) {
            JsonObject restaurant = backend.state.restaurant(id.getAsInt());
            JsonObject item = new JsonObject();
            item.add("rid", id);
            item.add("id", id);
            item.add("name", restaurant.get("title"));
            item.addProperty("slug", "r" + id);
            item.add("details", RestaurantRoutes.of(backend).dto(call, restaurant));
            restaurants.add(item);
        }
        news.add("restaurants", restaurants);
        return news;
    }

    static JsonObject envelope(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.add("result", result);
        return answer;
    }

    static Backend.Answer loginPage(String path, String error) {
        return Backend.text("text/html", "<html><body><form method=\"post\" action=\"" + path + "\">"
                + "<p>" + error + "</p><input name=\"email\" type=\"email\"><button>Войти</button></form></body></html>");
    }

    static JsonObject userByEmail(Backend backend, String email) {
        for (JsonElement element : Backend.array(backend.data, "users")) {
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(String.valueOf(email))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
