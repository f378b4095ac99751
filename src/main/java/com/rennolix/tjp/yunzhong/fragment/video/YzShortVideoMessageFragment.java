/*
 * Shows one video's comments as a paged list under a top strip that is half the display high, and
 * lets the user post comments, reply to comments or replies, like rows, and open or close reply
 * threads. getData loads a page and passes it to initData, which builds or extends
 * ShortVideoMessageAdapter. Row actions come back through the adapter's ConnectCallback into the
 * request methods below. The reply target is held in tempVideoMsg and tempPosition: a reply action
 * sets it before opening the keyboard, keyBoardHide clears it, and baseSendMsg reads it to choose
 * between a reply and a new top-level comment.
 */
package com.rennolix.tjp.yunzhong.fragment.video;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.dalnotec.app.customviewlibs.utils.SoftKeyBoardListener;
import com.rennolix.tjp.R;
import com.rennolix.tjp.tiktok.base.BaseTikTokFragment;
import com.rennolix.tjp.utils.SoftKeyboardUtil;
import com.rennolix.tjp.view.CustomFooterView;
import com.rennolix.tjp.yunzhong.adapter.video.ShortVideoMessageAdapter;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.video.msg.VideoMsgData;
import com.rennolix.tjp.yunzhong.model.video.msg.VideoMsgListModel;
import com.rennolix.tjp.yunzhong.model.video.msg.VideoMsgModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.video.YzVideoUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class YzShortVideoMessageFragment extends BaseTikTokFragment implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    private EditText msgEd;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private ShortVideoMessageAdapter shortVideoMessageAdapter;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * Read in onFragmentCreate and used for listing and posting top-level comments; replies are
     * keyed by comment id instead.
     */
    private int videoId;

    /**
     * 1-based page of the comment list; getData swaps the list for the spinner only when it is 1.
     */
    private int page = 1;

    /**
     * Gson target type for the list response body, built once and reused by every getData call.
     */
    private Type type = new TypeToken<VideoMsgData>() {}.getType();

    private ConstraintLayout mainView;
    private LinearLayout topLin;
    /**
     * Current reply target; null means a send creates a top-level comment.
     */
    private VideoMsgModel tempVideoMsg;
    /**
     * Adapter row of the reply target, or -1 for none; baseSendMsg sends a reply only when this
     * and tempVideoMsg are both set.
     */
    private int tempPosition = -1;


    @Override
    public void onFragmentCreate() {
        // The caller must pass arguments with the video id stored as an int under the key "0"; a
        // missing key gives Bundle's default of 0.
        videoId = getArguments().getInt("0");
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }
    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.yz_short_video_message_fragment;
    }

    @Override
    public void findFragmentViewById(View mView, Bundle savedInstanceState) {
        msgEd = mView.findViewById(R.id.msgEd);
        mainView = mView.findViewById(R.id.mainView);
        topLin = mView.findViewById(R.id.topLin);
        twinklingRefreshLayout = mView.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);

        CustomFooterView footerView = new CustomFooterView(getContext());
        twinklingRefreshLayout.setBottomView(footerView);
        //开启自动加载更多的功能
        twinklingRefreshLayout.setEnableLoadmore(true);
        //悬浮显示刷新UI的Head
        twinklingRefreshLayout.setFloatRefresh(true);
        //开启/关闭头部刷新的功能
        twinklingRefreshLayout.setEnableRefresh(false);
        twinklingRefreshLayout.setEnableOverScroll(false);


        // Example: on a 1920 px tall display the top strip gets a height of 960 px.
        ConstraintLayout.LayoutParams t1Params = (ConstraintLayout.LayoutParams) topLin.getLayoutParams();
        t1Params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        t1Params.height = getDisplayMetricsHeight() / 2;
        topLin.setLayoutParams(t1Params);

        recyclerView = mView.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        progressBar = mView.findViewById(R.id.progressBar);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setFragmentListener() {
        setSysTitleColor(R.color.transparent, false);

        setTitleView("评论");
        setRight1Btn(R.drawable.icon_close_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // Any touch-down on the main view closes the activity, and returning true consumes every
        // event so none pass to views beneath.
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    finishActivity();
                }
                return true;
            }
        });

        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to page 1 makes getData hide the list and show the spinner again.
                page = 1;
                getData();
                // The indicator stops as soon as the request is sent, not when the response
                // arrives; the same holds for finishLoadmore below.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is raised before the request and lowered again on failure, so a failed page
                // is retried on the next load-more.
                page++;
                getData();
                refreshLayout.finishLoadmore();
            }
        });

        msgEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts; other actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    baseSendMsg(msgEd.getText().toString().trim());
                    return true;
                }
                return false;
            }

        });

        // Keyboard show and hide events drive the reply-target hint and the reset in keyBoardHide.
        SoftKeyBoardListener.setListener(getActivity(), this);
    }

    @Override
    public void onFragmentActivityCreated() {
        getData();
    }

    /**
     * Requests the current page for videoId; success parses the body and hands the list to
     * initData, failure rolls back a load-more page and toasts, and onComplete hides the spinner
     * and shows the list.
     */
    private void getData() {
        if (page == 1) {
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        YzVideoUtils.getInstance(getContext()).videoCommentList(page, videoId, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel baseModel) {
                VideoMsgData videoMsgData = gson.fromJson(baseModel.data, type);
                initData(videoMsgData.getList().getData());
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                // Example: a load-more that raised page from 2 to 3 and failed sets it back to 2,
                // so the next load-more asks for 3 again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                showToast(msg);
            }

            @Override
            public void onComplete() {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * A null or empty page means there is no more data, so load-more is switched off and nothing
     * changes. A non-empty page switches load-more back on, then the first such page creates the
     * adapter around the list and later pages append item by item before one full refresh.
     */
    private void initData(List<VideoMsgModel> data) {
        if (data == null) {
            twinklingRefreshLayout.setEnableLoadmore(false);
            return;
        }
        if (data.size() == 0) {
            twinklingRefreshLayout.setEnableLoadmore(false);
            return;
        }
        twinklingRefreshLayout.setEnableLoadmore(true);
        if (shortVideoMessageAdapter == null) {
            shortVideoMessageAdapter = new ShortVideoMessageAdapter(getContext(), data,callback);
            recyclerView.setAdapter(shortVideoMessageAdapter);
        } else {
            for (VideoMsgModel model : data) {
                shortVideoMessageAdapter.addItem(model);
            }
            shortVideoMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A newly posted comment goes to the top and the list scrolls to row 0 so the user sees it; if
     * no page has filled the adapter yet, an adapter holding just this comment is created.
     */
    private void addMsgItem(VideoMsgModel msgModel) {
        if (shortVideoMessageAdapter != null) {//添加数据
            shortVideoMessageAdapter.addItemTop(msgModel);
            shortVideoMessageAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {//刷新数据
            List<VideoMsgModel> data = new ArrayList<VideoMsgModel>();
            data.add(msgModel);
            shortVideoMessageAdapter = new ShortVideoMessageAdapter(getContext(), data,callback);
            recyclerView.setAdapter(shortVideoMessageAdapter);
        }
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object o) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Receives row actions from the adapter with adapter positions; plain item taps and subscribe
     * taps are ignored.
     */
    private ShortVideoMessageAdapter.ConnectCallback callback = new ShortVideoMessageAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, VideoMsgModel model) {
        }

        @Override
        public void itemSubscribeCallback(int position, VideoMsgModel model) {

        }

        @Override
        public void itemMsgCallback(int position, VideoMsgModel model) {
            replyMessage(position, model);
        }

        @Override
        public void itemLikeCallback(int position, VideoMsgModel model) {
            videoCommentLike(position,model.getId(),model.getHas_many_support());
        }

        @Override
        public void itemReplyMsgListCallback(int position, VideoMsgModel model, int replyPage) {
            getReplyMsgData(position,model,replyPage);
        }

        @Override
        public void itemReplyMsgHideCallback(int position, VideoMsgModel model) {
            // Collapses the reply thread under the row, then scrolls back so the parent comment
            // stays in view.
            shortVideoMessageAdapter.removeReplyMgs(position);
            recyclerView.scrollToPosition(position);
        }

        @Override
        public void itemReplyToReplyMsgCallback(int position, int tempPosition, VideoMsgModel model) {
            // Here tempPosition is the reply's index inside the parent row and shadows the field;
            // replyToReplyMessage stores only the parent position.
            replyToReplyMessage(position,tempPosition,model);
        }

        @Override
        public void itemLikeReplyCallback(int position, int tempPosition, VideoMsgModel model) {
            videoCommentReplyLike(position,tempPosition,model.getId(),model.getHas_many_support());
        }
    };

    /**
     * Chooses the send path from the reply target; the reply path uses the passed text, while the
     * top-level path reads and trims the input again, which gives the same text.
     */
    private void baseSendMsg(String content) {
        //回复信息
        if (tempVideoMsg != null && tempPosition > -1) {
            sendReplyMsg(content);
            return;
        }
        sendMsg(msgEd.getText().toString().trim());
    }

    /**
     * Empty input shows a prompt and sends nothing. On success the created comment is parsed and
     * shown at the top; onComplete clears the input and hides the keyboard after success or
     * failure alike.
     */
    private void sendMsg(String content) {
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        YzVideoUtils.getInstance(getContext()).videoCreateComment(videoId, content, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel baseModel) {
                VideoMsgModel msgModel = gson.fromJson(baseModel.data, VideoMsgModel.class);
                addMsgItem(msgModel);
                showToast(baseModel.msg);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                progressBar.setVisibility(View.GONE);
                msgEd.setText("");
                // Hiding the keyboard fires keyBoardHide, which also clears any reply target.
                SoftKeyboardUtil.hideSoftKeyboard(getActivity());
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    private void sendReplyMsg(String content) {
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论");
            return;
        }
        if(tempVideoMsg == null){
            showToast("回复评论数据出现错误");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Copied before the request because the field can be reset by keyBoardHide or changed by
        // another reply tap before the response arrives.
        final int replyPosition = tempPosition;
        // The reply is addressed by the target comment's id, not by videoId.
        YzVideoUtils.getInstance(getContext()).videoReplyComment(tempVideoMsg.getId(), content, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel baseModel) {
                VideoMsgModel msgModel = gson.fromJson(baseModel.data, VideoMsgModel.class);
                addReplyMsgItem(replyPosition, msgModel);
                showToast(baseModel.msg);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                progressBar.setVisibility(View.GONE);
                msgEd.setText("");
                SoftKeyboardUtil.hideSoftKeyboard(getActivity());
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * Relies on the adapter existing, which holds because a reply target can only come from a
     * shown row.
     */
    private void addReplyMsgItem(int position, VideoMsgModel msgModel) {
        // Inserts the reply under the row at position, the reply target when it was sent.
        shortVideoMessageAdapter.addReplyMgsItem(position,msgModel);
    }

    /**
     * Uses the like state read when the row was tapped: a null or empty support list means not yet
     * liked, so success marks the row 1; otherwise it marks 0. Example: an empty list gives 1.
     */
    private void videoCommentLike(int position, int videoMsgId,List<Object> hasManySupport) {
        progressBar.setVisibility(View.VISIBLE);
        YzVideoUtils.getInstance(getContext()).videoCommentLike(videoMsgId, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel baseModel) {
                shortVideoMessageAdapter.setLikeItem(position,hasManySupport == null || hasManySupport.size() == 0 ? 1 : 0);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * Same toggle as videoCommentLike, for reply tempPosition inside parent row position, sent
     * with the reply's own id to the same like endpoint.
     */
    private void videoCommentReplyLike(int position, int tempPosition, int videoMsgId,List<Object> hasManySupport) {
        progressBar.setVisibility(View.VISIBLE);
        YzVideoUtils.getInstance(getContext()).videoCommentLike(videoMsgId, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel baseModel) {
                shortVideoMessageAdapter.setReplyLikeItem(position,tempPosition,hasManySupport == null || hasManySupport.size() == 0 ? 1 : 0);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * Sets the reply target and its hint before opening the keyboard, so keyBoardShow finds the
     * target already set.
     */
    private void replyMessage(int position, VideoMsgModel model) {
        tempVideoMsg = model;
        tempPosition = position;
        msgEd.setHint("回复 @" + model.getNick_name());
        SoftKeyboardUtil.showKeyBoard(getContext(), msgEd);
    }


    /**
     * The reply is sent to the chosen reply's id but inserted under the parent row, because only
     * the parent position is stored.
     */
    private void replyToReplyMessage(int position,int tempPosition, VideoMsgModel model) {
        tempVideoMsg = model;
        this.tempPosition = position;
        msgEd.setHint("回复 @" + model.getNick_name());
        SoftKeyboardUtil.showKeyBoard(getContext(), msgEd);
    }



    /**
     * 软键盘弹出
     * @param height 键盘高度
     */
    @Override
    public void keyBoardShow(int height) {
        // Shows the target's nickname again each time the keyboard opens while a target is set.
        if(tempVideoMsg != null){
            msgEd.setHint("回复 @" + tempVideoMsg.getNick_name());
        }
    }

    /**
     * 软键盘隐藏
     * @param height 键盘高度
     */
    @Override
    public void keyBoardHide(int height) {
        // Closing the keyboard in any way drops the reply target, so the next send is a top-level
        // comment unless a reply action is tapped again.
        tempVideoMsg = null;
        tempPosition = -1;
        msgEd.setHint("来都来了，留下点什么吧");
    }

    /**
     * Fetches page replyPage of replies for the comment's id and hands them to the adapter to show
     * under row position; onComplete also makes the list visible.
     */
    private void getReplyMsgData(int position,VideoMsgModel model,int replyPage) {
        progressBar.setVisibility(View.VISIBLE);
        YzVideoUtils.getInstance(getContext()).videoReplysCommentList(replyPage,model.getId(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel baseModel) {
                VideoMsgListModel msgModel = gson.fromJson(baseModel.data,VideoMsgListModel.class);
                shortVideoMessageAdapter.setReplyMgs(position,msgModel);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }
}
