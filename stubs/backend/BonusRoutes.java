// Stand-in backend: the routes for bonus accounts, gift and promo certificates, campaigns (see Backend).
package backend;

class BonusRoutes {

    static void register(Backend backend, State state) {
    }
}
