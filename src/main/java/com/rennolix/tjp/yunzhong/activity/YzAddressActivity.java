/*
 * Shows a bottom-anchored picker with three vertical lists for province, city and district, and
 * returns the chosen names and ids to the caller. The caller passes a title suffix as extra "0", a
 * flag as extra "1" (1 shows and requires the district list) and an optional AddressModel as extra
 * "2" for preselection. Loading cascades: provinces load first, a chosen or preselected province
 * loads its cities, and a city loads its districts. Each list's click callback updates the temp
 * name and id fields and clears the levels below it. The confirm button validates these fields and
 * returns RESULT_OK.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.adapter.address.AreaAdapter;
import com.rennolix.tjp.yunzhong.adapter.address.CityAdapter;
import com.rennolix.tjp.yunzhong.adapter.address.ProvincesAdapter;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.address.AddressModel;
import com.rennolix.tjp.yunzhong.model.address.AreaModel;
import com.rennolix.tjp.yunzhong.model.address.CityModel;
import com.rennolix.tjp.yunzhong.model.address.ProvincesModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.register.YzRegisterUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 */
public class YzAddressActivity extends BaseProjectFragmentActivity {
    private String tp_name;                         //底部弹出名字
    /**
     * Only the value 1 shows the district list and makes a district required; any other value
     * hides the list and skips that check. Defaults to 1 when the extra is absent.
     */
    private int isArea;                             //是否显示区域
    private AddressModel addressModel;
    private TextView titleTv;
    private RecyclerView recyclerViewProvinces;            //recycleView
    private RecyclerView recyclerViewCity;            //recycleView
    private RecyclerView recyclerViewAreas;            //recycleView
    private Button cancelBtn, sureBtn;

    /**
     *  数据
     * */
    private List<ProvincesModel> provincesModels;
    private List<CityModel> cityModels;
    private List<AreaModel> areaModels;
    private ProvincesAdapter provincesAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;

    private LinearLayoutManager linearLayoutManagerProvinces, linearLayoutManagerCity, linearLayoutManagerAreas;

    /**
     * 临时地区
     * */
    private String provinceTemp = "", cityTemp = "", areaTemp = "";
    /**
     * An id of -1 means nothing is selected at that level; the preselect checks below act only on
     * ids greater than 0.
     */
    private int provinceIdTemp = -1, cityIdTemp = -1, areaIdTemp = -1;

    /**
     * 数据Type
     * */
    private Type typeProvinces = new TypeToken<List<ProvincesModel>>(){}.getType();
    /**
     * Gson needs these captured generic types to parse the response data into typed lists instead
     * of raw maps.
     */
    private Type typeCity = new TypeToken<List<CityModel>>(){}.getType();
    private Type typeArea = new TypeToken<List<AreaModel>>(){}.getType();

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so tp_name and isArea already hold their
        // values if the base setup reaches findViewById, which uses both.
        tp_name = getIntent().getStringExtra("0");
        isArea = getIntent().getIntExtra("1", 1);
        addressModel = (AddressModel) getIntent().getSerializableExtra("2");
        super.onCreate(savedInstanceState);
        // Starts the cascade; the city and district loads follow from the success callbacks rather
        // than from here.
        initProvincesData();                       // 获取省份数据
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.yz_address_activity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void findViewById() {
        // Turns the window into a full-width panel of content height pinned to the bottom of the
        // screen, which closes on a tap outside it.
        Window window = this.getWindow();
        View view = window.getDecorView();
        view.setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        this.setFinishOnTouchOutside(true);

        titleTv = findViewById(R.id.titleTv);
        recyclerViewProvinces = findViewById(R.id.recyclerViewProvinces);
        recyclerViewCity = findViewById(R.id.recyclerViewCity);
        recyclerViewAreas = findViewById(R.id.recyclerViewAreas);
        cancelBtn = findViewById(R.id.cancelBtn);
        sureBtn = findViewById(R.id.sureBtn);
        //设置为垂直布局
        linearLayoutManagerProvinces = new LinearLayoutManager(this);
        linearLayoutManagerProvinces.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewProvinces.setLayoutManager(linearLayoutManagerProvinces);

        linearLayoutManagerCity = new LinearLayoutManager(this);
        linearLayoutManagerCity.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewCity.setLayoutManager(linearLayoutManagerCity);

        linearLayoutManagerAreas = new LinearLayoutManager(this);
        linearLayoutManagerAreas.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewAreas.setLayoutManager(linearLayoutManagerAreas);

        // The district list and its requirement are both driven by isArea, so this line and the
        // check in verify must change together.
        recyclerViewAreas.setVisibility(isArea == 1? View.VISIBLE : View.GONE);
        titleTv.setText("请选择" + tp_name);
    }

    @Override
    public void setListener() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
    }

    /**
     * 获取省份
     * */
    private void initProvincesData() {
        // Copies the caller's current address into the temp fields so the lists can highlight and
        // scroll to it; without a model they stay at "" and -1.
        if(addressModel != null) {
            provinceTemp = addressModel.getProvince_name();
            cityTemp = addressModel.getCity_name();
            areaTemp = addressModel.getArea_name();

            provinceIdTemp = addressModel.getProvince();
            cityIdTemp = addressModel.getCity();
            areaIdTemp = addressModel.getArea();
        }
        // Only the success callback that carries an entity acts; the other callbacks are empty, so
        // a failed request leaves the province list unchanged and shows nothing.
        YzRegisterUtils.getInstance(this).yzRegisterProvinces(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String message, YzBaseModel entity) {
                // entity.data is parsed as a JSON list of provinces using the gson instance
                // inherited from the base class.
                provincesModels = gson.fromJson(entity.data, typeProvinces);
                initProvincesView();

            }
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取城市市
     * */
    private void initCityData(int parentid) {
        // Loads the cities whose parent is the given province id; the reply replaces cityModels
        // and refreshes the city list.
        YzRegisterUtils.getInstance(this).yzRegisterCity(parentid, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String message, YzBaseModel entity) {
                cityModels = gson.fromJson(entity.data, typeCity);

                initCityView();
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {
            }

            @Override
            public void onFailureCallback(int code, String msg) {
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 获取 区
     * */
    private void initAreaData(int parentId) {
        // Loads the districts whose parent is the given city id; the reply replaces areaModels and
        // refreshes the district list.
        YzRegisterUtils.getInstance(this).yzRegisterArea(parentId, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel entity) {
                areaModels = gson.fromJson(entity.data, typeArea);
                initAreaView();
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 设置省份显示
     * */
    private void initProvincesView() {
        // The adapter is built once with the preselected province id for its highlight; later
        // loads only swap the model list and redraw.
        if(provincesAdapter == null) {
            provincesAdapter = new ProvincesAdapter(this, provincesModels, provinceIdTemp,provincesCallback);
            recyclerViewProvinces.setAdapter(provincesAdapter);

        } else {
            provincesAdapter.setModels(provincesModels);
            provincesAdapter.notifyDataSetChanged();
        }

        // With a preselected province, this scrolls to it and loads its cities. initCityView then
        // does the same for a preselected city, which chains the whole preselection down the
        // levels.
        if(provinceIdTemp > 0) {
            recyclerViewProvinces.scrollToPosition(provincesAdapter.getScrollToTag(provinceIdTemp));
            initCityData(provinceIdTemp);
        }


    }

    /**
     * Tapping a province always moves the highlight, but only a different province name starts a
     * city load. It also clears the district list and resets city and district to "" and -1. For
     * example, choosing a new province with id 11 requests the cities of 11 and leaves the city
     * and district unchosen.
     */
    private ProvincesAdapter.ConnectCallback provincesCallback = new ProvincesAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int i, ProvincesModel model) {
            provincesAdapter.setTag(i);
            if(!provinceTemp.equals(model.getAreaname())) {
                provinceTemp = model.getAreaname();
                provinceIdTemp = model.getId();

                initCityData(model.getId());
                areaModels = new ArrayList<>();
                initAreaView();

                cityTemp = "";
                cityIdTemp = -1;

                areaTemp = "";
                areaIdTemp = -1;
            }
        }

    };

    /**
     * 设置城市显示
     * */
    private void initCityView() {
        // On reloads the list returns to the top, so a new province's cities start from their
        // first entry.
        if(cityAdapter == null) {
            cityAdapter = new CityAdapter(this, cityModels, cityIdTemp, cityCallback);
            recyclerViewCity.setAdapter(cityAdapter);
        } else {
            cityAdapter.setModels(cityModels);
            cityAdapter.notifyDataSetChanged();
            recyclerViewCity.scrollToPosition(0);
        }

        // District loading for a preselected city runs only when the district list is in use.
        if(cityIdTemp > 0 && isArea == 1) {
            recyclerViewCity.scrollToPosition(cityAdapter.getScrollToTag(cityIdTemp));
            initAreaData(cityIdTemp);
        }


    }
    /**
     * Selecting a different city clears the district choice and loads that city's districts;
     * re-tapping the same city only moves the highlight.
     */
    private CityAdapter.ConnectCallback cityCallback = new CityAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int i, CityModel model) {
            cityAdapter.setTag(i);
            if(!cityTemp.equals(model.getAreaname())) {
                cityTemp = model.getAreaname();
                cityIdTemp = model.getId();
                areaTemp = "";
                areaIdTemp = -1;
                initAreaData(model.getId());
            }

        }
    };

    /**
     * 设置区域显示
     * */
    private void initAreaView() {
        // Also called with an empty list when the province changes, which clears the districts of
        // the old city.
        if(areaAdapter == null) {
            areaAdapter = new AreaAdapter(this, areaModels, areaIdTemp,  areaCallback);
            recyclerViewAreas.setAdapter(areaAdapter);
        } else {
            areaAdapter.setModels(areaModels);
            areaAdapter.notifyDataSetChanged();
            recyclerViewAreas.scrollToPosition(0);
        }
        if(areaIdTemp > 0) {
            recyclerViewAreas.scrollToPosition(areaAdapter.getScrollToTag(areaIdTemp));
        }

    }
    /**
     * Districts are the last level, so a tap only records the name and id and loads nothing more.
     */
    private AreaAdapter.ConnectCallback areaCallback = new AreaAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int i, AreaModel model) {
            areaAdapter.setTag(i);
            if(!areaTemp.equals(model.getAreaname())) {
                areaTemp = model.getAreaname();
                areaIdTemp = model.getId();
            }
        }
    };


    /** 点击确定
     * */
    private void verify() {
        // Checks run from top to bottom and stop at the first missing level, so only one message
        // is shown at a time.
        if(TextUtils.isEmpty(provinceTemp)) {
            showToast("请选择省份");
            return;
        }

        if(TextUtils.isEmpty(cityTemp)) {
            showToast("请选择城市");
            return;
        }
        if(TextUtils.isEmpty(areaTemp) && isArea == 1) {
            showToast("请选择区县");
            return;
        }



        // Result extras: "0" to "2" carry the province, city and district names and "3" to "5"
        // their ids. When the district list is off, the district extras hold whatever the district
        // temp fields contain, without any check.
        Intent intent = new Intent();
        intent.putExtra("0", provinceTemp);
        intent.putExtra("1", cityTemp);
        intent.putExtra("2", areaTemp);
        intent.putExtra("3", provinceIdTemp);
        intent.putExtra("4", cityIdTemp);
        intent.putExtra("5", areaIdTemp);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }
}
