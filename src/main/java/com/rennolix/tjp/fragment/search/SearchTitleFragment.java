/*
 * Shows a search bar that only acts when tapped. On tap, the search-type setting from YzSpImp
 * chooses between the native SearchMainActivity and a WebActivity loading a search URL built from
 * string resources.
 */
package com.rennolix.tjp.fragment.search;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.SearchMainActivity;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import java.util.HashMap;
import java.util.Map;

public class SearchTitleFragment extends BaseProjectFragment {


    private RelativeLayout searchBtn;

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        searchBtn = view.findViewById(R.id.searchBtn);
    }

    @Override
    public void setFragmentListener() {
        searchBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only the value 1 opens the native search screen; any other value falls through
                // to the web page.
                if(YzSpImp.getInstance(getContext()).getSearchDivType()  == 1){
                    jumpActivity(SearchMainActivity.class);
                }else{
                    Map<String, String> extraMap = new HashMap<>();
                    // Fills the yz_search_url format string with yz_domain and then yz_i, in that
                    // order, and stores the URL under key "0"; key "1" holds the page title "搜索",
                    // and both go to WebActivity with false as the flag.
                    extraMap.put("0", String.format(getResources().getString(R.string.yz_search_url), getResources().getString(R.string.yz_domain), getResources().getString(R.string.yz_i)));
                    extraMap.put("1", "搜索");
                    jumpActivity(WebActivity.class, false, extraMap);
                }
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object data) {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.search_title_fragment;
    }
}
