/*
 * Shows a paged, pull-to-refresh list of albums and opens a target screen when one is tapped.
 * onFragmentActivityCreated and onRefresh call initAlbum, which resets page to 1, while onLoadMore
 * advances page. Both paths go through getAlbum, whose success result is parsed by initBynAlbums
 * and passed to initView. initView shows or removes the shared empty-state child fragment, then
 * initAdapter either replaces the adapter's items (page 1) or appends to them (later pages). The
 * page field is shared by the refresh listener, the request callback and the view update, so it
 * must still hold the requested page when the response arrives.
 */
package com.rennolix.tjp.fragment.target;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.index.TargetActivity;
import com.rennolix.tjp.adapter.goods.AlbumListAdapter;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynAlbumDataV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynAlbumModel;
import com.rennolix.tjp.biyingniao.model.target.TargetType7;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynGoodsUtilsV3;
import com.rennolix.tjp.fragment.error.DataEmptyFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TargetAlbumListFragment extends BaseProjectFragment {
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private AlbumListAdapter albumListAdapter;
    private ObjectMapper objectMapper = new ObjectMapper();
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private DataEmptyFragment dataEmptyFragment;
    /**
     * Page to request next, starting at 1; initView and initAdapter treat page 1 as a replace and
     * any higher page as an append.
     */
    protected int page = 1;
    /**
     * Holds only the most recently parsed page, not the whole list; it is either handed to a new
     * adapter or appended item by item.
     */
    private List<BynAlbumModel> albums;
    /**
     * Generic type given to gson in initBynAlbums so the JSON is parsed into BynAlbumDataV3.
     */
    private Type type = new TypeToken<BynAlbumDataV3>() {
    }.getType();
    private String title;

    @Override
    public int setFragmentContentView() {
        return R.layout.target_album_list_fragment;
    }

    @Override
    public void onFragmentCreate() {
        // Argument "2" carries an optional title; a null or empty value makes setFragmentListener
        // use the default title. getArguments() must not be null here.
        title = getArguments().getString("2");
    }

    @Override
    public void findFragmentViewById(View view,Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout headerView = new ProgressLayout(getContext());
        // requireNonNull throws if the fragment has no context at this point.
        headerView.setColorSchemeColors(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setFragmentListener() {
        setTitleView(TextUtils.isEmpty(title)?"专辑列表":title);
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refreshes without the loading dialog; because initAlbum resets page to 1, the
                // adapter's items are replaced rather than extended.
                initAlbum(false);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number goes up before the request. A failed load-more takes it back, so
                // the next pull asks for the same page again.
                page++;
                getAlbum();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        // First load when the activity is created, also without the dialog.
        initAlbum(false);
    }

    protected void initAlbum(boolean isShowLoading) {
        if (isShowLoading)
            showSweetDialogLoading("加载中...");
        // Reset before the request so the response is handled as page 1 and replaces the list
        // instead of appending to it.
        page = 1;
        getAlbum();
    }

    protected void getAlbum() {
        BynGoodsUtilsV3.getInstance(getContext()).getAlbumList(page, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String result) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onSuccessCallback(String result, BynBaseModel bynBaseModel) {
                // Only this two-argument success path updates the list; data carries the raw JSON
                // string that initBynAlbums parses.
                initView(bynBaseModel.data);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                // Keeps page at 1 or above: a failed page 3 drops back to 2, while a failed first
                // page stays at 1.
                if (page > 1) {
                    page--;
                }
                showToast(msg);
            }

            @Override
            public void onComplete() {
                // Closes the dialog that initAlbum(true) may have opened; it is harmless when no
                // dialog was shown.
                dismissSweetAlertLoadingDialog();
            }
        });
    }

    private void initView(String jsonData) {
        albums = initBynAlbums(jsonData);
        fragmentTransaction = fragmentManager.beginTransaction();
        // Example: an empty first page with no empty view yet sets albums to an empty list, adds
        // the empty fragment and shows its frame. A non-empty first page, or any later page even
        // if empty, removes the empty fragment and hides the frame.
        if (page == 1) {
            if (albums == null || albums.size() == 0) {
                // The check keeps the single empty-fragment instance from being added twice when
                // several empty first pages arrive.
                if (!getErrorFragment().isAdded()) {
                    albums = new ArrayList<>();
                    fragmentTransaction.add(getErrorViewFrame().getId(), getErrorFragment());
                    // commitAllowingStateLoss lets the commit proceed even if the network response
                    // arrives after the fragment's state has been saved.
                    fragmentTransaction.commitAllowingStateLoss();
                    visibilityErrorViewFrame(View.VISIBLE);
                    initAdapter();
                }
            } else {
                fragmentTransaction.remove(getErrorFragment());
                fragmentTransaction.commitAllowingStateLoss();
                visibilityErrorViewFrame(View.GONE);
            }
        } else {
            fragmentTransaction.remove(getErrorFragment());
            fragmentTransaction.commitAllowingStateLoss();
            visibilityErrorViewFrame(View.GONE);
        }
        // Runs for every outcome, so the adapter is created or updated with the albums just
        // parsed.
        initAdapter();
    }

    protected List<BynAlbumModel> initBynAlbums(String jsonData) {
        BynAlbumDataV3 bynDataList = gson.fromJson(jsonData, type);
        // A missing list in the payload becomes an empty list, so initView can test its size
        // without a null check.
        return bynDataList.getData() == null ? new ArrayList<>() : bynDataList.getData();
    }

    private void initAdapter() {
        // The first response creates the adapter around the albums list; later responses reuse
        // that adapter.
        if (albumListAdapter == null) {
            albumListAdapter = new AlbumListAdapter(getContext(), albums, callback);
            recyclerView.setAdapter(albumListAdapter);
        } else {
            // Example: page 2 with 10 albums appends 10 items after the existing ones, while a
            // page-1 response replaces all items.
            if (page > 1) {
                for (BynAlbumModel model : albums) {
                    albumListAdapter.addItem(model);
                }
            } else {
                albumListAdapter.setModels(albums);
            }
            albumListAdapter.notifyDataSetChanged();
        }
    }
    private AlbumListAdapter.ConnectCallback callback = new AlbumListAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynAlbumModel bynAlbumModel) {
            // Builds the target for the tapped album. Key "0" holds the fixed value 7, key "1" the
            // TargetType7 carrying the album id, and key "2" the album title; the map goes to
            // jumpActivity for TargetActivity.
            TargetType7 targetType7 = new TargetType7();
            targetType7.setId(bynAlbumModel.getId());
            objectMapper.convertValue(targetType7,Object.class);
            Map<String,Object>map = new HashMap<>();
            map.put("0",7);
            map.put("1",targetType7);
            map.put("2",bynAlbumModel.getTitle());
            jumpActivity(TargetActivity.class,false,map);
        }
    };

    private BaseFragment getErrorFragment() {
        // Created once and then reused, so isAdded and remove in initView always act on the same
        // instance. Its arguments set the image and message shown when there are no albums.
        if (dataEmptyFragment == null) {
            dataEmptyFragment = new DataEmptyFragment();
            Bundle args = new Bundle();
            args.putInt("0", R.drawable.data_null);
            args.putString("1", "很遗憾，没有专辑");
            dataEmptyFragment.setArguments(args);
            dataEmptyFragment.setReloadCallback(reloadCallback);
        }
        return dataEmptyFragment;
    }

    private DataEmptyFragment.ReloadCallback reloadCallback = new DataEmptyFragment.ReloadCallback() {
        @Override
        public void reload() {
            // The reload button in the empty view fetches page 1 again, this time with the loading
            // dialog.
            page = 1;
            initAlbum(true);
        }
    };

    @Override
    public boolean isErrorView() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public void post(Object o) {

    }

    @Override
    public void post() {

    }
}
