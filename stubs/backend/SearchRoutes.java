// Stand-in backend: the routes for search, suggestions, filters, stations, nearby, random restaurants and cities (see Backend).
package backend;

class SearchRoutes {

    static void register(Backend backend, State state) {
    }
}
