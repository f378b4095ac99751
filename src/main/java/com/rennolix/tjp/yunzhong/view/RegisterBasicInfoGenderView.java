/*
 * Builds the gender row, which opens a two-item PowerMenu over the row and records the choice both
 * as text in rbiGenderEd and as a numeric code. The menu and its listener are created lazily on
 * the first tap and reused afterwards. Each pick also notifies the host through
 * onRegisterBaseViewGenderCallback. verifyData checks the displayed text, while assembleData sends
 * the numeric code under "gender".
 */
package com.rennolix.tjp.yunzhong.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.register.RegisterMapModel;
import com.rennolix.tjp.yunzhong.model.register.registerbasicinfo.RegisterBasicInfo;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.List;

public class RegisterBasicInfoGenderView extends RegisterBaseView {

    private LinearLayout mainView;
    private TextView rbiGenderMust;
    private TextView rbiGenderEd;

    /**
     * Every constructor creates this list empty, and this class never adds to it, so the menu
     * holds only the two items added in showGenderMenu.
     */
    private List<PowerMenuItem> list;

    private PowerMenu powerMenuImage;
    private OnMenuItemClickListener<PowerMenuItem> onImageMenuItemClickListener;

    /**
     * Stays 0 until a menu item is chosen. The first item sets it to 1 and the second to 2.
     */
    private int gender;

    private RegisterBasicInfo registerBasicInfo;
    /**
     * Passed to the PowerMenu builder when the menu is first created.
     */
    private Context context;

    public RegisterBasicInfoGenderView(@NonNull Context context) {
        super(context);
        // Created before initView so the list exists by the time showGenderMenu builds the menu.
        list = new ArrayList<>();
        this.context = context;
        initView();
    }

    public RegisterBasicInfoGenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        list = new ArrayList<>();
        this.context = context;
        initView();
    }

    public RegisterBasicInfoGenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        list = new ArrayList<>();
        this.context = context;
        initView();
    }

    public RegisterBasicInfoGenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        list = new ArrayList<>();
        this.context = context;
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.register_basic_info_gender, this, true);
        mainView = findViewById(R.id.mainView);
        rbiGenderMust = findViewById(R.id.rbiGenderMust);
        rbiGenderEd = findViewById(R.id.rbiGenderEd);
    }


    /**
     * Stores the definition, sets the hint and required marker, and makes a tap open the menu.
     * Exceptions are printed and swallowed.
     */
    public void initView(RegisterBasicInfo registerBasicInfo) {
        this.registerBasicInfo = registerBasicInfo;
        try {
            rbiGenderEd.setHint("请选择" + registerBasicInfo.getName());
            rbiGenderMust.setVisibility(registerBasicInfo.getMust() == 1 ? VISIBLE : INVISIBLE);
            rbiGenderEd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   showGenderMenu();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the listener and the menu only on the first call. Later taps reuse the same
     * instances, so the builder settings apply once per view.
     */
    private void showGenderMenu() {

        if(onImageMenuItemClickListener == null) {
            onImageMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
                @Override
                public void onItemClick(int position, PowerMenuItem item) {

                    // Position follows the order of the addItem calls below: 0 is the first item
                    // and 1 the second. Each branch dismisses the menu, shows the label, stores
                    // the code and notifies the host, in that order.
                    switch (position) {
                        case 0:
                            if(powerMenuImage != null) {
                                powerMenuImage.dismiss();
                            }
                            rbiGenderEd.setText("男");
                            gender = 1;
                            registerBaseViewCallback.onRegisterBaseViewGenderCallback(registerBasicInfo.getField(), "男");
                            break;
                        case 1:
                            if(powerMenuImage != null) {
                                powerMenuImage.dismiss();
                            }
                            rbiGenderEd.setText("女");
                            gender = 2;
                            registerBaseViewCallback.onRegisterBaseViewGenderCallback(registerBasicInfo.getField(), "女");
                            break;
                    }
                }
            };
        }

        if(powerMenuImage == null) {
            // addItemList(list) contributes nothing because list is empty, so the two addItem
            // calls define the whole menu.
            powerMenuImage = new PowerMenu.Builder(context).addItemList(list)
                    .addItem(new PowerMenuItem("男", false))
                    .addItem(new PowerMenuItem("女", false))
                    .setWidth(800)
                    .setMenuRadius(10F)
                    .setMenuShadow(10F)
                    .setTextColor(getResources().getColor(R.color.black))
                    .setSelectedTextColor(Color.BLACK)
                    .setMenuColor(Color.WHITE)
                    .setSelectedMenuColor(getResources().getColor(R.color.white))
                    .setTextSize(16)
                    .setOnMenuItemClickListener(onImageMenuItemClickListener)
                    .build();
        }

        // Centers the popup over mainView each time the row is tapped.
        powerMenuImage.showAsAnchorCenter(mainView);
    }


    @Override
    public String verifyData() {

        // This text is not trimmed, but the code only ever sets it to one of the two labels or
        // leaves it empty.
        if(registerBasicInfo.getMust() == 1 && registerBasicInfo.isShow() && TextUtils.isEmpty(rbiGenderEd.getText().toString())) {
            return "请选择" + registerBasicInfo.getName();
        }
        return "";
    }

    @Override
    public RegisterMapModel assembleData() {
        // Sends the numeric code, which is 0 if nothing was picked.
        return new RegisterMapModel("gender", Integer.valueOf(gender));
    }
}
