/*
 * Fills grid cells with a category title and a cover image loaded by Fresco's SimpleDraweeView.
 * The cover URL passes through BynUtils.getHttpsUrl before it is parsed. On each bind, the shape
 * field picks one of three roundings for the image: a circle, square corners, or equal rounded
 * corners of radius. Shape and radius are read only in onBindViewHolder, so they must be set
 * before binding. The shape field defaults to 0, which matches no constant and leaves the image's
 * rounding as it is.
 */
package com.rennolix.tjp.yunzhong.adapter.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.yunzhong.model.category.YzCategoriesModel;

import java.util.List;

public class YzCategoryGridAdapter extends RecyclerView.Adapter<YzCategoryGridAdapter.ViewHolder> {

    private List<YzCategoriesModel> models;

    private Context mContext;
    private int tagId;
    private ConnectCallback callback;

    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_RECTANGLE = 2;
    public static final int SHAPE_RECTANGLE_CIRCLE = 3;


    /**
     * When no setter is called, 0 falls to the default branch of the switch, so no rounding is
     * changed.
     */
    private int shape;
    /**
     * Passed to Fresco as-is through getRadius, with no dp conversion in this class.
     */
    private int radius;

    public YzCategoryGridAdapter(Context context, List<YzCategoriesModel> models, ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
    }

    public void addItem(YzCategoriesModel list) {
        models.add(list);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public List<YzCategoriesModel> getModels() {
        return models;
    }

    /**
     * No notify here; YzCategoryChildAdapter calls notifyDataSetChanged right after using this.
     */
    public void setModels(List<YzCategoriesModel> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.category_grid_item_view, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.categoryName.setText(models.get(position).getTitle());
        holder.categoryIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getCover())));

        // The listener captures the bound position and sends that index and its model to the
        // callback, if one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    callback.itemCallback(position, models.get(position));
                }
            }
        });

        // Rounding is reapplied on every bind because recycled image views keep the rounding from
        // their previous row.
        switch (shape) {
            case SHAPE_CIRCLE:
                setCircle(holder.categoryIcon);
                break;
            case SHAPE_RECTANGLE:
                setRectangle(holder.categoryIcon);
                break;
            case SHAPE_RECTANGLE_CIRCLE:
                setRectangleCircle(holder.categoryIcon);
                break;
            default:
                break;
        }
    }

    /**
     * The rounding params are changed in place rather than created, so the drawee must already
     * carry RoundingParams before this runs.
     */
    private void setCircle(SimpleDraweeView draweeView) {
        RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(true);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    private void setRectangle(SimpleDraweeView draweeView) {
        RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(false);
        // Turning off circle mode and setting a zero radius gives plain square corners.
        roundingParams.setCornersRadius(0.0f);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    private void setRectangleCircle(SimpleDraweeView draweeView) {
        RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(false);
        // All four corners get the same radius. For example, radius 12 gives 12.0 on each corner.
        roundingParams.setCornersRadii(getRadius(radius), getRadius(radius), getRadius(radius),
                getRadius(radius));
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView categoryIcon;
        public TextView categoryName;

        public ViewHolder(View v) {
            super(v);
            categoryIcon = (SimpleDraweeView) v.findViewById(R.id.categoryIcon);
            categoryName = (TextView) v.findViewById(R.id.categoryName);
        }
    }

    public static int dip2px(Context context, float dipValue) {
        //屏幕像素密度
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Converts pixels to dp, rounding to nearest. For example, 30px at density 2.0 gives 15 + 0.5
     * = 15.5, which becomes 15.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5f);
    }

    /**
     * Goes through the string form to reach a float of the same value. For example, 12 becomes
     * "12", which parses to 12.0f.
     */
    public float getRadius(int radius) {
        return Float.parseFloat(String.valueOf(radius));
    }

    public interface ConnectCallback {
        void itemCallback(int position, YzCategoriesModel model);
    }
}
