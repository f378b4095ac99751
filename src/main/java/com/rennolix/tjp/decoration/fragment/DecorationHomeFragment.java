/*
 * Builds a home page from a server-sent decoration layout: a JSON document cached in yzSpImp is
 * parsed into DecorationModel entries, each turned into a component view and stacked inside the
 * header view of a RecyclerView. initView runs when the activity is created and again after each
 * successful fetch by initDecorate, which stores the new JSON before rebuilding. A U_suspendbutton
 * entry is not added to the page; its data instead configures a floating button with up to four
 * child buttons, which fan out and fold back by animating their ConstraintLayout circle radius.
 * The background colour of the first component is kept in firstBg and applied to the system title
 * bar on resume.
 */
package com.rennolix.tjp.decoration.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.mine.MineViewAdapter;
import com.rennolix.tjp.decoration.model.DecorationData;
import com.rennolix.tjp.decoration.model.DecorationModel;
import com.rennolix.tjp.decoration.view.blank.CPSBlankView;
import com.rennolix.tjp.decoration.view.buttons.CPSButtonsView;
import com.rennolix.tjp.decoration.view.cube.CPSCubeView;
import com.rennolix.tjp.decoration.view.goods.cps.CPSGoodsListView;
import com.rennolix.tjp.decoration.view.goods.yz.YzGoodsListView;
import com.rennolix.tjp.decoration.view.line.CPSLineView;
import com.rennolix.tjp.decoration.view.notice.CPSNoticeView;
import com.rennolix.tjp.decoration.view.recommend.CPSRecommendView;
import com.rennolix.tjp.decoration.view.sales.CPSFlashSalesView;
import com.rennolix.tjp.decoration.view.search.CPSSearchView;
import com.rennolix.tjp.decoration.view.simplegraph.CPSSimpleGraphView;
import com.rennolix.tjp.decoration.view.slideshow.CPSSlideshowView;
import com.rennolix.tjp.decoration.view.suspendbutton.CPSSuspendButtonView;
import com.rennolix.tjp.decoration.view.suspendbutton.data.ButtonInfo;
import com.rennolix.tjp.decoration.view.suspendbutton.data.RemoteData;
import com.rennolix.tjp.decoration.view.title.CPSTitleView;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.decoration.YzDecorationUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecorationHomeFragment extends DecorationBaseFragment implements View.OnClickListener {
    /**
     * Container inside the inflated header that receives one child per decoration component; it is
     * emptied and refilled on every rebuild.
     */
    private LinearLayout mainView;
    /**
     * The four child menu buttons are fixed views from the layout, so at most four entries of the
     * floating menu get a visible button (indices 0 to 3).
     */
    private SimpleDraweeView childBtn0;
    private SimpleDraweeView childBtn1;
    private SimpleDraweeView childBtn2;
    private SimpleDraweeView childBtn3;
    /**
     * Floating toggle button; each click flips isOpened and animates the child buttons in or out.
     */
    private SimpleDraweeView parentBtn;
    /**
     * Image URIs for the toggle button, swapped by switchMenu: unfoldButton is shown first and
     * while closed, foldButton while open.
     */
    private String unfoldButton;
    private String foldButton;
    /**
     * Spacing in dp, used as the side margin of the toggle button and added to btnRadius to give
     * the open distance of the menu.
     */
    private int buttonPadding;
    /**
     * Holds the configured button size in dp, not a radius; switchMenu uses btnRadius +
     * buttonPadding as how far each child moves when opened.
     */
    private int btnRadius;
    private RecyclerView recyclerView;
    private View headerView;
    /**
     * Gson Type for DecorationData, used by initDecorationView to parse the cached JSON string.
     */
    private final Type type = new TypeToken<DecorationData>() {
    }.getType();
    /**
     * Created once by the first initView call; its non-null state is what later calls use to
     * choose the rebuild-and-notify path.
     */
    private MineViewAdapter mineViewAdapter;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * Child buttons in index order, as laid out by the last initMapButtonData call; switchMenu
     * animates exactly these views.
     */
    private final List<SimpleDraweeView> menuViews = new ArrayList<>();
    private boolean isOpened = false;//菜单是否展开
    /**
     * Maps a child button index (0 to 3 for visible ones) to its ButtonInfo; onClick looks the
     * entry up by the tapped button's index.
     */
    private Map<Integer, ButtonInfo> buttonInfoMap = new HashMap<>();

    /**
     * Tells the base fragment not to show its own title view.
     */
    @Override
    protected boolean isTitleView() {
        return false;
    }

    /**
     * Layout resource holding the refresh layout, the RecyclerView and the floating buttons.
     */
    @Override
    public int setFragmentContentView() {
        return R.layout.decoration_fragment2;
    }

    /**
     * Turns off the base fragment's intent animation.
     */
    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    /**
     * Both post overloads are no-ops here; content comes from initView and initDecorate instead.
     */
    @Override
    public void post() {

    }

    @Override
    public void post(Object params) {

    }

    /**
     * No setup at creation; views are bound in findFragmentViewById and content is built in
     * onFragmentActivityCreated.
     */
    @Override
    public void onFragmentCreate() {

    }

    /**
     * Binds views and configures the pull-to-refresh container; the local ProgressLayout is the
     * refresh indicator, separate from the headerView field.
     */
    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);
        // Only pull-down refresh is used; load more is disabled, so the onLoadMore override never
        // needs to do anything.
        twinklingRefreshLayout.setEnableLoadmore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);

        parentBtn = view.findViewById(R.id.parentBtn);
        childBtn0 = view.findViewById(R.id.childBtn0);
        childBtn1 = view.findViewById(R.id.childBtn1);
        childBtn2 = view.findViewById(R.id.childBtn2);
        childBtn3 = view.findViewById(R.id.childBtn3);
    }

    /**
     * Wires the toggle button, the refresh listener and the four child buttons, which share this
     * fragment's onClick.
     */
    @Override
    public void setFragmentListener() {
        parentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switchMenu receives the state before the flip: with isOpened false it opens the
                // menu, then the flag becomes true so the next click closes it.
                switchMenu(isOpened);
                isOpened = !isOpened;
            }
        });
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Starts a fetch of the layout; the page is only rebuilt if the success callback
                // runs.
                initDecorate();
                // The indicator is dismissed right after initDecorate returns, not from the
                // request callback.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
        childBtn0.setOnClickListener(this);
        childBtn1.setOnClickListener(this);
        childBtn2.setOnClickListener(this);
        childBtn3.setOnClickListener(this);
    }

    /**
     * First call wraps an empty MineViewAdapter in a SmartRecyclerAdapter whose only content is
     * the header, so the whole page lives in that header; later calls keep the adapter and only
     * rebuild the components inside it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initView() {
        // The adapter list stays empty; the RecyclerView shows nothing but the header view.
        ArrayList<String> list = new ArrayList<>();
        if (mineViewAdapter == null) {
            mineViewAdapter = new MineViewAdapter(getContext(), list, null);
            SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mineViewAdapter);
            smartRecyclerAdapter.setHeaderView(initHeaderView());
            recyclerView.setAdapter(smartRecyclerAdapter);
        } else {
            // Rebuilds from the JSON that initDecorate has just stored in yzSpImp.
            initDecorationView();
            mineViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the header once and keeps it; components are built only if a layout JSON is already
     * cached, so a first launch with nothing stored shows an empty header until a fetch succeeds.
     */
    private View initHeaderView() {
        try {
            if (headerView == null) {
                headerView = LinearLayout.inflate(getContext(), R.layout.decoration_header_view, null);
                // MATCH_PARENT width so the stacked components fill the list width; the height
                // wraps to however many components are added.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                );
                headerView.setLayoutParams(layoutParams);
                mainView = headerView.findViewById(R.id.mainView);
            }
            if (TextUtils.isEmpty(yzSpImp.getDecorateInfo())) {
                return headerView;
            }
            initDecorationView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headerView;
    }

    /**
     * Clears mainView and refills it in the server's order; does nothing if the header has not
     * been inflated yet, since mainView is set only there.
     */
    private void initDecorationView() {
        if (mainView != null) {
            mainView.removeAllViews();
            DecorationData decorationData = gson.fromJson(yzSpImp.getDecorateInfo(), type);
            // A null component list leaves the header empty.
            List<DecorationModel> modelList = decorationData.getDatas();
            if (modelList != null) {
                for (int i = 0; i < modelList.size(); i++) {
                    DecorationModel decorationModel = modelList.get(i);
                    // The index is passed so only the first component sets firstBg.
                    View decorationView = getDecorationView(decorationModel, i);
                    // Unknown keys give null and are skipped; the floating button is never added
                    // to the list but configures the overlay buttons instead.
                    if (decorationView != null && !(decorationView instanceof CPSSuspendButtonView)) {
                        mainView.addView(decorationView);
                    } else if (decorationView != null) {
                        initCPSSuspendButton(((CPSSuspendButtonView) decorationView).getRemoteData());
                    }
                }
            }
        }
    }

    /**
     * 业务组件
     */
    String firstBg = "#FFFFFF";

    /**
     * Picks a component view by component_key, feeds it the entry's remote_data and the shared
     * cpsCallback, and returns it; any key not listed returns null. For every kind except
     * U_suspendbutton, position 0 also copies the view's background colour into firstBg, which
     * starts as "#FFFFFF" and is not reset between rebuilds.
     */
    private View getDecorationView(DecorationModel decorationModel, int position) {
        Log.d("Decoration", "getDecorationView--------->" + decorationModel.getComponent_key());
        switch (decorationModel.getComponent_key()) {
            case "U_title": {
                CPSTitleView titleView = new CPSTitleView(requireContext());
                titleView.initTitle(decorationModel.getRemote_data());
                titleView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = titleView.getFirstBg();
                }
                return titleView;
            }
            case "U_notice": {
                CPSNoticeView noticeView = new CPSNoticeView(requireContext());
                noticeView.initNotice(decorationModel.getRemote_data());
                noticeView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = noticeView.getFirstBg();
                }
                return noticeView;
            }
            case "U_line": {
                CPSLineView lineView = new CPSLineView(requireContext());
                lineView.initLine(decorationModel.getRemote_data());
                lineView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = lineView.getFirstBg();
                }
                return lineView;
            }
            case "U_blank": {
                CPSBlankView blankView = new CPSBlankView(requireContext());
                blankView.initBlank(decorationModel.getRemote_data());
                blankView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = blankView.getFirstBg();
                }
                return blankView;
            }
            case "U_button": {
                CPSButtonsView buttonsView = new CPSButtonsView(requireContext());
                buttonsView.initButtons(decorationModel.getRemote_data());
                buttonsView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = buttonsView.getFirstBg();
                }
                return buttonsView;
            }
            case "U_slideshow": {
                CPSSlideshowView slideshowView = new CPSSlideshowView(requireContext());
                slideshowView.initSlideshow(decorationModel.getRemote_data());
                slideshowView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = slideshowView.getFirstBg();
                }
                return slideshowView;
            }
            case "U_cube": {
                CPSCubeView cubeView = new CPSCubeView(requireContext());
                cubeView.initCube(decorationModel.getRemote_data());
                cubeView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = cubeView.getFirstBg();
                }
                return cubeView;
            }
            case "U_simplegraph": {
                CPSSimpleGraphView simpleGraphView = new CPSSimpleGraphView(requireContext());
                simpleGraphView.initSimpleGraph(decorationModel.getRemote_data());
                simpleGraphView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = simpleGraphView.getFirstBg();
                }
                return simpleGraphView;
            }
            case "U_cpsappsearch": {
                CPSSearchView searchView = new CPSSearchView(requireContext());
                searchView.initSearch(decorationModel.getRemote_data());
                searchView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = searchView.getFirstBg();
                }
                return searchView;
            }
            case "U_cpsrush": {
                CPSFlashSalesView salesView = new CPSFlashSalesView(requireContext());
                salesView.initFlashSales(decorationModel.getRemote_data());
                salesView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = salesView.getFirstBg();
                }
                return salesView;
            }
            case "U_todayrecommend": {
                CPSRecommendView recommendView = new CPSRecommendView(requireContext());
                recommendView.initRecommend(decorationModel.getRemote_data());
                recommendView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = recommendView.getFirstBg();
                }
                return recommendView;
            }
            // No firstBg update here; this view is only used for its getRemoteData in
            // initDecorationView.
            case "U_suspendbutton": {
                CPSSuspendButtonView suspendButtonView = new CPSSuspendButtonView(requireContext());
                suspendButtonView.initSuspendButton(decorationModel.getRemote_data());
                suspendButtonView.setCpsCallback(cpsCallback);
                return suspendButtonView;
            }
            case "U_goodscpslist": {
                CPSGoodsListView goodsListView = new CPSGoodsListView(requireContext());
                goodsListView.initGoods(decorationModel.getRemote_data());
                goodsListView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = goodsListView.getFirstBg();
                }
                return goodsListView;
            }
            // U_goods and U_goodscpslist both build goods lists but use different view classes
            // with the same set-up steps.
            case "U_goods": {
                YzGoodsListView goodsListView = new YzGoodsListView(requireContext());
                goodsListView.initGoods(decorationModel.getRemote_data());
                goodsListView.setCpsCallback(cpsCallback);
                if (position == 0) {
                    firstBg = goodsListView.getFirstBg();
                }
                return goodsListView;
            }
            default:
                return null;
        }
    }

    /**
     * 加载服务器配置信息
     */
    private void initDecorate() {
        // If the package lookup fails, an empty version string is sent.
        String strVersionCode = "";
        try {
            strVersionCode = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        YzDecorationUtils.getInstance(getContext()).getDecorate(strVersionCode, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String response, YzBaseModel resultModel) {
                yzSpImp.setDecorateInfo(resultModel.data);
                // Caching comes first because initView, through initHeaderView or
                // initDecorationView, reads the layout back from yzSpImp rather than from this
                // response.
                initView();
            }

            // The string-only success variant, authorization failure and completion are no-ops
            // here.
            @Override
            public void onSuccessCallback(String response) {

            }

            @Override
            public void onFailureCallback(int responseCode, String responseMsg) {
                showToast(responseMsg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 悬浮按钮
     *
     * @param data
     */
    private void initCPSSuspendButton(RemoteData data) {
        btnRadius = data.getButton_size();
        buttonPadding = data.getList().getButton_padding();
        initMapButtonData(data);
    }

    /**
     * 初始化悬浮按钮数据
     *
     * @param data
     */
    private void initMapButtonData(RemoteData data) {
        if (data.getList().getList().isEmpty()) {
            parentBtn.setVisibility(View.GONE);
            return;
        } else {
            parentBtn.setVisibility(View.VISIBLE);
        }
        foldButton = data.getList().getFold_button();//折叠时图标
        unfoldButton = data.getList().getUnfold_button();//展开时图标
        parentBtn.setImageURI(unfoldButton);
        ConstraintLayout.LayoutParams parentLayoutParams = (ConstraintLayout.LayoutParams) parentBtn.getLayoutParams();
        // Width and height both come from button_size, so the toggle is square.
        parentLayoutParams.width = dip2px(requireContext(), data.getButton_size());
        parentLayoutParams.height = dip2px(requireContext(), data.getButton_size());
        // "right" pins the toggle to the parent's bottom-end corner with the padding as end
        // margin; any other value pins it to bottom-start. over_bottom becomes the bottom margin
        // in both cases.
        if (data.getPosition_location().equals("right")) {// 右对齐
            parentLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            parentLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            parentLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            parentLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            parentLayoutParams.setMargins(0, 0, dip2px(requireContext(), buttonPadding), dip2px(requireContext(), data.getOver_bottom()));
        } else { // 左对齐
            parentLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            parentLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            parentLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            parentLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            parentLayoutParams.setMargins(dip2px(requireContext(), buttonPadding), 0, 0, dip2px(requireContext(), data.getOver_bottom()));
        }
        parentBtn.setLayoutParams(parentLayoutParams);

        // Both collections are cleared so a rebuild after a refresh does not keep buttons or
        // clicks from the previous layout.
        menuViews.clear();
        buttonInfoMap.clear();
        for (int i = 0; i < data.getList().getList().size(); i++) {
            buttonInfoMap.put(i, data.getList().getList().get(i));
            // choose_style "1" passes an empty location, which hides the toggle (INVISIBLE) and
            // lays the children out as a fixed chain; otherwise show_style "1" gives an animated
            // column and anything else a fan.
            if (data.getList().getChoose_style().equals("1")) {// 排列
                setButtonLayoutParamsByLine(i
                        , data.getButton_size()
                        , "");
            } else {
                if (data.getList().getShow_style().equals("1")) {// 展开样式：列表
                    setButtonLayoutParamsByLine(i
                            , data.getButton_size()
                            , data.getPosition_location());
                } else {// 展开样式：扇形
                    setButtonLayoutParamsByAngle(i
                            , data.getButton_size()
                            , data.getPosition_location());
                }
            }
        }
    }

    /**
     * 设置菜单布局（扇形）
     */
    private void setButtonLayoutParamsByAngle(int i, int buttonSize, String positionLocation) {
        // With an empty location the toggle becomes INVISIBLE and so cannot be tapped to open the
        // menu.
        parentBtn.setVisibility(TextUtils.isEmpty(positionLocation) ? View.INVISIBLE : View.VISIBLE);
        switch (i) {
            case 0: {// 第一个按钮
                childBtn0.setVisibility(View.VISIBLE);
                childBtn0.setImageURI(Uri.parse(buttonInfoMap.get(i).getImage()));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childBtn0.getLayoutParams();
                layoutParams.width = dip2px(requireContext(), buttonSize);
                layoutParams.height = dip2px(requireContext(), buttonSize);
                layoutParams.circleRadius = 0;
                layoutParams.circleAngle = positionLocation.equals("right") ? 0f : 0f;
                layoutParams.circleConstraint = parentBtn.getId();
                childBtn0.setLayoutParams(layoutParams);
                menuViews.add(childBtn0);
                break;
            }
            case 1: {// 第二个按钮
                childBtn1.setVisibility(View.VISIBLE);
                childBtn1.setImageURI(Uri.parse(buttonInfoMap.get(i).getImage()));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childBtn1.getLayoutParams();
                layoutParams.width = dip2px(requireContext(), buttonSize);
                layoutParams.height = dip2px(requireContext(), buttonSize);
                layoutParams.circleRadius = 0;
                layoutParams.circleAngle = positionLocation.equals("right") ? 300f : 60f;
                layoutParams.circleConstraint = parentBtn.getId();
                childBtn1.setLayoutParams(layoutParams);
                menuViews.add(childBtn1);
                break;
            }
            case 2: {// 第三个按钮
                childBtn2.setVisibility(View.VISIBLE);
                childBtn2.setImageURI(Uri.parse(buttonInfoMap.get(i).getImage()));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childBtn2.getLayoutParams();
                layoutParams.width = dip2px(requireContext(), buttonSize);
                layoutParams.height = dip2px(requireContext(), buttonSize);
                layoutParams.circleRadius = 0;
                layoutParams.circleAngle = positionLocation.equals("right") ? 240f : 120f;
                layoutParams.circleConstraint = parentBtn.getId();
                childBtn2.setLayoutParams(layoutParams);
                menuViews.add(childBtn2);
                break;
            }
            case 3: {// 第四个按钮
                childBtn3.setVisibility(View.VISIBLE);
                childBtn3.setImageURI(Uri.parse(buttonInfoMap.get(i).getImage()));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childBtn3.getLayoutParams();
                layoutParams.width = dip2px(requireContext(), buttonSize);
                layoutParams.height = dip2px(requireContext(), buttonSize);
                layoutParams.circleRadius = 0;
                layoutParams.circleAngle = positionLocation.equals("right") ? 180f : 180f;
                layoutParams.circleConstraint = parentBtn.getId();
                childBtn3.setLayoutParams(layoutParams);
                menuViews.add(childBtn3);
                break;
            }
        }
    }

    /**
     * 设置菜单布局（排列）
     */
    private void setButtonLayoutParamsByLine(int i, int buttonSize, String positionLocation) {
        parentBtn.setVisibility(TextUtils.isEmpty(positionLocation) ? View.INVISIBLE : View.VISIBLE);
        switch (i) {
            case 0: {// 第一个按钮
                childBtn0.setVisibility(View.VISIBLE);
                childBtn0.setImageURI(Uri.parse(buttonInfoMap.get(i).getImage()));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childBtn0.getLayoutParams();
                layoutParams.width = dip2px(requireContext(), buttonSize);
                layoutParams.height = dip2px(requireContext(), buttonSize);
                layoutParams.circleRadius = 0;
                // Child 0 stays at radius 0 on the toggle even in the fixed chain; later children
                // are measured from it.
                layoutParams.circleAngle = 0;
                layoutParams.circleConstraint = parentBtn.getId();
                childBtn0.setLayoutParams(layoutParams);
                menuViews.add(childBtn0);
                break;
            }
            case 1: {// 第二个按钮
                childBtn1.setVisibility(View.VISIBLE);
                childBtn1.setImageURI(Uri.parse(buttonInfoMap.get(i).getImage()));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childBtn1.getLayoutParams();
                layoutParams.width = dip2px(requireContext(), buttonSize);
                layoutParams.height = dip2px(requireContext(), buttonSize);
                layoutParams.circleRadius = TextUtils.isEmpty(positionLocation) ? dip2px(requireContext(), buttonSize + buttonPadding) : 0;
                layoutParams.circleAngle = 0;
                layoutParams.circleConstraint = childBtn0.getId();
                childBtn1.setLayoutParams(layoutParams);
                menuViews.add(childBtn1);
                break;
            }
            case 2: {// 第三个按钮
                childBtn2.setVisibility(View.VISIBLE);
                childBtn2.setImageURI(Uri.parse(buttonInfoMap.get(i).getImage()));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childBtn2.getLayoutParams();
                layoutParams.width = dip2px(requireContext(), buttonSize);
                layoutParams.height = dip2px(requireContext(), buttonSize);
                layoutParams.circleRadius = TextUtils.isEmpty(positionLocation) ? dip2px(requireContext(), buttonSize + buttonPadding) : 0;
                layoutParams.circleAngle = 0;
                layoutParams.circleConstraint = childBtn1.getId();
                childBtn2.setLayoutParams(layoutParams);
                menuViews.add(childBtn2);
                break;
            }
            case 3: {// 第四个按钮
                childBtn3.setVisibility(View.VISIBLE);
                childBtn3.setImageURI(Uri.parse(buttonInfoMap.get(i).getImage()));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childBtn3.getLayoutParams();
                layoutParams.width = dip2px(requireContext(), buttonSize);
                layoutParams.height = dip2px(requireContext(), buttonSize);
                layoutParams.circleRadius = TextUtils.isEmpty(positionLocation) ? dip2px(requireContext(), buttonSize + buttonPadding) : 0;
                layoutParams.circleAngle = 0;
                layoutParams.circleConstraint = childBtn2.getId();
                childBtn3.setLayoutParams(layoutParams);
                menuViews.add(childBtn3);
                break;
            }
        }
    }

    /**
     * 侧滑菜单打开、关闭
     */
    private void switchMenu(boolean isOpen) {
        // Closing shows the unfold icon and opening the fold icon.
        parentBtn.setImageURI(isOpen ? unfoldButton : foldButton);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(dpToPixel(isOpen ? (btnRadius + buttonPadding) : 0)
                , dpToPixel(isOpen ? 0 : (btnRadius + buttonPadding)));
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Every child gets the same radius on each frame; in the column layout each child
                // is measured from the previous one, so the spacing grows evenly.
                for (View menuView : menuViews) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) menuView.getLayoutParams();
                    layoutParams.circleRadius = (int) animator.getAnimatedValue();
                    menuView.setLayoutParams(layoutParams);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 功能描述：
     * 将dp转化成为像素值
     *
     * @param dp dp值
     * @return int 像素值
     */
    private int dpToPixel(int dp) {
        Resources r = requireContext().getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        int pixels = dp >= 0 ? Math.round(dp * metrics.density) : dp;
        return pixels;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.childBtn0: {// 按钮1回调
                cpsSuspendButtonCallback(0, buttonInfoMap.get(0));
                break;
            }
            case R.id.childBtn1: {// 按钮2回调
                cpsSuspendButtonCallback(1, buttonInfoMap.get(1));
                break;
            }
            case R.id.childBtn2: {// 按钮3回调
                cpsSuspendButtonCallback(2, buttonInfoMap.get(2));
                break;
            }
            case R.id.childBtn3: {// 按钮4回调
                cpsSuspendButtonCallback(3, buttonInfoMap.get(3));
                break;
            }
        }
    }

    /**
     * Dispatches on is_minApp: "1" sends the H5 link, "2" the mini-program id and path, and "6"
     * the app target fields through cpsCallback, while "3" opens the dialer with the phone number
     * pre-filled; other values do nothing.
     */
    private void cpsSuspendButtonCallback(int position, ButtonInfo buttonInfo) {
        if (buttonInfo != null) {
            switch (buttonInfo.getIs_minApp()) {
                case "1": // 普通链接
                    cpsCallback.onCPSViewInternalLinkConnectCallback(
                            position
                            , buttonInfo.getH5_link()
                    );
                    break;
                case "2": // 小程序
                    cpsCallback.onCPSViewMiniAppConnectCallback(
                            position
                            , buttonInfo.getGh_id()
                            , buttonInfo.getMinApp_link()
                    );
                    break;
                case "3": // 电话
                    // ACTION_DIAL only fills in the number in the dialer, so no call-phone
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + buttonInfo.getPhone()));
                    startActivity(intent);
                    break;
                case "6": // 应用
                    cpsCallback.onCPSViewAppConnectCallback(
                            position
                            , buttonInfo.getApp_data().getTitle()
                            , buttonInfo.getApp_data().getTarget_type()
                            , buttonInfo.getApp_data().getNeed_login()
                            , buttonInfo.getApp_data().getTarget()
                    );
                    break;
            }
        }
    }

    /**
     * Background colour of the first component in the last built layout, or "#FFFFFF" if none has
     * set it.
     */
    public String getFirstBg() {
        return firstBg;
    }

    @Override
    public void onResume() {
        super.onResume();
        // White is treated as the default, so the title colour is only changed when the first
        // component gave a different colour; the comparison is on the exact string, so another
        // spelling of white would still be applied.
        if (!firstBg.equals("#FFFFFF")) {
            setSysTitleColor(getFirstBg(), false);
        }
    }

    @Override
    public void onFragmentActivityCreated() {
        initView();
    }
}
