/* Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): DanmakuView draws the added items scrolling, see DanmakuView. */
package master.flame.danmaku.danmaku.model;

/** One item: its text, look and the time (ms on the view's clock) it enters. */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    /** > 0: always shown, even beyond the line limit */
    public byte priority;
    public boolean isLive;
    public float textSize = 25;
    public int textColor = 0xFFFFFFFF;
    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
