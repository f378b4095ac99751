/*
 * Hosts a search screen: a text box whose edits fetch keyword suggestions into a list, with a page
 * fragment placed below it. Typing drives afterTextChanged, which either hides the list when the
 * text is empty or requests suggestions whose JSON string array fills the adapter. Submitting
 * through the button, the keyboard search action or a suggestion tap goes through search, which
 * records the keyword in history once, then searchDone, which writes the keyword back into the box
 * and opens the results screen through searchDoneAction. The isAfterTextChanged flag is shared
 * state: it is cleared before programmatic text changes and in onPause and set again in onResume,
 * so only user typing fetches suggestions.
 */
package com.rennolix.tjp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.search.SearchSuggestAdapter;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.search.v3.BynSearchUtilsV3;
import com.rennolix.tjp.db.SearchHistoryDao;
import com.rennolix.tjp.db.SearchHistoryDaoImp;
import com.rennolix.tjp.fragment.search.SearchMallFragment;
import com.rennolix.tjp.utils.SoftKeyboardUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMainActivity extends BaseProjectFragmentActivity {

    /**
     * Gson target type for the suggestion payload, a JSON array of strings.
     */
    private final Type type = new TypeToken<List<String>>() {
    }.getType();
    private ImageButton backBtn, emptyBtn;
    private TextView searchBtn;
    private EditText searchEd;

    private RecyclerView suggestRecyclerView;
    private SearchHistoryDao searchHistoryDao;
    /**
     * Gate for suggestion fetching in afterTextChanged; false during programmatic setText calls
     * and while paused, true again after onResume.
     */
    private boolean isAfterTextChanged = true;
    /**
     * Last submitted keyword, set in searchDone and read through getParentSearchValue; empty until
     * the first search.
     */
    private String searchValue = "";
    private SearchSuggestAdapter searchSuggestAdapter;
    /**
     * Tapping a suggestion row runs a full search with that row's text.
     */
    private final SearchSuggestAdapter.ConnectCallback callback = new SearchSuggestAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, String item) {
            searchByKeyWord(item);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // autoShowInput is a hook that returns true here, so the box takes focus and the keyboard
        // is asked to show when the screen opens.
        if (autoShowInput()) {
            SearchMainActivity.showSoftInputFromWindow(SearchMainActivity.this, searchEd);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.search_main_activity);
    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        searchHistoryDao = new SearchHistoryDaoImp(this);
        backBtn = findViewById(R.id.backBtn);
        searchBtn = findViewById(R.id.searchBtn);
        searchEd = findViewById(R.id.searchEd);
        emptyBtn = findViewById(R.id.emptyBtn);
        suggestRecyclerView = findViewById(R.id.suggestRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        suggestRecyclerView.setLayoutManager(manager);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // replace drops a page fragment restored into the container after the activity is
        // recreated, so only the new one stays.
        fragmentTransaction.replace(R.id.mainView, getPageFragment());
        fragmentTransaction.commit();
    }

    @Override
    public void setListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoftKeyboard(SearchMainActivity.this);
                finishActivity();
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEd.getText().toString().trim(), true);
            }
        });


        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher, which hides the clear button and,
                // because the box is now empty, hides the suggestion list; emptySearchValue is an
                // empty hook for subclasses.
                searchEd.setText("");
                emptySearchValue();
            }
        });

        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the trimmed text, so a box holding only spaces shows no clear
                // button.
                if (TextUtils.isEmpty(searchEd.getText().toString().trim())) {
                    emptyBtn.setVisibility(View.INVISIBLE);
                } else {
                    emptyBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped while the flag is off, so setText from searchDone or recoverSearch sends
                // no request. Empty text goes to initSearchSuggestView with an empty string, which
                // only hides the list.
                if (isAfterTextChanged) {
                    if (TextUtils.isEmpty(searchEd.getText().toString().trim())) {
                        initSearchSuggestView(searchEd.getText().toString().trim());
                    } else {
                        getSearchSuggest(searchEd.getText().toString().trim());
                    }
                }
            }
        });

        searchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtil.hideSoftKeyboard(SearchMainActivity.this);
                    search(searchEd.getText().toString().trim(), true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * An empty keyword only shows a toast. isAction becomes searchDone's key flag, which writes
     * the keyword back into the box when true. Example: searching "shoes" twice inserts one
     * history row, since the second query finds the existing entry.
     */
    public void search(String value, boolean isAction) {
        if (TextUtils.isEmpty(value)) {
            showToast("请先输入关键词");
        } else {
            List<String> dbList = searchHistoryDao.querySearchHistoryByKeyWords(value);
            if (dbList == null || dbList.isEmpty()) {
                searchHistoryDao.insertSearchHistory(value);
            }
            // Position 1 is always passed from here and reaches the results screen as extra "0".
            searchDone(1, value, isAction);
        }
    }

    /**
     * Only the success callback that carries a model acts; the completion and failure callbacks
     * are empty, so a failed request leaves the list as it was.
     */
    private void getSearchSuggest(String value) {
        BynSearchUtilsV3.getInstance(this).getSearchSuggestByKeyWord(value, new BynHttpCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, BynBaseModel byn) {
                initSearchSuggestView(byn.data);
            }

            @Override
            public void onFailureCallback(int code, String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initSearchSuggestView(String obj) {
        if (TextUtils.isEmpty(obj)) {
            // 隐藏建议列表View
            suggestRecyclerView.setVisibility(View.GONE);
            return;
        }

        List<String> list = gson.fromJson(obj, type);

        if (list == null || list.isEmpty() || TextUtils.isEmpty(searchEd.getText().toString().trim())) {
            // 隐藏建议列表View
            suggestRecyclerView.setVisibility(View.GONE);
        } else {
            // 展示建议列表View
            suggestRecyclerView.setVisibility(View.VISIBLE);
            if (searchSuggestAdapter == null) {
                searchSuggestAdapter = new SearchSuggestAdapter(this, list, callback);
                suggestRecyclerView.setAdapter(searchSuggestAdapter);
            } else {
                searchSuggestAdapter.setModels(list);
                searchSuggestAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hides the list before searching; searchDone hides it too, but search skips searchDone when
     * the keyword is empty.
     */
    private void searchByKeyWord(String keyword) {
        suggestRecyclerView.setVisibility(View.GONE);
        search(keyword, true);
    }

    @Override
    protected void onPause() {
        // Hiding the list and clearing the flag here means text set while the screen is away does
        // not reopen suggestions until onResume.
        if (suggestRecyclerView != null && suggestRecyclerView.getVisibility() == View.VISIBLE) {
            suggestRecyclerView.setVisibility(View.GONE);
        }
        setAfterTextChanged(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAfterTextChanged(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open suggestion list; only a back press with the list hidden
        // finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (suggestRecyclerView.getVisibility() == View.GONE) {
                finishActivity();
                return false;
            }
            // 隐藏建议列表
            suggestRecyclerView.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Makes the field focusable and focused, then sets the window's soft-input mode to always
     * visible so the keyboard opens with the window.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * Hook for subclasses to supply a different page fragment for the mainView container.
     */
    protected Fragment getPageFragment() {
        return new SearchMallFragment();
    }


    public void setAfterTextChanged(boolean afterTextChanged) {
        isAfterTextChanged = afterTextChanged;
    }

    /**
     * Puts a keyword back into the box without fetching suggestions and moves the cursor to the
     * end of the trimmed text; the flag stays off until the next onResume.
     */
    protected void recoverSearch(String searchKey) {
        setAfterTextChanged(false);
        searchEd.setText(searchKey);
        searchEd.setSelection(searchEd.getText().toString().trim().length());
    }

    /**
     * Shared finish of every search: hides the keyboard, remembers the value, clears the
     * suggestion gate so the following setText sends no request, optionally writes the keyword
     * with the cursor at its end, hides the list and hands off to searchDoneAction.
     */
    protected void searchDone(int position, String value, boolean key) {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        searchValue = value;
        setAfterTextChanged(false);
        if (key) {
            searchEd.setText(value);
            searchEd.setSelection(searchEd.getText().toString().trim().length());
        }
        suggestRecyclerView.setVisibility(View.GONE);
        searchDoneAction(position, value);
    }

    /**
     * Opens GoodsListBySearchActivity with extras keyed "0" for the position and "1" for the
     * keyword; subclasses can override this to act on the result differently.
     */
    protected void searchDoneAction(int position, String value) {
        Map<String, Object> jump = new HashMap<>();
        jump.put("0", position);
        jump.put("1", value);
        jumpActivity(GoodsListBySearchActivity.class, false, jump);
    }

    public String getParentSearchValue() {
        return searchValue.trim();
    }

    protected boolean autoShowInput() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    public void emptySearchValue() {
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }
}
