// Stand-in backend: the routes for news, profile, sign-in and push (see Backend).
package backend;

class NewsRoutes {

    static void register(Backend backend, State state) {
    }
}
