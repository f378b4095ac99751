/*
 * Adapter for a list of reply messages that renders each reply's avatar, name, date, like count
 * and text, and forwards taps to a ConnectCallback. Reply text gets a colored "回复 name" prefix
 * when the reply has a target name. Liked state is derived only from whether has_many_support is
 * non-empty; setLikeItem writes that list so the next bind repaints the heart. Both callbacks
 * receive msgPosition, an index held for the whole adapter, together with the tapped row's index.
 * setModels, addItem and addItemTop change the list without notifying, so rows redraw only after a
 * notify call.
 */
package com.rennolix.tjp.yunzhong.adapter.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.video.msg.VideoMsgListModel;
import com.rennolix.tjp.yunzhong.model.video.msg.VideoMsgModel;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoReplyMessageAdapter extends RecyclerView.Adapter<ShortVideoReplyMessageAdapter.VideoHolder> {

    private List<VideoMsgModel> models;
    private Context mContext;
    /**
     * Sent back unchanged as the first argument of both callbacks; the listeners read this field
     * at click time, so a setMsgPosition call affects rows already bound.
     */
    private int msgPosition;
    private ConnectCallback callback;

    public ShortVideoReplyMessageAdapter(Context mContext, List<VideoMsgModel> models, int msgPosition,ConnectCallback callback) {
        this.mContext = mContext;
        // A null list is replaced by an empty one so getItemCount and the add methods work from
        // the start.
        if (models == null) {
            models = new ArrayList<>();
        }
        this.msgPosition = msgPosition;
        this.models = models;
        this.callback = callback;
    }

    /**
     * No null guard here, unlike the constructor; a null list would make getItemCount throw.
     */
    public void setModels(List<VideoMsgModel> models) {
        this.models = models;
    }

    public void setMsgPosition(int msgPosition) {
        this.msgPosition = msgPosition;
    }

    public void addItem(VideoMsgModel models) {
        this.models.add(models);
    }

    public void addItemTop(VideoMsgModel models) {
        this.models.add(0, models);
    }

    /**
     * The row's liked state is carried by has_many_support: likeNum 1 stores a one-element
     * placeholder list, which onBindViewHolder treats as liked, and any other value clears it to
     * null, which reads as not liked. position must be a valid index into models.
     */
    public void setLikeItem(int position, int likeNum) {
        if (likeNum == 1) {
            List<Object> mm = new ArrayList<>();
            mm.add(new Object());
            models.get(position).setHas_many_support(mm);
        } else {
            models.get(position).setHas_many_support(null);
        }
        models.get(position).setLikeNumByMemberLike(likeNum);
        // Redraws every row, not just the changed one.
        notifyDataSetChanged();
    }


    public List<VideoMsgModel> getModels() {
        return models;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.short_video_reply_message_item, parent, false);
        VideoHolder holder = new VideoHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int pos) {
        // Captured for the click listeners, so they report the index at bind time rather than the
        // holder's current adapter position.
        int position = pos;
        VideoMsgModel model = models.get(pos);
        holder.userIcon.setImageURI(Uri.parse(model.getHead_image()));
        holder.userNameTv.setText(model.getNick_name());
        holder.msgDateTv.setText(model.getCreated_at());
        holder.likeNumTv.setText(String.valueOf(model.getSupport_num()));
        // With a reply name, the text is "回复 " plus name, a space and content; msgStyle is given
        // the name length to color it. For name "Tom" and content "hi" the string is "回复 Tom hi",
        // with the name occupying characters 3 to 6.
        if (TextUtils.isEmpty(model.getReply_name())) {
            holder.msgInfoTv.setText(model.getContent());
        } else {
            holder.msgInfoTv.setText(msgStyle("回复 " + model.getReply_name() + " " + model.getContent(), model.getReply_name().length()));
        }
        holder.likeNumTv.setText(String.valueOf(model.getSupport_num()));
        // Null or empty support list means not liked: grey tint and text_color_21; otherwise the
        // red tint and text_color_29.
        if (model.getHas_many_support() == null || model.getHas_many_support().size() == 0) {
            holder.likeIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#888888")));
            holder.likeNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_21));
        } else {
            holder.likeIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FF464C")));
            holder.likeNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_29));
        }
        // A tap on the whole row reports a reply; a tap on likeLin reports a like. Both pass the
        // model bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.itemReplyToReplyMsgCallback(msgPosition,position, model);
                }
            }
        });
        holder.likeLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.itemLikeReplyCallback(msgPosition,position, model);
                }
            }
        });

    }

    public void setReplyMgs(int position, VideoMsgListModel model) {
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Views are looked up once per holder; the holder is also stored as the view's tag.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout likeLin, msgLin;
        public SimpleDraweeView userIcon;
        public TextView userNameTv, msgDateTv, likeNumTv, msgInfoTv;
        public ImageView likeIcon;

        VideoHolder(View view) {
            super(view);
            likeLin = view.findViewById(R.id.likeLin);
            msgLin = view.findViewById(R.id.msgLin);
            userIcon = view.findViewById(R.id.userIcon);
            userNameTv = view.findViewById(R.id.userNameTv);
            msgDateTv = view.findViewById(R.id.msgDateTv);
            likeNumTv = view.findViewById(R.id.likeNumTv);
            msgInfoTv = view.findViewById(R.id.msgInfoTv);
            likeIcon = view.findViewById(R.id.likeIcon);
            view.setTag(this);
        }
    }

    /**
     * Expects s to begin with the three-character prefix "回复 " followed by a name of the given
     * length. Prefix and the text after the name are black, and the name is text_color_29. The
     * span ends must not exceed s.length().
     */
    private SpannableStringBuilder msgStyle(String s, int length) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black));
        spannableStringBuilder.setSpan(foregroundColorSpan1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_29));
        spannableStringBuilder.setSpan(foregroundColorSpan, 3, 3 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black));
        spannableStringBuilder.setSpan(foregroundColorSpan2, 3 + length, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;

    }

    /**
     * Implemented by the owner of the adapter; the adapter only reports taps and does not change
     * like counts itself.
     */
    public interface ConnectCallback {
        void itemLikeReplyCallback(int msgPosition, int position, VideoMsgModel model);

        void itemReplyToReplyMsgCallback(int msgPosition, int position, VideoMsgModel model);
    }

}
