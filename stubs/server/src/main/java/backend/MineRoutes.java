/* Routes of the backend stand-in for mine: member, orders, earnings, settings (JOBS.md §2.I-K, S). */
package backend;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(BackendServer b) {
    }
}
