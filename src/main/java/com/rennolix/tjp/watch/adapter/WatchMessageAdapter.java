/*
 * Renders the viewer-side live-room chat messages in a RecyclerView, using one of six row layouts
 * for each message. getItemViewType reads the message's type code, but returns the own-message
 * code -6000 when the IM message is marked as sent by the current user. onCreateViewHolder turns
 * that code into a layout and holder, and onBindViewHolder dispatches on the holder class to a
 * bind method for that type. Every bind method except the tip row reads the message's cloud custom
 * data, skips it when empty or not a JSON object, and parses it with Gson into a payload model.
 * Payload level numbers choose the name colour and the tag background.
 */
package com.rennolix.tjp.watch.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.rennolix.tjp.R;
import com.rennolix.tjp.sp.SpImp;
import com.rennolix.tjp.watch.model.chat.CustomMsgCome;
import com.rennolix.tjp.watch.model.chat.CustomMsgConcern;
import com.rennolix.tjp.watch.model.chat.CustomMsgReward;
import com.rennolix.tjp.watch.model.chat.CustomMsgText;
import com.rennolix.tjp.watch.utils.message.MessageInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看端直播间消息
 */
public class WatchMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, read by position in every bind and in getItemViewType.
     */
    private List<MessageInfo> models;
    private ConnectCallback callback;
    private Context mContext;
    private Random random = new Random();
    /**
     * One Gson instance, reused for every payload parse.
     */
    private Gson gson;

    /**
     * Results of the latest bind of each kind. Each bind overwrites them and reads them back only
     * within the same call.
     */
    private CustomMsgText customMsgText;
    private CustomMsgConcern customMsgConcern;
    private CustomMsgCome customMsgCome;
    private CustomMsgReward customMsgReward;
    private SpImp spImp;
    private String userId;

    public WatchMessageAdapter(Context context, List<MessageInfo> models, ConnectCallback callback) {
        mContext = context;
        this.models = models;
        this.callback = callback;
        gson = new Gson();
        spImp = SpImp.getInstance(context);
        userId = "";
    }

    /**
     * Appends to the end of the shared list without a notify call, so the new row appears only
     * after the caller notifies the adapter.
     */
    public void addItem(MessageInfo messageInfo) {
        models.add(messageInfo);
    }

    public List<MessageInfo> getModels() {
        return models;
    }

    /**
     * Replaces the list reference itself, also without notifying. Later binds and counts read the
     * new list.
     */
    public void setModels(List<MessageInfo> queue) {
        models = queue;
    }

    /**
     * Maps the codes from getItemViewType to layouts: -1000 text, -6000 own text, -2000 concern,
     * -3000 come, -7000 null tip, -8000 reward. Any other code falls back to the plain text layout
     * and holder, so an unrecognised type still gets a text row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1000) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_message_item_text, parent, false);
            return new CustomTextHolder(view);
        }
        if(viewType == -6000){
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_message_item_text_me, parent, false);
            return new CustomTextMeHolder(view);
        }
        if (viewType == -2000) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_message_item_concern, parent, false);
            return new CustomConcernHolder(view);
        }
        if (viewType == -3000) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_message_item_come, parent, false);
            return new CustomComeHolder(view);
        }
        if (viewType == -7000) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_message_item_null, parent, false);
            return new CustomNullHolder(view);
        }
        if (viewType == -8000) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_message_item_reward, parent, false);
            return new CustomRewardHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_message_item_text, parent, false);
        return new CustomTextHolder(view);
    }

    /**
     * Dispatches on the holder's class rather than on the view type. Unknown types receive a
     * CustomTextHolder, so the text path binds them as well.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CustomTextHolder) {
            customTextHolderView((CustomTextHolder) holder, position);
        } else if(holder instanceof CustomTextMeHolder) {
            customTextMeHolderView((CustomTextMeHolder) holder, position);
        }else if (holder instanceof CustomConcernHolder) {
            customConcernHolderView((CustomConcernHolder) holder, position);
        } else if (holder instanceof CustomComeHolder) {
            customComeHolderView((CustomComeHolder) holder, position);
        } else if (holder instanceof CustomNullHolder) {
            customNullHolderView((CustomNullHolder) holder, position);
        } else if (holder instanceof CustomRewardHolder) {
            customRewardHolder((CustomRewardHolder) holder, position);
        }

    }

    @SuppressLint("SetTextI18n")
    private void customRewardHolder(CustomRewardHolder holder, int position) {
        // If the payload is empty, nothing is written, so a recycled row keeps whatever text and
        // avatar it showed before.
        MessageInfo model = models.get(position);
        if (TextUtils.isEmpty(model.getTIMMessage().getCloudCustomData())) {
            return;
        }
        // This runs before the JSON check, so a non-JSON payload still shows as raw text after the
        // prefix. A payload that parses overwrites it with the reward name below.
        holder.messageTv.setText("送出" +  model.getTIMMessage().getCloudCustomData());

        //判断是否为json字符串
        if(!isJson(model.getTIMMessage().getCloudCustomData())){
            return;
        }

        customMsgReward = gson.fromJson(model.getTIMMessage().getCloudCustomData(), CustomMsgReward.class);
        if (customMsgReward != null) {
            holder.userIcon.setImageURI(Uri.parse( customMsgReward.getAvatar() ));

            // contentEquals needs the whole name to equal 会员, and in that case the replace leaves
            // an empty tag. Any other name, including null, is set unchanged.
            if(!TextUtils.isEmpty(customMsgReward.getMemberLevelName()) && customMsgReward.getMemberLevelName().contentEquals("会员") ){
                holder.roleShopTag.setText(customMsgReward.getMemberLevelName().replace("会员", ""));
            }else{
                holder.roleShopTag.setText(customMsgReward.getMemberLevelName());
            }

            // The tag background and the name colour come from the same level id. For example,
            // level 4 gives fans_bg_4 and fans_color_4. A level above 10 gives fans_bg_0 and
            // fans_color_0.
            holder.roleShopTag.setBackgroundResource(getMemberLevelLinBg(customMsgReward.getLevel_id()));

            holder.fansName.setText(customMsgReward.getNickname()+":");
            holder.fansName.setTextColor(getMemberLevelColor(customMsgReward.getLevel_id()));
            holder.messageTv.setText("送出" + customMsgReward.getReward_name() );
        }
    }

    /**
     * Reads nothing from the model: the row shows a fixed tip built from two string resources,
     * with its first four characters coloured. The formatted text must be at least four characters
     * long, or setSpan throws.
     */
    private void customNullHolderView(CustomNullHolder holder, int position) {
        String t = String.format(mContext.getString(R.string.tips), mContext.getString(R.string.tips_title));
        SpannableString sp = new SpannableString(t);
        sp.setSpan(new ForegroundColorSpan(   mContext.getResources().getColor(R.color.live_text_color7)   ), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.messageTv.setText(sp);
    }

    @SuppressLint("SetTextI18n")
    private void customTextHolderView(CustomTextHolder holder, int position) {
        // Unlike the own-message row, this fills in the nickname, level colour, avatar and level
        // tag as well as the text.
        MessageInfo model = models.get(position);
        if (TextUtils.isEmpty(model.getTIMMessage().getCloudCustomData())) {
            return;
        }

        //判断是否为json字符串
        if(!isJson(model.getTIMMessage().getCloudCustomData())){
            return;
        }

        customMsgText = gson.fromJson(model.getTIMMessage().getCloudCustomData(), CustomMsgText.class);
        if (customMsgText != null) {
            holder.fansName.setText(customMsgText.getNickName()+":");
            holder.fansName.setTextColor(getMemberLevelColor(customMsgText.getMemberLevel()));
            holder.messageTv.setText(customMsgText.getText());

            // The avatar string is parsed into a Uri for the Fresco drawee view. The level-tag
            // rule below is the same as in the reward row.
            holder.userIcon.setImageURI(Uri.parse(customMsgText.getMemberAvatar()));
            if(!TextUtils.isEmpty(customMsgText.getMemberLevelName()) && customMsgText.getMemberLevelName().contentEquals("会员")){
                holder.roleShopTag.setText(customMsgText.getMemberLevelName().replace("会员", ""));
            }else{
                holder.roleShopTag.setText(customMsgText.getMemberLevelName());
            }

            holder.roleShopTag.setBackgroundResource(getMemberLevelLinBg(customMsgText.getMemberLevel()));
        }
    }

    @SuppressLint("SetTextI18n")
    private void customTextMeHolderView(CustomTextMeHolder holder, int position){
        // Own messages show only the payload's text field; the name, avatar and level fields are
        // not used here.
        MessageInfo model = models.get(position);
        // This emptiness check catches both an empty string and a missing payload.
        if (TextUtils.isEmpty(model.getTIMMessage().getCloudCustomData())) {
            return;
        }

        //判断是否为json字符串
        if(!isJson(model.getTIMMessage().getCloudCustomData())){
            return;
        }

        customMsgText = gson.fromJson(String.valueOf(model.getTIMMessage().getCloudCustomData()), CustomMsgText.class);
        if (customMsgText != null) {
            holder.messageTv.setText(customMsgText.getText());
        }
    }

    @SuppressLint("SetTextI18n")
    private void customConcernHolderView(CustomConcernHolder holder, int position) {

        MessageInfo model = models.get(position);
        if (TextUtils.isEmpty(model.getTIMMessage().getCloudCustomData())) {
            return;
        }

        //判断是否为json字符串
        if(!isJson(model.getTIMMessage().getCloudCustomData())){
            return;
        }

        customMsgConcern = gson.fromJson(model.getTIMMessage().getCloudCustomData(), CustomMsgConcern.class);
        if (customMsgConcern != null) {

            // For a nickname such as Ann the title is Ann：关注主播. indexOf finds the full-width colon
            // at 3, so the colour span covers indices 0 to 3, the nickname only. A nickname that
            // itself contains that colon ends the span at its first occurrence.
            String tempTitle = customMsgConcern.getNickname() + "：" + "关注主播";
            SpannableString spTemp = new SpannableString(tempTitle);
            int first_end = tempTitle.indexOf("：");
            spTemp = setColor(spTemp, mContext.getResources().getColor(R.color.fans_color_2), 0, first_end);
            holder.messageTv.setText(spTemp);

        }
    }

    @SuppressLint("SetTextI18n")
    private void customComeHolderView(CustomComeHolder holder, int position) {
        // Builds the greeting from the parsed nickname alone; a missing nickname shows as the text
        // null through string concatenation.
        MessageInfo model = models.get(position);
        if (TextUtils.isEmpty(model.getTIMMessage().getCloudCustomData())) {
            return;
        }

        //判断是否为json字符串
        if(!isJson(model.getTIMMessage().getCloudCustomData())){
            return;
        }

        customMsgCome = gson.fromJson(model.getTIMMessage().getCloudCustomData(), CustomMsgCome.class);
        if (customMsgCome != null) {
            holder.messageTv.setText("欢迎" + customMsgCome.getNickname() +"进入直播间!!!");
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The own-message check runs first and wins over any type code, so a self-sent reward or
        // concern message is drawn with the own-text layout.
        MessageInfo model = models.get(position);
        int msgType = model.getMsgType();
        if(models.get(position).getTIMMessage()!=null && models.get(position).getTIMMessage().isSelf()){
            return -6000;
        }
        return msgType;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public interface ConnectCallback {
        void itemCallback(int position, V2TIMMessage messageInfo);
    }

    /**
     * This holder and the concern, come, null and own-text holders all look up the same three ids.
     * Each of their layouts must contain these ids, or findViewById leaves the fields null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout newFansLin;
        public TextView fansName, messageTv;

        public ViewHolder(View itemView) {
            super(itemView);
            newFansLin = itemView.findViewById(R.id.newFansLin);
            fansName = itemView.findViewById(R.id.fansName);
            messageTv = itemView.findViewById(R.id.messageTv);
        }
    }

    static class CustomTextMeHolder extends RecyclerView.ViewHolder {
        public LinearLayout newFansLin;
        public TextView fansName, messageTv;

        public CustomTextMeHolder(View itemView) {
            super(itemView);
            newFansLin = itemView.findViewById(R.id.newFansLin);
            fansName = itemView.findViewById(R.id.fansName);
            messageTv = itemView.findViewById(R.id.messageTv);
        }
    }

    /**
     * Text and reward rows also need userIcon and roleShopTag, which their bind methods write
     * without checks once a payload parses.
     */
    static class CustomTextHolder extends RecyclerView.ViewHolder {
        public LinearLayout newFansLin;
        public TextView fansName, messageTv;
        public SimpleDraweeView userIcon;
        public TextView roleShopTag;

        public CustomTextHolder(View itemView) {
            super(itemView);
            newFansLin = itemView.findViewById(R.id.newFansLin);
            fansName = itemView.findViewById(R.id.fansName);
            messageTv = itemView.findViewById(R.id.messageTv);
            userIcon = itemView.findViewById(R.id.userIcon);
            roleShopTag = itemView.findViewById(R.id.roleShopTag);
        }
    }

    static class CustomConcernHolder extends RecyclerView.ViewHolder {
        public LinearLayout newFansLin;
        public TextView fansName, messageTv;

        public CustomConcernHolder(View itemView) {
            super(itemView);
            newFansLin = itemView.findViewById(R.id.newFansLin);
            fansName = itemView.findViewById(R.id.fansName);
            messageTv = itemView.findViewById(R.id.messageTv);
        }
    }

    static class CustomComeHolder extends RecyclerView.ViewHolder {
        public LinearLayout newFansLin;
        public TextView fansName, messageTv;

        public CustomComeHolder(View itemView) {
            super(itemView);
            newFansLin = itemView.findViewById(R.id.newFansLin);
            fansName = itemView.findViewById(R.id.fansName);
            messageTv = itemView.findViewById(R.id.messageTv);
        }
    }

    static class CustomNullHolder extends RecyclerView.ViewHolder {
        public LinearLayout newFansLin;
        public TextView fansName, messageTv;

        public CustomNullHolder(View itemView) {
            super(itemView);
            newFansLin = itemView.findViewById(R.id.newFansLin);
            fansName = itemView.findViewById(R.id.fansName);
            messageTv = itemView.findViewById(R.id.messageTv);
        }
    }

    static class CustomRewardHolder extends RecyclerView.ViewHolder {
        public LinearLayout newFansLin;
        public TextView fansName, messageTv;
        public SimpleDraweeView userIcon;
        public TextView roleShopTag;

        public CustomRewardHolder(View itemView) {
            super(itemView);
            newFansLin = itemView.findViewById(R.id.newFansLin);
            fansName = itemView.findViewById(R.id.fansName);
            messageTv = itemView.findViewById(R.id.messageTv);
            userIcon = itemView.findViewById(R.id.userIcon);
            roleShopTag = itemView.findViewById(R.id.roleShopTag);
        }
    }

    /**
     * Colours the half-open range from start to end in place and returns the same object for
     * chaining. INCLUSIVE_EXCLUSIVE means text later inserted at start takes the colour, while
     * text inserted at end does not.
     */
    public static SpannableString setColor(SpannableString l, @ColorInt int color, int start, int end) {
        l.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return l;
    }

    /**
     * 调整字号
     */
    public static SpannableString setSize(SpannableString l, int size, int start, int end) {
        // size is in pixels, because the single-argument AbsoluteSizeSpan constructor does not
        // treat it as dip.
        l.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return l;
    }

    /**
     * 判断是否为json字符串
     */
    private boolean isJson(String jsonStr){
        // Succeeds only for text that parses as a JSON object, so a JSON array or a bare value
        // returns false. Each failure also prints a stack trace, which happens once per non-JSON
        // message bound.
        Boolean isBeiFanFa;
        try{
            JSONObject Object=new JSONObject(jsonStr);
            isBeiFanFa=true;
        }catch (JSONException e){
            e.printStackTrace();
            isBeiFanFa=false;
        }
        return isBeiFanFa;
    }

    private int getMemberLevelColor(int member_level){
        // Starts from fans_color_0, so levels outside 0 to 10, such as 11 or -1, keep that colour;
        // level 7 gives fans_color_7.
        int color =  mContext.getResources().getColor(R.color.fans_color_0);
        switch (member_level) {
            case 0:
                color =  mContext.getResources().getColor(R.color.fans_color_0);
                break;
            case 1:
                color =  mContext.getResources().getColor(R.color.fans_color_1);
                break;
            case 2:
                color =  mContext.getResources().getColor(R.color.fans_color_2);
                break;
            case 3:
                color =  mContext.getResources().getColor(R.color.fans_color_3);
                break;
            case 4:
                color =  mContext.getResources().getColor(R.color.fans_color_4);
                break;
            case 5:
                color =  mContext.getResources().getColor(R.color.fans_color_5);
                break;
            case 6:
                color =  mContext.getResources().getColor(R.color.fans_color_6);
                break;
            case 7:
                color =  mContext.getResources().getColor(R.color.fans_color_7);
                break;
            case 8:
                color =  mContext.getResources().getColor(R.color.fans_color_8);
                break;
            case 9:
                color =  mContext.getResources().getColor(R.color.fans_color_9);
                break;
            case 10:
                color =  mContext.getResources().getColor(R.color.fans_color_10);
                break;
        }
        return color;
    }

    /**
     * Adds 0.5 before truncating, which rounds non-negative input to the nearest pixel. For
     * example, 20dp at density 3.0 gives 60, and 15dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private int getMemberLevelLinBg(int member_level){
        // Level 0 has no case of its own and shares the default fans_bg_0 with every value outside
        // 1 to 10.
        int lin_bg = R.drawable.fans_bg_0;
        switch (member_level) {
            case 1:
                lin_bg = R.drawable.fans_bg_1;
                break;
            case 2:
                lin_bg = R.drawable.fans_bg_2;
                break;
            case 3:
                lin_bg = R.drawable.fans_bg_3;
                break;
            case 4:
                lin_bg = R.drawable.fans_bg_4;
                break;
            case 5:
                lin_bg = R.drawable.fans_bg_5;
                break;
            case 6:
                lin_bg = R.drawable.fans_bg_6;
                break;
            case 7:
                lin_bg = R.drawable.fans_bg_7;
                break;
            case 8:
                lin_bg = R.drawable.fans_bg_8;
                break;
            case 9:
                lin_bg = R.drawable.fans_bg_9;
                break;
            case 10:
                lin_bg = R.drawable.fans_bg_10;
                break;
        }
        return lin_bg;
    }
}
