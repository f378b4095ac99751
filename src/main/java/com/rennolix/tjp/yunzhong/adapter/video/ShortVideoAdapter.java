/*
 * Drives a full-screen short-video list. Each row is inflated from item_tik_tok, gets its cover
 * loaded with Glide and a preload queued for its video, and has its author, counts, like and
 * follow state and an optional goods card filled in. On detach, the same video's preload is
 * removed again, using the model the holder remembered at bind. Taps on the row's buttons go to
 * ConnectCallback with the bind-time position and model. The caller reports results back through
 * setLikeItem and setFollowItem, which change the model in place and redraw the whole list. The
 * model list is the caller's own, held by reference.
 */
package com.rennolix.tjp.yunzhong.adapter.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.tiktok.TikTokView;
import com.rennolix.tjp.tiktok.cache.PreloadManager;
import com.rennolix.tjp.yunzhong.model.video.MemberModel;
import com.rennolix.tjp.yunzhong.model.video.VideoModel;

import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.VideoHolder> {
    private Context mContext;
    private List<VideoModel> models;
    private ShortVideoAdapter.ConnectCallback callback;

    public ShortVideoAdapter(Context context, List<VideoModel> models, ShortVideoAdapter.ConnectCallback callback) {
        mContext = context;
        this.models = models;
        this.callback = callback;
    }

    /**
     * Replaces the reference only; nothing is redrawn until the caller notifies the adapter.
     */
    public void setModels(List<VideoModel> models) {
        this.models = models;
    }

    /**
     * Appends to the shared list without notifying, so the new row shows only after a notify call.
     */
    public void addItem(VideoModel videoModel) {
        models.add(videoModel);
    }

    public List<VideoModel> getModels() {
        return models;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLikeItem(int position, int likeNum) {
        // Adjusts the like count from the flag before the toggle, then stores the new flag; the
        // whole list is then redrawn so the icon and number change together.
        models.get(position).setLikeNumByMemberLike(models.get(position).getMember_like());
        models.get(position).setMember_like(likeNum);
        this.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFollowItem(int position, int follow) {
        // Stores the flag through setFollow; onBindViewHolder shows the followed style only when
        // getIs_follow() returns 1.
        models.get(position).setFollow(follow);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_tik_tok, parent, false);

        return new VideoHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        final VideoModel videoModel = models.get(position);
        // The black placeholder stands in until the cover arrives, so a recycled row does not keep
        // showing the previous video's cover meanwhile.
        Glide.with(holder.thumb.getContext())
                .load(videoModel.getCover())
                .placeholder(android.R.color.black)
                .into(holder.thumb);

        // Remembers the bound position and model; onViewDetachedFromWindow uses the model to
        // cancel its preload.
        holder.mPosition = position;
        holder.mBoundModel = videoModel;
        // Queues a preload for this video URL at this position; onViewDetachedFromWindow removes
        // it again by the same URL.
        PreloadManager.getInstance(holder.itemView.getContext())
                .addPreloadTask(videoModel.getVideo(), position);
        // With no member, the avatar and name views keep whatever a recycled row last showed.
        if (videoModel.getMember() != null) {
            holder.userIcon.setImageURI(Uri.parse(videoModel.getMember().getAvatar()));
            holder.userName.setText(videoModel.getMember().getNickname());
        }
        holder.msgCount.setText(String.valueOf(videoModel.getComment_num()));
        holder.likeCount.setText(String.valueOf(videoModel.getLike_num()));
        // Shows the author's total number of shared videos, built from getMember_video_num().
        holder.userVideoCount.setText("共" + videoModel.getMember_video_num() + "个分享视频");
        holder.videoTitle.setText(videoModel.getTitle());
        // Only 0 selects like_icon_2; any other flag value selects like_icon.
        if (videoModel.getMember_like() == 0) {
            holder.likeIcon.setImageResource(R.drawable.like_icon_2);
        } else {
            holder.likeIcon.setImageResource(R.drawable.like_icon);
        }
        // Only 1 shows the followed background and label; 0 or any other value shows the follow
        // button.
        if (videoModel.getIs_follow() == 1) {
            holder.subscribeBtn.setBackgroundResource(R.drawable.btn9_c);
            holder.subscribeBtn.setText("已关注");
        } else {
            holder.subscribeBtn.setText("关注");
            holder.subscribeBtn.setBackgroundResource(R.drawable.btn9_bg);
        }


        // The goods card appears only when goods is set; otherwise it is removed from layout with
        // GONE.
        if (videoModel.getGoods() != null) {
            holder.goodsLin.setVisibility(View.VISIBLE);
            holder.goodsCoverImg.setImageURI(videoModel.getGoods().getThumb());
            holder.goodsTitle.setText(videoModel.getGoods().getTitle());
            holder.goodsPrice.setText("¥" + videoModel.getGoods().getPrice());
            holder.goodsPrice2.setText("原价:¥" + videoModel.getGoods().getMarket_price());
            // setFlags replaces all of the paint's flags with the strike-through flag alone. On
            // rows without goods the card is hidden, so a flag left on a recycled view is not
            // seen.
            holder.goodsPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.goodsLin.setVisibility(View.GONE);
        }

        // Listeners are set only when there is a callback, and each one captures position and
        // videoModel from this bind. The full redraws in setLikeItem and setFollowItem rebind
        // every row, so the captured values are refreshed.
        if (callback != null) {
            holder.likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.itemLikeCallback(position, videoModel);
                }
            });
            holder.msgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.itemMsgCallback(position, videoModel);
                }
            });
            holder.subscribeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.itemSubscribeCallback(position, videoModel);
                }
            });
            holder.releaseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.itemReleaseCallback(position, videoModel);
                }
            });
            holder.goodsLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.itemGoodsCallback(position, videoModel);
                }
            });
            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes getMember() as it is, which may be null, since the bind above allows
                    // a missing member.
                    callback.itemMemberCallback(position, videoModel.getMember());
                }
            });
        }
    }


    /**
     * 当Item滑出屏幕的时候会自动回调这个方法
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the model saved at bind, so a list replaced since then does not affect the lookup.
        VideoModel videoModel = holder.mBoundModel;
        // mBoundModel is set in every bind, and a bind comes before the row is attached, so it is
        // present here.
        PreloadManager.getInstance(holder.itemView.getContext())
                .removePreloadTask(videoModel.getVideo());
    }


    /**
     * Looks up every child view once at creation so that binds only set values; the holder also
     * keeps the last bound position and model.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        private VideoModel mBoundModel;
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        public SimpleDraweeView userIcon;
        public LinearLayout likeBtn, msgBtn;
        public TextView userName, userVideoCount, videoTitle;
        private ImageView thumb;
        public TextView likeCount, msgCount;
        public ImageView likeIcon;
        public Button subscribeBtn;
        public ConstraintLayout goodsLin;
        public SimpleDraweeView goodsCoverImg;
        public TextView goodsTitle, goodsPrice;
        public TextView goodsPrice2;
        public ImageButton releaseBtn;

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // The cover image lives inside the TikTokView, so it is found there rather than from
            // itemView.
            thumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            userIcon = itemView.findViewById(R.id.userIcon);
            userName = itemView.findViewById(R.id.userName);
            msgBtn = itemView.findViewById(R.id.msgBtn);
            msgCount = itemView.findViewById(R.id.msgCount);
            likeBtn = itemView.findViewById(R.id.likeBtn);
            likeIcon = itemView.findViewById(R.id.likeIcon);
            likeCount = itemView.findViewById(R.id.likeCount);
            subscribeBtn = itemView.findViewById(R.id.subscribeBtn);
            userVideoCount = itemView.findViewById(R.id.userVideoCount);
            videoTitle = itemView.findViewById(R.id.videoTitle);
            goodsLin = itemView.findViewById(R.id.goodsLin);
            goodsCoverImg = itemView.findViewById(R.id.goodsCoverImg);
            goodsTitle = itemView.findViewById(R.id.goodsTitle);
            goodsPrice = itemView.findViewById(R.id.goodsPrice);
            goodsPrice2 = itemView.findViewById(R.id.goodsPrice2);
            releaseBtn = itemView.findViewById(R.id.releaseBtn);
            // Stores the holder as the view's tag, so code holding only the item view can get the
            // holder back with getTag().
            itemView.setTag(this);

        }
    }

    /**
     * The row's six click handlers call itemLikeCallback through itemMemberCallback, passing the
     * position captured at bind; itemMemberCallback gets the member instead of the whole model.
     */
    public interface ConnectCallback {
        void itemCallback(int position, VideoModel videoModel);

        void itemLikeCallback(int position, VideoModel videoModel);

        void itemMsgCallback(int position, VideoModel videoModel);

        void itemSubscribeCallback(int position, VideoModel videoModel);

        void itemReleaseCallback(int position, VideoModel videoModel);

        void itemGoodsCallback(int position, VideoModel videoModel);

        void itemMemberCallback(int position, MemberModel memberModel);
    }
}
