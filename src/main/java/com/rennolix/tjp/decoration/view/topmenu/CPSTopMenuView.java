/*
 * Shows a horizontal strip of categories in a RecyclerView, backed by a CategoryHorizontalAdapter.
 * initTopMenu(Object) converts a config, puts a home entry first, and creates or refreshes the
 * adapter without a click callback. initTopMenu(List) sets a horizontal layout manager and always
 * builds a new adapter, wired to the internal callback and the stored tab colours. A tap records
 * the selected position in the adapter, redraws the strip, and passes the tap on to the outside
 * CategoryChangeCallback if one is set. The tab colour setters only store values, and those values
 * are read at the next initTopMenu(List) call.
 */
package com.rennolix.tjp.decoration.view.topmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.category.CategoryHorizontalAdapter;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.topmenu.data.RemoteData;
import com.rennolix.tjp.fragment.home.CategoryFragment;

import java.util.List;

public class CPSTopMenuView extends CPSBaseView {
    private final ObjectMapper objectMapper=new ObjectMapper();
    private RecyclerView recyclerView;
    private CategoryHorizontalAdapter categoryHorizontalAdapter;
    private CategoryFragment.CategoryChangeCallback categoryChangeCallback;
    /**
     * Both colours default to white and are read only when initTopMenu(List) builds an adapter;
     * changing them later does not reach an adapter that already exists.
     */
    private String tab_color="#FFFFFF";
    private String tab_active_color="#FFFFFF";
    public CPSTopMenuView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSTopMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSTopMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSTopMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); // 忽略未知属性
        LayoutInflater.from(getContext()).inflate(R.layout.cps_top_menu_view,this,true);
        recyclerView=findViewById(R.id.recyclerView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void initTopMenu(Object data){
        try{
            RemoteData remoteData = objectMapper.convertValue(data, RemoteData.class);

            // -2 in id, level and parent_id marks this built-in home entry, apart from the
            // categories in the config.
            BynCategoryModelV3 topCategory=new BynCategoryModelV3();
            topCategory.setId(-2);
            topCategory.setLevel(-2);
            topCategory.setParent_id(-2);
            topCategory.setName("首页");
            topCategory.setSname("首页");

            // Inserts the entry at index 0 of the converted list; if app_data is absent, this
            // throws and the catch leaves the strip unchanged.
            remoteData.getApp_data().add(0,topCategory);

            // The first call builds the adapter with a null callback, so taps are not routed.
            // Later calls, including calls after initTopMenu(List), keep the current adapter and
            // only swap its models.
            if(categoryHorizontalAdapter==null){
                categoryHorizontalAdapter = new CategoryHorizontalAdapter(getContext(), remoteData.getApp_data(), null);
                recyclerView.setAdapter(categoryHorizontalAdapter);
            }else{
                categoryHorizontalAdapter.setModels(remoteData.getApp_data());
                categoryHorizontalAdapter.notifyDataSetChanged();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void initTopMenu(List<BynCategoryModelV3> categoryList){
        try{
            // A new horizontal layout manager is set on every call; initTopMenu(Object) sets none
            // and uses whatever the RecyclerView already has.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // Always replaces any existing adapter, so models set earlier by initTopMenu(Object)
            // are dropped.
            categoryHorizontalAdapter = new CategoryHorizontalAdapter(getContext(), categoryList, callback);
            categoryHorizontalAdapter.setTabColor(tab_color);
            categoryHorizontalAdapter.setTabActiveColor(tab_active_color);
            recyclerView.setAdapter(categoryHorizontalAdapter);

        }catch (Exception exception){
            exception.printStackTrace();
        }
    }
    /**
     * The callback reads categoryHorizontalAdapter at tap time, so it always acts on the adapter
     * currently stored in the field.
     */
    private final CategoryHorizontalAdapter.ConnectCallback callback = new CategoryHorizontalAdapter.ConnectCallback() {
        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void itemCallback(int position, BynCategoryModelV3 model) {
            // A full refresh redraws both the item that was selected before and the new one; for
            // example, tapping position 3 sets the tag to 3.
            categoryHorizontalAdapter.setTagId(position);
            categoryHorizontalAdapter.notifyDataSetChanged();
            // Taps that happen before a callback is set still move the highlight, but nothing
            // outside this view is told.
            if(categoryChangeCallback!= null){

                categoryChangeCallback.categoryChange(position,model);
            }
        }
    };

    /**
     * Read on each tap, so it can be set before or after the strip is filled.
     */
    public void setCategoryChangeCallback(CategoryFragment.CategoryChangeCallback categoryChangeCallback) {
        this.categoryChangeCallback = categoryChangeCallback;
    }

    public void setTabColor(String tab_color) {
        this.tab_color = tab_color;
    }
    public void setTabActiveColor(String tab_active_color) {
        this.tab_active_color = tab_active_color;
    }
}
