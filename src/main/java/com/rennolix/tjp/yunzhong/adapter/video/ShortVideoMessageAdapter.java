/*
 * Lists a video's comments, each row holding a nested list of the replies loaded so far for that
 * comment. Loaded replies and their paging are kept per comment position in replyMgsMap, so every
 * change to the comment list must move or add map entries to keep the keys matching positions.
 * Taps go to ConnectCallback with the row position. The caller fetches reply pages and hands them
 * to setReplyMgs, and like, reply and collapse results come back through the other setters, which
 * redraw every row. Taps inside a nested reply list arrive through connectCallback with both the
 * comment and reply positions.
 */
package com.rennolix.tjp.yunzhong.adapter.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.video.msg.VideoMsgListModel;
import com.rennolix.tjp.yunzhong.model.video.msg.VideoMsgModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoMessageAdapter extends RecyclerView.Adapter<ShortVideoMessageAdapter.VideoHolder> {
    private Context mContext;
    private List<VideoMsgModel> models;
    /**
     * Maps a comment position to a VideoMsgListModel of its loaded replies and paging; a freshly
     * made model stands for nothing loaded yet.
     */
    private Map<Integer, VideoMsgListModel> replyMgsMap = new HashMap<>();
    private ShortVideoMessageAdapter.ConnectCallback callback;
    /**
     * Relays reply-row taps from each nested adapter to the outer callback. Unlike the row
     * handlers it does not check callback for null, so the adapter needs a callback once replies
     * are shown.
     */
    private ShortVideoReplyMessageAdapter.ConnectCallback connectCallback = new ShortVideoReplyMessageAdapter.ConnectCallback() {

        @Override
        public void itemReplyToReplyMsgCallback(int position, int msgPosition, VideoMsgModel videoModel) {
            callback.itemReplyToReplyMsgCallback(position, msgPosition, videoModel);
        }

        @Override
        public void itemLikeReplyCallback(int position, int msgPosition, VideoMsgModel videoModel) {
            callback.itemLikeReplyCallback(position, msgPosition, videoModel);
        }
    };

    public ShortVideoMessageAdapter(Context context, List<VideoMsgModel> models, ShortVideoMessageAdapter.ConnectCallback callback) {
        mContext = context;
        this.models = models;
        this.callback = callback;
        replyMgsMap.clear();
        initMap();
    }

    /**
     * Adds an empty entry for each index lacking one and keeps existing entries. After setModels,
     * reply data already stored at an index stays attached to whichever comment now sits there.
     */
    private void initMap() {
        for (int i = 0; i < models.size(); i++) {
            if (replyMgsMap.containsKey(i)) {
                continue;
            }
            VideoMsgListModel listModel = new VideoMsgListModel();
            replyMgsMap.put(i, listModel);
        }
    }

    /**
     * Does not notify; the caller must redraw after swapping lists.
     */
    public void setModels(List<VideoMsgModel> models) {
        this.models = models;
        initMap();
    }

    /**
     * The new comment's index is size - 1, which gets a fresh reply entry even if a stale one was
     * stored there; no notify is made.
     */
    public void addItem(VideoMsgModel videoModel) {
        models.add(videoModel);
        VideoMsgListModel listModel = new VideoMsgListModel();
        replyMgsMap.put(models.size() - 1, listModel);
    }

    public void addItemTop(VideoMsgModel videoModel) {
        models.add(0, videoModel);
        // Every comment moves down one with its reply page; the new comment gets an empty one.
        for (int i = models.size() - 1; i > 0; i--) {
            replyMgsMap.put(i, replyMgsMap.get(i - 1));
        }
        replyMgsMap.put(0, new VideoMsgListModel());
    }

    /**
     * A non-empty has_many_support list is the liked marker read by onBindViewHolder. A
     * one-element placeholder marks liked when like is 1, and null marks any other value as
     * unliked; the count is then adjusted from the same flag.
     */
    public void setLikeItem(int position, int like) {
        if (like == 1) {
            List<Object> objects = new ArrayList<>();
            objects.add(new Object());
            models.get(position).setHas_many_support(objects);
        } else {
            models.get(position).setHas_many_support(null);
        }
        models.get(position).setLikeNumByMemberLike(like);
        this.notifyDataSetChanged();
    }


    /**
     * Uses the same marking as setLikeItem for reply msgPosition of comment position; that
     * comment's replies must be loaded and must include msgPosition.
     */
    public void setReplyLikeItem(int position, int msgPosition, int like) {
        replyMgsMap.get(position).getData();
        if (like == 1) {
            List<Object> objects = new ArrayList<>();
            objects.add(new Object());
            replyMgsMap.get(position).getData().get(msgPosition).setHas_many_support(objects);
        } else {
            replyMgsMap.get(position).getData().get(msgPosition).setHas_many_support(null);
        }
        replyMgsMap.get(position).getData().get(msgPosition).setLikeNumByMemberLike(like);
        this.notifyDataSetChanged();
    }

    public List<VideoMsgModel> getModels() {
        return models;
    }

    /**
     * Copies paging from the fetched page and appends its replies after those already loaded, in
     * the same list when one exists. For example, a comment with 5 replies from page 1 that
     * receives page 2 with 5 more ends with 10 replies and current page 2. An entry for position
     * must already exist.
     */
    public void setReplyMgs(int position, VideoMsgListModel model) {
        VideoMsgListModel replyMgsModel = replyMgsMap.get(position);
        replyMgsModel.setTotal(model.getTotal());
        replyMgsModel.setLast_page(model.getLast_page());
        replyMgsModel.setCurrent_page(model.getCurrent_page());
        List<VideoMsgModel> videoMsgModels = replyMgsModel.getData();
        if (videoMsgModels == null) {
            videoMsgModels = new ArrayList<>();
        }
        if (model.getData() != null && model.getData().size() > 0) {
            for (int j = 0; j < model.getData().size(); j++) {
                videoMsgModels.add(model.getData().get(j));
            }
        }
        replyMgsModel.setData(videoMsgModels);
        replyMgsMap.put(position, replyMgsModel);
        this.notifyDataSetChanged();
    }

    /**
     * Collapses the replies by swapping in a fresh entry, so the next expand asks again from the
     * page getReplyMgsPage gives for a fresh model.
     */
    public void removeReplyMgs(int position) {
        VideoMsgListModel replyMgsModel = new VideoMsgListModel();
        replyMgsMap.put(position, replyMgsModel);
        this.notifyDataSetChanged();
    }

    public void addReplyMgsItem(int position,VideoMsgModel videoMsgModel) {
        VideoMsgListModel replyMgsModel = replyMgsMap.get(position);
        VideoMsgModel msgModel = models.get(position);
        // Raises the reply count by one; the paging becomes a single page of one item only when the
        // comment had no replies before.
        boolean noReplies = msgModel.getReply_num() <= 0;
        msgModel.setReply_num(msgModel.getReply_num() + 1);
        models.set(position,msgModel);
        if (noReplies) {
            replyMgsModel.setCurrent_page(1);
            replyMgsModel.setLast_page(1);
            replyMgsModel.setTotal(1);
        } else if (replyMgsModel.getCurrent_page() == 0 || replyMgsModel.getCurrent_page() < replyMgsModel.getLast_page()) {
            // Replies still to be loaded come with the new one, so it is not added twice.
            this.notifyDataSetChanged();
            return;
        }
        // Reached for the first reply, or when every page is loaded (current page non-zero and not
        // below the last). For example, with 3 of 3 pages loaded, the reply is appended at the end
        // of the shown list.
        List<VideoMsgModel> videoMsgModels = replyMgsModel.getData();
        if (videoMsgModels == null) {
            videoMsgModels = new ArrayList<>();
        }
        videoMsgModels.add(videoMsgModel);
        replyMgsModel.setData(videoMsgModels);
        replyMgsMap.put(position, replyMgsModel);
        this.notifyDataSetChanged();
    }

    /**
     * The next page to fetch is the current page plus one, so page 2 follows page 1; with no entry
     * it is page 1.
     */
    private int getReplyMgsPage(int position) {
        VideoMsgListModel videoMsgListModel = replyMgsMap.get(position);
        if (videoMsgListModel != null) {
            return videoMsgListModel.getCurrent_page() + 1;
        } else {
            return 1;
        }
    }

    /**
     * Returns the entry's own list when set, so replies appended to it later reach a nested
     * adapter already holding it. A list made here on null is not stored, and the next bind picks
     * up the stored one.
     */
    private List<VideoMsgModel> getReplyMgs(int position) {
        VideoMsgListModel model = replyMgsMap.get(position);
        if (model != null) {
            return model.getData() != null ? model.getData() : new ArrayList<>();
        } else {
            return new ArrayList<>();
        }
    }

    private boolean isLastPage(int position) {
        VideoMsgListModel model = replyMgsMap.get(position);
        if (model == null) {
            return false;
        }
        return model.getCurrent_page() == model.getLast_page();
    }


    @NonNull
    @Override
    public ShortVideoMessageAdapter.VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.short_video_message_item, parent, false);

        return new ShortVideoMessageAdapter.VideoHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return models.size();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        final VideoMsgModel msgModel = models.get(position);
        holder.userIcon.setImageURI(Uri.parse(msgModel.getHead_image()));
        holder.userNameTv.setText(msgModel.getNick_name());
        holder.msgDateTv.setText(msgModel.getCreated_at());
        holder.likeNumTv.setText(String.valueOf(msgModel.getSupport_num()));
        holder.msgInfoTv.setText(msgModel.getContent());
        holder.likeNumTv.setText(String.valueOf(msgModel.getSupport_num()));
        // A non-empty has_many_support list means liked and switches both the icon tint and the
        // count colour.
        if (msgModel.getHas_many_support() == null||msgModel.getHas_many_support().size() == 0) {
            holder.likeIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#888888")));
            holder.likeNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_21));
        } else {
            holder.likeIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FF464C")));
            holder.likeNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_29));
        }

        // When page 1 is next, nothing is loaded yet, so only replyMsgTv shows, with the reply
        // count. Once pages are loaded replyMsgHideTv shows, and replyMsgTv stays only while pages
        // remain. For example, 12 replies over 2 pages show both after page 1 and only
        // replyMsgHideTv after page 2.
        if (msgModel.getReply_num() > 0) {
            holder.replyLin.setVisibility(View.VISIBLE);
            if(getReplyMgsPage(position)==1){
                holder.replyMsgTv.setText("-展开" +msgModel.getReply_num()+"条回复");
            }else{
                holder.replyMsgTv.setText("-展开更多回复");
            }
            if(getReplyMgsPage(position)==1){
                holder.replyMsgHideTv.setVisibility(View.INVISIBLE);
                holder.replyMsgTv.setVisibility(View.VISIBLE);
            }else{
               if(isLastPage(position)||getReplyMgsPage(position)<=1){
                   holder.replyMsgHideTv.setVisibility(View.VISIBLE);
                   holder.replyMsgTv.setVisibility(View.INVISIBLE);
               }else{
                   holder.replyMsgHideTv.setVisibility(View.VISIBLE);
                   holder.replyMsgTv.setVisibility(View.VISIBLE);
               }
            }
        } else {
            holder.replyLin.setVisibility(View.GONE);
        }

        // Handlers capture position and msgModel from this bind and skip the call when there is no
        // callback.
        holder.likeLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.itemLikeCallback(position, msgModel);
            }
        });

        holder.msgLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.itemMsgCallback(position, msgModel);
            }
        });

        holder.replyMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is computed at tap time, so it reflects pages loaded since the bind.
                if (callback != null)
                    callback.itemReplyMsgListCallback(position, msgModel, getReplyMgsPage(position));
            }
        });
        holder.replyMsgHideTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.itemReplyMsgHideCallback(position, msgModel);
            }
        });

        // A holder builds its nested adapter once and reuses it; on rebinding, the new position
        // and reply list are set so reply taps report the comment now shown.
        if (holder.shortVideoReplyMessageAdapter == null) {
            holder.shortVideoReplyMessageAdapter = new ShortVideoReplyMessageAdapter(mContext, getReplyMgs(position), position, connectCallback);
            LinearLayoutManager linearLayou = new LinearLayoutManager(mContext);
            linearLayou.setOrientation(LinearLayoutManager.VERTICAL);
            holder.replyRecyclerView.setLayoutManager(linearLayou);
            holder.replyRecyclerView.setAdapter(holder.shortVideoReplyMessageAdapter);
        } else {
            holder.shortVideoReplyMessageAdapter.setMsgPosition(position);
            holder.shortVideoReplyMessageAdapter.setModels(getReplyMgs(position));
            holder.shortVideoReplyMessageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Sets the bounds to the drawable's minimum size, which setCompoundDrawables-style drawing
     * needs because it does not size the drawable itself.
     */
    private Drawable getChevronUp() {
        Drawable chevron_up = mContext.getResources().getDrawable(R.drawable.chevron_up);
        chevron_up.setBounds(0, 0, chevron_up.getMinimumWidth(), chevron_up.getMinimumHeight());
        return chevron_up;
    }

    private Drawable getChevronDown() {
        Drawable chevron_down = mContext.getResources().getDrawable(R.drawable.chevron_down);
        chevron_down.setBounds(0, 0, chevron_down.getMinimumWidth(), chevron_down.getMinimumHeight());
        return chevron_down;
    }


    /**
     * Finds the child views once and keeps the nested reply adapter, so rebinds reuse it instead
     * of replacing it.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView userIcon;
        public ConstraintLayout likeLin, msgLin, replyLin;
        public RecyclerView replyRecyclerView;
        public TextView userNameTv, msgDateTv, likeNumTv, msgInfoTv, replyMsgTv,replyMsgHideTv;
        public ImageView likeIcon;
        public ShortVideoReplyMessageAdapter shortVideoReplyMessageAdapter;


        VideoHolder(@NonNull View itemView) {
            super(itemView);
            likeLin = itemView.findViewById(R.id.likeLin);
            msgLin = itemView.findViewById(R.id.msgLin);
            userIcon = itemView.findViewById(R.id.userIcon);
            userNameTv = itemView.findViewById(R.id.userNameTv);
            msgDateTv = itemView.findViewById(R.id.msgDateTv);
            likeNumTv = itemView.findViewById(R.id.likeNumTv);
            msgInfoTv = itemView.findViewById(R.id.msgInfoTv);
            likeIcon = itemView.findViewById(R.id.likeIcon);
            replyLin = itemView.findViewById(R.id.replyLin);
            replyRecyclerView = itemView.findViewById(R.id.replyRecyclerView);
            replyMsgTv = itemView.findViewById(R.id.replyMsgTv);
            replyMsgHideTv=itemView.findViewById(R.id.replyMsgHideTv);
            // Lets code holding only the item view get the holder back with getTag().
            itemView.setTag(this);
        }
    }

    /**
     * itemReplyMsgListCallback gets the page number to fetch; the two reply methods carry the
     * comment position and the reply's position within it.
     */
    public interface ConnectCallback {
        void itemCallback(int position, VideoMsgModel videoModel);

        void itemLikeCallback(int position, VideoMsgModel videoModel);

        void itemMsgCallback(int position, VideoMsgModel videoModel);

        void itemSubscribeCallback(int position, VideoMsgModel videoModel);

        void itemReplyMsgListCallback(int position, VideoMsgModel videoModel, int page);

        void itemReplyMsgHideCallback(int position, VideoMsgModel videoModel);

        void itemLikeReplyCallback(int position, int msgPosition, VideoMsgModel videoModel);

        void itemReplyToReplyMsgCallback(int position, int msgPosition, VideoMsgModel videoModel);
    }
}
