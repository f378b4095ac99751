/*
 * A paged channel grid. initChannels picks one or two rows of five from the item count, installs a
 * new PagerGridLayoutManager, creates an IndexChannelsAdapter on the first call and only swaps its
 * models later, and sizes a GalleryNavigator to the page count. The shared page listener moves the
 * indicator as the user pages. setIndexViewCallback has to be called before the first initChannels
 * for the adapter to receive the callback.
 */
package com.rennolix.tjp.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.PagerGridLayoutManager;
import com.dalnotec.app.customviewlibs.view.GalleryNavigator;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.index.IndexChannelsAdapter;
import com.rennolix.tjp.biyingniao.model.index.IndexChannelsModel;

import java.util.List;

public class IndexChannelsView extends ConstraintLayout {

    private RecyclerView recyclerView;
    private GalleryNavigator galleryNavigator;

    private IndexChannelsAdapter indexChannelsAdapter;

    private IndexViewCallback indexViewCallback;

    /**
     * Rows per page as set by initChannels; rows times 5 columns is the page capacity used for the
     * page count.
     */
    int rows=1;

    private Context context;

    public IndexChannelsView(@NonNull Context context) {
        super(context);
        this.context=context;
        initView(context);
    }

    public IndexChannelsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    public IndexChannelsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context);
    }

    public IndexChannelsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.index_channels_view,this,true);
        recyclerView=findViewById(R.id.recyclerView);
        galleryNavigator=findViewById(R.id.galleryNavigator);
        galleryNavigator.setPaints(ContextCompat.getColor(context, R.color.text_color_10), ContextCompat.getColor(context, R.color.text_color_1));
    }


    /**
     * One listener instance is attached to each layout manager that initChannels creates, so the
     * current manager's page changes drive the indicator.
     */
    PagerGridLayoutManager.PageListener pageListener = new PagerGridLayoutManager.PageListener() {
        @Override
        public void onPageSizeChanged(int size) {
        }

        @Override
        public void onPageSelect(int pageIndex) {
            galleryNavigator.setPosition(pageIndex);
        }
    };


    public void initChannels(List<IndexChannelsModel> models) {
        // Up to five items fit a single 85dp row; six or more get two rows at 170dp, and items
        // past ten go onto further pages instead of adding rows.
        if (models.size() <= 5) {
            rows = 1;
            ConstraintLayout.LayoutParams layoutParams=new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,dip2px(getContext(),85));
            recyclerView.setLayoutParams(layoutParams);
        } else {
            rows = 2;
            ConstraintLayout.LayoutParams layoutParams=new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,dip2px(getContext(),170));
            recyclerView.setLayoutParams(layoutParams);
        }

        // A new manager on every call lets the row count change between refreshes.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(rows, 5, 1);
        layoutManager.setPageListener(pageListener);
        recyclerView.setLayoutManager(layoutManager);
        if (indexChannelsAdapter == null) {
            indexChannelsAdapter = new IndexChannelsAdapter(context, models,indexViewCallback);
            recyclerView.setAdapter(indexChannelsAdapter);
        } else {
            indexChannelsAdapter.setModels(models);
            indexChannelsAdapter.notifyDataSetChanged();
        }

        //计算数量
        int size=rows*5;
        int count=0;
        // Ceiling division of item count by page size: 13 items with two rows (size 10) leave 3
        // over, giving 2 pages; 10 items give exactly 1; an empty list gives 0.
        int lastSize=layoutManager.getItemCount()%size;
        if(lastSize==0){
            count=layoutManager.getItemCount()/(size);
        }else {
            count=layoutManager.getItemCount()/(size)+1;
        }
        galleryNavigator.setSize(count);

    }

    /**
     * Rounds to the nearest pixel: 85dp at density 2.75 is 233.75, plus 0.5 is 234.25, which casts
     * to 234.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setIndexViewCallback(IndexViewCallback iIndexView) {
        this.indexViewCallback = iIndexView;
    }
}
