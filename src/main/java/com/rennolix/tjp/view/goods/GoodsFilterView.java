/*
 * A sort-and-coupon filter bar for goods lists. Tapping a section updates the current sort key or
 * coupon flag, redraws the arrow icons by dimming the inactive ones, and reports the new value
 * through GoodsFilterCallback. The type field chooses between two families of sort keys: the
 * discount_price and month_sales keys for 0, and the price and sale keys for any other value. Type
 * 1 also makes the coupon section visible. The callback is registered with initGoodsFilter, and
 * until then clicks change state and icons without reporting anything.
 */
package com.rennolix.tjp.view.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennolix.tjp.R;

public class GoodsFilterView extends LinearLayout implements View.OnClickListener{
    /**
     * Alpha on the 0–255 scale given to an arrow drawable outside the active direction; 255 is
     * fully opaque, so 100 draws it at about 39% opacity.
     */
    public static final int ALPHA=100;


    private ConstraintLayout synthesizeLin;
    private ConstraintLayout discountPriceLin;
    private ConstraintLayout salesLin;
    private ConstraintLayout couponLin;

    private ImageView synthesizeBottomIcon;
    private ImageView discountTopIcon;
    private ImageView discountBottomIcon;
    private ImageView salesTopIcon;
    private ImageView salesBottomIcon;
    private ImageView couponIcon;


    private Context context;
    /**
     * Current sort key, returned by getSort and compared in onClick to decide the next direction;
     * outside its initializer, only switchSortTag writes it.
     */
    protected String sort="";
    /**
     * Coupon filter flag; onClick only ever sets it to 0 or 1, flipping 0 to 1 and any other value
     * to 0.
     */
    protected int hasCoupon=0;
    /**
     * Sort key family selector; setType handles only 0 and 1 for coupon visibility, while onClick
     * treats every non-zero value like 1.
     */
    private int type=0;
    protected GoodsFilterCallback goodsFilterCallback;


    public GoodsFilterView(Context context) {
        super(context);
        this.context=context;
        initView(context);
    }

    public GoodsFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    public GoodsFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context);
    }

    public GoodsFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initView(context);
    }

    private void initView(Context context){
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.goods_filter_view,this,true);

        synthesizeLin=findViewById(R.id.synthesizeLin);
        discountPriceLin=findViewById(R.id.discountPriceLin);
        salesLin=findViewById(R.id.salesLin);
        couponLin=findViewById(R.id.couponLin);

        synthesizeBottomIcon=findViewById(R.id.synthesizeBottomIcon);
        discountTopIcon=findViewById(R.id.discountTopIcon);
        discountBottomIcon=findViewById(R.id.discountBottomIcon);
        salesTopIcon=findViewById(R.id.salesTopIcon);
        salesBottomIcon=findViewById(R.id.salesBottomIcon);
        couponIcon=findViewById(R.id.couponIcon);

        synthesizeLin.setOnClickListener(this);
        discountPriceLin.setOnClickListener(this);
        salesLin.setOnClickListener(this);
        couponLin.setOnClickListener(this);

        // Applies the default type 0 during construction, which hides the coupon section until
        // setType(1) is called.
        setType(type);
    }

    /**
     * Changes only coupon visibility and the key family used by later clicks; the current sort key
     * is neither reset nor converted, so a key from the other family stays until the next click.
     */
    public void setType(int type){
        this.type=type;
        switch (type){
            case 0:
                couponLin.setVisibility(GONE);
                break;
            case 1:
                couponLin.setVisibility(VISIBLE);
                break;
        }


    }

    public void initGoodsFilter(GoodsFilterCallback goodsFilterCallback) {
        this.goodsFilterCallback = goodsFilterCallback;
    }

    @Override
    public void onClick(View v) {
        // Each sort section flips direction on repeat clicks. Price starts ascending and sales
        // starts descending whenever the current key belongs to another section. For example, with
        // type 1 and sort "price_asc", a price click yields "price_desc", the next yields
        // "price_asc", and a sales click then yields "sale_desc".
        switch (v.getId()){
            case R.id.synthesizeLin:
                if(sort.equals("")||sort.equals("")){
                    return;
                }
                switchSortTag(type==0 ? "" : "",true);
                break;
            case R.id.discountPriceLin:
                // Both families' ascending keys are checked, so the toggle still flips correctly
                // after setType has switched families.
                if(sort.equals("discount_price_asc")||sort.equals("price_asc")){
                    switchSortTag(type==0 ? "discount_price_des" : "price_desc",true);
                }else {
                    switchSortTag(type==0 ? "discount_price_asc" : "price_asc",true);
                }
                break;
            case R.id.salesLin:
                if(sort.equals("month_sales_des")||sort.equals("sale_desc")){
                    switchSortTag(type==0? "month_sales_asc" : "sale_asc",true);
                }else {
                    switchSortTag(type==0 ? "month_sales_des" : "sale_desc",true);
                }
                break;
            case R.id.couponLin:
                if(hasCoupon==0){
                    switchCouponTag(1,true);
                }else {
                    switchCouponTag(0,true);
                }
                break;
        }

    }

    /**
     * The parameter named type is a sort key, not the type field. The key is stored first; then
     * every arrow is set opaque except the synthesize arrow and the arrow opposite the chosen
     * direction in the active section, which are dimmed. Unknown keys fall to default and leave
     * all alphas unchanged. mutate() gives each ImageView its own drawable state, so an alpha
     * change does not spread to other users of the same resource. Passing isInterface false
     * restores state without notifying the callback.
     */
    public void switchSortTag(String type, boolean isInterface) {
        sort=type;
        switch (type) {
            case "":
                synthesizeBottomIcon.getDrawable().mutate().setAlpha(255);
                discountTopIcon.getDrawable().mutate().setAlpha(255);
                discountBottomIcon.getDrawable().mutate().setAlpha(255);
                salesTopIcon.getDrawable().mutate().setAlpha(255);
                salesBottomIcon.getDrawable().mutate().setAlpha(255);
                break;
            case "discount_price_asc":
            case "price_asc":
                synthesizeBottomIcon.getDrawable().mutate().setAlpha(ALPHA);
                discountTopIcon.getDrawable().mutate().setAlpha(255);
                discountBottomIcon.getDrawable().mutate().setAlpha(ALPHA);
                salesTopIcon.getDrawable().mutate().setAlpha(255);
                salesBottomIcon.getDrawable().mutate().setAlpha(255);
                break;
            case "discount_price_des":
            case "price_desc":
                synthesizeBottomIcon.getDrawable().mutate().setAlpha(ALPHA);
                discountTopIcon.getDrawable().mutate().setAlpha(ALPHA);
                discountBottomIcon.getDrawable().mutate().setAlpha(255);
                salesTopIcon.getDrawable().mutate().setAlpha(255);
                salesBottomIcon.getDrawable().mutate().setAlpha(255);
                break;
            case "month_sales_asc":
            case "sale_asc":
                synthesizeBottomIcon.getDrawable().mutate().setAlpha(ALPHA);
                discountTopIcon.getDrawable().mutate().setAlpha(255);
                discountBottomIcon.getDrawable().mutate().setAlpha(255);
                salesTopIcon.getDrawable().mutate().setAlpha(255);
                salesBottomIcon.getDrawable().mutate().setAlpha(ALPHA);
                break;
            case "month_sales_des":
            case "sale_desc":
                synthesizeBottomIcon.getDrawable().mutate().setAlpha(ALPHA);
                discountTopIcon.getDrawable().mutate().setAlpha(255);
                discountBottomIcon.getDrawable().mutate().setAlpha(255);
                salesTopIcon.getDrawable().mutate().setAlpha(ALPHA);
                salesBottomIcon.getDrawable().mutate().setAlpha(255);
                break;
            default:
                break;
        }

        // The callback runs only after the icons are updated, so the listener sees the bar already
        // showing the new sort.
        if (isInterface) {
            if (goodsFilterCallback != null) {
                goodsFilterCallback.filterChange(sort);
            }
        }
    }


    /**
     * Records the flag and swaps the check icon; a value other than 0 or 1 is stored, leaves the
     * icon as it was, and is still reported when isInterface is true.
     */
    private void switchCouponTag(int hasCoupon,boolean isInterface){
        this.hasCoupon=hasCoupon;
        switch (hasCoupon){
            case 0:
                couponIcon.setImageResource(R.drawable.icon_select_no);
                break;
            case 1:
                couponIcon.setImageResource(R.drawable.icon_select_yes);
                break;
        }
        if(isInterface) {
            if (goodsFilterCallback != null) {
                goodsFilterCallback.filterCouponChange(hasCoupon);
            }
        }
    }

    public String getSort() {
        return sort;
    }

    public interface GoodsFilterCallback {
        void filterChange(String sort);
        void filterCouponChange(int hasCoupon);
    }
}
