/* Routes of the backend stand-in for live rooms (JOBS.md §2.P). */
package backend;

final class WatchRoutes {

    private WatchRoutes() {
    }

    static void register(BackendServer b) {
    }
}
