/* Routes of the backend stand-in for coupons and payment (JOBS.md §2.L, N pay). */
package backend;

final class CouponRoutes {

    private CouponRoutes() {
    }

    static void register(BackendServer b) {
    }
}
