package com.rennolix.tjp.watch.fragment;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.watch.adapter.WatchMessageAdapter;
import com.rennolix.tjp.watch.utils.message.MessageInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling chat list for the live room. While the user is at the bottom it follows new messages;
 * otherwise it counts unread ones. The MSG_TYPE_* numbers and CUSTOM_* keys are public constants,
 * presumably read by other classes as message types and custom-data keys.
 */
public class WatchChatViewFragment extends BaseProjectFragment {

    public static final int MSG_TYPE_CUSTOM_TEXT = -1000;
    public static final int MSG_TYPE_CUSTOM_CONCERN = -2000;
    public static final int MSG_TYPE_CUSTOM_COME = -3000;
    public static final int MSG_TYPE_CUSTOM_VIEW_NUM = -4000;
    public static final int MSG_TYPE_CUSTOM_BUY = -5000;
    public static final int MSG_TYPE_CUSTOM_TEXT_ME= -6000;
    public static final int MSG_TYPE_CUSTOM_NULL = -7000;
    public static final int MSG_TYPE_CUSTOM_REWARD = -8000;
    public static final int MSG_TYPE_CUSTOM_BAN = -9000;
    public static final int MSG_TYPE_CUSTOM_INVITE_PK = -10000;
    public static final int MSG_TYPE_CUSTOM_CANCEL_INVITE_PK = -11000;
    public static final int MSG_TYPE_CUSTOM_REFUSE_PK = -12000;
    public static final int MSG_TYPE_CUSTOM_ACCEPT_PK = -13000;
    public static final int MSG_TYPE_CUSTOM_QUIT_PK = -14000;
    public static final int MSG_TYPE_CUSTOM_PK_GROUP = -15000;
    public static final int MSG_TYPE_CUSTOM_QUIT_PK_GROUP = -16000;
    public static final int MSG_TYPE_CUSTOM_END = -17000;
    public static final int MSG_TYPE_CUSTOM_CHAT_BAN = -18000;
    public static final int MSG_TYPE_CUSTOM_CHAT_REPLY = -19000;
    public static final int MSG_TYPE_CUSTOM_ROOM_BAN = -20000;
    public static final int MSG_TYPE_CUSTOM_RED_PACKET_START = -21000;
    public static final int MSG_TYPE_CUSTOM_RED_PACKET_EDN = -22000;
    public static final int MSG_TYPE_CUSTOM_ROOM_MEMBER = -23000;
    public static final int MSG_TYPE_CUSTOM_EXPLAIN_GOODS = -24000;
    public static final int MSG_TYPE_CUSTOM_CANCEL_EXPLAIN = -25000;

    public static final String CUSTOM_TEXT = "customText";
    public static final String CUSTOM_CONCERN = "concern";
    public static final String CUSTOM_COME = "come";
    public static final String CUSTOM_BUY = "buy";
    public static final String CUSTOM_VIEW_NUM = "view_num";
    public static final String CUSTOM_REWARD = "reward";
    public static final String CUSTOM_BAN = "ban";
    public static final String CUSTOM_INVITE_PK = "invitePk";
    public static final String CUSTOM_CANCEL_INVITE_PK = "cancelInvitePk";
    public static final String CUSTOM_REFUSE_PK = "refusePk";
    public static final String CUSTOM_ACCEPT_PK = "acceptPk";
    public static final String CUSTOM_QUIT_PK = "quitPk";
    public static final String CUSTOM_PK_GROUP = "customPkGroup";
    public static final String CUSTOM_QUIT_PK_GROUP = "customQuitPkGroup";
    public static final String CUSTOM_END = "end";
    public static final String CUSTOM_CHAT_BAN = "chat_ban";
    public static final String CUSTOM_CHAT_REPLY = "chat_reply";
    public static final String CUSTOM_ROOM_BAN = "room_ban";
    public static final String CUSTOM_RED_PACKET_START = "red_envelope_start";
    public static final String CUSTOM_RED_PACKET_EDN = "red_envelope_end";
    public static final String CUSTOM_ROOM_MEMBER = "room_member";
    public static final String CUSTOM_EXPLAIN_GOODS = "explain_goods";
    public static final String CUSTOM_CANCEL_EXPLAIN = "cancel_explain";

    private RecyclerView liveChatListView;
    private WatchMessageAdapter chatMessageAdapter;
    private TextView unreadTv;


    /**
     * Starts true so the first messages scroll into view before any scroll event has fired.
     */
    boolean isSlidingToLast = true;//是否滚动到底部
    private int unread = 0;  //未读消息个数

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_chat_view_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        liveChatListView = view.findViewById(R.id.liveChatListView);
        unreadTv = view.findViewById(R.id.unreadTv);
    }

    @Override
    public void setFragmentListener() {
        liveChatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only when the list cannot move further down,
                // meaning it is at the bottom. Reaching the bottom clears the unread badge.
                if (recyclerView.canScrollVertically(1)) {// 1向下划，-1向上滑动
                    isSlidingToLast = false;
                } else {
                    isSlidingToLast = true;
                    hiddenUnread();
                }

            }
        });
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void post(Object o) {

    }

    @Override
    public void post() {

    }

    private WatchMessageAdapter.ConnectCallback callback = new WatchMessageAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, V2TIMMessage v2TIMMessage) {

        }
    };

    /**
     * The first call creates the adapter and list setup from the given list, which may be null or
     * empty. Later calls append, and an empty or null list is ignored.
     */
    public void chatMessage(List<MessageInfo> messageInfoList) {
        if (chatMessageAdapter != null) {
            if (messageInfoList != null && messageInfoList.size() > 0) {
                for (MessageInfo messageInfo : messageInfoList) {
                    chatMessageAdapter.addItem(messageInfo);
                }
                chatMessageAdapter.notifyDataSetChanged();

            }
        } else {
            chatMessageAdapter = new WatchMessageAdapter(getContext(), messageInfoList, callback);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            liveChatListView.setLayoutManager(linearLayoutManager);
            // The setup below is repeated in addChatMessage; whichever method runs first creates
            // the adapter, so both copies must stay in step.
            liveChatListView.setItemViewCacheSize(10);
            liveChatListView.setAdapter(chatMessageAdapter);
            doTopGradualEffect();
        }
    }

    public void addChatMessage(MessageInfo messageInfo) {
        if (chatMessageAdapter != null) {
            chatMessageAdapter.addItem(messageInfo);
            chatMessageAdapter.notifyDataSetChanged();
        } else {
            List<MessageInfo> messageInfoList = new ArrayList<>();
            messageInfoList.add(0, messageInfo);
            chatMessageAdapter = new WatchMessageAdapter(getContext(), messageInfoList, callback);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            liveChatListView.setLayoutManager(linearLayoutManager);
            liveChatListView.setItemViewCacheSize(10);
            liveChatListView.setAdapter(chatMessageAdapter);
            chatMessageAdapter.notifyDataSetChanged();
            doTopGradualEffect();
        }

        // This runs after either branch, so chatMessageAdapter is never null here. For example,
        // with 5 items it scrolls to position 4.
        if (isSlidingToLast) {
            liveChatListView.scrollToPosition(chatMessageAdapter.getItemCount() - 1);
        } else {
            //消息滚动时，记录新的未读消息数量
            showUnread(messageInfo);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showUnread(MessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        // Only rewards and text from others that carry an IM message count as unread. Own messages
        // and system events do not raise the badge.
        if (messageInfo.getMsgType() == MSG_TYPE_CUSTOM_REWARD || (messageInfo.getMsgType() == MSG_TYPE_CUSTOM_TEXT && messageInfo.getTIMMessage() != null && !messageInfo.isSelf())) {
            unread++;
            // The badge caps its display at 99+, but unread keeps counting past 99.
            unreadTv.setText(unread > 99 ? "99+条新消息" : unread + "条新消息");
            unreadTv.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("SetTextI18n")
    private void hiddenUnread() {
        unread = 0;
        unreadTv.setText(unread + "条新消息");
        unreadTv.setVisibility(View.GONE);
    }

    private Paint mPaint;
    private LinearGradient linearGradient;
    private int layerId;

    /**
     * Fades the top 100 px of the list. onDraw opens an offscreen layer, and onDrawOver draws a
     * transparent-to-black gradient with DST_IN, so item pixels keep the gradient's alpha: clear
     * at y=0, fully opaque from y=100 down.
     */
    public void doTopGradualEffect() {
        if (liveChatListView==null){
            return;
        }
        mPaint = new Paint();
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        linearGradient = new LinearGradient(0, 0, 0, 100,
                new int[]{0x00000000, 0xFF000000},
                null,
                Shader.TileMode.CLAMP);
        // It adds a new decoration on each call. It is called once now, only when the adapter is
        // created.
        liveChatListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // The layer must be saved before items draw and restored in onDrawOver; layerId
                // ties the two calls together.
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                c.drawRect(0, 0, parent.getRight(), 100, mPaint);
                mPaint.setXfermode(null);
                c.restoreToCount(layerId);
                // notifyDataSetChanged runs on every frame drawn, so the list keeps laying out and
                // redrawing.
                if (chatMessageAdapter != null)
                    chatMessageAdapter.notifyDataSetChanged();
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }

}
