/*
 * Robolectric tests for the goods list screens. They use the GoodsScreens helpers to open screens,
 * read visible texts, click by text and catch started Intents, and MyAppTest.waitFor to poll until
 * the expected titles from the app's served data appear. They cover category lists on two routes,
 * the three category levels on the shop tab, flash sales, albums with price sorting, and each
 * TargetActivity list type. One test checks only the conversion from BynGoodsModel to
 * BynGoodsModelV3.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.GoodsScreens.*;
import static com.rennolix.tjp.MyAppTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rennolix.tjp.activity.CategoryActivity;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.activity.GoodsListByCategoryActivity;
import com.rennolix.tjp.activity.GoodsListByFlashSalesActivity;
import com.rennolix.tjp.activity.GoodsListBySearchActivity;
import com.rennolix.tjp.activity.index.TargetActivity;
import com.rennolix.tjp.biyingniao.model.goods.v2.BynGoodsModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.yunzhong.activity.YzCategoryActivity;
import com.rennolix.tjp.yunzhong.activity.YzCategoryChildActivity;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Categories (three levels on the shop tab), flash sales, albums, the target lists. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest {

    /**
     * Builds the single-entry extras map that TargetActivity is opened with.
     */
    private static HashMap<String, Object> target(String key, Object value) {
        HashMap<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    @Test
    public void v2GoodsWithAFractionalOrNoCouponConvert() {
        // Runs the same conversion once with a fractional coupon and once with none.
        for (String coupon : new String[]{"5.5", null}) {
            BynGoodsModel v2 = new BynGoodsModel();
            v2.setCoupon_money(coupon);
            v2.setCoupon_explain_money("30");
            v2.setPrice("59.9");
            v2.setDiscount_price("54.4");
            v2.setMall_id(1);
            BynGoodsModelV3 v3 = new BynGoodsModelV3(v2);
            // "5.5" becomes 5, so the fraction is dropped, and a null coupon becomes 0.
            assertEquals(coupon == null ? 0 : 5, v3.getCoupon_money());
            assertEquals(1, v3.getPlatform_id()); // the fields after the coupon are copied too
        }
    }

    @Test
    public void bynCategoriesOpenTheCategoryGoods() throws Exception {
        CategoryActivity a = open(CategoryActivity.class);
        // Waits until both category names are on screen, which means the category data has loaded.
        waitFor(() -> texts(a).contains("数码") && texts(a).contains("男装"));
        clickText(a, "男装");
        // waitStarted returns the Intent that a started, and open builds the list screen from that
        // Intent.
        GoodsListByCategoryActivity list = open(GoodsListByCategoryActivity.class, waitStarted(a, GoodsListByCategoryActivity.class));
        waitFor(() -> texts(list).contains("夏季纯棉短袖T恤男"));
        assertFalse(texts(list).contains("纯棉连衣裙女夏")); // 女装
    }

    @Test
    public void shopTabCategoriesSearchTheChild() throws Exception {
        com.rennolix.tjp.yunzhong.sp.YzSpImp yz = com.rennolix.tjp.yunzhong.sp.YzSpImp.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> !android.text.TextUtils.isEmpty(yz.getCpsMenu())); // the page setting the tabs come from
        YzMainActivity main = open(YzMainActivity.class);
        StartApp.idle(1500); // the decorated home finishes loading first
        androidx.recyclerview.widget.RecyclerView tabs = main.findViewById(R.id.menuRecyclerView);
        for (int i = 0; i < tabs.getChildCount(); i++) { // the bottom tab "分类" (the home's search bar has one too)
            if (texts(tabs.getChildAt(i)).contains("分类")) {
                tabs.getChildAt(i).performClick(); // the shop tab: YzShopFragment
            }
        }
        waitFor(() -> texts(main).contains("耳机"));
        clickText(main, "耳机");
        // Extra "1" holds the keyword the search screen is opened with.
        assertEquals("耳机", waitStarted(main, GoodsListBySearchActivity.class).getStringExtra("1"));
        clickText(main, "手机配件"); // a child with children of its own: the third level is chosen first
        // The third-level picker is started for a result rather than opening the search directly.
        Intent pick = waitStarted(main, YzCategoryChildActivity.class);
        YzCategoryChildActivity third = open(YzCategoryChildActivity.class, pick);
        clickText(third, "数据线");
        // The picker's result is handed back to main as if the picker had finished, and main then
        // starts the search with the chosen child.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(third).getResultIntent());
        assertEquals("数据线", waitStarted(main, GoodsListBySearchActivity.class).getStringExtra("1"));
        YzCategoryActivity a = open(YzCategoryActivity.class); // the same categories as a screen
        waitFor(() -> texts(a).contains("女装"));
    }

    @Test
    public void flashSalesOfTheActiveSlot() throws Exception {
        GoodsListByFlashSalesActivity a = open(GoodsListByFlashSalesActivity.class);
        // The "14:00" slot has to be shown together with its goods before the buy button is
        // clicked.
        waitFor(() -> texts(a).contains("14:00") && texts(a).contains("无线蓝牙耳机降噪"));
        clickText(a, "马上抢");
        Intent i = waitStarted(a, GoodsInfoActivity.class);
        // Extra "1" carries the goods id of the clicked item.
        assertEquals("tb1001", i.getStringExtra("1"));
    }

    /**
     * A tall screen, so the list can lay out every row that count checks.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
    public void albumListThenAlbumGoodsSorted() throws Exception {
        // open takes the list type, the extras map and the screen title.
        TargetActivity a = open(TargetActivity.class, TargetActivity.TYPE_ALBUM_LIST, target("id", ""), "专辑列表");
        waitFor(() -> texts(a).contains("数码好物专辑"));
        clickText(a, "夏日清凉专辑");
        TargetActivity album = open(TargetActivity.class, waitStarted(a, TargetActivity.class));
        waitFor(() -> count(list(album)) == 4); // the header and 3 goods
        view(album, "discountPriceLin").performClick(); // price ascending, then descending: the shirt (139) first
        StartApp.idle(1000);
        view(album, "discountPriceLin").performClick();
        // The regular expression checks the order of the three titles, not just that they are
        // present.
        waitFor(() -> texts(list(album)).matches(".*京东纯棉衬衫男.*纯棉连衣裙女夏.*夏季纯棉短袖T恤男.*"));
    }

    @Test
    public void presetAndKeywordTargetLists() throws Exception {
        // Each row holds a list type, its extras, one title that must appear, and the expected
        // number of goods.
        Object[][] cases = {
                {TargetActivity.TYPE_99, target("id", ""), "手机支架桌面懒人", 2},
                {TargetActivity.TYPE_COST_EFFECTIVE, target("id", ""), "无线蓝牙耳机降噪", 2},
                {TargetActivity.TYPE_TB_MATERIAL, target("id", "3756"), "夏季纯棉短袖T恤男", 3},
                {TargetActivity.TYPE_JD_GOODS, target("id", ""), "京东自营机械键盘", 2},
                {TargetActivity.TYPE_PDD_GOODS, target("id", ""), "家用纯棉毛巾5条装", 2},
                {TargetActivity.TYPE_GOODS_LIST_TB, target("keyword", "纯棉"), "纯棉连衣裙女夏", 2},
                {TargetActivity.TYPE_GOODS_LIST_JD, target("keyword", "键盘"), "京东自营机械键盘", 1}};
        for (Object[] c : cases) {
            TargetActivity a = open(TargetActivity.class, c[0], c[1], "标题");
            // One row is added to the goods count for the list header.
            waitFor(() -> count(list(a)) == (int) c[3] + 1 && texts(list(a)).contains((String) c[2]));
        }
    }
}
