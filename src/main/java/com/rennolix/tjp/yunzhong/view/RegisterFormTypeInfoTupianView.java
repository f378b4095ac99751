/*
 * Shows one image-upload registration field as a four-column grid of entries managed by
 * ImageGridAdapter. An add tap opens a two-item menu whose choices pass the adapter to the
 * image-store or camera callback of RegisterBaseView, and a delete tap removes an entry.
 * verifyData counts the adapter's entries and assembleData collects the non-empty ones. Both rely
 * on initView(FormType) having stored the FormType and created the adapter.
 */
package com.rennolix.tjp.yunzhong.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.adapter.ImageGridAdapter;
import com.rennolix.tjp.yunzhong.model.register.FormType;
import com.rennolix.tjp.yunzhong.model.register.RegisterMapModel;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.List;

public class RegisterFormTypeInfoTupianView extends RegisterBaseView {

    private LinearLayout mainView;
    private TextView title;
    private TextView rftMust;
    private RecyclerView recyclerView;

    private GridLayoutManager gridLayoutManager;

    private ImageGridAdapter imageGridAdapter;

    /**
     * Built on first use in showGenderMenu and reused for later taps.
     */
    private PowerMenu powerMenuImage;

    /**
     * Never filled in this class, so the menu's only items are the two added after it, at
     * positions 0 and 1.
     */
    private List<PowerMenuItem> list = new ArrayList<>();

    private OnMenuItemClickListener<PowerMenuItem> onImageMenuItemClickListener;

    private FormType formType;

    /**
     * Every constructor assigns this before initView(), which hands it to GridLayoutManager;
     * reversing that order would pass null.
     */
    private Context context;

    public RegisterFormTypeInfoTupianView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RegisterFormTypeInfoTupianView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RegisterFormTypeInfoTupianView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public RegisterFormTypeInfoTupianView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.register_form_type_info_tupian, RegisterFormTypeInfoTupianView.this, true);

        mainView = findViewById(R.id.mainView);
        title = findViewById(R.id.title);
        rftMust = findViewById(R.id.rftMust);

        // Four columns with vertical scrolling, so six entries fill one row of four and two places
        // of the next.
        gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(gridLayoutManager);

    }


    @SuppressLint("NotifyDataSetChanged")
    public void initView(FormType formType) {
        this.formType = formType;
        try {

            title.setText(formType.getTp_name());
            rftMust.setVisibility(formType.getTp_must() == 1 ? VISIBLE : INVISIBLE);

            // Each call starts from a fresh empty list, so binding again clears any images already
            // picked.
            ArrayList<String> list = new ArrayList<>();
            if (imageGridAdapter == null) {
                // tp_max is passed only here, when the adapter is first made. Later calls with
                // another FormType keep the first maximum.
                imageGridAdapter = new ImageGridAdapter(context, list, formType.getTp_max(), callback);
                recyclerView.setAdapter(imageGridAdapter);
            } else {
                imageGridAdapter.setModels(list);
                imageGridAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGenderMenu() {
        if (onImageMenuItemClickListener == null) {
            // Position 0 passes "1" and the adapter to the image-store callback, and position 1
            // passes "2" to the camera callback. Both dismiss the menu first; any other position
            // does nothing.
            onImageMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
                @Override
                public void onItemClick(int position, PowerMenuItem item) {
                    switch (position) {
                        case 0: {
                            if (powerMenuImage != null)
                                powerMenuImage.dismiss();
                            registerBaseViewCallback.onRegisterBaseViewTupianImageStoreCallback("1", imageGridAdapter);
                            break;
                        }
                        case 1: {
                            if (powerMenuImage != null)
                                powerMenuImage.dismiss();
                            registerBaseViewCallback.onRegisterBaseViewTupianImageCameraCallback("2", imageGridAdapter);
                            break;
                        }
                    }
                }
            };
        }

        if (powerMenuImage == null)
            powerMenuImage = new PowerMenu.Builder(context)
                    .addItemList(list)
                    .addItem(new PowerMenuItem("打开相册", false))
                    .addItem(new PowerMenuItem("打开相机", false))
                    .setWidth(800)
                    .setMenuRadius(10f)
                    .setMenuShadow(10f)
                    .setTextColor(getResources().getColor(R.color.black))
                    .setSelectedTextColor(Color.BLACK)
                    .setMenuColor(Color.WHITE)
                    .setSelectedMenuColor(getResources().getColor(R.color.white))
                    .setTextSize(16)
                    .setOnMenuItemClickListener(onImageMenuItemClickListener)
                    .build();

        // Anchored to the centre of mainView on every call.
        powerMenuImage.showAsAnchorCenter(mainView);
    }


    public String verifyData() {
        // A required field needs at least two adapter entries to pass. A size of 1 returns the
        // prompt prefix plus tp_name, while a size of 2 returns an empty string.
        if (formType.getTp_must() == 1 && imageGridAdapter.getModels().size() <= 1) {
            return "请上传" + formType.getTp_name();
        } else {
            return "";
        }
    }

    public RegisterMapModel assembleData() {

        List<String> list = imageGridAdapter.getModels();
        List<String> listUpload = new ArrayList<>();

        // Skips null or empty entries and trims the rest. Models ["a.jpg", "", " b.jpg"] give
        // ["a.jpg", "b.jpg"] under the tp_title key.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i))) {
                listUpload.add(list.get(i).trim());
            }
        }

        return new RegisterMapModel(formType.getTp_title(), listUpload);
    }

    /**
     * Add taps open the source menu, plain item taps are ignored, and delete taps remove the entry
     * at the tapped position through the adapter.
     */
    private final ImageGridAdapter.ConnectCallback callback = new ImageGridAdapter.ConnectCallback() {
        @Override
        public void itemAddCallback(int position, String item) {
            showGenderMenu();
        }

        @Override
        public void itemCallback(int position, String item) {

        }

        @Override
        public void itemDeleteCallback(int position, String item) {
            imageGridAdapter.removeItem(position);
        }
    };


}
