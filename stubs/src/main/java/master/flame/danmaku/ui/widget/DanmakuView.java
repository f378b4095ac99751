/* Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): DanmakuView draws the added items scrolling, see DanmakuView. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Shows danmaku items: after prepare() (items from the parser) and start(), each item enters at
 * its time on the view's clock and is drawn as text - scrolling across the view (right to left
 * or left to right) or fixed at the top/bottom - on the first free line, for DURATION ms times
 * the context's scroll speed factor. The callback hears prepared, each frame's timer, each item
 * shown and when nothing is left to draw.
 */
public class DanmakuView extends View {
    private static final long DURATION = 3800;

    private static class Shown {
        final BaseDanmaku item;
        final int line;
        final float width;

        Shown(BaseDanmaku item, int line, float width) {
            this.item = item;
            this.line = line;
            this.width = width;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final List<BaseDanmaku> pending = new ArrayList<>();
    private final List<Shown> showing = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext context = DanmakuContext.create();
    private boolean showFps;
    private boolean started;
    private long startUptime;
    private long lastFrameUptime;
    private int frames;
    private float fps;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        if (context != null) this.context = context;
        synchronized (pending) {
            if (parser != null) pending.addAll(parser.getDanmakus().items());
        }
        post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    public void showFPS(boolean show) {
        showFps = show;
    }

    /**
     * Unlike the library, where this switches caching of each item's drawing, this stub only
     * switches the view between a hardware layer and no layer; the items are drawn the same way
     * either way.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    public void start() {
        if (!started) {
            started = true;
            startUptime = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    /**
     * Unlike the library, where this turns true once prepare() has finished (before start()), this
     * stub returns started, so it stays false after prepare() and the prepared() callback until
     * start() is called, and it turns false again on release() or detach.
     */
    public boolean isPrepared() {
        return started;
    }

    /** The view's clock in ms (0 until start()). */
    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startUptime : 0;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item == null) return;
        synchronized (pending) {
            pending.add(item);
        }
        postInvalidate();
    }

    /** Stops drawing and drops the items still waiting or on screen. */
    public void release() {
        started = false;
        synchronized (pending) {
            pending.clear();
        }
        showing.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        started = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || getWidth() == 0) return;
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) callback.updateTimer(timer);
        long duration = (long) (DURATION * context.scrollSpeedFactor);
        boolean hadItems = !showing.isEmpty();
        // items whose time has come take a line
        synchronized (pending) {
            Iterator<BaseDanmaku> it = pending.iterator();
            while (it.hasNext()) {
                BaseDanmaku d = it.next();
                if (d.getTime() > now) continue;
                it.remove();
                if (now - d.getTime() >= duration || TextUtils.isEmpty(d.text) || isDuplicate(d)) continue;
                setPaint(d);
                // The cache stuffer proxy set through setCacheStuffer is never called here, so its
                // prepareDrawing does not run before an item is measured or drawn, unlike in the
                // library.
                float width = context.cacheStuffer.measureWidth(d, paint) + 2 * d.padding;
                int line = freeLine(d, width, now, duration);
                if (line < 0) continue;
                showing.add(new Shown(d, line, width));
                if (callback != null) callback.danmakuShown(d);
            }
        }
        Iterator<Shown> it = showing.iterator();
        while (it.hasNext()) {
            Shown s = it.next();
            long elapsed = now - s.item.getTime();
            if (elapsed >= duration) {
                it.remove();
                continue;
            }
            setPaint(s.item);
            float x = x(s, elapsed, duration);
            float lineHeight = lineHeight(s.item);
            float top = s.item.getType() == BaseDanmaku.TYPE_FIX_BOTTOM ? getHeight() - (s.line + 1) * lineHeight : s.line * lineHeight;
            float baseline = top + s.item.padding - paint.ascent();
            draw(canvas, s.item, x + s.item.padding, baseline);
        }
        if (showFps) {
            long t = SystemClock.uptimeMillis();
            frames++;
            if (t - lastFrameUptime >= 1000) {
                fps = frames * 1000f / (t - lastFrameUptime);
                frames = 0;
                lastFrameUptime = t;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            paint.setTextSize(24);
            canvas.drawText(String.format("fps %.1f", fps), 10, getHeight() - 10, paint);
        }
        boolean more;
        synchronized (pending) {
            more = !showing.isEmpty() || !pending.isEmpty();
        }
        if (more) {
            postInvalidateOnAnimation();
        } else if (hadItems && callback != null) {
            callback.drawingFinished();
        }
    }

    private void setPaint(BaseDanmaku d) {
        paint.setTextSize(d.textSize * context.scaleTextSize);
    }

    private float lineHeight(BaseDanmaku d) {
        return d.textSize * context.scaleTextSize * 1.2f + 2 * d.padding;
    }

    private float x(Shown s, long elapsed, long duration) {
        float progress = elapsed / (float) duration;
        switch (s.item.getType()) {
            case BaseDanmaku.TYPE_SCROLL_RL:
                return getWidth() - progress * (getWidth() + s.width);
            case BaseDanmaku.TYPE_SCROLL_LR:
                return -s.width + progress * (getWidth() + s.width);
            default:
                return (getWidth() - s.width) / 2;
        }
    }

    private void draw(Canvas canvas, BaseDanmaku d, float x, float baseline) {
        if (context.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN || context.danmakuStyle == IDisplayer.DANMAKU_STYLE_DEFAULT) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(context.strokeWidth);
            paint.setColor(d.textColor == Color.BLACK ? Color.WHITE : Color.BLACK);
            context.cacheStuffer.drawText(d, canvas, x, baseline, paint);
        } else if (context.danmakuStyle == IDisplayer.DANMAKU_STYLE_SHADOW) {
            // The shadow radius is fixed at 3 here, while the library takes it from the value
            // passed with the shadow style to setDanmakuStyle; in this stub that value only
            // changes strokeWidth.
            paint.setShadowLayer(3, 0, 0, Color.BLACK);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(d.textColor);
        context.cacheStuffer.drawText(d, canvas, x, baseline, paint);
        paint.clearShadowLayer();
    }

    private boolean isDuplicate(BaseDanmaku d) {
        if (!context.duplicateMergingEnabled) return false;
        for (Shown s : showing) {
            if (TextUtils.equals(s.item.text, d.text)) return true;
        }
        return false;
    }

    /**
     * The first line where the newest item of the same kind has fully entered (scrolling) or has
     * gone (fixed). With none free: dropped when overlapping is prevented for the type and the
     * item has no priority, else the line whose newest item entered longest ago.
     */
    private int freeLine(BaseDanmaku d, float width, long now, long duration) {
        int lines = Math.max(1, (int) (getHeight() / lineHeight(d)));
        Integer max = context.maximumLines.get(d.getType());
        if (max != null && max > 0) lines = Math.min(lines, max);
        long[] newest = new long[lines];
        Shown[] last = new Shown[lines];
        for (Shown s : showing) {
            if (s.item.getType() != d.getType() || s.line >= lines) continue;
            if (last[s.line] == null || s.item.getTime() > newest[s.line]) {
                last[s.line] = s;
                newest[s.line] = s.item.getTime();
            }
        }
        int oldest = 0;
        for (int i = 0; i < lines; i++) {
            Shown s = last[i];
            if (s == null) return i;
            boolean scrolling = d.getType() == BaseDanmaku.TYPE_SCROLL_RL || d.getType() == BaseDanmaku.TYPE_SCROLL_LR;
            long elapsed = now - s.item.getTime();
            if (scrolling && elapsed / (float) duration * (getWidth() + s.width) > s.width) return i;
            if (newest[i] < newest[oldest]) oldest = i;
        }
        boolean prevent = Boolean.TRUE.equals(context.overlappingPrevented.get(d.getType()));
        if (prevent && d.priority <= 0) return -1;
        return oldest;
    }
}
