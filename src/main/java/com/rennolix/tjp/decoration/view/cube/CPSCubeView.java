/*
 * Shows a four-tile image block whose contents come from a loosely typed object that Jackson turns
 * into the cube RemoteData. Every constructor inflates the layout and registers this view as the
 * click listener of all four images; initCube must then be called to fill the tiles, set the
 * background and keep the converted data. A later tap reads that stored data, maps the tapped
 * image to a tile index, and itemCallback forwards that tile's link details to the inherited
 * cpsCallback, choosing the callback by the tile's is_minApp code.
 */
package com.rennolix.tjp.decoration.view.cube;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.cube.data.RemoteData;
import com.rennolix.tjp.decoration.view.cube.data.cude.CudeSelected;

public class CPSCubeView extends CPSBaseView implements View.OnClickListener{
    /**
     * One mapper per view, configured in initView before any initCube call can use it.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Result of the last successful conversion in initCube and read by onClick, so it stays null
     * until initCube has converted once.
     */
    private RemoteData remoteData;


    private ConstraintLayout viewLin;
    private ImageView imageView1 ;
    private ImageView imageView2 ;
    private ImageView imageView3 ;
    private ImageView imageView4 ;


    public CPSCubeView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSCubeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSCubeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSCubeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Without this, any key in the incoming data that has no matching property would make
        // convertValue throw, and the catch in initCube would leave the view unfilled.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.cps_cube_view,this,true);

        viewLin = findViewById(R.id.viewLin);
        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        imageView3 = findViewById(R.id.imageView3);
        imageView4 = findViewById(R.id.imageView4);

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
    }


    public void initCube(Object o )
    {
        try {
            //数据转换
            remoteData = objectMapper.convertValue(o , RemoteData.class) ;

            setBaseBackgroundColor(viewLin, remoteData.getPreview_color());

            // Copies the preview colour into the inherited firstBg field as well as applying it
            // above.
            firstBg  = remoteData.getPreview_color();

            // With no picture or no tile list the whole block is hidden, and the padding and
            // images from any earlier call are left as they were.
            if(remoteData.getPicture() == null || remoteData.getPicture().getCudeSelected() == null )
            {
                viewLin.setVisibility(View.GONE);
                return;
            }
            viewLin.setVisibility(View.VISIBLE);

            // setPadding takes left, top, right, bottom; the int margin is divided by 2.f so an
            // odd value keeps its half, e.g. margin 5 gives 2.5 dp per side before dip2px turns it
            // into pixels. The first tile gets that padding on all four sides.
            imageView1.setPadding(dip2px(getContext(),remoteData.getMargin()/2.f),dip2px(getContext(),remoteData.getMargin()/2.f),dip2px(getContext(),remoteData.getMargin()/2.f),dip2px(getContext(),remoteData.getMargin()/2.f));
            // The second tile is padded only on top and right, with zero left and bottom.
            imageView2.setPadding(dip2px(getContext(),0),dip2px(getContext(),remoteData.getMargin()/2.f),dip2px(getContext(),remoteData.getMargin()/2.f),dip2px(getContext(),0));
            // The third and fourth tiles are padded on top, right and bottom, with zero on the
            // left.
            imageView3.setPadding(dip2px(getContext(),0),dip2px(getContext(),remoteData.getMargin()/2.f),dip2px(getContext(),remoteData.getMargin()/2.f),dip2px(getContext(),remoteData.getMargin()/2.f));
            imageView4.setPadding(dip2px(getContext(),0),dip2px(getContext(),remoteData.getMargin()/2.f),dip2px(getContext(),remoteData.getMargin()/2.f),dip2px(getContext(),remoteData.getMargin()/2.f));


            // Tiles load from fixed indices 0 to 3, so with fewer than four entries get throws at
            // the first missing index; the catch below handles it and tiles already requested keep
            // loading. The placeholder shows until each image arrives.
            Glide
                    .with(getContext())
                    .load(remoteData.getPicture().getCudeSelected().get(0).getValue().getImage())
                    .placeholder(R.drawable.placeholder_image)
                    .into(imageView1);

            Glide
                    .with(getContext())
                    .load(remoteData.getPicture().getCudeSelected().get(1).getValue().getImage())
                    .placeholder(R.drawable.placeholder_image)
                    .into(imageView2);
            Glide
                    .with(getContext())
                    .load(remoteData.getPicture().getCudeSelected().get(2).getValue().getImage())
                    .placeholder(R.drawable.placeholder_image)
                    .into(imageView3);
            Glide
                    .with(getContext())
                    .load(remoteData.getPicture().getCudeSelected().get(3).getValue().getImage())
                    .placeholder(R.drawable.placeholder_image)
                    .into(imageView4);
        } catch (Exception e) {
            // Any failure in conversion, colouring or loading is only printed, so initCube never
            // throws to its caller.
            e.printStackTrace();
        }

    }

    /**
     * Suppresses the lint warning about switching on resource IDs, which are not final constants
     * in every kind of module.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // If initCube failed or found no tiles, remoteData or its picture can be null here, so
        // taps are ignored, as are taps on a tile past the last entry.
        if (remoteData == null || remoteData.getPicture() == null
                || remoteData.getPicture().getCudeSelected() == null) {
            return;
        }
        // The four images map to indices 0 to 3 in order; e.g. a tap on imageView3 with three or
        // more entries sends entry 2.
        int size = remoteData.getPicture().getCudeSelected().size();
        switch (view.getId())
        {
            case R.id.imageView1:
                if (size > 0) itemCallback(0 , remoteData.getPicture().getCudeSelected().get(0));
                break;
            case R.id.imageView2:
                if (size > 1) itemCallback(1 , remoteData.getPicture().getCudeSelected().get(1));
                break;
            case R.id.imageView3:
                if (size > 2) itemCallback(2 , remoteData.getPicture().getCudeSelected().get(2));
                break;
            case R.id.imageView4:
                if (size > 3) itemCallback(3 , remoteData.getPicture().getCudeSelected().get(3));
                break;
        }
    }
    //子view：点击回调
    private void itemCallback(int i , CudeSelected cudeSelected)
    {
        // Nothing happens when no callback is registered. Switching on a String throws
        // NullPointerException when it is null, so each tile value must carry an is_minApp code.
        if(cpsCallback != null){
            // "1" sends the H5 link, "2" the gh_id and mini-program link, "6" the title, target
            // type, login flag and target from app_data, which must then be non-null; any other
            // code is dropped. Example: tile 2 with code "2" calls
            // onCPSViewMiniAppConnectCallback(2, gh_id, minApp_link).
            switch (cudeSelected.getValue().getIs_minApp()){
                case "1":
                    cpsCallback.onCPSViewInternalLinkConnectCallback(i, cudeSelected.getValue().getH5_link());
                    break;
                case "2":
                    cpsCallback.onCPSViewMiniAppConnectCallback(i ,cudeSelected.getValue().getGh_id() ,cudeSelected.getValue().getMinApp_link());
                    break;
                case "6":
                    cpsCallback.onCPSViewAppConnectCallback(i ,cudeSelected.getValue().getApp_data().getTitle(),cudeSelected.getValue().getApp_data().getTarget_type(), cudeSelected.getValue().getApp_data().getNeed_login(), cudeSelected.getValue().getApp_data().getTarget()  );
                    break;
                default:
                    break;
            }
        }
    }

}
