/* Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): DanmakuView draws the added items scrolling, see DanmakuView. */
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_DEFAULT = -1;
    int DANMAKU_STYLE_NONE = 0;
    int DANMAKU_STYLE_SHADOW = 1;
    int DANMAKU_STYLE_STROKEN = 2;
}
