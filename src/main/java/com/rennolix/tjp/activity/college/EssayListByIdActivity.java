/*
 * Shows one EssayListFragment for a single tag. The tag id arrives as a string extra and is parsed
 * to an int, and the title comes from the same Intent. The fragment goes into R.id.mainView with
 * the id in its arguments.
 */
package com.rennolix.tjp.activity.college;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.fragment.college.EssayListFragment;

public class EssayListByIdActivity extends BaseProjectFragmentActivity {

    private int id;//标签id
    private String title;//标签名称

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here the id extra is a string, unlike EssayListActivity's int extra; a missing or
        // non-numeric value makes parseInt throw NumberFormatException.
        id = Integer.parseInt(getIntent().getStringExtra("0"));
        title = getIntent().getStringExtra("1");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.essay_list_by_id_activity);
    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        setTitleView(title);
        // A fragment found here was restored with the activity, so building a new one would stack
        // a second list over it.
        if (getSupportFragmentManager().findFragmentById(R.id.mainView) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        EssayListFragment listFragment = new EssayListFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the tag id under key "0".
        bundle.putInt("0", id);
        listFragment.setArguments(bundle);
        // The fragment is added only when none was restored into the container.
        transaction.add(R.id.mainView, listFragment);
        transaction.commit();
    }

    @Override
    public void setListener() {
        // The back button is the only listener; it closes the screen through the base class's
        // finishActivity.
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }
}
