/*
 * Drives a category tab of the decorated main screen in Robolectric against the local backend, and
 * checks its child categories, sort order, paging and the screens its rows start. tab() taps a top
 * menu entry and finds the HomeCategoryFragment whose category argument has that name. It then
 * waits until that page's goods list holds a header plus the expected rows. title() and loadMore()
 * read and page that same list. Each test must set the field a through main() before calling
 * tab(), because tab() searches that activity's fragments.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.activity.GoodsListByCategoryActivity;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;
import com.rennolix.tjp.decoration.fragment.DecorationFragment;
import com.rennolix.tjp.fragment.home.HomeCategoryFragment;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;

import org.junit.Test;

/** A category tab of the decorated home: child categories and the category's sorted, paged goods. */
public class HomeCategoryTest extends HomeScreens {

    /**
     * The main screen of the running test, assigned by main() at the start of each test.
     */
    private YzMainActivity a;

    /** Taps a top menu tab and returns its page, once its first goods page is shown. */
    private View tab(String name, int goodsRows) throws Exception {
        // The idle after the tap lets the tapped tab's fragment be added before the fragments are
        // searched.
        tap(fragment(a, DecorationFragment.class).requireView().findViewById(R.id.cpsTopMenuView), name);
        StartApp.idle(300);
        for (HomeCategoryFragment f : fragments(a, HomeCategoryFragment.class)) {
            // Pages are matched by the category model under argument key "0", not by position,
            // because several tab pages can be added at once.
            if (name.equals(((BynCategoryModelV3) f.requireArguments().getSerializable("0")).getName())) {
                View page = f.requireView();
                // Row 0 is a header, so 20 goods means 21 adapter items; the null check keeps
                // polling until the list has an adapter.
                MyAppTest.waitFor(() -> goods(page).getAdapter() != null && goods(page).getAdapter().getItemCount() == 1 + goodsRows);
                return page;
            }
        }
        // Reached when no added tab page carries the requested name.
        throw new AssertionError("no page " + name);
    }

    private static RecyclerView goods(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /** The goods title of a list row (row 0 is the header). */
    private static String title(View page, int row) {
        RecyclerView.ViewHolder h = goods(page).findViewHolderForAdapterPosition(row);
        // Gives null while the row has no view holder, so a waitFor on the title keeps polling
        // instead of failing. Ideographic spaces are stripped as in text().
        return h == null ? null : ((android.widget.TextView) h.itemView.findViewById(R.id.goodsTitle)).getText().toString().replace("\u3000", "");
    }

    private void loadMore(View page, int goodsRows) throws Exception {
        RecyclerView list = goods(page);
        // Scrolling to the last item first puts the refresh layout at its bottom, so the upward
        // drag (negative dy) is taken as a pull-up for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StartApp.idle(300);
        drag(page.findViewById(R.id.twinklingRefreshLayout), -800);
        StartApp.idle(1000);
        // The expected total stays the same when there is no further page, so the same call also
        // checks that nothing changes.
        MyAppTest.waitFor(() -> list.getAdapter().getItemCount() == 1 + goodsRows);
    }

    @Test
    public void categoryTabShowsChildrenAndSortedPagedGoods() throws Exception {
        a = main();
        View page = tab("居家", 20);
        RecyclerView children = page.findViewById(R.id.categoryRecyclerView);
        // The category has 6 child categories in its child list.
        assertEquals(6, children.getAdapter().getItemCount());
        MyAppTest.waitFor(() -> "透明收纳盒 1号".equals(title(page, 1)));
        page.findViewById(R.id.discountPriceLin).performClick(); // price, low to high
        MyAppTest.waitFor(() -> "抽屉收纳格 14号".equals(title(page, 1)));
        page.findViewById(R.id.salesLin).performClick(); // sales, high to low
        MyAppTest.waitFor(() -> "衣物收纳袋 15号".equals(title(page, 1)));
        loadMore(page, 23); // page 2: the last 3 goods
        loadMore(page, 23); // past the last page nothing changes
        goods(page).scrollToPosition(0);
        StartApp.idle(300);
        // After the sales sort, row 1 holds the first goods; a click on it starts the goods info
        // screen with "h1015" under extra key "1".
        goods(page).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent info = started(a);
        assertEquals(GoodsInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("h1015", info.getSerializableExtra("1"));
        // Tapping a child category starts the by-category list for that child, whose id is 3011.
        tap(children, "收纳");
        Intent list = started(a);
        assertEquals(GoodsListByCategoryActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(3011, ((BynCategoryModelV3) list.getSerializableExtra("0")).getId());
    }

    @Test
    public void emptyCategoryShowsNoChildrenAndNoGoods() throws Exception {
        a = main();
        View page = tab("运动", 0);
        // An empty category leaves the child list without any adapter, rather than with an empty
        // one.
        assertNull(((RecyclerView) page.findViewById(R.id.categoryRecyclerView)).getAdapter());
        assertEquals(3, tabGoods("美食"));
    }

    private int tabGoods(String name) throws Exception {
        // The header row is subtracted; tab(name, 3) has already waited for three goods rows.
        return goods(tab(name, 3)).getAdapter().getItemCount() - 1;
    }
}
