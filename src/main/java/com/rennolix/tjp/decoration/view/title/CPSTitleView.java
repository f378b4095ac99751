/*
 * Shows a configurable block with a title and a subtitle over a background colour or image. Each
 * constructor calls initView, which sets up the shared ObjectMapper and inflates the layout, so
 * the child references exist before initTitle runs. initTitle turns a loosely typed config object
 * into RemoteData. It then applies, in order, padding, background, and the visibility, styling and
 * text of both lines, using helpers from CPSBaseView. The two private helpers measure this view,
 * or a given view, with no size limit and return the natural height.
 */
package com.rennolix.tjp.decoration.view.title;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.title.data.RemoteData;

public class CPSTitleView extends CPSBaseView {
    /**
     * Kept per view and set up once in initView, so unknown keys in the config do not make
     * convertValue throw.
     */
    private final ObjectMapper objectMapper=new ObjectMapper();
    private ConstraintLayout viewLin;
    private TextView title;
    private TextView secondTitle;
    private ImageView viewImageView;
    public CPSTitleView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); // 忽略未知属性

        // attachToRoot is true, so the inflated children become children of this view; the
        // findViewById calls below depend on that and must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.cps_title_view,this,true);

        viewLin=findViewById(R.id.viewLin);
        title=findViewById(R.id.title);
        secondTitle=findViewById(R.id.secondTitle);
        viewImageView=findViewById(R.id.viewImageView);
    }

    /**
     * A missing preview_color leaves the background as it was; any other failure while applying
     * the config is caught and printed, and the rest of the view is left as it was.
     */
    public void initTitle(Object data){
        try{
            // A missing int key stays 0 and a missing boolean stays false; a value Jackson cannot
            // map throws and lands in the catch below.
            RemoteData remoteData = objectMapper.convertValue(data, RemoteData.class);

            // Each padding value goes through dip2px before setPadding, which takes pixels; absent
            // keys give 0 padding.
            viewLin.setPadding(
                    dip2px(getContext(),remoteData.getPadding_left()),
                    dip2px(getContext(),remoteData.getPadding_top()),
                    dip2px(getContext(),remoteData.getPadding_right()),
                    dip2px(getContext(),remoteData.getPadding_bottom()));

            if(remoteData.getPreview_color()!=null){
            // Comparing from the "1" side copes with a null isColor; null or any other value takes
            // the image branch.
            if("1".equals(remoteData.getPreview_color().getIsColor())){
                setBaseBackgroundColor(viewLin,remoteData.getPreview_color().getColor());
                setFirstBg(remoteData.getPreview_color().getColor());
            }else{
                // With a null or empty image, no Glide load is made and the image view keeps
                // whatever it showed before.
                if(!TextUtils.isEmpty(remoteData.getPreview_color().getImage())){
                    Glide.with(getContext()).load(remoteData.getPreview_color().getImage()).into(viewImageView);
                }
            }
            }

            // Both lines go through the same five helpers with their own fields; a missing show
            // flag passes false to the visibility helper.
            setBaseVisibility(title,remoteData.isShow_title());
            setBaseTextSize(title,remoteData.getText_size());
            setBaseTextColor(title,remoteData.getText_color());
            setBaseTextGravity(title,remoteData.getText_align());
            setBaseTypeface(title,remoteData.getText_style());
            title.setText(remoteData.getTitle());


            setBaseVisibility(secondTitle,remoteData.isShow_second_title());
            setBaseTextSize(secondTitle,remoteData.getSecond_text_size());
            setBaseTextColor(secondTitle,remoteData.getSecond_text_color());
            setBaseTextGravity(secondTitle,remoteData.getSecond_text_align());
            setBaseTypeface(secondTitle,remoteData.getSecond_text_style());
            secondTitle.setText(remoteData.getSecond_title());

        }catch (Exception e){
            // Steps done before a failure stay applied; for example, padding already set remains
            // if styling the subtitle throws.
            e.printStackTrace();
        }

    }
    /**
     * Passing UNSPECIFIED for both specs gives the content height with no parent limit; the
     * measured size is replaced at the next layout pass.
     */
    private int getBaseHeight(){
        measure(View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }
    /**
     * Does the same as getBaseHeight, but measures the given view instead of this one.
     */
    private int getBaseHeightByView(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
