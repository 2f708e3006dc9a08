// Stand-in backend: the routes for restaurant lists, the restaurant card, photos, videos, reviews, likes and favourites (see Backend).
package backend;

class RestaurantRoutes {

    static void register(Backend backend, State state) {
    }
}
