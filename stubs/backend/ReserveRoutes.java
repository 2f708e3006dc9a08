// Stand-in backend: the routes for reservations, orders, pre-checks, Payture payments, taxi (see Backend).
package backend;

class ReserveRoutes {

    static void register(Backend backend, State state) {
    }
}
