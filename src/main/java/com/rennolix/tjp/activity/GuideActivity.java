/*
 * Shows the first-run guide pages and moves on to the main screen after the last one. The page
 * count comes from the guideItems resource array, and init builds one GuidePageFragment per entry,
 * passing its index under key "0". The page listener records currentItem. The touch listener
 * compares where a drag starts and ends, and opens the main screen only for a leftward drag on the
 * last page that covers at least a quarter of the screen width. onCreate also stores the installed
 * version code through spImp.
 */
package com.rennolix.tjp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.GuidePagerAdapter;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.fragment.GuidePageFragment;
import com.smarx.notchlib.NotchScreenManager;

import java.util.ArrayList;

public class GuideActivity extends BaseProjectFragmentActivity {
    protected ViewPager mViewPager;
    protected GuidePagerAdapter myAdapter;
    private int currentItem;
    private TypedArray pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVersionCode();
        init();
    }

    private void setVersionCode() {
        //版本更新相关
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        try {
            // If the package lookup throws NameNotFoundException, the stored version code is left
            // unchanged and only the stack trace is printed.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 1);
            spImp.setVersionCode(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.guide_page);
    }

    @Override
    public void findViewById() {
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        mViewPager = (ViewPager) findViewById(R.id.myViewPager);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // This keeps the index that the touch listener checks against the last page.
                currentItem = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            // The start and end positions live in the listener object, so ACTION_UP compares
            // against the most recent ACTION_DOWN.
            float startX = 0, endX = 0;
            float startY = 0, endY = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        startX=event.getX();
                        startY=event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX=event.getX();
                        endY=event.getY();
                        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        wm.getDefaultDisplay().getSize(point);
                        int width = point.x;
                        // This applies only on the last page, e.g. index 3 when the array has 4
                        // entries.
                        if(currentItem == GuideActivity.this.pictures.length() - 1){
                            //当是向左滑动
                            if (startX - endX > 0) {
                                // The threshold is width / 4 in integer division. On a 1080 px
                                // wide screen, a leftward drag of 270 px or more opens the main
                                // screen and finishes this activity.
                                if ((startX - endX) >= (width / 4)) {
                                    jumpActivityAndFinish(getMainActivity());
                                }
                            }
                        }

                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the ViewPager, so normal paging still works
                // alongside this check.
                return false;
            }
        });

    }

    private void init() {
        // The array is kept in a field because its length gives both the page count here and the
        // last index in the touch listener.
        pictures = this.getResources()
                .obtainTypedArray(R.array.guideItems);
        ArrayList<Fragment> pageViews = new ArrayList<Fragment>();
        for (int i = 0; i < pictures.length(); i++) {
            GuidePageFragment f = new GuidePageFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its position in the array as its argument.
            bundle.putInt("0", i);
            f.setArguments(bundle);
            pageViews.add(f);
        }

        myAdapter = new GuidePagerAdapter(
                getSupportFragmentManager(), pageViews);
        mViewPager.setAdapter(myAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

}
