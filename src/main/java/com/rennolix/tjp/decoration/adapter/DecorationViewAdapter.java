/*
 * RecyclerView adapter that renders a page of decoration components from a list of
 * DecorationModel. getItemViewType maps each model's component key to an ITEM_TYPE ordinal.
 * onCreateViewHolder turns that ordinal into a layout and matching holder, and onBindViewHolder
 * picks a per-type bind method by the holder's class. Four component kinds are recognised: search,
 * daily recommendation, title and flash sale; any other key gets a plain placeholder row. The
 * models list is shared by reference with whoever passes it in or fetches it.
 */
package com.rennolix.tjp.decoration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.config.DecorationConfig;
import com.rennolix.tjp.decoration.model.DecorationModel;
import com.rennolix.tjp.decoration.view.recommend.CPSRecommendView;
import com.rennolix.tjp.decoration.view.sales.CPSFlashSalesView;
import com.rennolix.tjp.decoration.view.search.CPSSearchView;
import com.rennolix.tjp.decoration.view.title.CPSTitleView;
import com.rennolix.tjp.yunzhong.model.advert.AdvertTaskModel;

import java.util.List;

public class DecorationViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    private Context mContext;
    /**
     * Backs both getItemCount and getItemViewType, so it must cover every adapter position.
     */
    private List<DecorationModel> models;
    private DecorationViewAdapter.ConnectCallback callback;

    public DecorationViewAdapter(Context mContext, List<DecorationModel> models, DecorationViewAdapter.ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }

    /**
     * Appends to the shared list but does not notify the RecyclerView, so the caller must call a
     * notify method for the new row to appear.
     */
    public void addItem(DecorationModel model) {
        models.add(model);
    }

    /**
     * Returns the live list, not a copy; edits through it change what the adapter shows after the
     * next notify.
     */
    public List<DecorationModel> getModels() {
        return models;
    }

    /**
     * Swaps the list reference only; as with addItem, nothing is redrawn until a notify call.
     */
    public void setModels(List<DecorationModel> models) {
        this.models = models;
    }

    @Override
    public int getItemViewType(int position) {
        // The component key must be non-null, because equals is called on it.
        DecorationModel model = this.models.get(position);
        if (model.getComponent_key().equals(DecorationConfig.KEY_CPS_SEARCH)) { //顶部菜单/搜索框
            // View types are enum ordinals. For example, "U_title" matches KEY_CPS_TITLE and
            // returns TYPE_CPS_TITLE.ordinal(), which is 4 (DEFAULT 0, TOP_MENU 1, SEARCH 2,
            // RECOMMEND 3, TITLE 4).
            return DecorationConfig.ITEM_TYPE.TYPE_CPS_SEARCH.ordinal();
        } else if (model.getComponent_key().equals(DecorationConfig.KEY_CPS_RECOMMEND)) { //每日推荐
            return DecorationConfig.ITEM_TYPE.TYPE_CPS_RECOMMEND.ordinal();
        } else if (model.getComponent_key().equals(DecorationConfig.KEY_CPS_TITLE)) { //标题
            return DecorationConfig.ITEM_TYPE.TYPE_CPS_TITLE.ordinal();
        } else if (model.getComponent_key().equals(DecorationConfig.KEY_CPS_FLASH_SALES)) { //限时秒杀
            return DecorationConfig.ITEM_TYPE.TYPE_CPS_FLASH_SALES.ordinal();
        }
        // Unknown keys, including those for types declared in ITEM_TYPE but not matched here, fall
        // back to 0.
        return DecorationConfig.ITEM_TYPE.TYPE_DEFAULT.ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must compare against the same ordinals getItemViewType returns; reordering the enum
        // changes both sides together.
        if (viewType == DecorationConfig.ITEM_TYPE.TYPE_CPS_SEARCH.ordinal()) {
            // Inflated with the parent but not attached, so the parent's layout params apply while
            // RecyclerView stays in charge of adding the view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.cps_serarch_item_view, parent, false);
            return new CPSSearchViewHolder(view);
        } else if (viewType == DecorationConfig.ITEM_TYPE.TYPE_CPS_RECOMMEND.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cps_recommend_item_view, parent, false);
            return new CPSRecommendViewHolder(view);
        } else if (viewType == DecorationConfig.ITEM_TYPE.TYPE_CPS_TITLE.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cps_title_item_view, parent, false);
            return new CPSTitleViewHolder(view);
        } else if (viewType == DecorationConfig.ITEM_TYPE.TYPE_CPS_FLASH_SALES.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cps_flash_sales_item_view, parent, false);
            return new CPSFlashSalesViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.decoration_item_view, parent, false);
            // Placeholder holder for unrecognised components; onBindViewHolder has no branch for
            // it, so it stays as inflated.
            return new ViewHolder(view);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type, so each holder class must
        // match the type that created it.
        if (holder instanceof DecorationViewAdapter.CPSSearchViewHolder) {
            cpsSearchViewHolderView(((DecorationViewAdapter.CPSSearchViewHolder) holder), position);
        } else if (holder instanceof DecorationViewAdapter.CPSRecommendViewHolder) {
            cpsRecommendViewHolderView(((DecorationViewAdapter.CPSRecommendViewHolder) holder), position);
        } else if (holder instanceof DecorationViewAdapter.CPSTitleViewHolder) {
            cpsTitleViewHolderView(((DecorationViewAdapter.CPSTitleViewHolder) holder), position);
        } else if (holder instanceof DecorationViewAdapter.CPSFlashSalesViewHolder) {
            cpsFlashSalesViewHolderView(((DecorationViewAdapter.CPSFlashSalesViewHolder) holder), position);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Converts dp to pixels, rounding half up for non-negative input; for example, 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // TODO 顶部菜单/搜索框
    private void cpsSearchViewHolderView(CPSSearchViewHolder holder, int position) {

    }

    // TODO 每日推荐
    private void cpsRecommendViewHolderView(CPSRecommendViewHolder holder, int position) {

    }

    // TODO 标题
    private void cpsTitleViewHolderView(CPSTitleViewHolder holder, int position) {

    }

    // TODO 限时秒杀
    private void cpsFlashSalesViewHolderView(CPSFlashSalesViewHolder holder, int position) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }


    static class CPSSearchViewHolder extends RecyclerView.ViewHolder {
        public CPSSearchView cpsSearchView;

        CPSSearchViewHolder(View view) {
            super(view);
            // The inflated layout must contain a view with this id of this class, or the cast
            // throws or the field is null.
            cpsSearchView = (CPSSearchView) view.findViewById(R.id.cpsSearchView);
        }
    }

    static class CPSRecommendViewHolder extends RecyclerView.ViewHolder {
        public CPSRecommendView cpsRecommendView;

        public CPSRecommendViewHolder(View view) {
            super(view);
            cpsRecommendView = (CPSRecommendView) view.findViewById(R.id.cpsRecommendView);
        }
    }

    static class CPSTitleViewHolder extends RecyclerView.ViewHolder {
        public CPSTitleView cpsTitleView;

        public CPSTitleViewHolder(View view) {
            super(view);
            cpsTitleView = (CPSTitleView) view.findViewById(R.id.cpsTitleView);
        }
    }

    static class CPSFlashSalesViewHolder extends RecyclerView.ViewHolder {
        public CPSFlashSalesView cpsFlashSalesView;

        public CPSFlashSalesViewHolder(View view) {
            super(view);
            cpsFlashSalesView = (CPSFlashSalesView) view.findViewById(R.id.cpsFlashSalesView);
        }
    }

    /**
     * Receives an item index and its task model; the adapter keeps the instance given to its
     * constructor.
     */
    public interface ConnectCallback {
        void itemCallback(int index, AdvertTaskModel task);
    }
}
