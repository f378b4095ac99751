/*
 * Robolectric tests for the search page and the search results screen, built on the GoodsScreens
 * helpers and MyAppTest.waitFor. The first test covers hot words, suggestions, the empty-keyword
 * toast, saving history once and clearing it through the dialog. The second covers sorting, an
 * empty next page and switching platform tabs on the results screen, then a new search. The third
 * recreates the results screen and checks that a single fragment remains in mainView and that
 * searching still works.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.GoodsScreens.*;
import static com.rennolix.tjp.MyAppTest.waitFor;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.activity.GoodsListBySearchActivity;
import com.rennolix.tjp.activity.SearchMainActivity;
import com.rennolix.tjp.db.SearchHistoryDaoImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search page and the results per platform. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {

    @Test
    public void searchPageHotWordsSuggestHistory() throws Exception {
        SearchMainActivity a = open(SearchMainActivity.class);
        waitFor(() -> texts(view(a, "hotSearchAfl")).contains("蓝牙耳机"));
        EditText ed = view(a, "searchEd");
        // With no keyword, a click only shows the toast.
        view(a, "searchBtn").performClick();
        assertEquals("请先输入关键词", ShadowToast.getTextOfLatestToast());
        ed.setText("纯棉");
        RecyclerView suggest = view(a, "suggestRecyclerView");
        // Typing a keyword fills the suggestion list with five rows.
        waitFor(() -> count(suggest) == 5);
        view(a, "searchBtn").performClick();
        // Clicking twice with the same keyword must still leave one history row, as checked below.
        view(a, "searchBtn").performClick();
        Intent i = started(a, GoodsListBySearchActivity.class);
        // Extra "0" is the platform index and extra "1" is the keyword.
        assertEquals(1, i.getIntExtra("0", -1));
        assertEquals("纯棉", i.getStringExtra("1"));
        assertEquals(1, new SearchHistoryDaoImp(a).querySearchHistoryList().size()); // inserted once
        // A new page reads the history from the database, so the saved keyword has to appear
        // there.
        SearchMainActivity again = open(SearchMainActivity.class);
        assertTrue(texts(view(again, "searchHistoryAfl")).contains("纯棉"));
        view(again, "clearBtn").performClick();
        // The history is cleared only after the confirm dialog is accepted.
        clickDialog("确定");
        assertFalse(texts(view(again, "searchHistoryAfl")).contains("纯棉"));
        assertTrue(new SearchHistoryDaoImp(a).querySearchHistoryList().isEmpty());
    }

    @Test
    public void resultsPerPlatformSortPagingAndNewSearch() throws Exception {
        // Opens the results for platform 1 with the keyword "纯棉".
        GoodsListBySearchActivity a = open(GoodsListBySearchActivity.class, 1, "纯棉");
        waitFor(() -> count(list(a)) == 3); // the header and 2 Taobao goods
        assertFalse(texts(list(a)).contains("蓝牙耳机"));
        view(a, "discountPriceLin").performClick(); // 券后价 ascending, then descending
        StartApp.idle(1000);
        view(a, "discountPriceLin").performClick();
        // After two clicks on the price sort, the dress has to be listed before the T-shirt.
        waitFor(() -> texts(list(a)).indexOf("纯棉连衣裙女夏") < texts(list(a)).indexOf("夏季纯棉短袖T恤男"));
        loadMore(a); // page 2 is empty: nothing added twice
        assertEquals(3, count(list(a)));
        // Expected title for each tab after the first; null means that tab must show the
        // empty-result text.
        String[] perTab = {"京东纯棉衬衫男", "家用纯棉毛巾5条装", null, "唯品会纯棉运动裤"};
        // The first view with id recyclerView is the platform tab strip.
        RecyclerView tabs = (RecyclerView) views(a, "recyclerView").get(0);
        for (int t = 0; t < perTab.length; t++) {
            // Tab 0 is the platform the screen opened on, so the tabs under test start at index 1.
            tabs.getChildAt(t + 1).performClick();
            String title = perTab[t];
            if (title == null) { // 苏宁 has no such goods
                waitFor(() -> texts(a).contains("很遗憾，没有找到此商品"));
            } else {
                waitFor(() -> count(list(a)) == 2 && texts(list(a)).contains(title));
            }
        }
        // Goes back to the first tab before the new keyword search.
        tabs.getChildAt(0).performClick();
        EditText ed = view(a, "searchEd");
        ed.setText("耳机");
        view(a, "searchBtn").performClick();
        waitFor(() -> count(list(a)) == 2 && texts(list(a)).contains("无线蓝牙耳机降噪"));
    }

    @Test
    public void recreatedResultsKeepOnePageAndSearchAgain() throws Exception {
        Intent intent = new Intent().putExtra("0", 1).putExtra("1", "纯棉");
        // recreate rebuilds the activity as it would be after a configuration change.
        GoodsListBySearchActivity a = Robolectric.buildActivity(GoodsListBySearchActivity.class, intent).setup().recreate().get();
        StartApp.idle(300);
        // After recreation exactly one fragment may sit in mainView, so the restored fragment and
        // a newly added one do not both remain.
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.mainView).count());
        // the mall pages belong to the mall fragment, so none is left behind in the activity
        assertEquals(0, a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.rennolix.tjp.fragment.goods.GoodsListBySearchFragment).count());
        ((EditText) view(a, "searchEd")).setText("耳机");
        view(a, "searchBtn").performClick();
        waitFor(() -> texts(list(a)).contains("无线蓝牙耳机降噪"));
    }
}
