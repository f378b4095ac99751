/*
 * Binds each button entry to a row view with a square Fresco icon, a title and a description. Icon
 * size comes from getItemWidth split by button_number, corner shape from border_radius, and text
 * color, size and weight from the string and list settings. CPSButtonsView pushes these through
 * the setters before it sets the adapter or calls notifyDataSetChanged. Taps are reported to the
 * ConnectCallback with the bound position and model.
 */
package com.rennolix.tjp.decoration.view.buttons.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.decoration.view.buttons.data.CPSButtonInfo;

import java.util.ArrayList;
import java.util.List;

public class CPSButtonsAdapter extends RecyclerView.Adapter<CPSButtonsAdapter.ViewHolder> {
    private Context mContext;
    private List<CPSButtonInfo> models;
    private int tagId = -1;
    /**
     * Screen width in pixels as stored by the constructor; getItemWidth subtracts the current
     * margin total from it on each call.
     */
    private float itemWidth;
    private DisplayMetrics localDisplayMetrics;
    private ConnectCallback callback;
    private int button_margin = 1;
    private int button_number = 4;
    private int border_radius = 0;
    private String font_color = "#333333";
    private String desc_color = "#888888";
    private int font_size = 12;
    private List<String> text_style = new ArrayList<>();

    /**
     * Takes the margin deduction for the default 4 buttons and 1 dp margin off the stored width;
     * later setter calls change getItemWidth but not this stored value.
     */
    public CPSButtonsAdapter(Context context, List<CPSButtonInfo> models, ConnectCallback callback) {
        this.mContext = context;
        localDisplayMetrics = mContext.getResources().getDisplayMetrics();
        itemWidth = localDisplayMetrics.widthPixels;
        itemWidth = (itemWidth - (button_number * 2 * dip2px(mContext, button_margin)));
        this.models = models;
        this.callback = callback;
    }


    /**
     * Keeps the full screen width; margins come off only in getItemWidth, so later
     * setButton_number or setButton_margin calls are reflected there.
     */
    public CPSButtonsAdapter(Context context, List<CPSButtonInfo> models, int button_number, int button_margin, ConnectCallback callback) {
        this.mContext = context;
        localDisplayMetrics = mContext.getResources().getDisplayMetrics();
        itemWidth = localDisplayMetrics.widthPixels;
        this.button_number = button_number;
        this.button_margin = button_margin;
        this.models = models;
        this.callback = callback;
    }

    /**
     * Appends to the list the adapter holds without any notify call, so the caller must refresh
     * the view itself.
     */
    public void addItem(CPSButtonInfo info) {
        models.add(info);
    }


    public int getTagId() {
        return tagId;
    }

    /**
     * Only a changed value triggers a full rebind; setting the same value does nothing.
     */
    public void setTagId(int tagId) {
        if (this.tagId == tagId) {
            return;
        }
        this.tagId = tagId;

        // 标记刷新
        notifyDataSetChanged();
    }

    public List<CPSButtonInfo> getModels() {
        return models;
    }

    /**
     * Only swaps the reference; CPSButtonsView calls notifyDataSetChanged after this and the style
     * setters.
     */
    public void setModels(List<CPSButtonInfo> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.index_channels_item_view, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // getItemWidth is cast to int, then divided by button_number with integer division: a
        // width of 122.0 and 4 buttons give a 30 px square icon.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getItemWidth() / button_number, (int) getItemWidth() / button_number);
        holder.channelIcon.setLayoutParams(layoutParams);

        Uri uri = Uri.parse(BynUtils.getHttpsUrl(models.get(position).getImage()));
        holder.channelIcon.setImageURI(uri);

        // 0 gives square corners, 50 a full circle, and any other value gives rounded corners of
        // that many pixels.
        if (border_radius == 0) {
            setRectangle(holder.channelIcon);
        } else if (border_radius == 50) {
            setCircle(holder.channelIcon);
        } else {
            setRectangleCircle(holder.channelIcon);
        }

        holder.channelTitle.setText(models.get(position).getText());
        holder.channelTitle2.setText(models.get(position).getDesc());

        // Color.parseColor throws on a string it can't parse, such as an empty one, so the colors
        // need a form like #333333.
        holder.channelTitle.setTextColor(Color.parseColor(font_color));
        holder.channelTitle2.setTextColor(Color.parseColor(desc_color));

        // Only the title gets font_size; the description keeps the text size set in the layout.
        holder.channelTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size);

        setBaseTypeface(holder.channelTitle, text_style);
        setBaseTypeface(holder.channelTitle2, text_style);

        // Reports the position this holder was bound at, together with its model, if a callback is
        // set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.itemCallback(position, models.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public interface ConnectCallback {
        void itemCallback(int post, CPSButtonInfo channelInfo);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView channelTitle;
        public TextView channelTitle2;
        public SimpleDraweeView channelIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            this.channelIcon = (SimpleDraweeView) itemView.findViewById(R.id.channelIcon);
            this.channelTitle = (TextView) itemView.findViewById(R.id.channelTitle);
            this.channelTitle2 = (TextView) itemView.findViewById(R.id.channelTitle2);
        }
    }

    /**
     * All three shape helpers edit the hierarchy's current RoundingParams and set roundAsCircle
     * explicitly, so a recycled holder does not keep the previous item's shape.
     */
    private void setCircle(SimpleDraweeView draweeView) {
        RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(true);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    private void setRectangle(SimpleDraweeView draweeView) {
        RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(false);
        roundingParams.setCornersRadius(0F);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * Every corner gets border_radius as raw pixels, with no density scaling.
     */
    private void setRectangleCircle(SimpleDraweeView draweeView) {
        RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(false);
        roundingParams.setCornersRadii(getRadius(border_radius), getRadius(border_radius), getRadius(border_radius),
                getRadius(border_radius));
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * Rounds dp to pixels: 12 dp at density 3 gives 36.5, which truncates to 36.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setButton_margin(int button_margin) {
        this.button_margin = button_margin;
    }

    public void setButton_number(int button_number) {
        this.button_number = button_number;
    }

    /**
     * Uses the current button_number and button_margin: 1080 px at density 3 with 4 buttons and 40
     * dp gives 1080 - 4*2*120 = 120.
     */
    public float getItemWidth() {
        return itemWidth - button_number * 2 * dip2px(mContext, button_margin);
    }

    public void setBorder_radius(int border_radius) {
        this.border_radius = border_radius;
    }

    /**
     * Turns the int into a float by way of its decimal string, so 8 becomes 8.0f.
     */
    public float getRadius(int mRadius) {
        return Float.parseFloat(String.valueOf(mRadius));
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public void setDesc_color(String desc_color) {
        this.desc_color = desc_color;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public void setText_style(List<String> text_style) {
        this.text_style = text_style;
    }

    /**
     * A null or empty list gives normal weight, and exactly two entries give bold italic whatever
     * they contain. Otherwise each "1" sets bold and each "2" sets italic, and the last match wins
     * because each call replaces the typeface: ["1","3","2"] ends italic.
     */
    protected void setBaseTypeface(TextView textView, List<String> text_style) {
        if (text_style == null || text_style.size() == 0) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (text_style.size() == 2) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        } else {
            for (int i = 0; i < text_style.size(); i++) {
                if (text_style.get(i).equals("1")) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                if (text_style.get(i).equals("2")) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                }
            }
        }
    }

}
