/*
 * Shows one page of a guide. The image comes from the guideItems typed array at the position
 * passed under argument key "0". The button appears only on the last page, and tapping it opens
 * the main activity and finishes this one. onFragmentCreate must run before findFragmentViewById,
 * which reads index and pictures.
 */
package com.rennolix.tjp.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;

public class GuidePageFragment extends BaseProjectFragment {
   private int index;
   private TypedArray pictures;
   private Button guideBtn;

    @Override
    public void onFragmentCreate() {
        // getArguments() must be non-null here; if key "0" is missing, getInt returns 0 and the
        // first page is shown.
        index = getArguments().getInt("0");
        pictures = getResources().obtainTypedArray(R.array.guideItems);
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.guide_page_fragment;
    }

    @Override
    public void findFragmentViewById(View fragmentView, Bundle bundle) {
        final ImageView guideImage = (ImageView) fragmentView.findViewById(R.id.guideIv);
        guideBtn = (Button) fragmentView.findViewById(R.id.guideBtn);
        // If the array has no resource at this index, the start_bg drawable is used instead.
        guideImage.setBackgroundResource(pictures.getResourceId(index, R.drawable.start_bg));
        // With four guide pictures, only index 3 gets a visible button.
        if (index == pictures.length() - 1) {
            guideBtn.setVisibility(View.VISIBLE);
        } else {
            guideBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    public void setFragmentListener() {
        // Relies on guideBtn having been assigned in findFragmentViewById.
        guideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivityAndFinish(getMainActivity());
            }
        });
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }
}
