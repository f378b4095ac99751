/*
 * Shows zone entries in a horizontally paged grid of five columns, with one or two rows depending
 * on how many entries there are. Each initZones call resets the list height and layout manager,
 * then creates or refreshes the adapter. Because the callback reaches the adapter only when it is
 * created, setIndexViewCallback must come before the first initZones.
 */
package com.rennolix.tjp.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.PagerGridLayoutManager;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.index.IndexZonesAdapter;
import com.rennolix.tjp.biyingniao.model.index.IndexZoneModel;

import java.util.List;

public class IndexZonesView extends ConstraintLayout {
    private Context context;
    private RecyclerView recyclerView;
    private IndexZonesAdapter indexZonesAdapter;
    /**
     * Row count for the paging grid, recalculated on every initZones call.
     */
    int rows = 1;
    private IndexViewCallback indexViewCallback;

    public IndexZonesView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public IndexZonesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public IndexZonesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public IndexZonesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.index_zones_view, this, true);
        recyclerView = findViewById(R.id.recyclerView);
    }

    public void initZones(List<IndexZoneModel> models){
        // Each row takes 85dp. Example: 5 models give 1 row at 85dp, while 6 models give 2 rows at
        // 170dp, and the extra entries spill onto further pages. models must be non-null.
        if(models.size() <= 5){
            rows = 1;
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(getContext(), 85));
            recyclerView.setLayoutParams(layoutParams); 
        }else{
            rows = 2;
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(getContext(), 170));
            recyclerView.setLayoutParams(layoutParams);
        }
        // A new manager replaces the old one on each call, so the row count always matches the
        // current list.
        PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(rows, 5, PagerGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        if(null == indexZonesAdapter){
            indexZonesAdapter = new IndexZonesAdapter(context, models, indexViewCallback);
            recyclerView.setAdapter(indexZonesAdapter);
        }else{
            indexZonesAdapter.setModels(models);
            indexZonesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rounds to the nearest pixel. Example: 85dp at density 2 gives 170.5, which becomes 170px.
     */
    public int dip2px(Context paramContext, float paramFloat){
        return (int)(0.5F + paramFloat * paramContext.getResources().getDisplayMetrics().density);
    }

    public void setIndexViewCallback(IndexViewCallback indexViewCallback) {
        this.indexViewCallback = indexViewCallback;
    }
}
