/*
 * Fetches hot search words from the network through BynSearchUtils and shows them as tags in one
 * AutoFlowLayout, and shows the locally stored search history from SearchHistoryDao as tags in a
 * second one. Tapping a tag of either kind passes its text to the host SearchMainActivity.search.
 * Hot words are requested once, in onFragmentActivityCreated; history is re-read on every onResume
 * and again after the clear dialog is confirmed. The host must be a SearchMainActivity, because
 * onFragmentCreate casts getActivity() to it.
 */
package com.rennolix.tjp.fragment.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.SearchMainActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.search.BynSearchHotWords;
import com.rennolix.tjp.biyingniao.model.search.BynSearchHotWordsModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.search.v2.BynSearchUtils;
import com.rennolix.tjp.db.SearchHistoryDao;
import com.rennolix.tjp.db.SearchHistoryDaoImp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索
 */
public class SearchHotFragment extends BaseProjectFragment {

    /**********************  EventsPost:事件分发  *********************/
    @Override
    public void post() {
    }

    @Override
    public void post(Object t) {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.search_hot_fragment;
    }

    /**
     * Gson type used to parse the response data string into BynSearchHotWords.
     */
    private Type type = new TypeToken<BynSearchHotWords>() {
    }.getType();
    private SearchMainActivity activity;
    private AutoFlowLayout hotSearchAfl, searchHistoryAfl;
    /**
     * Both the hot-word adapter and the hot-word tap handler index into this field, so it is
     * swapped as a whole on each load rather than edited.
     */
    private List<BynSearchHotWordsModel> searchHotWordsModels;
    private ImageButton clearBtn;
    private List<String> searchHistory;
    private SearchHistoryDao searchHistoryDao;

    @Override
    public void onFragmentCreate() {
        // Throws ClassCastException at creation if the fragment is hosted by any other activity.
        activity = (SearchMainActivity) getActivity();
        searchHistoryDao = new SearchHistoryDaoImp(getContext());
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        hotSearchAfl = view.findViewById(R.id.hotSearchAfl);
        searchHistoryAfl = view.findViewById(R.id.searchHistoryAfl);
        clearBtn = view.findViewById(R.id.clearBtn);
    }

    @Override
    public void setFragmentListener() {
        hotSearchAfl.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View ItemView) {
                // Ignores taps that arrive before any hot words are loaded or when the loaded list
                // is empty.
                if (searchHotWordsModels == null || searchHotWordsModels.isEmpty())
                    return;
                searchByKeyWord(searchHotWordsModels.get(position).getTitle());
            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchHistory();
            }
        });

        searchHistoryAfl.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View ItemView) {
                // Same guard for history: no lookup while the list is null or empty.
                if (searchHistory == null || searchHistory.isEmpty())
                    return;
                searchByKeyWord(searchHistory.get(position));
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        getHotWords();
    }

    protected void getHotWords() {
        // Only two outcomes act: success parses the model's data string, and failure shows the
        // server message as a toast; authorization failure, completion and the string-only success
        // do nothing.
        BynSearchUtils.getInstance(getContext()).getHotWords(new BynHttpCallback() {

            @Override
            public void onSuccessCallback(String response, BynBaseModel bynBaseModel) {
                initView(bynBaseModel.data);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String message) {
                showToast(message);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessCallback(String data) {

            }
        });
    }

    private void initView(String data) {
        // gson is not declared here and comes from the base class; the whole data string is parsed
        // as one BynSearchHotWords object.
        BynSearchHotWords searchHotWords = gson.fromJson(data, type);
        // A missing word list becomes an empty one, so the adapter shows no tags and the tap guard
        // returns early instead of failing on null.
        if (searchHotWords.getHot_search_words() == null) {
            searchHotWordsModels = new ArrayList<BynSearchHotWordsModel>();
        } else {
            searchHotWordsModels = searchHotWords.getHot_search_words();
        }

        // Previously shown tags are removed before the new adapter builds views for the fresh
        // list.
        hotSearchAfl.clearViews();
        hotSearchAfl.setAdapter(new FlowAdapter(searchHotWordsModels) {
            @Override
            public View getView(int position) {
                // Hot words and history share the same tag layout; only the text source differs.
                View view = View.inflate(getActivity(), R.layout.search_hot_words_item, null);
                TextView title = (TextView) view.findViewById(R.id.hotWordsTitle);
                title.setText(searchHotWordsModels.get(position).getTitle());
                return view;
            }
        });
    }

    private void initSearchHistory() {
        if (searchHistory != null)
            searchHistory.clear();
        // The DAO result becomes the list that both the new adapter and the history tap handler
        // read by position.
        searchHistory = searchHistoryDao.querySearchHistoryList();
        searchHistoryAfl.clearViews();
        searchHistoryAfl.setAdapter(new FlowAdapter(searchHistory) {
            @Override
            public View getView(int position) {
                View view = View.inflate(getActivity(), R.layout.search_hot_words_item, null);
                TextView title = (TextView) view.findViewById(R.id.hotWordsTitle);
                title.setText(searchHistory.get(position));
                return view;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading here means entries written to the DAO while the fragment was not resumed
        // appear when it comes back.
        initSearchHistory();
    }

    private void clearSearchHistory() {
        // The cancel action only closes the dialog; the confirm action closes it, deletes every
        // stored entry, then rebuilds the history tags.
        showSweetDialog("提示", "确定清除搜索历史", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
                // Deleting before initSearchHistory makes the following query return nothing, so
                // the layout is left empty.
                searchHistoryDao.deleteAll();
                initSearchHistory();
            }
        });
    }

    private void searchByKeyWord(String key) {
        // Both hot-word and history taps go through here, always with false as the second
        // argument.
        activity.search(key, false);
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }
}
