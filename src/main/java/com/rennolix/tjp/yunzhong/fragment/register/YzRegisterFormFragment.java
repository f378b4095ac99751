/*
 * Adds form rows, built from the register-page settings, to the base phone registration.
 * initOption loads the settings and builds rows into formLin: basic info, fixed fields and custom
 * fields go into registerViews, the custom form into formViews. Only then does it run the base
 * initOption. register validates every row and posts the phone, code, invite code and
 * registerViews data, then stores the returned token. If formViews is not empty, it submits them
 * before logging in. Pickers store their target TextView or image adapter in a field that
 * onActivityResult fills, so only one picker can be pending at a time.
 */
package com.rennolix.tjp.yunzhong.fragment.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.permissionx.guolindev.PermissionX;
import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.activity.YzAddressActivity;
import com.rennolix.tjp.yunzhong.activity.YzCheckBoxActivity;
import com.rennolix.tjp.yunzhong.activity.YzComboBoxActivity;
import com.rennolix.tjp.yunzhong.activity.YzDateActivity;
import com.rennolix.tjp.yunzhong.activity.YzRadioBoxActivity;
import com.rennolix.tjp.yunzhong.adapter.ImageGridAdapter;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.address.AddressModel;
import com.rennolix.tjp.yunzhong.model.login.YzTokenModel;
import com.rennolix.tjp.yunzhong.model.register.DiyForm;
import com.rennolix.tjp.yunzhong.model.register.FormType;
import com.rennolix.tjp.yunzhong.model.register.RegisterMapModel;
import com.rennolix.tjp.yunzhong.model.register.YzRegisterPageModel;
import com.rennolix.tjp.yunzhong.model.register.fixedfiyfield.FixedDiyField;
import com.rennolix.tjp.yunzhong.model.register.fiyfield.DiyFieldForm;
import com.rennolix.tjp.yunzhong.model.register.registerbasicinfo.RegisterBasicInfo;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzUpImageUtils;
import com.rennolix.tjp.yunzhong.utils.register.YzRegisterUtils;
import com.rennolix.tjp.yunzhong.view.RegisterBaseView;
import com.rennolix.tjp.yunzhong.view.RegisterBaseViewCallback;
import com.rennolix.tjp.yunzhong.view.RegisterBasicInfoAddressView;
import com.rennolix.tjp.yunzhong.view.RegisterBasicInfoBirthdayView;
import com.rennolix.tjp.yunzhong.view.RegisterBasicInfoGenderView;
import com.rennolix.tjp.yunzhong.view.RegisterBasicInfoNameView;
import com.rennolix.tjp.yunzhong.view.RegisterDiyFieldFormView;
import com.rennolix.tjp.yunzhong.view.RegisterFixedDiyFieldView;
import com.rennolix.tjp.yunzhong.view.RegisterFormTypeInfoChengshiView;
import com.rennolix.tjp.yunzhong.view.RegisterFormTypeInfoDanxingwenbenView;
import com.rennolix.tjp.yunzhong.view.RegisterFormTypeInfoDanxuankuangView;
import com.rennolix.tjp.yunzhong.view.RegisterFormTypeInfoDuoxingwenbenView;
import com.rennolix.tjp.yunzhong.view.RegisterFormTypeInfoDuoxuankuangView;
import com.rennolix.tjp.yunzhong.view.RegisterFormTypeInfoRiqiView;
import com.rennolix.tjp.yunzhong.view.RegisterFormTypeInfoTupianView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 芸众注册(自定义注册页): 手机号/验证码/邀请码之外，按 member.register.register-page 返回的
 * 基本信息、默认信息、自定义字段和自定义表单生成 Register*View，注册时一起提交。
 * 选择器(日期/下拉/单选/多选/地址/图片)通过 RegisterBaseViewCallback 打开，结果写回对应的 TextView。
 */
public class YzRegisterFormFragment extends YzRegisterMainFragment implements RegisterBaseViewCallback {

    /**
     * Request codes that onActivityResult switches on. The date, dropdown, radio and checkbox
     * results share one branch, which writes extra "0" into the pending TextView.
     */
    private static final int REQUEST_DATE = 7001;
    private static final int REQUEST_COMBO_BOX = 7002;
    private static final int REQUEST_RADIO_BOX = 7003;
    private static final int REQUEST_CHECK_BOX = 7004;
    private static final int REQUEST_ADDRESS = 7005;
    private static final int REQUEST_IMAGE_STORE = 7006;
    private static final int REQUEST_IMAGE_CAMERA = 7007;

    /**
     * Holds every generated row; initFormView clears it and fills it again.
     */
    private LinearLayout formLin;
    /**
     * Its trimmed text is sent as phoneRegister's first argument.
     */
    private TextView areaCodeTv;

    /**
     * 注册接口提交的行(基本信息、默认信息、自定义字段)
     */
    private final List<RegisterBaseView> registerViews = new ArrayList<>();
    /**
     * 自定义表单的行，注册成功后提交到 save-diy-form-data
     */
    private final List<RegisterBaseView> formViews = new ArrayList<>();
    /**
     * Kept for its id, which saveDiyForm sends as form_id; null when the page has no custom form.
     */
    private DiyForm diyForm;

    /**
     * 等待选择器结果的控件
     */
    private TextView pickerTextView;
    /**
     * True only when the address picker was opened for the field "address". The result is then
     * also stored as an AddressModel in the view's tag.
     */
    private boolean pickerIsAddress;
    /**
     * Image list of the row that opened the last image picker; upImage adds the uploaded URL to
     * it.
     */
    private ImageGridAdapter pickerImageAdapter;

    @Override
    public void findFragmentViewById(View parentView, Bundle savedInstanceState) {
        // super runs first so the base fields exist before this page's two views are looked up.
        super.findFragmentViewById(parentView, savedInstanceState);
        formLin = parentView.findViewById(R.id.formLin);
        areaCodeTv = parentView.findViewById(R.id.etAreaCode);
    }

    /**
     * 先加载注册页设置，再加载邀请码设置(两个请求共用 YzRegisterUtils 的同一个回调，所以依次执行)
     */
    @Override
    public void initOption() {
        // The base initOption is called from onComplete, which runs after success and after
        // failure. So the invite-code setup always starts once the page request ends, and never in
        // parallel with it.
        showSweetDialogLoading("初始化...");
        YzRegisterUtils.getInstance(getContext()).yzRegisterPage(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                YzRegisterPageModel pageModel = gson.fromJson(yzBaseModel.data, YzRegisterPageModel.class);
                // If the data does not parse into a model, no rows are built and only the base
                // fields remain.
                if (pageModel != null) {
                    initFormView(pageModel);
                }
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
                // Qualified super: a plain super here would refer to the anonymous callback, not
                // to the base fragment.
                YzRegisterFormFragment.super.initOption();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    private void initFormView(YzRegisterPageModel pageModel) {
        // All three are cleared before building, so a repeated call neither duplicates rows on
        // screen nor submits stale ones.
        formLin.removeAllViews();
        registerViews.clear();
        formViews.clear();

        if (pageModel.getRegister_basic_info() != null) {
            for (RegisterBasicInfo info : pageModel.getRegister_basic_info()) {
                // Hidden fields and fields without a name are skipped. An unknown name falls
                // through the switch and adds no row.
                if (!info.isShow() || info.getField() == null) {
                    continue;
                }
                switch (info.getField()) {
                    case "name": {
                        RegisterBasicInfoNameView view = new RegisterBasicInfoNameView(requireContext());
                        view.initView(info);
                        addRow(view, registerViews);
                        break;
                    }
                    case "gender": {
                        RegisterBasicInfoGenderView view = new RegisterBasicInfoGenderView(requireContext());
                        view.initView(info);
                        addRow(view, registerViews);
                        break;
                    }
                    case "birthday": {
                        RegisterBasicInfoBirthdayView view = new RegisterBasicInfoBirthdayView(requireContext());
                        view.initView(info);
                        addRow(view, registerViews);
                        break;
                    }
                    case "address": {
                        RegisterBasicInfoAddressView view = new RegisterBasicInfoAddressView(requireContext());
                        view.initView(info);
                        addRow(view, registerViews);
                        break;
                    }
                }
            }
        }

        if (pageModel.getFixed_diy_field() != null) {
            // Every fixed field gets a row; no show flag is checked here.
            for (FixedDiyField fixedDiyField : pageModel.getFixed_diy_field()) {
                RegisterFixedDiyFieldView view = new RegisterFixedDiyFieldView(requireContext());
                view.initView(fixedDiyField);
                addRow(view, registerViews);
            }
        }

        // 自定义字段: 选填或必填开启时显示
        if (pageModel.getDiy_field() != null && pageModel.getDiy_field().getForm() != null
                && (pageModel.getDiy_field().getForm_open() == 1 || pageModel.getDiy_field().getForm_edit() == 1)) {
            // Example: form_open 0 with form_edit 1 still shows the fields; only both at 0 hides
            // them.
            for (DiyFieldForm diyFieldForm : pageModel.getDiy_field().getForm()) {
                RegisterDiyFieldFormView view = new RegisterDiyFieldFormView(requireContext());
                view.initView(diyFieldForm);
                addRow(view, registerViews);
            }
        }

        // 自定义表单: get_register_diy_form.status == 1 时显示
        diyForm = pageModel.getDiy_form();
        // Form rows are only built when diyForm has fields and the status is 1. Otherwise
        // formViews stays empty, and register logs in without calling saveDiyForm.
        if (diyForm != null && diyForm.getFields() != null
                && pageModel.getGet_register_diy_form() != null && pageModel.getGet_register_diy_form().getStatus() == 1) {
            for (FormType formType : diyForm.getFields()) {
                RegisterBaseView view = buildFormTypeView(formType);
                // Types without a view (null) add no row.
                if (view != null) {
                    addRow(view, formViews);
                }
            }
        }
    }

    /**
     * data_type: 1 单行输入框  2 下拉选择器  3 多行选择框(多选)  4 文本(多行)  5 单选框  6 图片  7 日期  8 城市
     */
    private RegisterBaseView buildFormTypeView(FormType formType) {
        // A null data_type becomes "", which reaches default and returns null, because a switch on
        // a null String would throw.
        String type = formType.getData_type() == null ? "" : formType.getData_type();
        switch (type) {
            case "1": {
                RegisterFormTypeInfoDanxingwenbenView view = new RegisterFormTypeInfoDanxingwenbenView(requireContext());
                view.initView(formType);
                return view;
            }
            case "2": {
                // the pick-one row, its tap opening the dropdown picker (YzComboBoxActivity)
                RegisterFormTypeInfoDanxuankuangView view = new RegisterFormTypeInfoDanxuankuangView(requireContext());
                view.initView(formType);
                TextView ed = view.findViewById(R.id.rftEd);
                // The click opens the dropdown picker with the form's options (tp_text) and label
                // (tp_name). field is empty because the result is only written back into ed.
                ed.setOnClickListener(v -> onRegisterBaseViewXialakuangCallback("", formType.getTp_text(), formType.getTp_name(), ed));
                return view;
            }
            // Type 5 uses the same single-choice view but adds no click handler here.
            case "5": {
                RegisterFormTypeInfoDanxuankuangView view = new RegisterFormTypeInfoDanxuankuangView(requireContext());
                view.initView(formType);
                return view;
            }
            case "3": {
                RegisterFormTypeInfoDuoxuankuangView view = new RegisterFormTypeInfoDuoxuankuangView(requireContext());
                view.initView(formType);
                return view;
            }
            case "4": {
                RegisterFormTypeInfoDuoxingwenbenView view = new RegisterFormTypeInfoDuoxingwenbenView(requireContext());
                view.initView(formType);
                return view;
            }
            case "6": {
                RegisterFormTypeInfoTupianView view = new RegisterFormTypeInfoTupianView(requireContext());
                view.initView(formType);
                return view;
            }
            case "7": {
                RegisterFormTypeInfoRiqiView view = new RegisterFormTypeInfoRiqiView(requireContext());
                view.initView(formType);
                return view;
            }
            case "8": {
                RegisterFormTypeInfoChengshiView view = new RegisterFormTypeInfoChengshiView(requireContext());
                view.initView(formType);
                return view;
            }
            default:
                return null;
        }
    }

    /**
     * Every row reports its picker requests back to this fragment. Rows are added to formLin in
     * list order, so the on-screen order matches the validation order.
     */
    private void addRow(RegisterBaseView view, List<RegisterBaseView> list) {
        view.setRegisterBaseViewCallback(this);
        formLin.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.add(view);
    }

    /**
     * 手机号/验证码/邀请码/协议已在 RegisterMainFragment 校验，这里校验表单各行后提交
     */
    @Override
    public void register() {
        // Stops at the first row whose verifyData returns text, shows that text and sends nothing.
        // registerViews rows are checked before formViews rows.
        for (RegisterBaseView view : registerViews) {
            String error = view.verifyData();
            if (!TextUtils.isEmpty(error)) {
                showToast(error);
                return;
            }
        }
        for (RegisterBaseView view : formViews) {
            String error = view.verifyData();
            if (!TextUtils.isEmpty(error)) {
                showToast(error);
                return;
            }
        }

        // Row values go in first. mobile, code and invite_code are put afterwards, so they replace
        // any row value with the same key.
        Map<String, Object> map = assembleData(registerViews);
        map.put("mobile", getPhoneNumber());
        map.put("code", getCode());
        map.put("invite_code", getInviteCode());

        showSweetDialogLoading("注册中...");
        YzRegisterUtils.getInstance(getContext()).phoneRegister(areaCodeTv.getText().toString().trim(), map, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                YzTokenModel yzTokenModel = gson.fromJson(yzBaseModel.data, YzTokenModel.class);
                // Every value from the response is stored before either branch runs, so the form
                // request below already has the new token available.
                yzSpImp.setToken(yzTokenModel.getToken());
                yzSpImp.setRatio(yzTokenModel.getRatio());
                yzSpImp.setRatioType(yzTokenModel.getRatio_type());
                yzSpImp.setRatioName(yzTokenModel.getRatio_name());
                yzSpImp.setAgentRatio(yzTokenModel.getAgent_ratio());
                yzSpImp.setAppUrl(yzTokenModel.getDownload_url());
                // With no form rows, login follows at once; otherwise login waits until the form
                // request has finished.
                if (formViews.isEmpty()) {
                    loginSuccess(yzTokenModel);
                } else {
                    saveDiyForm(yzTokenModel);
                }
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
                initVerCodeBtn();
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * 注册成功后(已保存token)提交自定义表单，无论成功与否都继续登录
     */
    private void saveDiyForm(YzTokenModel yzTokenModel) {
        Map<String, Object> map = new HashMap<>();
        // form_data is a JSONObject built from the form rows' keys and values, e.g.
        // {"f1":"abc","f2":["a","b"]}.
        map.put("form_id", diyForm.getId());
        map.put("form_data", new JSONObject(assembleData(formViews)));
        showSweetDialogLoading("提交中...");
        YzRegisterUtils.getInstance(getContext()).yzRegisterDiyForm(map, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {

            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
                loginSuccess(yzTokenModel);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    private void loginSuccess(YzTokenModel yzTokenModel) {
        // is_bird 1 goes through bynOutLoginV3 with the uid; any other value fetches the user info
        // instead.
        if (yzTokenModel.getIs_bird() == 1) {
            activity.bynOutLoginV3(yzTokenModel.getUid());
        } else {
            activity.getUserInfoV3();
        }
    }

    /**
     * Builds a key-to-value map from each row's assembleData. Rows that return null or an empty
     * key are left out, and a later row with the same key replaces an earlier one.
     */
    private Map<String, Object> assembleData(List<RegisterBaseView> views) {
        Map<String, Object> map = new HashMap<>();
        for (RegisterBaseView view : views) {
            RegisterMapModel model;
            try {
                model = view.assembleData();
            } catch (NullPointerException e) {
                // 选填的地址未选择时没有数据，不提交
                continue;
            }
            if (model != null && !TextUtils.isEmpty(model.getKey())) {
                // Values pass through toJsonValue, so lists and objects become JSON structures and
                // not their toString text.
                map.put(model.getKey(), toJsonValue(model.getValue()));
            }
        }
        return map;
    }

    /**
     * 请求体由 JSONObject 生成，列表和对象(如 AddressModel)先转成 JSONArray / JSONObject
     */
    private Object toJsonValue(Object value) {
        // Strings, numbers, booleans and null go in unchanged.
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        try {
            // Serializes with Gson and parses the result back with JSONTokener, e.g. a list
            // ["a","b"] becomes a JSONArray and an AddressModel a JSONObject of its fields. If
            // parsing fails, the value's toString is used.
            return new JSONTokener(gson.toJson(value)).nextValue();
        } catch (JSONException e) {
            return String.valueOf(value);
        }
    }

    /*--以下为各行的选择器--*/

    @Override
    public void onRegisterBaseViewDateCallback(String field, String fieldName, boolean onlyDate, TextView textView) {
        // Remembers the target so onActivityResult can write the chosen date into it.
        pickerTextView = textView;
        Intent intent = new Intent(getContext(), YzDateActivity.class);
        // Extra "0" is the label shown by the picker.
        intent.putExtra("0", fieldName);
        // 生日只能选今天及以前
        intent.putExtra("timeCompareTo", onlyDate);
        startActivityForResult(intent, REQUEST_DATE);
    }

    @Override
    public void onRegisterBaseViewXialakuangCallback(String field, List<String> dataList, String fieldName, TextView textView) {
        // The dropdown, radio and checkbox pickers share startOptionPicker; only the activity
        // class and the request code differ.
        startOptionPicker(YzComboBoxActivity.class, REQUEST_COMBO_BOX, dataList, fieldName, textView);
    }

    @Override
    public void onRegisterBaseViewDanxuankuangCallback(String field, List<String> dataList, String fieldName, TextView textView) {
        startOptionPicker(YzRadioBoxActivity.class, REQUEST_RADIO_BOX, dataList, fieldName, textView);
    }

    @Override
    public void onRegisterBaseViewDuoxuankuangCallback(String field, List<String> dataList, String fieldName, TextView textView) {
        startOptionPicker(YzCheckBoxActivity.class, REQUEST_CHECK_BOX, dataList, fieldName, textView);
    }

    /**
     * extras: "0" 名称, "1" 选项, "2" 当前值(多选为逗号分隔)
     */
    private void startOptionPicker(Class<?> picker, int requestCode, List<String> dataList, String fieldName, TextView textView) {
        pickerTextView = textView;
        Intent intent = new Intent(getContext(), picker);
        intent.putExtra("0", fieldName);
        // Null options become an empty list. A new ArrayList is passed because
        // putStringArrayListExtra requires that type.
        intent.putStringArrayListExtra("1", dataList == null ? new ArrayList<>() : new ArrayList<>(dataList));
        // The row's current text is sent along as extra "2".
        intent.putExtra("2", textView.getText().toString().trim());
        startActivityForResult(intent, requestCode);
    }

    /**
     * level: 1 完整地址(基本信息地址行)  2 省市  3 省市区  4 具体地址；只有省市时不要求选择区县
     */
    @Override
    public void onRegisterBaseViewAddressCallback(String field, String fieldName, int level, TextView textView) {
        pickerTextView = textView;
        // Only the "address" field keeps a structured AddressModel; other address rows keep just
        // the text.
        pickerIsAddress = "address".equals(field);
        Intent intent = new Intent(getContext(), YzAddressActivity.class);
        intent.putExtra("0", fieldName);
        // Example: level 2 sends 0; levels 1, 3 and 4 send 1.
        intent.putExtra("1", level == 2 ? 0 : 1);
        // A previous choice stored in the tag is sent as extra "2".
        if (textView.getTag() instanceof AddressModel) {
            intent.putExtra("2", (AddressModel) textView.getTag());
        }
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    public void onRegisterBaseViewTupianImageCameraCallback(String field, ImageGridAdapter imageGridAdapter) {
        pickerImageAdapter = imageGridAdapter;
        // The camera permission is requested through PermissionX; the capture starts only when it
        // is granted, and a refusal only shows a toast.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA).request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                // ACTION_IMAGE_CAPTURE without an output URI returns a small bitmap in the extra
                // "data", which onActivityResult saves and uploads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAMERA);
            } else {
                showToast("权限未获得通过！");
            }
        });
    }

    @Override
    public void onRegisterBaseViewTupianImageStoreCallback(String field, ImageGridAdapter imageGridAdapter) {
        pickerImageAdapter = imageGridAdapter;
        // The gallery pick returns a content URI in data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE_STORE);
    }

    /**
     * 性别由行内的菜单选择，这里不需要处理
     */
    @Override
    public void onRegisterBaseViewGenderCallback(String field, String fieldName) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_DATE:
            case REQUEST_COMBO_BOX:
            case REQUEST_RADIO_BOX:
            case REQUEST_CHECK_BOX:
                if (pickerTextView != null) {
                    // All four pickers return their text in extra "0", which replaces the
                    // remembered view's text.
                    pickerTextView.setText(data.getStringExtra("0"));
                }
                break;
            case REQUEST_ADDRESS:
                setAddress(data);
                break;
            case REQUEST_IMAGE_STORE:
                if (data.getData() != null) {
                    // The content URI is copied into the cache first, because the upload takes a
                    // file path.
                    upImage(copyImage(data.getData()));
                }
                break;
            case REQUEST_IMAGE_CAMERA:
                Bundle extras = data.getExtras();
                // Only a Bitmap in "data" is saved and uploaded; anything else is ignored.
                if (extras != null && extras.get("data") instanceof Bitmap) {
                    upImage(saveImage((Bitmap) extras.get("data")));
                }
                break;
        }
    }

    /**
     * 地址选择结果: "0".."2" 省市区名称, "3".."5" 省市区id
     */
    private void setAddress(Intent data) {
        if (pickerTextView == null) {
            return;
        }
        String province = data.getStringExtra("0");
        String city = data.getStringExtra("1");
        String area = data.getStringExtra("2");
        StringBuilder text = new StringBuilder();
        // Joins the non-empty names with single spaces, e.g. "Zhejiang", "Hangzhou", "" gives
        // "Zhejiang Hangzhou".
        for (String name : new String[]{province, city, area}) {
            if (!TextUtils.isEmpty(name)) {
                text.append(text.length() == 0 ? "" : " ").append(name);
            }
        }
        pickerTextView.setText(text.toString());
        if (pickerIsAddress) {
            AddressModel addressModel = new AddressModel();
            addressModel.setProvince_name(province);
            addressModel.setCity_name(city);
            addressModel.setArea_name(area);
            // Missing ids default to -1.
            addressModel.setProvince(data.getIntExtra("3", -1));
            addressModel.setCity(data.getIntExtra("4", -1));
            addressModel.setArea(data.getIntExtra("5", -1));
            pickerTextView.setTag(addressModel);
        }
    }

    /**
     * 上传图片(upload.uploadPic)，返回的 img_url 加入图片列表
     */
    private void upImage(String path) {
        // Without a path or an adapter, nothing is uploaded; only the toast is shown.
        if (TextUtils.isEmpty(path) || pickerImageAdapter == null) {
            showToast("图片读取失败");
            return;
        }
        // Held in a final local, so the response goes to the adapter that started this upload even
        // if pickerImageAdapter changes in the meantime.
        final ImageGridAdapter adapter = pickerImageAdapter;
        showSweetDialogLoading("上传中...");
        YzUpImageUtils.getInstance(getContext()).upImage(path, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                JsonObject jsonObject = gson.fromJson(yzBaseModel.data, JsonObject.class);
                // Only a response with img_url adds an image; otherwise the list stays as it was.
                if (jsonObject != null && jsonObject.has("img_url")) {
                    adapter.addItem(jsonObject.get("img_url").getAsString());
                }
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    private String copyImage(Uri uri) {
        // Each copy gets a new cache file named with the current time in milliseconds.
        File file = new File(requireContext().getCacheDir(), "register_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null. try-with-resources skips closing a null resource
            // and still closes the output stream.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure returns null, which upImage reports as a failed read.
            e.printStackTrace();
            return null;
        }
    }

    private String saveImage(Bitmap bitmap) {
        File file = new File(requireContext().getCacheDir(), "register_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 90 into a new cache file, the same way copyImage names
            // its files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
