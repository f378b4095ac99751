/* Routes of the backend stand-in for short video (JOBS.md §2.Q). */
package backend;

final class VideoRoutes {

    private VideoRoutes() {
    }

    static void register(BackendServer b) {
    }
}
