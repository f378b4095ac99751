/*
 * Builds a floating button from the cps_suspend_button_view_right_a layout, with a parent button
 * and four child button views. initSuspendButton converts loosely typed remote data into a
 * suspendbutton RemoteData through a Jackson ObjectMapper set to ignore unknown fields, and
 * getRemoteData returns the result. switchMenu animates the ConstraintLayout circleRadius of every
 * view in menuViews between 0 and 60 dp. setButtonLayoutParams sets that radius to 0 for all of
 * them. initMapButtonData indexes a ButtonInfo list by position.
 */
package com.rennolix.tjp.decoration.view.suspendbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.suspendbutton.data.ButtonInfo;
import com.rennolix.tjp.decoration.view.suspendbutton.data.RemoteData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CPSSuspendButtonView extends CPSBaseView {

    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Keys are list positions 0 to n-1, filled by initMapButtonData.
     */
    private Map<Integer,ButtonInfo> map = new HashMap<>();

    private SimpleDraweeView parentBtn;

    private SimpleDraweeView childBtn1;

    private SimpleDraweeView childBtn2;

    private SimpleDraweeView childBtn3;

    private SimpleDraweeView childBtn4;

    private List<SimpleDraweeView> menuViews = new ArrayList<>();

    private boolean isOpened = false;

    private RemoteData remoteData;

    public CPSSuspendButtonView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSSuspendButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSSuspendButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSSuspendButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs in every constructor, so the ObjectMapper is configured before any later
     * initSuspendButton call uses it. The four child lookups return null if the layout lacks those
     * ids.
     */
    private void initView() {

        // 方便使用转换器转换对象的模糊属性
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        LayoutInflater.from(getContext()).inflate(R.layout.cps_suspend_button_view_right_a, this, true);

        parentBtn = findViewById(R.id.parentBtn);
        childBtn1 = findViewById(R.id.childBtn1);
        childBtn2 = findViewById(R.id.childBtn2);
        childBtn3 = findViewById(R.id.childBtn3);
        childBtn4 = findViewById(R.id.childBtn4);

    }

    /**
     * If the conversion throws, the stack trace is printed and remoteData keeps its previous
     * value, which is null on the first call. So getRemoteData can return null after a failed
     * call.
     */
    public void initSuspendButton(Object initData){

        try {
            remoteData = objectMapper.convertValue(initData, RemoteData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchMenu(boolean isOpened){
        // With isOpened true the radius runs from dpToPixel(60) to 0, and with false it runs from
        // 0 to 60 dp. For example, at density 3.0 the true case runs from 180 px down to 0 px over
        // 200 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(dpToPixel(isOpened?60:0), dpToPixel(isOpened?0:60));
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // On each frame, writes the current radius into every menu view and sets the
                // layout params again so the view lays out anew. Each view's params must be
                // ConstraintLayout.LayoutParams, or the cast throws ClassCastException.
                for(View view : menuViews){
                    //获取该View值
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.circleRadius = (int) animation.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Scales dp values of 0 or more by the screen density and rounds them. For example, 60 dp at
     * density 2.75 gives 165 px. Negative values are returned unchanged, without scaling.
     */
    private int dpToPixel(int dp) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float fpixel;
        if(dp >= 0){
            fpixel = metrics.density * dp;
            return Math.round(fpixel);
        }else{
            return dp;
        }
    }

    private void initMapButtonData(List<ButtonInfo> buttonInfos) {

        // Clears first so that a shorter new list leaves no stale entries from a previous call. A
        // null list throws a NullPointerException at size().
        map.clear();

        for(int i =0;i<buttonInfos.size();i++){
            map.put(i,buttonInfos.get(i));
        }

    }

    /**
     * 设置按钮偏移量
     */
    private void setButtonLayoutParams(){
        // Sets every menu view's radius to 0, which puts it on its circle center. That is the same
        // end value switchMenu reaches when called with true.
        for(int i = 0 ; i < menuViews.size(); i++){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) menuViews.get(i).getLayoutParams();
            layoutParams.circleRadius = 0;
            menuViews.get(i).setLayoutParams(layoutParams);
        }
    }

    public RemoteData getRemoteData() {
        return remoteData;
    }
}
