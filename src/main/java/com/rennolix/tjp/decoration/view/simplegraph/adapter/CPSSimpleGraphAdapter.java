/*
 * Shows each PictureInfo as a Fresco image that spans the screen width minus the side paddings,
 * with its height set from the loaded image's aspect ratio. Radius and paddings are plain fields
 * that onBindViewHolder reads, so the caller sets them before the adapter is attached or before it
 * notifies a change. Taps are passed to ConnectCallback with the bound position and the item at
 * that position.
 */
package com.rennolix.tjp.decoration.view.simplegraph.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.simplegraph.data.PictureInfo;

import java.util.List;

public class CPSSimpleGraphAdapter extends RecyclerView.Adapter<CPSSimpleGraphAdapter.ViewHolder> {
    private Context mContext;
    private ConnectCallback callback;
    private List<PictureInfo> models;
    private int tagId = -1;
    private DisplayMetrics localDisplayMetrics;
    /**
     * Captured once at construction as the screen width in pixels.
     */
    private float itemWidth;
    /**
     * The paddings and radius are expected in pixels; the view converts them from dp before
     * calling the setters.
     */
    private int paddingWidthLeft = 0;
    private int paddingWidthRight = 0;
    private int radius = 0;

    public CPSSimpleGraphAdapter(Context context, List<PictureInfo> list, ConnectCallback callback) {
        this.mContext = context;
        this.models = list;
        this.callback = callback;
        this.localDisplayMetrics = context.getResources().getDisplayMetrics();
        this.itemWidth = this.localDisplayMetrics.widthPixels;
    }

    public void addItem(PictureInfo pictureInfo) {
        // Appends to the list the caller passed in, without notifying, so the caller must notify
        // for the item to show.
        models.add(pictureInfo);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public List<PictureInfo> getModels() {
        return models;
    }

    public void setModels(List<PictureInfo> models) {
        this.models = models;
    }

    public int getPaddingWidthLeft() {
        return paddingWidthLeft;
    }

    public void setPaddingWidthLeft(int paddingWidthLeft) {
        this.paddingWidthLeft = paddingWidthLeft;
    }

    public int getPaddingWidthRight() {
        return paddingWidthRight;
    }

    public void setPaddingWidthRight(int paddingWidthRight) {
        this.paddingWidthRight = paddingWidthRight;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cps_simple_graph_item_view, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Example: a 1080 px screen with 30 px padding on each side gives images 1020 px wide.
        setControllerListener(holder.imageView, models.get(position).getImage(), (int) itemWidth - (paddingWidthLeft + paddingWidthRight));
        // Rounding is reapplied on every bind because recycled holders may carry an older radius.
        setRectangleCircle(holder.imageView);

        // The listener captures the position at bind time and keeps it until the holder is bound
        // again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The item is read from the current models list at click time, not at bind
                    // time.
                    callback.itemCallback(position, models.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    public interface ConnectCallback {
        void itemCallback(int position, PictureInfo pictureInfo);
    }

    /**
     * Turns the image into a full circle, keeping the hierarchy's other rounding settings.
     */
    private void setCircle(SimpleDraweeView draweeView) {
        RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(true);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * Clears both circle and corner rounding so the image is drawn with square corners.
     */
    private void setRectangle(SimpleDraweeView draweeView) {
        RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(false);
        roundingParams.setCornersRadius(0);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    private void setRectangleCircle(SimpleDraweeView draweeView) {
        RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(false);
        // The same radius goes on all four corners.
        roundingParams.setCornersRadii(getRadius(radius), getRadius(radius), getRadius(radius), getRadius(radius));
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    public float getRadius(int r) {
        // Converts the int to a float through its string form, so 12 becomes 12.0f.
        return Float.parseFloat(String.valueOf(r));
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Width and height are fixed only when the final image arrives, since the height depends on
     * the image's own size.
     */
    public static void setControllerListener(SimpleDraweeView simpleDraweeView, String url, int imageWidth) {
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // Without image info there are no dimensions, so the layout keeps its inflated
                // size.
                if (imageInfo == null) {
                    return;
                }
                int wHeight = imageInfo.getHeight();
                int wWidth = imageInfo.getWidth();

                layoutParams.width = imageWidth;
                // Example: width 1020 and a 750x500 image give 1020 * 500 / 750 = 680 px high.
                layoutParams.height = (int) ((imageWidth * wHeight) / (float) wWidth);
                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };

        // A new controller replaces the one a recycled view held, so the old request's listener no
        // longer resizes this view.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.parse(url))
                .build();
        simpleDraweeView.setController(controller);

    }

}
