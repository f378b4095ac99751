/* Routes of the backend stand-in for goods: categories, search, lists, detail, favourites, share, AI (JOBS.md §2.E-H, O). */
package backend;

final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void register(BackendServer b) {
    }
}
