/* Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): DanmakuView draws the added items scrolling, see DanmakuView. */
package master.flame.danmaku.danmaku.model;

/** The play clock of a DanmakuView, in milliseconds. */
public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long d = curr - currMillisecond;
        currMillisecond = curr;
        return d;
    }
}
