/* Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): DanmakuView draws the added items scrolling, see DanmakuView. */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Draws the item's text (spans are drawn as plain text). */
public class SpannedCacheStuffer extends BaseCacheStuffer {
    @Override
    public float measureWidth(BaseDanmaku danmaku, Paint paint) {
        return danmaku.text == null ? 0 : paint.measureText(danmaku.text, 0, danmaku.text.length());
    }

    @Override
    public void drawText(BaseDanmaku danmaku, Canvas canvas, float left, float baseline, Paint paint) {
        if (danmaku.text != null) canvas.drawText(danmaku.text, 0, danmaku.text.length(), left, baseline, paint);
    }
}
