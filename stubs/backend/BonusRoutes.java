// Stand-in backend: the routes for bonus accounts, gift and promo certificates, campaigns (see Backend).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class BonusRoutes {

    private static final Map<Backend, BonusRoutes> ROUTES = new WeakHashMap<>();

    private final Backend backend;
    private final State state;
    /** Bonus accounts by user id (balance, history, bonus certificates). */
    final Map<Long, JsonObject> accounts = new HashMap<>();
    final JsonArray giftCertificates;
    final JsonArray promoCodes;
    /** Gift-certificate payment orders by id: cert_type, count, email, phone, user_id, paid. */
    final Map<String, JsonObject> orders = new HashMap<>();
    /** Mails sent with gift certificates: cert id, email, name, message. */
    public final List<JsonObject> sentGifts = new ArrayList<>();

    private BonusRoutes(Backend backend, State state) {
        this.backend = backend;
        this.state = state;
        for (Map.Entry<String, JsonElement> entry : backend.data.getAsJsonObject("bonus_accounts").entrySet()) {
            accounts.put(Long.valueOf(entry.getKey()), entry.getValue().getAsJsonObject().deepCopy());
        }
        giftCertificates = backend.data.getAsJsonArray("gift_certificates").deepCopy();
        promoCodes = backend.data.getAsJsonArray("promo_codes").deepCopy();
    }

    /** The bonus routes of a running stand-in, for tests that play the payment form's part. */
    public static BonusRoutes of(Backend backend) {
        return ROUTES.get(backend);
    }

    static void register(Backend backend, State state) {
        BonusRoutes routes = new BonusRoutes(backend, state);
        ROUTES.put(backend, routes);
        routes.register();
    }

    private void register() {
        backend.route("GET", State.API + "bonus/account/", call -> signedIn(call, user -> {
            JsonObject account = accounts.get(user);
            if (account == null) {
                return message("no");
            }
            JsonObject answer = message("has");
            JsonObject dto = new JsonObject();
            dto.add("bonus", account.get("bonus"));
            dto.add("timestamp", account.get("timestamp"));
            answer.add("account", dto);
            return answer;
        }));
        backend.route("POST", State.API + "bonus/account/", call -> signedIn(call, user -> {
            if (accounts.containsKey(user)) {
                return message("has");
            }
            JsonObject account = new JsonObject();
            account.addProperty("bonus", 0);
            account.addProperty("timestamp", now("yyyy-MM-dd HH:mm:ss"));
            account.add("history", new JsonArray());
            account.add("certificates", new JsonArray());
            accounts.put(user, account);
            JsonObject registration = action("registration");
            add(account, registration.get("amount").getAsInt(), "bonus", "registration", registration.get("header").getAsString());
            return message("ok");
        }));
        backend.route("GET", State.API + "bonus/list/", call -> withAccount(call, account -> {
            JsonObject answer = page(account.getAsJsonArray("history"), call.intQuery("page", 0), "bonus_list");
            answer.addProperty("message", "ok");
            return answer;
        }));
        backend.route("GET", State.API + "bonus/certificate/list/", call -> withAccount(call, account -> {
            JsonArray certificates = new JsonArray();
            String active = call.query.get("active");
            for (JsonElement element : account.getAsJsonArray("certificates")) {
                JsonObject certificate = element.getAsJsonObject();
                if (active == null || Boolean.parseBoolean(active) == isActive(certificate)) {
                    certificates.add(certificate);
                }
            }
            JsonObject answer = page(certificates, call.intQuery("page", 0), "certificate_list");
            answer.addProperty("message", "ok");
            return answer;
        }));
        backend.route("POST", State.API + "bonus/certificate/", call -> withAccount(call, account -> {
            JsonObject rule = backend.data.getAsJsonObject("bonus_certificate");
            int cost = rule.get("cost").getAsInt();
            if (account.get("bonus").getAsInt() < cost) {
                return message("amount");
            }
            JsonObject certificate = new JsonObject();
            certificate.addProperty("code", "BON-" + (1001 + account.getAsJsonArray("certificates").size()) + "-" + cost);
            certificate.add("amount", rule.get("amount"));
            certificate.addProperty("timestamp", now("yyyy-MM-dd HH:mm:ss"));
            certificate.addProperty("expiration_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(
                    new Date(System.currentTimeMillis() + rule.get("days_active").getAsLong() * 24 * 3600 * 1000)));
            certificate.addProperty("used", false);
            certificate.addProperty("expired", false);
            account.getAsJsonArray("certificates").add(certificate);
            add(account, -cost, "charge", "certificate", "Сертификат " + certificate.get("code").getAsString());
            JsonObject answer = message("ok");
            answer.add("bonus", account.get("bonus"));
            answer.add("certificate", certificate);
            return answer;
        }));
        backend.route("GET", State.API + "bonus/actions/", call -> signedIn(call, user -> {
            JsonArray actions = new JsonArray();
            for (JsonElement element : Backend.array(backend.data, "bonus_actions")) {
                JsonObject action = element.getAsJsonObject().deepCopy();
                // registration is done once the account exists; the others can always be repeated
                action.addProperty("active", !"registration".equals(action.get("type").getAsString()) || !accounts.containsKey(user));
                actions.add(action);
            }
            JsonObject answer = message("ok");
            answer.add("actions", actions);
            return answer;
        }));
        backend.route("GET", State.API + "gift/certificate/types/", call -> {
            JsonObject answer = message("ok");
            answer.add("certificate_types", backend.data.get("gift_certificate_types"));
            return answer;
        });
        backend.route("GET", State.API + "certificate/list", call -> {
            Long user = state.user(call);
            if (user == null) {
                return Backend.status(403);
            }
            JsonArray list = new JsonArray();
            String active = call.query.get("active");
            String type = call.query.get("type");
            // newest first, as bought: the gift certificates, then those bought with the account's points
            List<JsonObject> own = new ArrayList<>();
            for (int i = giftCertificates.size() - 1; i >= 0; i--) {
                if (giftCertificates.get(i).getAsJsonObject().get("user_id").getAsLong() == user) {
                    own.add(giftCertificates.get(i).getAsJsonObject());
                }
            }
            JsonArray bonus = accounts.containsKey(user) ? accounts.get(user).getAsJsonArray("certificates") : new JsonArray();
            for (int i = bonus.size() - 1; i >= 0; i--) {
                own.add(bonusCertificate(bonus.get(i).getAsJsonObject()));
            }
            for (JsonObject certificate : own) {
                if ((active == null || Boolean.parseBoolean(active) == isActive(certificate))
                        && (type == null || type.equals(certificate.get("type").getAsString()))) {
                    list.add(certificate);
                }
            }
            JsonObject answer = message("ok");
            answer.add("certificate_list", list);
            answer.addProperty("total", list.size());
            answer.addProperty("page_count", 1);
            return answer;
        });
        backend.route("POST", State.API + "gift/certificate/pay/", call -> {
            Long user = state.user(call);
            if (user == null) {
                return Backend.status(403);
            }
            JsonObject order = call.json();
            if (type(order.get("cert_type").getAsInt()) == null || order.get("count").getAsInt() < 1) {
                return Backend.status(400);
            }
            String id = "g" + (orders.size() + 1);
            order.addProperty("id", id);
            order.addProperty("user_id", user);
            order.addProperty("paid", false);
            orders.put(id, order);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", "ok");
            answer.addProperty("url", System.getProperty(Backend.URL_PROPERTY) + "/rests/gift-certificate/pay/" + id + "/");
            return answer;
        });
        // The payment form: it takes no card here, so an order stays unpaid unless a test pays it.
        backend.route("GET", "/rests/gift-certificate/pay/([^/]+)/", call -> {
            JsonObject order = orders.get(call.groups.get(0));
            if (order == null) {
                return Backend.status(404);
            }
            JsonObject type = type(order.get("cert_type").getAsInt());
            return Backend.text("text/html", "<html><body><h1>Оплата сертификатов</h1><p>"
                    + order.get("count").getAsInt() + " × " + type.get("nominal").getAsInt() + " ₽</p><p>"
                    + (order.get("paid").getAsBoolean() ? "Оплачено" : "Не оплачено") + "</p></body></html>");
        });
        backend.route("POST", "/mobile/v1/gift/certificate/([0-9]+)/send/", call -> {
            Long user = state.user(call);
            JsonObject certificate = giftCertificate(Integer.parseInt(call.groups.get(0)));
            if (user == null || certificate == null || certificate.get("user_id").getAsLong() != user) {
                return Backend.status(user == null ? 403 : 404);
            }
            JsonObject mail = call.json();
            if (!mail.has("email") || mail.get("email").getAsString().isEmpty()) {
                return Backend.status(400);
            }
            certificate.add("sent", mail.get("email"));
            mail.add("cert_id", certificate.get("id"));
            sentGifts.add(mail);
            return Backend.status(200);
        });
        backend.route("GET", State.API + "gift/certificate/restaurants/", call -> {
            JsonArray items = new JsonArray();
            for (JsonElement id : Backend.array(backend.data, "gift_certificate_restaurants")) {
                JsonObject restaurant = state.restaurant(id.getAsInt());
                if (State.inCity(restaurant, State.cityId(call))) {
                    items.add(restaurantDto(restaurant));
                }
            }
            JsonObject restaurants = new JsonObject();
            restaurants.add("items", items);
            restaurants.addProperty("num_pages", 1);
            JsonObject result = new JsonObject();
            result.add("restaurants", restaurants);
            result.add("lists", new JsonArray());
            JsonObject answer = new JsonObject();
            answer.add("result", result);
            return answer;
        });
        backend.route("GET", "/rests/api/promocodecampaings/", call -> {
            JsonArray all = new JsonArray();
            int maxValue = call.intQuery("max_value", Integer.MAX_VALUE);
            for (JsonElement element : Backend.array(backend.data, "promo_campaigns")) {
                if (element.getAsJsonObject().get("value").getAsInt() <= maxValue) {
                    all.add(element);
                }
            }
            int offset = call.intQuery("offset", 0);
            int limit = call.intQuery("limit", State.PAGE_SIZE);
            JsonArray results = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), (long) offset + limit); i++) {
                results.add(all.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", all.size());
            answer.add("next", (long) offset + limit < all.size() ? new com.google.gson.JsonPrimitive(
                    "/rests/api/promocodecampaings/?offset=" + (offset + limit) + "&limit=" + limit) : null);
            answer.add("previous", null);
            answer.add("results", results);
            return answer;
        });
        backend.route("GET", "/rests/api/my/promocodes", call -> {
            Long user = state.user(call);
            if (user == null) {
                return Backend.status(403);
            }
            boolean active = !"false".equals(call.query.get("active"));
            JsonArray results = new JsonArray();
            for (JsonElement element : promoCodes) {
                JsonObject code = element.getAsJsonObject();
                if (code.get("user_id").getAsLong() == user && active == code.get("used").isJsonNull()) {
                    results.add(promoCodeDto(code));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", results.size());
            answer.add("next", null);
            answer.add("previous", null);
            answer.add("results", results);
            return answer;
        });
        backend.route("POST", "/rests/api/my/promocodes/", call -> {
            Long user = state.user(call);
            if (user == null) {
                return Backend.status(403);
            }
            JsonObject campaign = campaign(call.json().getAsJsonObject("campaign").get("id").getAsInt());
            JsonObject account = accounts.get(user);
            if (campaign == null) {
                return Backend.status(404);
            }
            int value = campaign.get("value").getAsInt();
            if (account == null || account.get("bonus").getAsInt() < value) {
                return Backend.status(400);
            }
            JsonObject code = new JsonObject();
            code.addProperty("user_id", user);
            code.addProperty("code", "PROMO-" + user + "-" + (promoCodes.size() + 1));
            code.add("campaign", campaign.get("id"));
            code.addProperty("exchanged", now("yyyy-MM-dd HH:mm:ssZ"));
            code.addProperty("expired", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                    new Date(System.currentTimeMillis() + campaign.get("period").getAsLong() * 24 * 3600 * 1000)));
            code.add("used", null);
            promoCodes.add(code);
            add(account, -value, "charge", "promocode", campaign.get("partner").getAsString() + ": " + code.get("code").getAsString());
            return promoCodeDto(code);
        });
    }

    /** Plays the payment form's success for an order: its certificates are issued to the buyer. */
    public void pay(String orderId) {
        synchronized (state) {
            JsonObject order = orders.get(orderId);
            order.addProperty("paid", true);
            JsonObject type = type(order.get("cert_type").getAsInt());
            for (int i = 0; i < order.get("count").getAsInt(); i++) {
                JsonObject certificate = new JsonObject();
                certificate.addProperty("id", 600 + giftCertificates.size());
                certificate.add("user_id", order.get("user_id"));
                certificate.add("gift_type_id", type.get("id"));
                certificate.addProperty("type", "gift");
                certificate.addProperty("code", "GIFT-" + type.get("nominal").getAsInt() + "-" + (600 + giftCertificates.size()));
                certificate.add("amount", type.get("nominal"));
                certificate.addProperty("timestamp", now("yyyy-MM-dd HH:mm:ss.SSSSSS"));
                certificate.addProperty("timestamp_iso", now("yyyy-MM-dd HH:mm:ssZ"));
                Date expires = new Date(System.currentTimeMillis() + type.get("days_active").getAsLong() * 24 * 3600 * 1000);
                certificate.addProperty("expiration_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(expires));
                certificate.addProperty("expiration_datetime_iso", new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US).format(expires));
                certificate.addProperty("used", false);
                certificate.addProperty("expired", false);
                certificate.add("phone", order.get("phone"));
                certificate.add("email", order.get("email"));
                certificate.add("sent", null);
                giftCertificates.add(certificate);
            }
        }
    }

    /** Ends every session, as the server does when they expire: the app still thinks it is signed in. */
    public void expireSessions() {
        synchronized (state) {
            state.sessions.clear();
        }
    }

    public Map<String, JsonObject> orders() {
        return orders;
    }

    public int balance(long user) {
        JsonObject account = accounts.get(user);
        return account == null ? -1 : account.get("bonus").getAsInt();
    }

    public int giftCertificateCount(long user) {
        int count = 0;
        for (JsonElement element : giftCertificates) {
            count += element.getAsJsonObject().get("user_id").getAsLong() == user ? 1 : 0;
        }
        return count;
    }

    interface UserHandler {
        Object handle(long user);
    }

    interface AccountHandler {
        Object handle(JsonObject account);
    }

    /** The bonus API tells a missing sign-in by an error object with code 403. */
    private Object signedIn(Backend.Call call, UserHandler handler) {
        Long user = state.user(call);
        if (user == null) {
            JsonObject answer = message("error");
            JsonObject error = new JsonObject();
            error.addProperty("code", 403);
            error.addProperty("message", "Not signed in");
            answer.add("error", error);
            return answer;
        }
        return handler.handle(user);
    }

    private Object withAccount(Backend.Call call, AccountHandler handler) {
        return signedIn(call, user -> accounts.containsKey(user) ? handler.handle(accounts.get(user)) : message("no"));
    }

    /** Pages of the history are numbered from 1; page 0 is the first page too. */
    private static JsonObject page(JsonArray items, int page, String field) {
        JsonObject answer = State.page(items, Math.max(1, page), field);
        answer.add("page_count", answer.remove("num_pages"));
        return answer;
    }

    private static void add(JsonObject account, int amount, String sign, String variety, String description) {
        int balance = account.get("bonus").getAsInt() + amount;
        account.addProperty("bonus", balance);
        JsonObject entry = new JsonObject();
        entry.addProperty("description", description);
        entry.addProperty("variety", variety);
        entry.addProperty("bonus", Math.abs(amount));
        entry.addProperty("sign", sign);
        entry.addProperty("remainder", balance);
        entry.addProperty("timestamp", now("yyyy-MM-dd HH:mm:ss"));
        JsonArray history = new JsonArray();
        history.add(entry);
        history.addAll(account.getAsJsonArray("history"));
        account.add("history", history);
    }

    private static boolean isActive(JsonObject certificate) {
        return !certificate.get("used").getAsBoolean() && !certificate.get("expired").getAsBoolean();
    }

    /** A certificate of the bonus account as the certificate list gives it, as gift ones: type "bonus", times to the microsecond and with their zone. */
    private static JsonObject bonusCertificate(JsonObject certificate) {
        JsonObject dto = certificate.deepCopy();
        dto.addProperty("type", "bonus");
        for (String field : new String[]{"timestamp", "expiration_datetime", "use_timestamp"}) {
            if (certificate.has(field)) {
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(certificate.get(field).getAsString());
                    dto.addProperty(field + "_iso", new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US).format(date));
                    if (!field.equals("expiration_datetime")) {
                        dto.addProperty(field, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.US).format(date));
                    }
                } catch (java.text.ParseException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return dto;
    }

    private static JsonObject message(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return answer;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private JsonObject action(String type) {
        return find("bonus_actions", "type", type);
    }

    private JsonObject type(int id) {
        return find("gift_certificate_types", "id", String.valueOf(id));
    }

    private JsonObject campaign(int id) {
        return find("promo_campaigns", "id", String.valueOf(id));
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement element : Backend.array(backend.data, list)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject giftCertificate(int id) {
        for (JsonElement element : giftCertificates) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject promoCodeDto(JsonObject code) {
        JsonObject dto = new JsonObject();
        for (String field : new String[]{"code", "exchanged", "expired", "used"}) {
            dto.add(field, code.get(field));
        }
        dto.add("campaign", campaign(code.get("campaign").getAsInt()));
        return dto;
    }

    private static JsonObject restaurantDto(JsonObject restaurant) {
        JsonObject dto = new JsonObject();
        for (String field : new String[]{"id", "title", "address", "lat", "lng", "phone"}) {
            dto.add(field, restaurant.get(field));
        }
        JsonArray subway = new JsonArray();
        JsonObject metro = new JsonObject();
        metro.add("name", restaurant.get("metro"));
        subway.add(metro);
        dto.add("subway", subway);
        dto.addProperty("bonus", true);
        return dto;
    }
}
