/*
 * Serves as the base Fragment for screens. It inflates the subclass layout once and keeps it
 * cached across view recreations, optionally wrapped in a container that also holds an error
 * frame. Lifecycle callbacks forward to subclass hooks in a fixed order: onFragmentCreate in
 * onCreate, then setFragmentContentView, findFragmentViewById and onFindTitleView on the first
 * onCreateView, then setFragmentListener and onFragmentActivityCreated in onActivityCreated. The
 * navigation helpers build an Intent from a target class plus optional extras, start it from this
 * fragment, and may finish the host activity. Each helper ends by calling jumpActivityAnimation
 * when isIntentAnimation() returns true, and that method is empty unless a subclass overrides it.
 */
package com.dalnotec.app.customviewlibs.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.dalnotec.app.customviewlibs.R;
import com.dalnotec.app.customviewlibs.dialog.CustomDialog;
import com.dalnotec.app.customviewlibs.dialog.CustomProDialog;
import com.dalnotec.app.customviewlibs.utils.BaseParentsUtil;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseParentsFragment extends Fragment {

    public static final String PARA_0 = "0";
    public static final String PARA_1 = "1";
    public static final String PARA_2 = "2";
    public static final String PARA_3 = "3";
    public static final String PARA_4 = "4";
    public static final String PARA_5 = "5";

    public static final int RESULT_1000 = 1000;
    public static final int RESULT_2000 = 2000;
    public static final int RESULT_3000 = 3000;
    public static final int RESULT_4000 = 4000;
    public static final int RESULT_5000 = 5000;
    public static final int RESULT_6000 = 6000;

    /**
     * 默认的动画xml
     **/
    public static final int DEFAULT_ENTER_ANIM = R.anim.activity_input;
    public static final int DEFAULT_EXIT_ANIM = R.anim.activity_out;
    public static final int DEFAULT_BACK_ENTER_ANIM = R.anim.activity_back_input;
    public static final int DEFAULT_BACK_EXIT_ANIM = R.anim.activity_back_out;

    /**
     * Holds the content view inflated from setFragmentContentView(). Because it is kept on the
     * instance, a later onCreateView on the same fragment reuses it instead of inflating and
     * looking up views again; setRoot_view can replace it.
     */
    protected View root_view;

    public CustomDialog customDialog;

    public CustomProDialog customProDialog;

    /**
     * These two frames are assigned only when isErrorView() is true at the first inflation.
     * Otherwise they stay null, and the visibility helpers then do nothing.
     */
    private FrameLayout rootViewFrame;
    private FrameLayout errorViewFrame;

    /**
     * Holds the wrapper layout that contains rootViewFrame and errorViewFrame. When isErrorView()
     * is true, onCreateView returns this view instead of root_view.
     */
    private View errorRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialogs are built from the host activity before onFragmentCreate runs, so every
        // subclass hook can already use them.
        this.customDialog = new CustomDialog(getActivity());
        this.customProDialog = new CustomProDialog(getActivity());

        onFragmentCreate();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Receives whichever tree is handed to findFragmentViewById: the wrapper when the error
        // view is on, the bare content view otherwise.
        View viewById = null;

        if (root_view == null) {
            // Inflating with a null parent means layout_ attributes on the layout's root element
            // get no container to apply to. The view is attached later by the framework or by
            // rootViewFrame.
            root_view = inflater.inflate(setFragmentContentView(), null);

            //初始化errorView
            if (isErrorView()) {
                errorRootView = inflater.inflate(R.layout.error_root_view, null);
                rootViewFrame = errorRootView.findViewById(R.id.rootViewFrame);
                errorViewFrame = errorRootView.findViewById(R.id.errorViewFrame);
                // The content goes inside rootViewFrame so that visibilityErrorViewFrame can hide
                // it while the error frame shows.
                rootViewFrame.addView(root_view);
                viewById = errorRootView;
            } else {
                viewById = root_view;
            }

            // Lookups run against the wrapper when the error view is on; content views are still
            // found because they sit under rootViewFrame inside it.
            findFragmentViewById(viewById, savedInstanceState);

            if (isTitleView()) {
                // onFindTitleView runs after the subclass lookups and only on this first
                // inflation.
                onFindTitleView();
            }
        }

        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。

        if (isErrorView()) {
            // isErrorView() is read again here and at the return, so it must give the same answer
            // on every call. If it turned true after a first inflation without the wrapper,
            // errorRootView would still be null.
            final ViewGroup parent = (ViewGroup) errorRootView.getParent();
            if (parent != null) {
                parent.removeView(errorRootView);
            }
        } else {
            ViewGroup parent = (ViewGroup) root_view.getParent();
            if (parent != null) {
                parent.removeView(root_view);
            }
        }

        return isErrorView() ? errorRootView : root_view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are wired after the view hierarchy exists, then the subclass gets its
        // activity-created hook.
        setFragmentListener();
        onFragmentActivityCreated();
    }

    /**
     * 每个Fragment Create 时候调用
     **/
    public abstract void onFragmentCreate();

    /**
     * Returns the layout resource id; it is read only on the first onCreateView for this instance.
     */
    public abstract int setFragmentContentView();

    /**
     * The first argument is the wrapper or the content view, as chosen in onCreateView.
     */
    public abstract void findFragmentViewById(View root_view, Bundle savedInstanceState);

    public abstract void setFragmentListener();

    public abstract void onFragmentActivityCreated();

    public View getRoot_view() {
        return root_view;
    }

    public void setRoot_view(View root_view) {
        this.root_view = root_view;
    }

    protected void showToast(String showStr) {
        // A late reply to a fragment that has already left its activity shows no toast.
        if (getContext() == null) {
            return;
        }
        // A null or empty message becomes "" both for the stdout log and for the toast.
        System.out.println(TextUtils.isEmpty(showStr) ? "" : showStr);
        Toast.makeText(getContext(), TextUtils.isEmpty(showStr) ? "" : showStr, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取手机屏幕宽度
     */
    public int getDisplayMetricsWidth() {
        // requireActivity() throws IllegalStateException when the fragment is not attached.
        return BaseParentsUtil.getDisplayMetricsWidth(requireActivity());
    }

    /**
     * 获取手机屏幕高度
     */
    public int getDisplayMetricsHeight() {
        return BaseParentsUtil.getDisplayMetricsHeight(requireActivity());
    }

    /**
     * 跳转动画，跳进冲进动画
     **/
    protected void jumpActivityAnimation() {

    }

    /**
     * 退出动画  back
     **/
    protected void finishActivityAnimation() {

    }

    /**
     * Returns false by default. A subclass returns true to get the error wrapper, and must return
     * that value every time.
     */
    public boolean isErrorView() {
        return false;
    }

    /**
     * 跳转后关闭当前界面
     **/
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    protected void jumpActivityAndFinish(Class<?> mClass, boolean newTask) {
        // With newTask, FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears the
        // existing task before the target starts, so the target becomes its root.
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(getActivity(), mClass);
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

        }

        if (mClass != null && intent != null) {
            startActivity(intent);
        }
        // The host activity is finished even when mClass is null and nothing was started.
        requireActivity().finish();

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }

    /**
     * 关闭界面并执行返回动画
     **/
    protected void finishActivity() {
        // Uses getActivity() with a null check, so a detached fragment simply does nothing, where
        // other helpers call requireActivity() and throw.
        if (getActivity() != null) {
            getActivity().finish();
            if (isIntentAnimation()) {
                finishActivityAnimation();
            }
        }
    }

    protected void jumpActivity(Class<?> mClass) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(getActivity(), mClass);

        }

        if (mClass != null && intent != null) {
            startActivity(intent);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }

    protected void jumpActivity(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }

    protected abstract boolean isIntentAnimation();

    protected void jumpActivityAndFinish(Class<?> mClass) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(getActivity(), mClass);
        }

        if (mClass != null && intent != null) {
            startActivity(intent);
        }
        requireActivity().finish();
        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }

    /**
     * The request code goes through unchanged. Because Fragment.startActivityForResult is used,
     * the result comes back to this fragment's onActivityResult.
     */
    protected void onStartActivityForResult(int RESULT_CODE, Class<?> mClass) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(getActivity(), mClass);
        }

        if (mClass != null) {
            this.startActivityForResult(intent, RESULT_CODE);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    protected void onStartActivityForResult(int RESULT_CODE, Class<?> mClass, String para, String value) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(getActivity(), mClass);
        }
        // The extra is added only when both strings are non-empty; for example para "1" with value
        // "" adds nothing, but the activity still starts.
        if (intent != null && !TextUtils.isEmpty(para) && !TextUtils.isEmpty(value)) {
            intent.putExtra(para, value);
        }

        if (mClass != null) {
            this.startActivityForResult(intent, RESULT_CODE);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    protected void onStartActivityForResult(int RESULT_CODE, Class<?> mClass, Map<String, Object> valueMap) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(getActivity(), mClass);
        }

        if (intent != null && valueMap != null && !valueMap.isEmpty()) {
            for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
                // Each value is cast to Serializable; a value that is not Serializable throws
                // ClassCastException before anything starts, while a null value passes the cast.
                intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
            }
        }

        if (mClass != null) {
            this.startActivityForResult(intent, RESULT_CODE);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    protected void jumpActivityAndClear(Class<?> mClass, boolean finish, String para, String value) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(getActivity(), mClass);
            // The task-clearing flags are always set here, whatever finish is.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (intent != null && !TextUtils.isEmpty(para) && !TextUtils.isEmpty(value)) {
            intent.putExtra(para, value);
        }

        if (mClass != null) {
            startActivity(intent);
        }
        if (finish) {
            // finish runs after startActivity, so the host closes once the target has been
            // launched.
            requireActivity().finish();
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }

    /**
     * 标准的跳转方式
     **/
    protected void jumpActivity(Class<?> mClass, boolean finish, String para, String value) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(getActivity(), mClass);
        }
        if (intent != null && !TextUtils.isEmpty(para) && !TextUtils.isEmpty(value)) {
            intent.putExtra(para, value);
        }

        if (mClass != null) {
            startActivity(intent);
        }
        if (finish) {
            requireActivity().finish();
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    /**
     * 标准的跳转方式
     **/
    protected void jumpActivity(Class<?> mClass, boolean finish, String para, int value) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(getActivity(), mClass);
        }
        // The int extra is added whenever para is non-empty, including a value of 0.
        if (intent != null && !TextUtils.isEmpty(para)) {
            intent.putExtra(para, value);
        }

        if (mClass != null) {
            startActivity(intent);
        }
        if (finish) {
            getActivity().finish();
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    /**
     * 标准的跳转方式
     **/
    protected void jumpActivity(Class<?> mClass, String para, String value, int INPUT_ANIM, int OUT_ANIM) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(getActivity(), mClass);
        }
        if (intent != null && !TextUtils.isEmpty(para) && !TextUtils.isEmpty(value)) {
            intent.putExtra(para, value);
        }

        if (mClass != null) {
            startActivity(intent);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }

    protected void jumpActivity(Class<?> mClass, Bundle bundle, boolean isFinish) {
        // The bundle's extras are merged into the intent. When isFinish is set, finishActivity
        // also runs finishActivityAnimation, and jumpActivityAnimation follows it.
        Intent intent = new Intent(getActivity(), mClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            finishActivity();
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    /**
     * 复杂结构的参数传递
     **/
    protected void jumpActivity(Class<?> mClass, boolean finish, Map<String, ?> valueMap) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(getActivity(), mClass);
        }

        if (intent != null && valueMap != null && !valueMap.isEmpty()) {
            for (Map.Entry<String, ?> entry : valueMap.entrySet()) {
                // Takes the same Serializable cast as the request-code variant, but the map's
                // value type is a wildcard here.
                intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
            }
        }

        if (mClass != null) {
            startActivity(intent);
        }
        if (finish) {
            requireActivity().finish();
        }


        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    /**
     * 设置内容布局可见性
     */
    public void visibilityRootViewFrame(int visibility) {
        if (rootViewFrame != null) {
            rootViewFrame.setVisibility(visibility);
        }
    }

    /**
     * 设置错误布局可见性，内容布局取相反的可见性
     */
    public void visibilityErrorViewFrame(int visibility) {
        // The content frame takes the opposite state only in one sense: VISIBLE here makes the
        // content GONE, while GONE or INVISIBLE makes the content VISIBLE. Nothing happens when no
        // error wrapper was built.
        if (errorViewFrame != null) {
            errorViewFrame.setVisibility(visibility);
            visibilityRootViewFrame(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns null unless isErrorView() was true at inflation; callers can add their own error
     * content into it.
     */
    public FrameLayout getErrorViewFrame() {
        return errorViewFrame;
    }

    /**
     * 是否配置TitleView
     **/
    protected abstract boolean isTitleView();

    /**
     * isTitleView返回true时调用，供子类重写
     **/
    protected void onFindTitleView() {

    }

}
