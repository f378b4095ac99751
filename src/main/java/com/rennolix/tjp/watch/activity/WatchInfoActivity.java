/*
 * Runs the viewer side of a live room. It plays the stream with Tencent's V2TXLivePlayer into
 * videoView, and when the room model's IM flag is 1 it first joins the room's Tencent IM group so
 * that chat, rewards, red packets, bans and goods explanations arrive as messages. Startup is a
 * chain of callbacks, loginIm then addGroup then a group-attribute fetch, and only after that does
 * startWatch begin playback and call watchComeRoom. Incoming messages go through addMessage, and
 * addCustomMessage routes each one by its negative type code to a fragment or a dialog. A
 * CountDownTimer chain, cancelled in onPause and restarted in onResume, walks the model's activity
 * list and shows the member-award fragment as each entry's time is reached.
 */
package com.rennolix.tjp.watch.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.utils.SoftKeyboardUtil;
import com.rennolix.tjp.watch.fragment.WatchChatSendFragment;
import com.rennolix.tjp.watch.fragment.WatchChatViewFragment;
import com.rennolix.tjp.watch.fragment.WatchDanmakuFragment;
import com.rennolix.tjp.watch.fragment.WatchExplainGoodsFragment;
import com.rennolix.tjp.watch.fragment.WatchGoodsFragment;
import com.rennolix.tjp.watch.fragment.WatchMemberAwardFragment;
import com.rennolix.tjp.watch.fragment.WatchMenuFragment;
import com.rennolix.tjp.watch.fragment.WatchRedPacketFragment;
import com.rennolix.tjp.watch.fragment.WatchRedPacketSuccessFragment;
import com.rennolix.tjp.watch.fragment.WatchRewardListFragment;
import com.rennolix.tjp.watch.fragment.WatchViewPeopleFragment;
import com.rennolix.tjp.watch.model.WatchActivityModel;
import com.rennolix.tjp.watch.model.WatchInfoModel;
import com.rennolix.tjp.watch.model.WatchRedPacketModel;
import com.rennolix.tjp.watch.model.chat.CustomMsgRedPacket;
import com.rennolix.tjp.watch.model.chat.CustomMsgReward;
import com.rennolix.tjp.watch.model.chat.CustomMsgText;
import com.rennolix.tjp.watch.reward.AnimMessage;
import com.rennolix.tjp.watch.reward.LPAnimationManager;
import com.rennolix.tjp.watch.utils.message.MessageInfo;
import com.rennolix.tjp.watch.utils.message.MyMessageInfoUtil;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.goods.YzGoodsModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.watch.YzWatchUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State shared across the startup chain, the message dispatch and the timers is the WatchInfoModel
 * from the intent, roomId, groupId and the two ban flags.
 */
public class WatchInfoActivity extends BaseProjectFragmentActivity {

    public static final String TAG = "WatchInfoActivity";

    /**视图相关成员*/
    private WatchViewPeopleFragment watchViewPeopleFragment;
    private WatchMenuFragment watchMenuFragment;
    private WatchChatSendFragment watchChatSendFragment;
    private WatchGoodsFragment watchGoodsFragment;
    private WatchChatViewFragment watchChatViewFragment;
    private WatchDanmakuFragment watchDanmakuFragment;
    private WatchRewardListFragment watchRewardListFragment;
    private LottieAnimationView lottieLike;
    private ImageButton leftBtn;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private WatchRedPacketFragment watchRedPacketFragment;
    private WatchRedPacketSuccessFragment watchRedPacketSuccessFragment;
    private WatchMemberAwardFragment watchMemberAwardFragment;
    private WatchExplainGoodsFragment watchExplainGoodsFragment;

    private WatchInfoModel watchInfoModel;
    private TXCloudVideoView videoView;
    private V2TXLivePlayer mLivePlayer;
    /**
     * A value of 1 means the viewer may not send chat, as tested by isChatBan. It is seeded from
     * the model in onCreate and then flipped by chatBan and cancelChatBan when IM messages arrive.
     */
    private int chat_ban = 0;
    /**
     * A value of 1 means the viewer is barred from the room. When the model says so in onCreate,
     * playback and IM are never started and only the ban dialog is shown.
     */
    private int room_ban = 0;
    /**
     * This is the IM group ID taken from the model. It is the target of joinGroup and of every
     * sent chat message. safetyCall treats an empty value as "messaging not available".
     */
    private String groupId;

    private WatchViewPeopleFragment.WatchViewPeopleCallback watchViewPeopleCallback = new WatchViewPeopleFragment.WatchViewPeopleCallback() {
        @Override
        public void follow() {

        }
    };

    /**
     * sendMessage checks the chat ban before the group ID. A banned viewer therefore gets the ban
     * toast even when IM was never set up, and only an unbanned viewer with a non-empty groupId
     * actually sends.
     */
    private WatchChatSendFragment.WatchChatSendCallback watchChatSendCallback = new WatchChatSendFragment.WatchChatSendCallback() {
        @Override
        public void sendMessage(String message) {
            if (isChatBan()) {
                closeChat();
                showToast("您被禁言了，无法发送信息！");
            } else if(safetyCall()) {
                sendTextMessage(message);
            } else {
                SoftKeyboardUtil.hideSoftKeyboard(WatchInfoActivity.this);
                showToast("消息模块初始化错误，暂时无法互动。");
            }
        }

        @Override
        public void showGoods() {
            hideShowWatchGoodsFragment(true);
        }

        @Override
        public void showReward() {
            hideShowWatchRewardListFragment(true);
        }
    };

    private WatchGoodsFragment.WatchGoodsCallback watchGoodsCallback = new WatchGoodsFragment.WatchGoodsCallback() {
        @Override
        public void close() {
            hideShowWatchGoodsFragment(false);
        }
    };

    private WatchRewardListFragment.WatchRewardListCallback watchRewardListCallback = new WatchRewardListFragment.WatchRewardListCallback() {
        @Override
        public void close() {
            hideShowWatchRewardListFragment(false);
        }
    };

    /**
     * Both paths hide the award overlay. hideFailure then also shows a warning dialog, and that
     * dialog only dismisses itself on close, so the viewer stays in the room.
     */
    private WatchMemberAwardFragment.WatchMemberAwardFragmentCallback watchMemberAwardFragmentCallback = new WatchMemberAwardFragment.WatchMemberAwardFragmentCallback() {
        @Override
        public void hide() {
            fragmentTransaction.hide(watchMemberAwardFragment);
            fragmentTransaction.commitNow();
        }

        @Override
        public void hideFailure(String message) {
            fragmentTransaction.hide(watchMemberAwardFragment);
            fragmentTransaction.commitNow();
            showWatchActivityFailure(message);
        }
    };

    /**
     * Of these callbacks, only onRecvNewMessage acts; it hands each message to addMessage. The
     * listener is registered in addGroup only after the group join succeeds, and it is removed in
     * onDestroy.
     */
    private V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);
            addMessage(msg);
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            super.onRecvC2CReadReceipt(receiptList);
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            super.onRecvMessageRevoked(msgID);
        }

        @Override
        public void onRecvMessageModified(V2TIMMessage msg) {
            super.onRecvMessageModified(msg);
        }
    };


    /**
     * This is the length in milliseconds of the next award countdown. initWatchActivityData resets
     * it to 1 so that the three multiplications in initWatchActivity build the value from scratch.
     */
    private long watchActivityTime = 1;
    /**
     * This holds the remaining milliseconds as of the last onTick, so onResume can restart the
     * countdown after onPause cancelled it. A value of 0 means there is nothing to resume.
     */
    private long watchActivityTimeTemp = 0;
    /**
     * This is the position in the model's activity list of the award currently being counted down
     * to. onFinish increments it after that award is shown.
     */
    private int activityIndex = 0;
    /**
     * This is the liveTime of the last award that finished, so each new countdown covers only the
     * gap since then rather than the full liveTime.
     */
    private int timeTotal = 0;
    private String liveTitle;
    private String cover;
    private int liveStatus;
    private int roomId;
    private String backId;
    private CountDownTimer countDownTimer;
    /**
     * This message template is built once in initWatch with the viewer's identity and groupId.
     * Each send only replaces its text before serialising it to JSON.
     */
    private CustomMsgText customMsgText;
    /**
     * This holds the reward payload parsed from the most recent -8000 message, and each new reward
     * message overwrites it.
     */
    private CustomMsgReward customMsgReward;

    private WatchRedPacketFragment.WatchRedPacketCallback watchRedPacketCallback = new WatchRedPacketFragment.WatchRedPacketCallback() {
        @Override
        public void watchRedPacketCallback(WatchRedPacketModel watchRedPacketModel) {
            showRedPacketSuccess(watchRedPacketModel);
        }
    };

    private WatchRedPacketSuccessFragment.WatchRedPacketSuccessFragmentCallback watchRedPacketSuccessFragmentCallback = new WatchRedPacketSuccessFragment.WatchRedPacketSuccessFragmentCallback() {
        @Override
        public void hide() {
            fragmentTransaction.hide(watchRedPacketSuccessFragment);
            fragmentTransaction.commitNow();
        }
    };

    private WatchExplainGoodsFragment.WatchExplainGoodsFragmentCallback watchExplainGoodsFragmentCallback = new WatchExplainGoodsFragment.WatchExplainGoodsFragmentCallback() {
        @Override
        public void hide() {
            cancelExplain();
        }
    };

    /**
     * The model and ban flags are read before super.onCreate. Playback, IM and the award timer
     * start only after it, because initWatch uses videoView and the fragment fields that
     * findViewById assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 防止手机灭屏后，视频停止
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The intent must carry the WatchInfoModel under the extra key "0". Every later step
        // dereferences it, starting with the group ID two lines below.
        watchInfoModel = (WatchInfoModel) getIntent().getSerializableExtra("0");
        // This copies the model's id into the roomId field, which watchComeRoom, watchQuitRoom and
        // the member-award fragment receive.
        setRoomId(getRoomId());
        groupId = watchInfoModel.getGroupId();

        // When the model has no message block, both ban flags stay at 0.
        if (watchInfoModel.getMessage() != null) {
            chat_ban = watchInfoModel.getMessage().getChat_ban();
            room_ban = watchInfoModel.getMessage().getRoom_ban();
        }
        super.onCreate(savedInstanceState);
        // In the banned case, initWatch never runs, so mLivePlayer stays null. That is why
        // onPause, onResume, onDestroy and stopWatch check it before use.
        if (room_ban == 1) {
            banRoom();
        } else {
            initWatch();
            initWatchActivity();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.watch_info_activity);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void findViewById() {
        videoView = findViewById(R.id.videoView);

        lottieLike = findViewById(R.id.lottieLike);
        leftBtn = findViewById(R.id.leftBtn);
        fragmentManager = getSupportFragmentManager();
        // One transaction is opened here. It is used to hide the overlay fragments, and the show
        // and hide helpers below operate on the same field.
        fragmentTransaction = fragmentManager.beginTransaction();
        watchViewPeopleFragment = (WatchViewPeopleFragment) fragmentManager.findFragmentById(R.id.watchViewPeopleFragment);
        watchViewPeopleFragment.setCallback(watchViewPeopleCallback);
        watchMenuFragment = (WatchMenuFragment) fragmentManager.findFragmentById(R.id.watchMenuFragment);
        watchChatSendFragment = (WatchChatSendFragment) fragmentManager.findFragmentById(R.id.watchChatSendFragment);
        watchChatSendFragment.setCallback(watchChatSendCallback);
        watchGoodsFragment = (WatchGoodsFragment) fragmentManager.findFragmentById(R.id.watchGoodsFragment);
        watchGoodsFragment.setCallback(watchGoodsCallback);
        watchChatViewFragment = (WatchChatViewFragment) fragmentManager.findFragmentById(R.id.watchChatViewFragment);
        watchRewardListFragment = (WatchRewardListFragment) fragmentManager.findFragmentById(R.id.watchRewardListFragment);
        watchRewardListFragment.setCallback(watchRewardListCallback);
        watchRedPacketFragment = (WatchRedPacketFragment) fragmentManager.findFragmentById(R.id.watchRedPacketFragment);
        watchRedPacketFragment.setWatchRedPacketCallback(watchRedPacketCallback);
        watchRedPacketSuccessFragment = (WatchRedPacketSuccessFragment) fragmentManager.findFragmentById(R.id.watchRedPacketSuccessFragment);
        watchRedPacketSuccessFragment.setWatchRedPacketSuccessFragmentCallback(watchRedPacketSuccessFragmentCallback);
        watchMemberAwardFragment = (WatchMemberAwardFragment) fragmentManager.findFragmentById(R.id.watchMemberAwardFragment);
        watchMemberAwardFragment.setWatchMemberAwardFragmentCallback(watchMemberAwardFragmentCallback);
        watchExplainGoodsFragment = (WatchExplainGoodsFragment) fragmentManager.findFragmentById(R.id.watchExplainGoodsFragment);
        watchExplainGoodsFragment.setWatchExplainGoodsFragmentCallback(watchExplainGoodsFragmentCallback);
        watchDanmakuFragment = (WatchDanmakuFragment) fragmentManager.findFragmentById(R.id.watchDanmakuFragment);

        // The goods, reward list, red-packet result, member-award and explain-goods overlays all
        // start hidden. Callbacks and incoming messages show them later.
        fragmentTransaction.hide(watchGoodsFragment);
        fragmentTransaction.hide(watchRewardListFragment);
        fragmentTransaction.hide(watchRedPacketSuccessFragment);
        fragmentTransaction.hide(watchMemberAwardFragment);
        fragmentTransaction.hide(watchExplainGoodsFragment);
        fragmentTransaction.commit();

        // The animation manager is initialised with this activity before the gift container is
        // attached. onDestroy calls release to undo both.
        LPAnimationManager.init(WatchInfoActivity.this);
        LPAnimationManager.addGiftContainer((LinearLayout) findViewById(R.id.llGiftContainer));
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void setListener() {
        lottieLike.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the like animation reaches its end, it is paused.
                lottieLike.pauseAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The on-screen back button and the hardware back key in onKeyDown both go through the
        // same exit confirmation.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWatch();
            }
        });
    }

    /**
     * 初始化视频
     */
    private void initWatch() {
        // The player is created and configured here, but nothing plays until startWatch passes it
        // the RTMP URL.
        mLivePlayer = new V2TXLivePlayerImpl(WatchInfoActivity.this);
        mLivePlayer.setObserver(new MyPlayerObserver());
        mLivePlayer.setRenderView(videoView);
        // The arguments are the player's lower and upper cache-time bounds, which lets the library
        // adjust buffering between them.
        mLivePlayer.setCacheParams(1f, 5f);// 设置自动调节缓冲
        mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);

        // 聊天消息模型初始化
        customMsgText = new CustomMsgText();
        // The sender fields come from the model's User* values, which are the same ID, signature,
        // nickname and avatar used for IM login and setSelfInfo. The Play_url_flv value and
        // groupId are carried in every chat payload.
        customMsgText.setMemberAvatar(watchInfoModel.getUserAvatar());
        customMsgText.setMemberId(watchInfoModel.getUserID());
        customMsgText.setNickName(watchInfoModel.getUserNickname());
        customMsgText.setMemberLevel(watchInfoModel.getMember_level());
        customMsgText.setMemberLevelName(watchInfoModel.getMember_level_name());
        customMsgText.setPlayUrl(watchInfoModel.getPlay_url_flv());
        customMsgText.setStreamid(groupId);


        initView();
        // An IM value of 1 routes through login and group join before playback. Any other value
        // plays at once without chat, rewards or ban messages.
        if(watchInfoModel.getIM() == 1) {
            loginIm();
        } else {
            startWatch();
        }
    }

    private void initView () {
        // The header is filled from the room's member_id, nickname and avatar. These are separate
        // from the User* fields the viewer chats with.
        watchViewPeopleFragment.setWatchPeople(watchInfoModel.getMember_id(), watchInfoModel.getNickname(), watchInfoModel.getAvatar());
        watchViewPeopleFragment.setViewNum(watchInfoModel.getAddress(), watchInfoModel.getView_num());
        watchViewPeopleFragment.setConcern(watchInfoModel.getIs_concern());
        watchMenuFragment.setLikeCount(watchInfoModel.getLike_num());
        watchChatSendFragment.setGoodsCount(watchInfoModel.getGoods_num());
    }

    private void setLikeCount () {

    }

    /**
     * The argument is the raw cloud custom data of a -4000 message, which is passed as the
     * view-count text unchanged.
     */
    private void setViewNum (String viewNum) {
        System.out.println(viewNum);
        watchViewPeopleFragment.setViewNum(viewNum);
    }

    private class MyPlayerObserver extends V2TXLivePlayerObserver {
        @Override
        public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
            super.onError(player, code, msg, extraInfo);
            // Any player error opens a warning dialog, and dismissing that dialog finishes the
            // activity.
            showLiveError(code, msg);
        }

        @Override
        public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
            super.onWarning(player, code, msg, extraInfo);
            Log.d("jfc", "onWarning");
        }

        @Override
        public void onVideoPlayStatusUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayStatus status, V2TXLiveDef.V2TXLiveStatusChangeReason reason, Bundle extraInfo) {
            super.onVideoPlayStatusUpdate(player, status, reason, extraInfo);
        }

        @Override
        public void onAudioPlayStatusUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayStatus status, V2TXLiveDef.V2TXLiveStatusChangeReason reason, Bundle extraInfo) {
            super.onAudioPlayStatusUpdate(player, status, reason, extraInfo);
        }

        @Override
        public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
            super.onPlayoutVolumeUpdate(player, volume);
        }

        @Override
        public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
            super.onStatisticsUpdate(player, statistics);
        }

        @Override
        public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
            super.onSnapshotComplete(player, image);
        }

        @Override
        public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame frame) {
            super.onRenderVideoFrame(player, frame);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLivePlayer != null) {
            mLivePlayer.pauseAudio();
            mLivePlayer.pauseVideo();
        }
        // The award countdown is cancelled while paused. watchActivityTimeTemp keeps the remaining
        // time so onResume can continue from it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLivePlayer != null) {
            mLivePlayer.resumeAudio();
            mLivePlayer.resumeVideo();
        }
        // The restart uses the remaining time from the last tick, so up to one 1000 ms interval
        // may be counted again. If no tick has run yet, the value is 0 and nothing restarts.
        if (watchActivityTimeTemp > 0) {
            watchActivityTime = watchActivityTimeTemp;
            setTime();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown stops playback if it was created, releases the gift animation manager and
        // unregisters the message listener. On the room-ban path the listener was never added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay();
        }
        LPAnimationManager.release();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
    }

    /* 开始播放 */
    private void startWatch() {
        // Playback always starts before the room-entry call, on every path: without IM, after the
        // group setup succeeds, or when the user chooses to keep watching after an IM failure.
        mLivePlayer.startPlay(watchInfoModel.getPlay_url_rtmp());
        comeRoom();
    }

    /****
     * 进入直播间
     ****/
    private void comeRoom() {
        YzWatchUtils.getInstance(WatchInfoActivity.this).watchComeRoom(roomId, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String serializable) {

            }

            @Override
            public void onSuccessCallback(String serializable, YzBaseModel baseModel) {
                // The entry response may carry a pending red packet. An envelopes_id of 0 means
                // there is none, so its animation is started only for a non-zero ID.
                CustomMsgRedPacket customMsgRedPacket = gson.fromJson(baseModel.data, CustomMsgRedPacket.class);
                if (customMsgRedPacket.getEnvelopes_id() == 0) {
                    return;
                }
                showRedPacket(customMsgRedPacket);
            }

            @Override
            public void onFailureCallback(int code, String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /****
     * 退出直播间
     ****/
    private void quitRoom() {
        YzWatchUtils.getInstance(WatchInfoActivity.this).watchQuitRoom(roomId, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String serializable) {

            }

            @Override
            public void onSuccessCallback(String serializable, YzBaseModel baseModel) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                // The IM logout and the finish happen in onComplete, not in the success or failure
                // hooks, which are left empty here.
                V2TIMManager.getInstance().logout(null);
                finishActivity();
            }
        });
    }

    private void showLiveError(int code, String msg) {
        // The code and message are shown together in the form "msg【code】". Whichever button closes
        // the dialog, the dismiss callback ends the activity.
        showSweetDialogByTypeWarning(10, "提示", msg + "【" + code + "】", "取消", "确定",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog(true);
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog(false);
                    }
                }, new SweetAlertDialog.DismissCallback(){
                    @Override
                    public void dismissCallback(boolean differentiateCallBackByBack) {
                        finishActivity();
                    }
                });
    }

    private void showWatchActivityFailure(String message) {
        // This differs from showLiveError only in its dismiss callback, which closes the dialog
        // without finishing. A failed award leaves the viewer watching.
        showSweetDialogByTypeWarning(10, "提示", message, "取消", "确定",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog(true);
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog(false);
                    }
                }, new SweetAlertDialog.DismissCallback(){
                    @Override
                    public void dismissCallback(boolean differentiateCallBackByBack) {
                        dismissInitSweetAlertDialog();
                    }
                });
    }

    private void showLiveFinish(String msg) {
        // This is used for the -17000 message. As with showLiveError, dismissing the dialog
        // finishes the activity.
        showSweetDialogByTypeWarning(10, "提示", msg, "取消", "确定",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog(true);
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog(false);
                    }
                }, new SweetAlertDialog.DismissCallback(){
                    @Override
                    public void dismissCallback(boolean differentiateCallBackByBack) {
                        finishActivity();
                    }
                });
    }

    private void showAddGroupError(int code, String desc) {
        // "取消" stops playback and leaves. "继续观看" starts playback without working IM. This is the
        // single fallback for failures in login, group join and the attribute fetch.
        showSweetDialogByTypeWarning("消息系统启动失败", "继续观看您会不能和其他用户互动！\n\t[code=" + code + " desc=" + desc + "]", "取消", "继续观看",
                sweetAlertDialog -> {
                    dismissInitSweetAlertDialog();
                    stopWatch();
                }, sweetAlertDialog -> {
                    dismissInitSweetAlertDialog();
                    startWatch();
                });
    }

    private void forbidLive() {
        // The dialog is made non-cancelable and its cancel button is hidden before it is shown.
        // Both click handlers then stop playback and finish.
        setSweetDialogCancelable(false);
        setSweetDialogCancelButton(false);
        showSweetDialogByTypeWarning("提示", "当前直播间被禁用!", "取消", "确定",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog(true);
                        stopWatch();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog();
                        stopWatch();
                    }
                });
    }

    private void stopWatch() {
        // The null check covers the room-ban path and the IM-failure dialog, where the player may
        // not exist or may not be playing.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay();
        }
        finishActivity();
    }

    /**
     * When the goods panel is shown, its contents are reloaded with initWatchGoods after the show
     * is committed, so every opening refreshes the list.
     */
    private void hideShowWatchGoodsFragment(boolean hideShow) {
        if (watchGoodsFragment == null) {
            return;
        }
        if (hideShow) {
            fragmentTransaction.show(watchGoodsFragment);
            watchGoodsFragment.initWatchGoods();
        } else {
            fragmentTransaction.hide(watchGoodsFragment);
        }
        fragmentTransaction.commitNow();
    }

    private void hideShowWatchRewardListFragment(boolean hideShow) {
        if (watchRewardListFragment == null) {
            return;
        }
        if (hideShow) {
            fragmentTransaction.show(watchRewardListFragment);
            watchRewardListFragment.initWatchReward();
        } else {
            fragmentTransaction.hide(watchRewardListFragment);
        }
        fragmentTransaction.commitNow();
    }

    private void loginIm() {
        // This loading dialog is dismissed in the login and join callbacks, or at once in the
        // no-credentials branch.
        showSweetDialogLoading("初始化...");
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        // An empty login user means no IM session exists yet. An existing session skips login and
        // goes straight to the group join, even if it belongs to another user ID.
        if (TextUtils.isEmpty(loginUser)) {
            // When there is no user info or the UserSig is empty, login is skipped and playback
            // starts without IM.
            if (isUserInfo() && !TextUtils.isEmpty(watchInfoModel.getUserSig())) {
                V2TIMManager.getInstance().login(watchInfoModel.getUserID(), watchInfoModel.getUserSig(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        dismissInitSweetAlertDialog();
                        addGroup();
                    }

                    @Override
                    public void onError(final int code, final String desc) {
                        // The error dialog is posted to the UI thread because it touches views
                        // from the SDK callback.
                        WatchInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissInitSweetAlertDialog();
                                showAddGroupError(code, desc);
                            }
                        });
                    }
                });
            } else {
                dismissInitSweetAlertDialog();
                startWatch();
            }
        } else {
            // With a session already present, the loading dialog stays up until addGroup's join
            // callback dismisses it.
            addGroup();
        }
    }

    private void addGroup() {
        final String groupID = groupId;
        // The string "add live" is the join message sent with the request.
        V2TIMManager.getInstance().joinGroup(groupID, "add live", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismissInitSweetAlertDialog();
                // 修改我的信息
                Log.i(TAG, "applyJoinGroup success");
                // The profile update runs without waiting for a result, and its callbacks ignore
                // errors. The message listener is added right after it, so messages are handled
                // only once the join has succeeded.
                modifyMyInfo();
                // 获取消息
                V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);
                // 判断群组属性
                V2TIMManager.getGroupManager().getGroupAttributes(groupID, null, new V2TIMValueCallback<Map<String, String>>() {
                    // A null key list asks for the group's attributes, but the returned map is not
                    // read. Success only gates initChatView and playback, and an error falls back
                    // to the same choice dialog as a failed join.
                    @Override
                    public void onSuccess(Map<String, String> attributeResult) {
                        initChatView();
                        startWatch();
                    }
                    @Override
                    public void onError(int code, String desc) {
                        showAddGroupError(code, desc);
                    }
                });
            }

            @Override
            public void onError(final int code, final String desc) {
                dismissInitSweetAlertDialog();
                Log.e(TAG, "applyJoinGroup err code = " + code + ", desc = " + desc);
                showAddGroupError(code, desc);
            }
        });
    }

    private void initChatView() {
        MessageInfo messageInfo = new MessageInfo();
        // The chat fragment receives a one-item list holding a MessageInfo of type -7000 with no
        // other fields set.
        messageInfo.setMsgType(-7000);
        List<MessageInfo> list = new ArrayList<>();
        list.add(messageInfo);
        if (watchChatViewFragment != null) {
            watchChatViewFragment.chatMessage(list);
        }
    }

    private void modifyMyInfo() {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        // The viewer's IM profile is set to the same nickname and avatar that customMsgText
        // carries.
        info.setNickname(watchInfoModel.getUserNickname());
        info.setFaceUrl(watchInfoModel.getUserAvatar());
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    private void sendTextMessage(String text) {
        String groupId = this.groupId;
        // The JSON payload is passed twice, as the data bytes and as the description. The
        // extension bytes are "customText".
        customMsgText.setText(text);
        String data = gson.toJson(customMsgText);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(), data, "customText".getBytes());
        // The message goes to the group, with an empty user receiver, priority argument 1 and no
        // offline push info.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", groupId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                System.out.println("消息发送成功=" + message.getCustomElem().toString());
                closeChat();
                // A successful send closes the keyboard and feeds the sent message through
                // addMessage, the same path as received ones, so it appears in the local chat. A
                // failure only shows a toast and closes the keyboard.
                addMessage(message);
            }

            @Override
            public void onError(int code, String desc) {
                showToast("消息发送失败");
                closeChat();
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    private void addCustomMessage(MessageInfo messageInfo) {

        // Each message is handled by type code. -1000, -2000 and -3000 go to the chat list, and
        // -3000 also to danmaku. -8000 adds chat plus a gift animation. -4000 updates the view
        // count. -9000, -17000 and -20000 open ban or end dialogs, and -18000 and -19000 toggle
        // the chat ban. -21000 and -22000 drive the red packet, and -24000 and -25000 the goods
        // explanation. Any other code is ignored.
        if (messageInfo.getMsgType() == -1000 ||
                messageInfo.getMsgType() == -2000 ||
                messageInfo.getMsgType() == -3000) {
            if (watchChatViewFragment != null) {
                watchChatViewFragment.addChatMessage(messageInfo);
            }
            if (messageInfo.getMsgType() == -3000) {
                if (watchDanmakuFragment != null) {
                    watchDanmakuFragment.addDanmaku(messageInfo);
                }
            }
        } else if (messageInfo.getMsgType() == -8000) {
            if (watchChatViewFragment != null) {
                watchChatViewFragment.addChatMessage(messageInfo);
            }
            // For a reward, the animation is taken from the IM message's cloud custom data. A
            // missing, empty or non-object payload still adds the chat line but skips the
            // animation.
            String data = messageInfo.getTIMMessage().getCloudCustomData();
            if (TextUtils.isEmpty(data)) {
                return;
            }
            if (!isJson(data)) {
                return;
            }

            customMsgReward = gson.fromJson(messageInfo.getTIMMessage().getCloudCustomData(), CustomMsgReward.class);

            // Gson returns null for a JSON "null" literal, so the null check guards that case as
            // well.
            if (customMsgReward != null) {
                AnimMessage obj = new AnimMessage(customMsgReward.getMember_id(), customMsgReward.getNickname(),
                        customMsgReward.getAvatar(), customMsgReward.getNumber(), customMsgReward.getReward_name(),
                        customMsgReward.getReward_icon());
                LPAnimationManager.addAnimalMessage(obj);
            }
        } else if (messageInfo.getMsgType() == -4000) {
            // This payload is parsed elsewhere, and 820, 822 and 826 likewise pass the raw cloud
            // custom data to their handlers.
            setViewNum(messageInfo.getTIMMessage().getCloudCustomData());
        } else if (messageInfo.getMsgType() == -9000) {
            // 禁用直播间
            forbidLive();
        } else if (messageInfo.getMsgType() == -17000) {
            showLiveFinish("直播已结束");
        } else if (messageInfo.getMsgType() == -18000) {
            chatBan();
        } else if (messageInfo.getMsgType() == -19000) {
            cancelChatBan();
        } else if (messageInfo.getMsgType() == -20000) {
            banRoom();
        } else if (messageInfo.getMsgType() == -21000) {
            showRedPacket(messageInfo.getTIMMessage().getCloudCustomData());
        } else if (messageInfo.getMsgType() == -22000) {
            hideRedPacket(messageInfo.getTIMMessage().getCloudCustomData());
        } else if (messageInfo.getMsgType() == -23000) {
            memberAward(messageInfo.getTIMMessage().getCloudCustomData());
        } else if (messageInfo.getMsgType() == -24000) {
            explainGoods(messageInfo.getTIMMessage().getCloudCustomData());
        } else if (messageInfo.getMsgType() == -25000) {
            cancelExplain();
        }
    }

    private void memberAward(String data) {

    }

    protected void addMessage(V2TIMMessage v2TIMMessage) {
        // A message with a non-empty group ID is converted as a group message. A null or empty
        // result is dropped.
        List<MessageInfo> infos = MyMessageInfoUtil.TIMMessage2MessageInfo(v2TIMMessage, isGroup(v2TIMMessage.getGroupID()));
        if (infos == null || infos.size() == 0) {
            return;
        }
        for (MessageInfo info : infos) {
            // Every converted message is marked read before dispatch.
            info.setRead(true);
            addCustomMessage(info);
        }
    }

    private void closeChat() {
        SoftKeyboardUtil.hideSoftKeyboard(WatchInfoActivity.this);
    }

    private boolean isJson(String string) {
        try {
            // Only a JSON object passes this check. Arrays, bare values and malformed text throw
            // JSONException and return false.
            new JSONObject(string);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    protected boolean safetyCall() {
        // Sending is allowed whenever a group ID is present. This does not check whether login or
        // the join actually succeeded.
        return !TextUtils.isEmpty(groupId);
    }

    public boolean isChatBan() {
        return chat_ban == 1;
    }

    public int getRoomId() {
        // The getters read straight from the intent model. The matching setters write separate
        // fields that these getters do not read.
        return watchInfoModel.getId();
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getLiveTitle() {
        return watchInfoModel.getTitle();
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getCover() {
        return watchInfoModel.getCover();
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getLiveStatus() {
        return watchInfoModel.getStatus();
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getBackId() {
        return watchInfoModel.getBack_id();
    }

    private boolean isGroup(String id) {
        // Any non-empty ID, including a C2C message's empty group ID being absent, decides group
        // versus one-to-one conversion.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return true;
    }

    private void chatBan() {
        // The flag changes before the dialog appears, so a send attempt while the dialog is open
        // is already refused. Neither button nor a dismissal ends the activity.
        chat_ban = 1;
        showSweetDialog(5, "提示", "您已经被禁言", "取消", "确定",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog();
                    }
                }, new SweetAlertDialog.DismissCallback(){
                    @Override
                    public void dismissCallback(boolean differentiateCallBackByBack) {

                    }
                });
    }

    private void cancelChatBan() {
        chat_ban = 0;
        showSweetDialog(5, "提示", "您已经解除禁言", "取消", "确定",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog();
                    }
                }, new SweetAlertDialog.DismissCallback(){
                    @Override
                    public void dismissCallback(boolean differentiateCallBackByBack) {

                    }
                });
    }

    private void banRoom() {
        // Unlike the chat-ban dialogs, dismissing this one finishes the activity. It serves both
        // the onCreate ban and a -20000 message.
        room_ban = 1;
        showSweetDialog(5, "提示", "您已被禁入该直播间", "取消", "确定",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog();
                    }
                }, new SweetAlertDialog.DismissCallback(){
                    @Override
                    public void dismissCallback(boolean differentiateCallBackByBack) {
                        finishActivity();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key opens the exit dialog. super is not called, and false is returned for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWatch();
        }
        return false;
    }

    private void finishWatch() {
        showSweetDialog("提示", "确认退出？", "取消", "确定",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Confirming does not finish at once. quitRoom calls the server first and
                        // finishes in its completion callback.
                        quitRoom();
                    }
                });
    }

    private void hideRedPacket(String data) {
        watchRedPacketFragment.stopAnimation(data);
    }

    private void showRedPacket(String data) {
        watchRedPacketFragment.startAnimation(data);
    }

    private void showRedPacket(CustomMsgRedPacket customMsgRedPacket) {
        watchRedPacketFragment.startAnimation(customMsgRedPacket);
    }

    private void showRedPacketSuccess(WatchRedPacketModel watchRedPacketModel) {
        watchRedPacketSuccessFragment.showView(watchRedPacketModel);
        // The result view is filled with the model before the fragment becomes visible.
        fragmentTransaction.show(watchRedPacketSuccessFragment);
        fragmentTransaction.commitNow();
    }

    private void memberAward() {
        if (watchMemberAwardFragment != null) {
            // The fragment is shown before initView, and it receives the entry at the current
            // activityIndex. This is why onFinish calls this method before incrementing the index.
            fragmentTransaction.show(watchMemberAwardFragment);
            fragmentTransaction.commitNow();
            watchMemberAwardFragment.initView((WatchActivityModel) watchInfoModel.getActivity().get(activityIndex), roomId);
        }
    }

    private void initWatchActivityData() {
        // Resetting to 1 and 0 lets initWatchActivity rebuild the duration by multiplication and
        // stops onResume from restoring a stale countdown.
        watchActivityTime = 1;
        watchActivityTimeTemp = 0;
    }

    private void initWatchActivity() {
        initWatchActivityData();
        // The award chain runs only when View_activity is 1 and the list is non-empty. It ends
        // once activityIndex passes the last entry.
        if (watchInfoModel.getView_activity() == 1) {
            // 在看活动
            if (watchInfoModel.getActivity() == null || watchInfoModel.getActivity().size() <= 0) {
                return;
            }
            if (activityIndex >= watchInfoModel.getActivity().size()) {
                return;
            }
            // Example: liveTime values "5" and "12" with timeTotal 0 give 1×5×60×1000 = 300000 ms
            // first. After that finishes, timeTotal is 5 and the next wait is 1×(12−5)×60×1000 =
            // 420000 ms.
            watchActivityTime *= getWatchActivityTime();
            watchActivityTime *= 60;
            watchActivityTime *= 1000;
            setTime();
        }
    }

    /****
     * 获取当前在看活动的倒计时
     * @return 倒计时
     ****/
    private long getWatchActivityTime() {
        // liveTime is a string of whole minutes parsed with Integer.parseInt, so non-numeric text
        // throws NumberFormatException. The result is the gap in minutes since the last finished
        // entry.
        return Integer.parseInt(watchInfoModel.getActivity().get(activityIndex).getLiveTime()) - timeTotal;
    }

    private void setTime() {
        // Any running countdown is cancelled first, so that at most one timer drives the chain.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A zero or negative gap, for example when an entry's liveTime does not exceed timeTotal,
        // starts no timer. The chain stops there and no later entries are reached.
        if (watchActivityTime > 0) {
            countDownTimer = new CountDownTimer(watchActivityTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining time is saved on each one-second tick so a pause can resume
                    // close to where it stopped.
                    watchActivityTimeTemp = millisUntilFinished;
                    System.out.println("millisUntilFinished=" + millisUntilFinished);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onFinish() {
                    // The order matters here. timeTotal becomes the finished mark first, and
                    // memberAward still reads the current activityIndex. Only then does the index
                    // advance, and initWatchActivity computes the next gap from the updated total.
                    watchActivityTimeTemp = 0;
                    // The same parseInt as getWatchActivityTime runs here, and the index is still
                    // the entry that just finished.
                    timeTotal = Integer.parseInt(watchInfoModel.getActivity().get(activityIndex).getLiveTime());
                    memberAward();
                    activityIndex++;
                    // Re-entering initWatchActivity resets watchActivityTime to 1 and schedules
                    // the next entry. It returns quietly after the last one.
                    initWatchActivity();
                }
            };
            countDownTimer.start();
        }
    }

    private void cancelExplain() {
        fragmentTransaction.hide(watchExplainGoodsFragment);
        fragmentTransaction.commitNow();
    }

    private void explainGoods(String data) {
        // The -24000 payload is parsed as a goods model and loaded into the overlay before it is
        // shown. -25000 and the fragment's own hide callback both close it through cancelExplain.
        YzGoodsModel yzGoodsModel = gson.fromJson(data, YzGoodsModel.class);
        watchExplainGoodsFragment.setGoodsInfo(yzGoodsModel);
        fragmentTransaction.show(watchExplainGoodsFragment);
        fragmentTransaction.commitNow();
    }
}
