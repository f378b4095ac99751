/*
 * Shows one product's detail screen: a two-column grid of similar products whose header view holds
 * the banner, price, coupon, shop, detail and commission sections, plus a bottom bar with home,
 * collect, share, buy and back-to-top buttons. The product model is read from the arguments bundle
 * under key "0" in onFragmentCreate, and the header and button init methods read it from that
 * shared field. onFragmentActivityCreated, which pull-to-refresh also reruns, sets up the title
 * bar and bottom buttons and then requests similar goods. The first response, or an empty list on
 * failure, builds the adapter and the header; later responses only swap the list. Scrolling
 * updates the shared position and scrollY fields, which drive the title-bar fade and the
 * back-to-top button, and subclasses hook in through the empty protected methods such as buy and
 * initChannelGoodsDetail.
 */
package com.rennolix.tjp.fragment.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.adapter.goods.GoodsBannerAdapter2;
import com.rennolix.tjp.adapter.goods.GoodsDetailAdapter;
import com.rennolix.tjp.adapter.goods.GoodsItemCallback;
import com.rennolix.tjp.adapter.goods.GoodsRecommendGridAdapter;
import com.rennolix.tjp.adapter.goods.GridDividerItemHeaderDecoration;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDataV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v2.BynTaoBaoGoodsUtils;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynTaoBaoGoodsUtilsV3;
import com.rennolix.tjp.utils.TjpUtils;
import com.rennolix.tjp.view.CustomTextView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseGoodsFragment extends BaseProjectFragment implements View.OnClickListener {
    /**
     * Product shown by this screen, deserialized from argument key "0"; it must be set before
     * setFragmentListener runs, because that method reads its title, and its is_collect flag is
     * rewritten by initCollect so that the collect button always knows which request to send.
     */
    protected BynGoodsDetailModelV3 bynGoodsDetailModel;
    /**
     * 数据展示列表
     */
    private RecyclerView recyclerView_;
    /**
     * 头布局
     */
    View headerView;
    /**
     * Gson target type for the similar-goods JSON parsed in initViewRecommend.
     */
    private final Type type = new TypeToken<BynGoodsDataV3>() {
    }.getType();
    ViewPager bannerViewPager;
    GoodsBannerAdapter2 goodsBannerAdapter;
    ConstraintLayout priceLin;
    CustomTextView discountPrice;
    TextView tips, goodsSales, goodsPrice, goodsTitle;
    TextView mallName;
    ConstraintLayout couponsLin;
    CustomTextView couponsPrice;
    Button couponsBtn;
    TextView couponsTime;
    ConstraintLayout shopLin;
    SimpleDraweeView shopIcon;
    TextView shopName, intentShop;
    TextView goodsScore, shopScore, logisticsScore;
    ConstraintLayout goodsWebLin;
    LinearLayout showHideBtn;
    TextView showHideTv;
    ImageView showHideIcon;
    WebView goodsWebView;
    RecyclerView goodsWebRecyclerView;
    ConstraintLayout recommendGoodsLin;
    ConstraintLayout commissionPriceLin;
    TextView commissionAmount;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private LinearLayout topTitleLin;
    /**
     * Screen size in pixels, read once in onFragmentCreate: the width sets the banner height and
     * the title fade distance, the height sets the scroll threshold for the back-to-top button.
     */
    private float screenWidth;
    private float screenHeight;
    /**
     * Adapter position of the first visible item, written as a side effect of getScrollYDistance;
     * 0 means the header row is still the first visible item.
     */
    private int position;
    /**
     * Last scroll distance computed by getScrollYDistance; the fade formula in setTopTitleLin
     * reads this field, not its own parameter.
     */
    private int scrollY = 0;
    /**
     * Scroll distance over which the title bar fades in, set to half the screen width by
     * initTopTitleLin and 0 before that call.
     */
    private int alphaHeight = 0;
    /**
     * 首页按钮
     */
    private LinearLayout homeBtn;
    /**
     * 收藏
     */
    private LinearLayout collectBtn;
    /**
     * Icon and label of the collect button, restyled by initCollect whenever the collected state
     * changes.
     */
    private ImageView collectBtnIcon;
    private TextView collectBtnTv;
    /**
     * 分享
     */
    private LinearLayout shareBtn;
    private TextView shareBtnTitle2;
    /**
     * 购买
     */
    private LinearLayout buyBtn;
    private TextView buyBtnTitle, buyBtnTitle2;
    /**
     * 回到顶部
     */
    private ImageButton topBtn;


    /**
     * 适配器
     */
    private GoodsRecommendGridAdapter goodsRecommendGridAdapter;

    @Override
    public int setFragmentContentView() {
        return R.layout.goods_fragment;
    }

    @Override
    public void onFragmentCreate() {
        // Subclass hook runs before the model is read, so it can inspect the same bundle;
        // getArguments must not be null here.
        initChannelGoodsDetail(getArguments());
        bynGoodsDetailModel = (BynGoodsDetailModelV3) getArguments().getSerializable("0");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 屏幕宽度
        screenWidth = dm.widthPixels;
        // 屏幕高度
        screenHeight = dm.heightPixels;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        topTitleLin = view.findViewById(R.id.topTitleLin);
        //TwinklingRefreshLayout 刷新容器
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        // This local ProgressLayout only serves as the pull-to-refresh indicator and shadows the
        // headerView field that holds the grid header.
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);
        // Only pull-to-refresh is used; loading more is switched off, and its callback below just
        // closes the footer.
        twinklingRefreshLayout.setEnableLoadmore(false);
        //recyclerView
        recyclerView_ = view.findViewById(R.id.recyclerView);
        // Two columns for the recommendation grid; adapter position 0 is the header view added in
        // initViewRecommend.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        //垂直滚动
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        //设置布局管理器并增加条目修饰类
        recyclerView_.setLayoutManager(gridLayoutManager);
        recyclerView_.addItemDecoration(new GridDividerItemHeaderDecoration(getContext()));

        //底部按钮
        homeBtn = view.findViewById(R.id.homeBtn);
        collectBtn = view.findViewById(R.id.collectBtn);
        collectBtnIcon = view.findViewById(R.id.collectBtnIcon);
        collectBtnTv = view.findViewById(R.id.collectBtnTv);
        shareBtn = view.findViewById(R.id.shareBtn);
        shareBtnTitle2 = view.findViewById(R.id.shareBtnTitle2);
        buyBtn = view.findViewById(R.id.buyBtn);
        buyBtnTitle = view.findViewById(R.id.buyBtnTitle);
        buyBtnTitle2 = view.findViewById(R.id.buyBtnTitle2);
        topBtn = view.findViewById(R.id.topBtn);
    }

    @Override
    public void setFragmentListener() {
        // Makes the status bar transparent so the banner can sit behind it; initTopTitleLin pads
        // the title bar by the status bar height to compensate.
        setSysTranslucentTitleColor(Color.TRANSPARENT, null, true);
        setTitleView(bynGoodsDetailModel.getTitle());
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh reruns the whole onFragmentActivityCreated sequence, and
                // finishRefreshing is called right after the request is started, without waiting
                // for its callback.
                onFragmentActivityCreated();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
            }
        });
        recyclerView_.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with screenHeight 1920 the button appears once the computed distance
                // reaches 960 and hides below it.
                int scrollYDistance = getScrollYDistance();
                // The button is only updated while the header is the first visible item; once it
                // scrolls off, the button keeps whatever state it last had.
                if (position == 0) {
                    if (scrollYDistance >= (int) screenHeight / 2) {
                        topBtn.setVisibility(View.VISIBLE);
                    } else {
                        topBtn.setVisibility(View.GONE);
                    }
                }
                // The title bar is restyled on every scroll event from the freshly computed
                // distance.
                setTopTitleLin(scrollYDistance);
            }
        });
        homeBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        buyBtn.setOnClickListener(this);
        topBtn.setOnClickListener(this);
    }

    @Override
    public void onFragmentActivityCreated() {

        // Order matters here: title bar and bottom buttons are styled from the model first, and
        // the recommendation request comes last because its callback builds the header.
        initTopTitleLin();

        // The collected flag comes from the model, and initCollect writes it back, so the UI and
        // the model start in step.
        initCollect(bynGoodsDetailModel.isIs_collect());
        initShareBtn();
        initBuyBtn();

        getRecommendGoods();
    }

    /**
     * 获取商品相似（猜你喜欢）
     */
    protected void getRecommendGoods() {
        // Requests the first page of 10 similar items for this product's item id; both callbacks
        // end in initViewRecommend.
        BynTaoBaoGoodsUtilsV3.getInstance(getContext()).getGoodsSimilar(bynGoodsDetailModel.getItem_id(), 1, 10, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String json, BynBaseModel bynBaseModel) {
                initViewRecommend(bynBaseModel.data);
            }

            @Override
            public void onFailureCallback(final int code, final String msg) {
                // On failure an empty list is serialized to JSON so that initViewRecommend still
                // runs and the header with the product's own details is built even without
                // recommendations.
                BynGoodsDataV3 dataV3 = new BynGoodsDataV3();
                dataV3.setData(new ArrayList<>());
                initViewRecommend(gson.toJson(dataV3));
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessCallback(String json) {

            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    protected void initViewRecommend(String json) {
        try {
            // Parses through the shared gson instance; if the JSON cannot be read, the exception
            // is caught below and shown as a toast, and no adapter is set.
            BynGoodsDataV3 bynGoodsDataV3 = gson.fromJson(json, type);

            List<BynGoodsModelV3> models;
            // A missing data array is treated as an empty list, so the adapter never receives
            // null.
            if (bynGoodsDataV3.getData() == null) {
                models = new ArrayList<>();
            } else {
                models = bynGoodsDataV3.getData();
            }
            // Only the first call creates the adapter and builds the header; later calls, such as
            // after a refresh, replace the list and notify, but the header sections are not
            // rebound.
            if (goodsRecommendGridAdapter == null) {
                goodsRecommendGridAdapter = new GoodsRecommendGridAdapter(getContext(), models, goodsRecommendCallback);
                SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(goodsRecommendGridAdapter);
                // The grid adapter is assigned before initHeaderView runs, so the header's
                // recommend-section visibility check sees the models just parsed.
                smartRecyclerAdapter.setHeaderView(initHeaderView());
                recyclerView_.setAdapter(smartRecyclerAdapter);
            } else {
                goodsRecommendGridAdapter.setModels(models);
                goodsRecommendGridAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }

    /**
     * 初始化头布局
     */
    @SuppressLint("SetJavaScriptEnabled")
    private View initHeaderView() {
        try {
            if (headerView == null) {
                // The header is inflated only once; a non-null headerView means all header views
                // below have already been looked up.
                headerView = LinearLayout.inflate(getContext(), R.layout.goods_info_header_view, null);
                //轮播图片
                bannerViewPager = headerView.findViewById(R.id.bannerViewPager);
                // Banner height equals screen width, so the banner is square; for example, a
                // 1080-pixel-wide screen gives a 1080-pixel-tall banner.
                bannerViewPager.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (int) screenWidth));
                // 商品-价格区域
                priceLin = headerView.findViewById(R.id.priceLin);
                discountPrice = headerView.findViewById(R.id.discountPrice);
                tips = headerView.findViewById(R.id.tips);
                goodsSales = headerView.findViewById(R.id.goodsSales);
                goodsPrice = headerView.findViewById(R.id.goodsPrice);
                goodsTitle = headerView.findViewById(R.id.goodsTitle);
                mallName = headerView.findViewById(R.id.mallName);
                // 商品-优惠券领取
                couponsLin = headerView.findViewById(R.id.couponsLin);
                couponsPrice = headerView.findViewById(R.id.couponsPrice);
                couponsBtn = headerView.findViewById(R.id.couponsBtn);
                couponsTime = headerView.findViewById(R.id.couponsTime);
                // 商家信息
                shopLin = headerView.findViewById(R.id.shopLin);
                shopIcon = headerView.findViewById(R.id.shopIcon);
                shopName = headerView.findViewById(R.id.shopName);
                intentShop = headerView.findViewById(R.id.intentShop);
                goodsScore = headerView.findViewById(R.id.goodsScore);
                shopScore = headerView.findViewById(R.id.shopScore);
                logisticsScore = headerView.findViewById(R.id.logisticsScore);
                // 商品详情
                goodsWebLin = headerView.findViewById(R.id.goodsWebLin);
                showHideBtn = headerView.findViewById(R.id.showHideBtn);
                showHideTv = headerView.findViewById(R.id.showHideTv);
                showHideIcon = headerView.findViewById(R.id.showHideIcon);
                // 商品详情-webView
                goodsWebView = headerView.findViewById(R.id.webView);
                // JavaScript is enabled for the product detail web view.
                goodsWebView.getSettings().setJavaScriptEnabled(true);
                goodsWebRecyclerView = headerView.findViewById(R.id.goodsWebRecyclerView);
                // 商品-猜你喜欢
                recommendGoodsLin = headerView.findViewById(R.id.recommendGoodsLin);
                // The recommend section is shown only if the adapter already holds at least one
                // model; this is decided once, when the header is inflated.
                if (goodsRecommendGridAdapter == null
                        || goodsRecommendGridAdapter.getModels() == null
                        || goodsRecommendGridAdapter.getModels().isEmpty()) {
                    recommendGoodsLin.setVisibility(View.GONE);
                } else {
                    recommendGoodsLin.setVisibility(View.VISIBLE);
                }
                commissionPriceLin = headerView.findViewById(R.id.commissionPriceLin);
                commissionAmount = headerView.findViewById(R.id.commissionAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Whether or not the lookup succeeded, the finally block then binds every section from
            // the current model; initBannerView, initGoodsWebInfo and initImageGoodsInfo have no
            // catch of their own, so their exceptions leave this method.
            showToast(e.getMessage());
        } finally {
            // 初始化Banner
            initBannerView();
            // 初始化价格区域
            initPriceLinView();
            // 初始化优惠券领取
            initCouponsLinView();
            // 初始化商家信息
            initShopLinView();
            // 初始化-商品详情
            initGoodsWebInfo(View.GONE);
            // 初始化-图文详情
            initImageGoodsInfo(View.GONE);
            // 初始化-佣金
            initCommission();
        }
        // Every call returns the same header instance.
        return headerView;
    }

    /**
     * Empty hook called first in onFragmentCreate with the fragment arguments, before the model is
     * read from them.
     */
    protected void initChannelGoodsDetail(final Bundle bundle) {

    }

    /**
     * 初始化Banner
     */
    protected void initBannerView() {
        // The banner adapter is built from the model's image list and cover image, and its
        // long-press callback saves the pressed image through assemblyMaterial.
        goodsBannerAdapter = new GoodsBannerAdapter2(requireContext(), bynGoodsDetailModel.getImages(), bynGoodsDetailModel.getCover_image(), goodsBannerCallback);
        bannerViewPager.setAdapter(goodsBannerAdapter);
        bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int i, final float v, final int i1) {

            }

            @Override
            public void onPageSelected(final int i) {

            }

            @Override
            public void onPageScrollStateChanged(final int i) {

            }
        });
    }

    /**
     * 初始化价格区域
     */
    @SuppressLint("SetTextI18n")
    protected void initPriceLinView() {
        try {
            // Without a coupon the original price and tips are made INVISIBLE, which keeps their
            // layout space; this method never sets them back to visible.
            if (BynUtils.isCouponEmpty(bynGoodsDetailModel.getCoupon_money())) {
                goodsPrice.setVisibility(View.INVISIBLE);
                tips.setVisibility(View.INVISIBLE);
            }
            priceLin.setVisibility(View.VISIBLE);
            discountPrice.setText(String.valueOf(bynGoodsDetailModel.getDiscount_price()));
            goodsSales.setText("月销" + bynGoodsDetailModel.getMonth_sales());
            goodsPrice.setText("原价 ¥" + bynGoodsDetailModel.getPrice());
            String mName = BynUtils.getMallName(bynGoodsDetailModel.getPlatform_id(), bynGoodsDetailModel.isIs_tmall());
            String title = bynGoodsDetailModel.getTitle();
            // When a mall name exists it is shown as a badge with a platform-specific background,
            // and the title is indented by three ideographic spaces (U+3000); otherwise the title
            // is shown as is.
            if (!(TextUtils.isEmpty(mName))) {
                mallName.setText(mName);
                mallName.setBackgroundResource(BynUtils.getMallBg(getContext(), bynGoodsDetailModel.getPlatform_id(), bynGoodsDetailModel.isIs_tmall()));
                goodsTitle.setText("　　　" + title);
            } else
                goodsTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
            // Any exception while binding hides the whole price area instead of showing partial
            // data.
            priceLin.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化优惠券领取
     */
    @SuppressLint("SetTextI18n")
    protected void initCouponsLinView() {
        try {
            // The coupon row is shown only when the model has a coupon amount, and both the row
            // and its button route to onClick, which calls buy().
            if (!BynUtils.isCouponEmpty(bynGoodsDetailModel.getCoupon_money())) {
                couponsLin.setVisibility(View.VISIBLE);
                couponsPrice.setText(String.valueOf(bynGoodsDetailModel.getCoupon_money()));
                // The validity range is shown as "start - end" only when both times are present;
                // if either is empty, the label is cleared.
                if (!(TextUtils.isEmpty(bynGoodsDetailModel.getCoupon_starttime())
                        || TextUtils.isEmpty(bynGoodsDetailModel.getCoupon_endtime()))) {
                    couponsTime.setText(bynGoodsDetailModel.getCoupon_starttime() + " - " + bynGoodsDetailModel.getCoupon_endtime());
                } else {
                    couponsTime.setText("");
                }
                couponsBtn.setOnClickListener(this);
                couponsLin.setOnClickListener(this);
            } else {
                couponsLin.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
            couponsLin.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化商家信息
     */
    protected void initShopLinView() {
        try {
            shopLin.setVisibility(View.VISIBLE);
            // The shop logo URL is passed through getHttpsUrl and loaded as a Uri into the Fresco
            // view.
            shopIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(bynGoodsDetailModel.getShop_logo())));
            shopName.setText(bynGoodsDetailModel.getShop_name());
            // Description, service and delivery scores are set only when the model has score info;
            // otherwise the labels keep their layout defaults.
            if (bynGoodsDetailModel.getDsr_info() != null) {
                goodsScore.setText(bynGoodsDetailModel.getDsr_info().getDescriptionMatch());
                shopScore.setText(bynGoodsDetailModel.getDsr_info().getServiceAttitude());
                logisticsScore.setText(bynGoodsDetailModel.getDsr_info().getDeliverySpeed());
            }
            shopLin.setOnClickListener(this);
            intentShop.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
            shopLin.setVisibility(View.GONE);
        }
    }


    /**
     * 商品详情初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initGoodsWebInfo(final int visibility) {
        // The same visibility is applied to the web view and its container; the header build
        // passes GONE, so both start hidden.
        goodsWebView.setVisibility(visibility);
        goodsWebLin.setVisibility(visibility);
    }

    protected void initImageGoodsInfo(final int visibility) {
        goodsWebRecyclerView.setVisibility(visibility);
    }

    /**
     * Long-pressing an image in a detail adapter saves it through assemblyMaterial, the same path
     * the banner uses; a plain tap does nothing.
     */
    protected GoodsDetailAdapter.ConnectCallback goodsDetailCallback = new GoodsDetailAdapter.ConnectCallback() {

        @Override
        public void itemCallback(final int position, final String imgUrl) {

        }

        @Override
        public void itemOnLongCallback(final int position, final String imgUrl) {
            assemblyMaterial(imgUrl);
        }
    };

    /**
     * 商品详情展开收起
     */
    protected void initGoodsWebInfoShowHide(final View view) {
        // Icon and label are first set from the target view's current visibility ("收起" when it is
        // visible, "展开" when it is not), and each click then flips the view and repeats the same
        // mapping; calling again replaces the previous click listener.
        showHideIcon.setImageResource(view.getVisibility() == View.VISIBLE ? R.drawable.icon_goods_detail_close : R.drawable.icon_goods_detail_open);
        showHideTv.setText(view.getVisibility() == View.VISIBLE ? "收起" : "展开");
        showHideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                showHideIcon.setImageResource(view.getVisibility() == View.VISIBLE ? R.drawable.icon_goods_detail_close : R.drawable.icon_goods_detail_open);
                showHideTv.setText(view.getVisibility() == View.VISIBLE ? "收起" : "展开");
            }
        });
    }

    /**
     * 商品收藏状态
     */
    private void initCollect(boolean isCollect) {
        // Selected state uses the selected icon, "已收藏" and text_color_10; unselected uses the
        // plain icon, "收藏" and text_color_8.
        try {
            if (isCollect) {
                collectBtnIcon.setImageResource(R.drawable.icon_good_collect_select);
                collectBtnTv.setText("已收藏");
                collectBtnTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_10));
            } else {
                collectBtnIcon.setImageResource(R.drawable.icon_good_collect);
                collectBtnTv.setText("收藏");
                collectBtnTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_8));
            }
            // Writing the flag back keeps collectBase choosing between collect and cancel
            // according to the state the button shows.
            bynGoodsDetailModel.setIs_collect(isCollect);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }


    /**
     * 初始化分享按钮
     */
    @SuppressLint("SetTextI18n")
    protected void initShareBtn() {
        try {
            // Share earnings come from the model's commission fields, its discount price as a
            // string and its tk rate parsed to float; a rate that does not parse throws, and the
            // catch hides the label.
            int appCommissionAmountByShare = TjpUtils.getAppCommissionAmountByShare(getContext(), bynGoodsDetailModel.getFl_commission(), bynGoodsDetailModel.getFl_commission_amount(), String.valueOf(bynGoodsDetailModel.getDiscount_price()), Float.parseFloat(String.valueOf(bynGoodsDetailModel.getTk_rate())));
            // Zero or negative earnings hide the label; positive earnings are shown as "收益"
            // followed by the amount formatted by changeF2Y.
            if (appCommissionAmountByShare <= 0) {
                shareBtnTitle2.setVisibility(View.GONE);
            } else {
                shareBtnTitle2.setVisibility(View.VISIBLE);
                shareBtnTitle2.setText("收益" + TjpUtils.changeF2Y(getContext(), appCommissionAmountByShare, false));
            }
        } catch (Exception e) {
            shareBtnTitle2.setVisibility(View.GONE);
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }

    /**
     * 初始化购买按钮
     */
    @SuppressLint("SetTextI18n")
    protected void initBuyBtn() {
        try {
            // With a coupon, the buy button reads "立即领券" with a second line "省" + coupon amount +
            // "元"; without one, it reads "立即购买" and the second line is hidden.
            if (!BynUtils.isCouponEmpty(bynGoodsDetailModel.getCoupon_money())) {
                buyBtnTitle.setText("立即领券");
                buyBtnTitle2.setVisibility(View.VISIBLE);
                buyBtnTitle2.setText("省" + bynGoodsDetailModel.getCoupon_money() + "元");
            } else {
                buyBtnTitle.setText("立即购买");
                buyBtnTitle2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
            buyBtnTitle2.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化佣金
     */
    @SuppressLint("SetTextI18n")
    protected void initCommission() {
        try {
            // Same inputs as the share earnings, but through getAppCommissionAmount; a zero or
            // negative result hides the whole commission row.
            int appCommissionAmount = TjpUtils.getAppCommissionAmount(getContext(), bynGoodsDetailModel.getFl_commission(), bynGoodsDetailModel.getFl_commission_amount(), String.valueOf(bynGoodsDetailModel.getDiscount_price()), Float.parseFloat(String.valueOf(bynGoodsDetailModel.getTk_rate())));
            if (appCommissionAmount <= 0) {
                commissionPriceLin.setVisibility(View.GONE);
            } else {
                commissionPriceLin.setVisibility(View.VISIBLE);
                commissionAmount.setText(TjpUtils.changeF2Y(getContext(), appCommissionAmount));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
            commissionPriceLin.setVisibility(View.GONE);
        }
    }

    /**
     * 标题栏初始化
     */
    private void initTopTitleLin() {
        // Example: on a 1080-pixel-wide screen the title bar becomes fully opaque after 540 pixels
        // of scrolling.
        alphaHeight = (int) screenWidth / 2;
        // Top padding equals the status bar height, so the title bar's content sits below the
        // translucent status bar.
        topTitleLin.setPadding(0, getStatusBarHeight(requireActivity()), 0, 0);
        // Applies the style for the current scrollY, which is 0 on first entry, to show the
        // transparent title bar.
        setTopTitleLin(scrollY);
        getLeftBtn1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finishActivity();
            }
        });
        getRightBtn1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                shareGoods();
            }
        });
    }

    private void setTopTitleLin(int scrollY) {
        // Three bands: at 0 the bar is transparent with white icons on dark rounded backgrounds,
        // between 0 and alphaHeight it fades, and beyond alphaHeight it is opaque with black icons
        // on transparent backgrounds.
        if (scrollY == 0) {
            //标题透明
            topTitleLin.getBackground().mutate().setAlpha(0);
            getTitleTextView().setTextColor(Color.argb(0, 0, 0, 0));
            getLeftBtn1().setBackgroundResource(R.drawable.bg_black_50_r16);
            getRightBtn1().setBackgroundResource(R.drawable.bg_black_50_r16);
            setLeft1Btn(R.drawable.icon_back_white);
            setRight1Btn(R.drawable.icon_share_white);
        } else if (scrollY > 0 && scrollY <= alphaHeight) {
            //标题由透明逐渐变为不透明
            int alpha = (this.scrollY * 255) / alphaHeight;
            // Alpha is this.scrollY * 255 / alphaHeight in integer math; for example, 270 * 255 /
            // 540 gives 127. Button icons and backgrounds are not touched in this band, so they
            // keep the look of whichever end band ran last.
            getTitleTextView().setTextColor(Color.argb(alpha, 0, 0, 0));
            topTitleLin.getBackground().mutate().setAlpha(alpha);
        } else if (scrollY >= alphaHeight) {
            //标题不透明化
            topTitleLin.getBackground().mutate().setAlpha(255);
            getTitleTextView().setTextColor(Color.argb(255, 0, 0, 0));
            getLeftBtn1().setBackgroundResource(R.drawable.bg_transparent_r16);
            getRightBtn1().setBackgroundResource(R.drawable.bg_transparent_r16);
            setLeft1Btn(R.drawable.icon_back_black);
            setRight1Btn(R.drawable.icon_share_black);
        }
    }

    /**
     * 返回滑动过的垂直距离
     */
    private int getScrollYDistance() {
        try {
            // The grid manager is a LinearLayoutManager subclass, so the cast holds; this call
            // also updates the position field read by the scroll listener.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView_.getLayoutManager();
            if (layoutManager != null) {
                position = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleChildView = layoutManager.findViewByPosition(position);
                if (firstVisibleChildView != null) {
                    int itemHeight = firstVisibleChildView.getHeight();
                    // The distance is estimated as position × first visible item height − its top;
                    // for example, header at position 0 with top −300 gives 300, and item 1 with
                    // height 400 and top −50 gives 450.
                    scrollY = (position) * itemHeight - firstVisibleChildView.getTop();
                    return scrollY;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 when there is no layout manager or no first visible view; in that case the
        // scrollY field keeps its previous value.
        return 0;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Coupon row, coupon button and buy button all lead to the buy() hook; the other ids each
        // map to one action below.
        switch (view.getId()) {
            case R.id.couponsBtn:
            case R.id.couponsLin:
            case R.id.buyBtn:
                buy();
                break;
            case R.id.homeBtn:
                // Opens the main screen and finishes this one.
                jumpActivityAndFinish(getMainActivity(), true);
                break;
            case R.id.collectBtn:
                collectBase();
                break;
            case R.id.shareBtn:
                shareGoods();
                break;
            case R.id.topBtn:
                // Jumping back to the top forces the transparent title style and hides the button
                // at once, rather than waiting for scroll callbacks.
                recyclerView_.scrollToPosition(0);
                setTopTitleLin(0);
                topBtn.setVisibility(View.GONE);
                break;
        }
    }

    private void collectBase() {
        // Without a stored token the user is sent to the login screen and no collect request is
        // made.
        if (TjpUtils.isEmptyBynToken(getContext())) {
            jumpActivity(getLoginActivity());
            return;
        }
        // The model's current flag decides the request: a collected item is cancelled, any other
        // is collected.
        if (bynGoodsDetailModel.isIs_collect()) {
            collectCancel();
        } else {
            collect();
        }
    }

    /**
     * 商品收藏
     */
    private void collect() {
        // Sends platform id, item id, price as text, title and cover image; on success the server
        // message is shown and the button switches to collected, while on failure only the message
        // is shown and the state stays.
        BynTaoBaoGoodsUtils.getInstance(getActivity()).goodsCollect(bynGoodsDetailModel.getPlatform_id(), bynGoodsDetailModel.getItem_id(), String.valueOf(bynGoodsDetailModel.getPrice()), bynGoodsDetailModel.getTitle(), bynGoodsDetailModel.getCover_image(), new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String json, BynBaseModel bynBaseModel) {
                showToast(bynBaseModel.msg);
                initCollect(true);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessCallback(String json) {

            }
        });
    }

    /**
     * 商品取消收藏
     */
    private void collectCancel() {
        // Cancelling needs only platform id and item id; on success the button and the model
        // switch back to not collected.
        BynTaoBaoGoodsUtils.getInstance(getActivity()).goodsCollectCancel(bynGoodsDetailModel.getPlatform_id(), bynGoodsDetailModel.getItem_id(), new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String json, BynBaseModel bynBaseModel) {
                showToast(bynBaseModel.msg);
                initCollect(false);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessCallback(String json) {

            }
        });
    }

    /**
     * Empty hook reached from the buy, coupon-row and coupon-button clicks.
     */
    protected void buy() {

    }

    /**
     * 商品分享
     */
    protected void shareGoods() {

    }

    /**
     * Both post overrides are empty in this class.
     */
    @Override
    public void post() {

    }

    @Override
    public void post(Object o) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Share earnings are recomputed each time the fragment resumes, in addition to the call in
        // onFragmentActivityCreated.
        initShareBtn();
    }

    /**
     * 猜你喜欢商品点击
     */
    private final GoodsItemCallback goodsRecommendCallback = new GoodsItemCallback() {
        @Override
        public void itemCallback(final int position, final BynGoodsModelV3 bynGoodsModel) {
            // Opens another product detail screen, passing platform id, item id and activity id
            // under the keys "0", "1" and "2".
            Map<String, Object> data = new HashMap<>();
            data.put("0", bynGoodsModel.getPlatform_id());
            data.put("1", bynGoodsModel.getItem_id());
            data.put("2", bynGoodsModel.getActivity_id());
            jumpActivity(GoodsInfoActivity.class, false, data);
        }
    };

    /**
     * 轮播图长按保存图片
     */
    private final GoodsBannerAdapter2.ConnectCallback goodsBannerCallback = new GoodsBannerAdapter2.ConnectCallback() {
        @Override
        public void itemOnLongCallback(int position, String imgUrl) {
            // Long-pressing a banner image saves it through the same path as detail images.
            assemblyMaterial(imgUrl);
        }

        @Override
        public void itemCallback(final int position, final String imgUrl) {

        }
    };

    /**
     * 素材图片保存
     */
    private boolean assemblyMaterial(String imgUrl) {
        // An empty URL is refused and returns false.
        if (TextUtils.isEmpty(imgUrl)) {
            showToast("数据错误");
            return false;
        }
        // The success toast is shown as soon as the download is queued, not when it completes; a
        // later failure shows up through the listener's error toast, and the callers ignore the
        // return value.
        downloadGoodsImg(imgUrl);
        showToast("保存成功");
        return true;
    }

    /**
     * One listener shared by every image download; only completion and error have visible effects,
     * and the other callbacks just print to stdout.
     */
    private final FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(final BaseDownloadTask task, final int soFarBytes
                , final int totalBytes) {
            System.out.println("pending");
        }

        @Override
        protected void progress(final BaseDownloadTask task, final int soFarBytes
                , final int totalBytes) {
            int position = (int) task.getTag();
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            int position = (int) task.getTag();
            // After a file is saved, a media-scan broadcast for its file URI lets gallery apps
            // pick up the image.
            requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + task.getPath())));
        }

        @Override
        protected void paused(final BaseDownloadTask task, final int soFarBytes
                , final int totalBytes) {
            System.out.println("paused");
        }

        @Override
        protected void error(final BaseDownloadTask task, final Throwable e) {
            // Download failures are shown as "error=" plus the exception message.
            showToast("error=" + e.getMessage());
        }

        @Override
        protected void warn(final BaseDownloadTask task) {
            System.out.println("warn");
        }
    };

    /**
     * 素材下载
     */
    private void downloadGoodsImg(String imgUrls) {
        //创建素材存放文件夹
        imgFilePath();
        // Each call builds a new queue holding a single task, reported to the shared listener.
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListener);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        // Files go to "tjp/img" under external storage, named from the URL by getFileName and
        // getFileSuffix; imgFilePath is called first to create that folder.
        String path = Environment.getExternalStorageDirectory() + "/tjp" + "/img";
        String absolutePath = path + "/" + getFileName(imgUrls) + getFileSuffix(imgUrls);
        // The task is tagged 0 and given the full file path; false tells FileDownloader that the
        // path is a file, not a directory.
        tasks.add(FileDownloader.getImpl().create(imgUrls)
                .setTag(0)
                .setPath(absolutePath, false));
        // A failed download is retried automatically once before the error callback fires.
        queueSet.setAutoRetryTimes(1);
        // 并行执行该任务队列
        queueSet.downloadTogether(tasks);
        // 开始任务
        queueSet.start();
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }
}
