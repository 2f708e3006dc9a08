// Stand-in backend: the routes for reservations, orders, pre-checks, Payture payments, taxi (see Backend).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ReserveRoutes {

    private static final Map<State, ReserveRoutes> BY_STATE = new WeakHashMap<>();

    private final Backend backend;
    private final State state;
    /** Reservation statuses the requests changed (cancelled ones), by reservation id. */
    final Map<String, String> statuses = new HashMap<>();
    /** Reservations whose bill a test marked paid. */
    final Set<String> paid = new HashSet<>();
    /** Reservations whose guests asked for the pre-check. */
    final Set<String> prechecks = new HashSet<>();
    /** Reservations opened for choosing a table, and the tables chosen. */
    final Set<String> tableSelection = new HashSet<>();
    final Map<String, String> tables = new HashMap<>();
    /** Payture payment sessions, to their reservation ids; removed saved cards. */
    final Map<String, String> paymentSessions = new HashMap<>();
    final Set<String> removedCards = new HashSet<>();

    private ReserveRoutes(Backend backend, State state) {
        this.backend = backend;
        this.state = state;
    }

    /** The routes' state of a running backend. */
    public static ReserveRoutes of(Backend backend) {
        return BY_STATE.get(backend.state());
    }

    /** What Payture would report after a card payment went through: the reservation's bill is paid. */
    public void setPaid(String reservationId) {
        synchronized (state) {
            paid.add(reservationId);
        }
    }

    /** The reservation's status as the backend now holds it. */
    public String status(String reservationId) {
        synchronized (state) {
            JsonObject reservation = reservation(reservationId);
            return reservation == null ? null : reservation.get("reservation_status").getAsString();
        }
    }

    static void register(Backend backend, State state) {
        ReserveRoutes routes = new ReserveRoutes(backend, state);
        BY_STATE.put(state, routes);
        routes.register();
    }

    private void register() {
        backend.route("POST", "/api/reservation/byBribeliaUserId", call -> {
            Set<String> wanted = new HashSet<>();
            for (JsonElement status : call.json().getAsJsonArray("statuses")) {
                wanted.add(status.getAsString());
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : Backend.array(backend.data, "reservations")) {
                JsonObject reservation = reservation(element.getAsJsonObject().get("reservation_id").getAsString());
                String restaurant = call.query.get("restaurant_id");
                if (reservation.get("user_id").getAsString().equals(call.query.get("bribelia_user_id"))
                        && wanted.contains(reservation.get("reservation_status").getAsString())
                        && (restaurant == null || restaurant.equals(reservation.get("restaurant_bribelia_id").getAsString()))) {
                    found.add(reservation);
                }
            }
            Comparator<JsonObject> byDate = Comparator.comparing(r -> r.get("reservation_datetime").getAsString());
            Collections.sort(found, "asc".equals(call.query.get("sortOrder")) ? byDate : byDate.reversed());
            int offset = call.intQuery("offset", 0);
            int limit = call.intQuery("limit", State.PAGE_SIZE);
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
                page.add(found.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("setSize", limit);
            answer.addProperty("offset", offset);
            answer.addProperty("totalCount", found.size());
            answer.add("reservations", page);
            return answer;
        });
        backend.route("GET", "/api/reservation/([^/]+)", call -> {
            JsonObject reservation = reservation(call.groups.get(0));
            return reservation == null ? Backend.status(404) : reservation;
        });
        backend.route("POST", "/api/reservation/([^/]+)/cancel", call -> {
            JsonObject reservation = reservation(call.groups.get(0));
            if (reservation == null) {
                return Backend.status(404);
            }
            String status = reservation.get("reservation_status").getAsString();
            if (!status.startsWith("CREATED") && !status.equals("CONFIRMED")) {
                return Backend.status(400);
            }
            statuses.put(call.groups.get(0), "CANCELED_BY_USER");
            return Backend.status(200);
        });
        backend.route("GET", "/sp/api/reservations/([^/]+)/order/", call -> {
            JsonObject order = orderInfo(call.groups.get(0));
            return order == null ? Backend.status(404) : result(order);
        });
        backend.route("POST", "/sp/api/reservations/([^/]+)/order/precheck", call -> {
            if (orderInfo(call.groups.get(0)) == null) {
                return Backend.status(404);
            }
            prechecks.add(call.groups.get(0));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            return answer;
        });
        backend.route("GET", "/sp/api/reservations/([^/]+)/order/precheck", call -> {
            JsonObject order = orderInfo(call.groups.get(0));
            if (order == null) {
                return Backend.status(404);
            }
            // the restaurant prints the pre-check once the guest asked for it
            JsonObject precheck = new JsonObject();
            precheck.addProperty("status", prechecks.contains(call.groups.get(0)) ? "READY" : "NOT_READY");
            precheck.add("order", order);
            return result(precheck);
        });
        backend.route("POST", "/sp/api/bribelia/reservation.activateForChangeTable", call -> {
            if (reservation(call.form.get("reservation_id")) == null) {
                return Backend.status(404);
            }
            tableSelection.add(call.form.get("reservation_id"));
            return Backend.status(200);
        });
        backend.route("POST", "/sp/api/guests.setTable", call -> {
            JsonObject body = call.json();
            String id = call.query.get("reservationId");
            JsonObject reservation = reservation(id);
            JsonObject answer = new JsonObject();
            int error = 0;
            if (reservation == null || !tableSelection.contains(id)) {
                error = 10011;
            } else if ("YES".equals(body.get("status").getAsString())) {
                String table = body.get("extTableId").getAsString();
                JsonObject tables = backend.data.getAsJsonObject("tables");
                String restaurant = reservation.get("restaurant_bribelia_id").getAsString();
                if (!tables.has(restaurant) || !tables.getAsJsonArray(restaurant).contains(new com.google.gson.JsonPrimitive(table))) {
                    error = 10012;
                } else {
                    this.tables.put(id, table);
                }
            }
            answer.addProperty("status", error == 0 ? "success" : "error");
            answer.addProperty("error_code", error);
            answer.addProperty("error_message", error == 0 ? "" : error == 10012 ? "Нет такого стола" : "Бронь не найдена");
            answer.addProperty("result", error == 0 ? "ok" : null);
            return answer;
        });
        backend.route("GET", State.API + "proxy/auth/payture/", call -> {
            JsonObject account = paytureAccount(state.user(call));
            if (account == null) {
                return Backend.status(403);
            }
            JsonObject answer = new JsonObject();
            answer.add("login", account.get("login"));
            answer.add("password", account.get("password"));
            return answer;
        });
        backend.route("POST", "/sp/api/payment/init_session", call -> {
            JsonObject body = call.json();
            String id = body.get("reservationId").getAsString();
            JsonObject account = paytureAccount(body.get("paymentLogin").getAsString(), body.get("paymentPassword").getAsString());
            JsonObject reservation = reservation(id);
            JsonObject answer = new JsonObject();
            if (account == null || reservation == null || isPaid(id) || orderTotal(id) == 0) {
                answer.addProperty("status", "error");
                answer.addProperty("error_code", account == null ? 403 : 404);
                answer.addProperty("error_message", account == null ? "Неверный пользователь Payture" : "Нечего оплачивать");
                return answer;
            }
            String session = "ps" + (paymentSessions.size() + 1);
            paymentSessions.put(session, id);
            JsonObject result = new JsonObject();
            result.addProperty("url", System.getProperty(Backend.URL_PROPERTY) + "/vwapi/Pay?SessionId=" + session);
            answer.addProperty("status", "success");
            answer.add("result", result);
            return answer;
        });
        backend.route("GET", "/vwapi/Pay", call -> {
            String id = paymentSessions.get(call.query.get("SessionId"));
            if (id == null) {
                return Backend.status(404);
            }
            JsonObject reservation = reservation(id);
            return Backend.text("text/html", "<html><body><h1>" + reservation.get("restaurant_name").getAsString()
                    + "</h1><p>К оплате: " + orderTotal(id) + " ₽</p><form action=\"/vwapi/PaySubmit\" method=\"post\">"
                    + "<input name=\"SessionId\" type=\"hidden\" value=\"" + call.query.get("SessionId") + "\">"
                    + "<input name=\"CardNumber\"><input name=\"CVV\"><button>Оплатить</button></form></body></html>");
        });
        backend.route("GET", "/vwapi/GetList", call -> {
            JsonObject account = paytureAccount(call.query.get("DATA"));
            if (account == null) {
                return Backend.text("application/xml", "<GetList Success=\"False\" ErrCode=\"ACCESS_DENIED\"/>");
            }
            StringBuilder xml = new StringBuilder("<GetList VWUserLgn=\"" + account.get("login").getAsString() + "\" Success=\"True\">");
            for (JsonElement element : account.getAsJsonArray("cards")) {
                JsonObject card = element.getAsJsonObject();
                if (!removedCards.contains(card.get("id").getAsString())) {
                    xml.append("<Item CardName=\"").append(card.get("name").getAsString()).append("\" CardId=\"")
                            .append(card.get("id").getAsString()).append("\" CardHolder=\"").append(card.get("holder").getAsString())
                            .append("\" Status=\"IsActive\" NoCVV=\"false\" Expired=\"").append(card.get("expired").getAsBoolean())
                            .append("\"/>");
                }
            }
            return Backend.text("application/xml", xml.append("</GetList>").toString());
        });
        backend.route("GET", "/vwapi/Remove", call -> {
            JsonObject account = paytureAccount(call.query.get("DATA"));
            String cardId = data(call.query.get("DATA")).get("CardId");
            boolean found = false;
            for (JsonElement card : account == null ? new JsonArray() : account.getAsJsonArray("cards")) {
                found |= card.getAsJsonObject().get("id").getAsString().equals(cardId) && removedCards.add(cardId);
            }
            return Backend.text("application/xml", "<Remove VWUserLgn=\"" + (account == null ? "" : account.get("login").getAsString())
                    + "\" Success=\"" + (found ? "True" : "False") + "\" CardId=\"" + cardId + "\"/>");
        });
        backend.route("GET", State.API + "restaurants/([0-9]+)/reservation/", call -> {
            JsonObject restaurant = state.restaurant(Integer.parseInt(call.groups.get(0)));
            if (restaurant == null) {
                return Backend.status(404);
            }
            return Backend.text("text/html", "<html><body><h1>Бронирование: " + restaurant.get("title").getAsString()
                    + "</h1><form action=\"book/\"><input name=\"date\" type=\"date\"><input name=\"time\" type=\"time\">"
                    + "<input name=\"guests\" type=\"number\"><button>Забронировать</button></form>"
                    + "<a href=\"tel:" + restaurant.get("phone").getAsString() + "\">Позвонить</a>"
                    + "<a href=\"mailto:booking@restaurants.example?subject=" + restaurant.get("title").getAsString() + "\">Написать</a>"
                    + "<a href=\"/media/rules.pdf\">Правила</a></body></html>");
        });
    }

    /** The reservation as the smart-reserve API gives it: the data, its restaurant, its bill and state. */
    JsonObject reservation(String id) {
        for (JsonElement element : Backend.array(backend.data, "reservations")) {
            JsonObject data = element.getAsJsonObject();
            if (!data.get("reservation_id").getAsString().equals(id)) {
                continue;
            }
            JsonObject reservation = data.deepCopy();
            JsonObject restaurant = state.restaurant(data.get("restaurant_bribelia_id").getAsInt());
            reservation.addProperty("restaurant_bribelia_id", data.get("restaurant_bribelia_id").getAsString());
            reservation.addProperty("restaurant_id", "sr" + data.get("restaurant_bribelia_id").getAsString());
            reservation.add("restaurant_name", restaurant.get("title"));
            reservation.add("restaurant_phone", restaurant.get("phone"));
            reservation.add("restaurant_address", restaurant.get("address"));
            reservation.addProperty("photo_url", "");
            if (statuses.containsKey(id)) {
                reservation.addProperty("reservation_status", statuses.get(id));
            }
            double total = orderTotal(id);
            reservation.addProperty("total", total);
            reservation.addProperty("total_paid", isPaid(id) ? total : 0);
            reservation.addProperty("reservation_availability_pay", total > 0 && !isPaid(id));
            return reservation;
        }
        return null;
    }

    /** The bill as the order API gives it: its lines with their sums, and the total. */
    private JsonObject orderInfo(String reservationId) {
        JsonObject order = order(reservationId);
        if (order == null || reservation(reservationId) == null) {
            return null;
        }
        JsonObject info = order.deepCopy();
        for (JsonElement item : info.getAsJsonArray("items")) {
            JsonObject line = item.getAsJsonObject();
            line.addProperty("sum", line.get("count").getAsInt() * line.get("price").getAsDouble());
        }
        info.addProperty("total", orderTotal(reservationId));
        info.addProperty("status", "READY");
        return info;
    }

    private static JsonObject result(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("result", result);
        return answer;
    }

    private JsonObject paytureAccount(Long userId) {
        for (JsonElement element : Backend.array(backend.data, "payture_accounts")) {
            if (userId != null && element.getAsJsonObject().get("user_id").getAsLong() == userId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject paytureAccount(String login, String password) {
        for (JsonElement element : Backend.array(backend.data, "payture_accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("login").getAsString().equals(login) && account.get("password").getAsString().equals(password)) {
                return account;
            }
        }
        return null;
    }

    /** The account a Payture DATA parameter ("VWUserLgn=..;VWUserPsw=..;..") names. */
    private JsonObject paytureAccount(String data) {
        Map<String, String> fields = data(data);
        return paytureAccount(fields.get("VWUserLgn"), fields.get("VWUserPsw"));
    }

    private static Map<String, String> data(String data) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : (data == null ? "" : data).split(";")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                try {
                    fields.put(kv[0], java.net.URLDecoder.decode(kv[1], "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }

    private JsonObject order(String reservationId) {
        JsonObject orders = backend.data.getAsJsonObject("orders");
        return orders.has(reservationId) ? orders.getAsJsonObject(reservationId) : null;
    }

    private double orderTotal(String reservationId) {
        JsonObject order = order(reservationId);
        double total = 0;
        if (order != null) {
            for (JsonElement item : order.getAsJsonArray("items")) {
                total += item.getAsJsonObject().get("count").getAsInt() * item.getAsJsonObject().get("price").getAsDouble();
            }
        }
        return total;
    }

    /** Whether Payture removed the saved card. */
    public boolean cardRemoved(String cardId) {
        synchronized (state) {
            return removedCards.contains(cardId);
        }
    }

    /** The table the guests of the reservation gave, or null. */
    public String table(String reservationId) {
        synchronized (state) {
            return tables.get(reservationId);
        }
    }

    /** Whether the reservation's bill is paid, as the backend holds it. */
    public boolean isPaid(String reservationId) {
        JsonObject order = order(reservationId);
        return paid.contains(reservationId) || (order != null && order.has("paid") && order.get("paid").getAsBoolean());
    }
}
