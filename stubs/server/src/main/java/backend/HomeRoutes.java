/* Routes of the backend stand-in for home: decoration blocks, Byn index, home category goods (JOBS.md §2.D, E2). */
package backend;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendServer b) {
    }
}
