/* Routes of the backend stand-in for college essays and web pages (JOBS.md §2.M, N, R, T). */
package backend;

final class CollegeRoutes {

    private CollegeRoutes() {
    }

    static void register(BackendServer b) {
    }
}
