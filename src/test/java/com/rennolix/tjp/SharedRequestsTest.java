/*
 * Calls each Byn and Yz request helper twice in a row with two separate callbacks, before either
 * reply is handled. Each callback's onComplete must then have run exactly once. Caller implements
 * both callback interfaces, so one counter type serves every helper. twice() waits until two
 * completions have arrived in total, whichever callers got them, then compares the per-caller
 * counts with the helper name as the assertion message. Both tests start the stub backend first so
 * the requests have a server to answer them.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.category.v2.BynCategoriesUtils;
import com.rennolix.tjp.biyingniao.utils.category.v3.BynCategoriesUtilsV3;
import com.rennolix.tjp.biyingniao.utils.coupon.BynCouponUtils;
import com.rennolix.tjp.biyingniao.utils.coupon.v3.BynCouponUtilsV3;
import com.rennolix.tjp.biyingniao.utils.goods.BynSunNingGoodsUtils;
import com.rennolix.tjp.biyingniao.utils.goods.BynVipGoodsUtils;
import com.rennolix.tjp.biyingniao.utils.goods.v2.BynGoodsUtils;
import com.rennolix.tjp.biyingniao.utils.goods.v2.BynJdGoodsUtils;
import com.rennolix.tjp.biyingniao.utils.goods.v2.BynPddGoodsUtils;
import com.rennolix.tjp.biyingniao.utils.goods.v2.BynTaoBaoGoodsUtils;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynGoodsUtilsV3;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynJdGoodsUtilsV3;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynPddGoodsUtilsV3;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynTaoBaoGoodsUtilsV3;
import com.rennolix.tjp.biyingniao.utils.index.BynIndexUtils;
import com.rennolix.tjp.biyingniao.utils.index.v3.BynIndexUtilsV3;
import com.rennolix.tjp.biyingniao.utils.life.BynLifeUtils;
import com.rennolix.tjp.biyingniao.utils.life.v3.BynLifeUtilsV3;
import com.rennolix.tjp.biyingniao.utils.login.v2.BynLoginUtils;
import com.rennolix.tjp.biyingniao.utils.login.v3.BynLoginUtilsV3;
import com.rennolix.tjp.biyingniao.utils.register.BynRegisterUtils;
import com.rennolix.tjp.biyingniao.utils.search.v2.BynSearchUtils;
import com.rennolix.tjp.biyingniao.utils.search.v3.BynSearchUtilsV3;
import com.rennolix.tjp.biyingniao.utils.taobao.v2.BynTaoBaoUtils;
import com.rennolix.tjp.biyingniao.utils.taobao.v3.BynTaoBaoUtilsV3;
import com.rennolix.tjp.biyingniao.utils.user.v2.BynUserUtils;
import com.rennolix.tjp.biyingniao.utils.user.v3.BynUserUtilsV3;
import com.rennolix.tjp.biyingniao.utils.order.BynOrderUtils;
import com.rennolix.tjp.yunzhong.utils.base.YzUpImageUtils;
import com.rennolix.tjp.yunzhong.utils.category.YzCategoriesUtils;
import com.rennolix.tjp.yunzhong.utils.college.YzCollegeUtils;
import com.rennolix.tjp.yunzhong.utils.decoration.YzDecorationUtils;
import com.rennolix.tjp.yunzhong.utils.login.YzLoginUtils;
import com.rennolix.tjp.yunzhong.utils.order.YzOrderUtils;
import com.rennolix.tjp.yunzhong.utils.register.YzRegisterUtils;
import com.rennolix.tjp.yunzhong.utils.setting.YzSettingUtils;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;
import com.rennolix.tjp.yunzhong.utils.video.YzVideoUtils;
import com.rennolix.tjp.yunzhong.utils.watch.YzWatchUtils;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import backend.BackendServer;

/** Two requests started at once through a shared request helper each end at their own caller. */
@RunWith(RobolectricTestRunner.class)
public class SharedRequestsTest {

    /**
     * Passed to each helper's getInstance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Counts the replies that reach one caller. */
    private static final class Caller implements BynHttpCallback, YzHttpCallback {
        /**
         * Only onComplete changes this count. Success and failure callbacks are ignored, so the
         * test checks that each request ends at its caller, not what it returned.
         */
        int completed;

        /**
         * Each empty body means only completions matter. The overloads with BynBaseModel and
         * YzBaseModel let one class satisfy both interfaces.
         */
        public void onSuccessCallback(String data) { }

        public void onSuccessCallback(String data, BynBaseModel model) { }

        public void onSuccessCallback(String data, YzBaseModel model) { }

        public void onFailureCallback(int code, String msg) { }

        public void onAuthorizationFailureCallback() { }

        public void onComplete() {
            completed++;
        }
    }

    /** Starts the request twice before either reply is handled; each caller hears the end of its own. */
    private static void twice(String helper, Consumer<Caller> request) throws InterruptedException {
        // Separate callers let the assert tell one completion each ("1 1") from a split such as "0
        // 2".
        Caller first = new Caller();
        Caller second = new Caller();
        // Both requests are issued back to back before any wait, so the second starts while the
        // first is still in flight.
        request.accept(first);
        request.accept(second);
        // Waits on the sum, then requires one each. If both completions reached the second caller,
        // the message would read the helper name with "0 2".
        MyAppTest.waitFor(() -> first.completed + second.completed == 2);
        assertEquals(helper, "1 1", first.completed + " " + second.completed);
    }

    @Test
    public void bynHelpersAnswerEachCaller() throws Exception {
        // Starts the stub before any helper sends a request.
        BackendServer.start();
        // Arguments such as page 1, id "0" or "1" only make a valid call; the reply content is not
        // checked.
        twice("BynCategoriesUtils", c -> BynCategoriesUtils.getInstance(app).getCategoriesAll(c));
        twice("BynCategoriesUtilsV3", c -> BynCategoriesUtilsV3.getInstance(app).getCategoriesAll(c));
        twice("BynCouponUtils", c -> BynCouponUtils.getInstance(app).getCouponList(1, 1, c));
        twice("BynCouponUtilsV3", c -> BynCouponUtilsV3.getInstance(app).getCouponOrderList(1, c));
        twice("BynSunNingGoodsUtils", c -> BynSunNingGoodsUtils.getInstance(app).getGoods(1, "0", c));
        twice("BynVipGoodsUtils", c -> BynVipGoodsUtils.getInstance(app).getGoods(1, "0", c));
        twice("BynGoodsUtils", c -> BynGoodsUtils.getInstance(app).getGoodsFlashSalePost(c));
        twice("BynJdGoodsUtils", c -> BynJdGoodsUtils.getInstance(app).getGoods(1, "0", c));
        twice("BynPddGoodsUtils", c -> BynPddGoodsUtils.getInstance(app).getGoods(1, "0", c));
        twice("BynTaoBaoGoodsUtils", c -> BynTaoBaoGoodsUtils.getInstance(app).getGoods(1, "0", c));
        twice("BynGoodsUtilsV3", c -> BynGoodsUtilsV3.getInstance(app).getAlbumList(1, c));
        twice("BynJdGoodsUtilsV3", c -> BynJdGoodsUtilsV3.getInstance(app).getActivityPromote("1", c));
        twice("BynPddGoodsUtilsV3", c -> BynPddGoodsUtilsV3.getInstance(app).getTopGoods(1, "0", c));
        twice("BynTaoBaoUtils", c -> BynTaoBaoUtils.getInstance(app).promoteUrl("1", c));
        twice("BynTaoBaoUtilsV3", c -> BynTaoBaoUtilsV3.getInstance(app).promoteUrl("1", "1", c));
        twice("BynTaoBaoGoodsUtilsV3", c -> BynTaoBaoGoodsUtilsV3.getInstance(app).getActivityPromote("1", c));
        twice("BynIndexUtils", c -> BynIndexUtils.getInstance(app).getIndexHome(c));
        twice("BynIndexUtilsV3", c -> BynIndexUtilsV3.getInstance(app).getIndexHome(c));
        twice("BynLifeUtils", c -> BynLifeUtils.getInstance(app).getLifeCouponPromote(c));
        twice("BynLifeUtilsV3", c -> BynLifeUtilsV3.getInstance(app).getLifeCouponPromote(c));
        // The login helpers use the seeded member's phone and password, 13800000000 and 123456.
        twice("BynLoginUtils", c -> BynLoginUtils.getInstance(app).phoneLoginByPassword("13800000000", "123456", c));
        twice("BynLoginUtilsV3", c -> BynLoginUtilsV3.getInstance(app).phoneLoginByPassword("13800000000", "123456", c));
        twice("BynRegisterUtils", c -> BynRegisterUtils.getInstance(app).getPhoneValidateCodeByLogin("13800000000", c));
        twice("BynSearchUtils", c -> BynSearchUtils.getInstance(app).getHotWords(c));
        twice("BynSearchUtilsV3", c -> BynSearchUtilsV3.getInstance(app).getHotWords(c));
        twice("BynUserUtils", c -> BynUserUtils.getInstance(app).getUserInfo(c));
        twice("BynUserUtilsV3", c -> BynUserUtilsV3.getInstance(app).getUserInfo(c));
        twice("BynOrderUtils", c -> BynOrderUtils.getInstance(app).myOrders(1, 0, 1, c));
    }

    @Test
    public void yzHelpersAnswerEachCaller() throws Exception {
        BackendServer.start();
        // A three-byte temporary file gives upImage a real path to read and send.
        File image = File.createTempFile("upload", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        twice("YzUpImageUtils", c -> YzUpImageUtils.getInstance(app).upImage(image.getPath(), c));
        // Each line passes the helper's name, so a failed assert says which helper broke.
        twice("YzCategoriesUtils", c -> YzCategoriesUtils.getInstance(app).getAllCategory(c));
        twice("YzCollegeUtils", c -> YzCollegeUtils.getInstance(app).getCollegeList(1, c));
        twice("YzDecorationUtils", c -> YzDecorationUtils.getInstance(app).getDecorate("1.0", c));
        twice("YzLoginUtils", c -> YzLoginUtils.getInstance(app).logout(c));
        twice("YzOrderUtils", c -> YzOrderUtils.getInstance(app).orderPayByWx(1, 1, c));
        twice("YzRegisterUtils", c -> YzRegisterUtils.getInstance(app).initOption(c));
        twice("YzSettingUtils", c -> YzSettingUtils.getInstance(app).getCpsPageSetting(c));
        twice("YzUserUtils", c -> YzUserUtils.getInstance(app).getCaptcha(c));
        twice("YzVideoUtils", c -> YzVideoUtils.getInstance(app).videoBaseSet(c));
        twice("YzWatchUtils", c -> YzWatchUtils.getInstance(app).getWatchBanner(c));
    }
}
