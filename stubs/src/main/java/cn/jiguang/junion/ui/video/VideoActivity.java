/* Stand-in for the JG union SDK core activity cn.jiguang.junion.ui.video.VideoActivity (not in the tree, not
 * served): the SDK's video detail page. The SDK player is not rebuilt; the page shows a plain placeholder. */
package cn.jiguang.junion.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import cn.jiguang.junion.data.entity.MediaInfo;

public class VideoActivity extends Activity {

    private static final String KEY_MEDIA = "media_info";
    private static final String KEY_SHOW_DETAIL = "show_detail";

    public static void start(Context context, MediaInfo mediaInfo) {
        start(context, mediaInfo, false);
    }

    public static void start(Context context, MediaInfo mediaInfo, boolean showDetail) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(KEY_MEDIA, mediaInfo);
        intent.putExtra(KEY_SHOW_DETAIL, showDetail);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getIntent().getBooleanExtra(KEY_SHOW_DETAIL, false) ? "视频详情" : "视频");
        setContentView(textView);
    }
}
