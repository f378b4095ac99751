/* Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): DanmakuView draws the added items scrolling, see DanmakuView. */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Measures and draws one item's text. */
public abstract class BaseCacheStuffer {
    public interface Proxy {
        void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);
    }

    public abstract float measureWidth(BaseDanmaku danmaku, Paint paint);

    public abstract void drawText(BaseDanmaku danmaku, Canvas canvas, float left, float baseline, Paint paint);
}
