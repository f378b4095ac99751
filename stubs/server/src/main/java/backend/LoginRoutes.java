/* Routes of the backend stand-in for login and register (JOBS.md §2.B, §2.C). */
package backend;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(BackendServer b) {
    }
}
