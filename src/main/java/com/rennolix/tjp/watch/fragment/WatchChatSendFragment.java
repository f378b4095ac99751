package com.rennolix.tjp.watch.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;

/**
 * Input bar for the watch screen: goods button with a count badge, a chat field that sends on the
 * keyboard's send action, and a reward button. Every action is passed to the host through
 * WatchChatSendCallback.
 */
public class WatchChatSendFragment extends BaseProjectFragment {

    private ImageView goodsBtn;
    private TextView goodsCountTv;
    private EditText chatEd;
    private ConstraintLayout rewardBtn;

    private WatchChatSendCallback callback;

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_chat_send_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        goodsBtn = view.findViewById(R.id.goodsBtn);
        goodsCountTv = view.findViewById(R.id.goodsCountTv);
        chatEd = view.findViewById(R.id.chatEd);
        rewardBtn = view.findViewById(R.id.rewardBtn);
    }

    @Override
    public void setFragmentListener() {

        // The click listeners here call callback with no null check, so setCallback must run
        // before the user can tap; sendMsg is the only path that checks for null.
        goodsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.showGoods();
            }
        });

        chatEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only IME_ACTION_SEND is consumed; returning false for other actions lets the
                // field keep its default behavior.
                if (i == EditorInfo.IME_ACTION_SEND){
                    sendMsg();
                    return true;
                }
                return false;
            }
        });

        rewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.showReward();
            }
        });

    }

    /**
     * The text is trimmed, so input of only spaces counts as empty and gets a toast. The field is
     * cleared only once a callback has taken the message, so the text stays in place when no
     * callback is set.
     */
    private void sendMsg(){
        if (TextUtils.isEmpty(chatEd.getText().toString().trim())){
            showToast("请输入消息内容");
            return;
        }
        if (callback != null){
            callback.sendMessage(chatEd.getText().toString().trim());
            chatEd.setText("");
        }
    }

    /**
     * A count of zero or less hides the badge but still sets its text; INVISIBLE keeps the badge's
     * space in the layout.
     */
    public void setGoodsCount(int count){
        goodsCountTv.setVisibility(count <= 0 ? View.INVISIBLE : View.VISIBLE);
        goodsCountTv.setText(String.valueOf(count));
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

    public WatchChatSendCallback getCallback() {
        return callback;
    }

    public void setCallback(WatchChatSendCallback callback) {
        this.callback = callback;
    }

    public interface WatchChatSendCallback{
        void showGoods();
        void showReward();
        void sendMessage(String content);
    }
}
