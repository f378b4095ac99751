/* Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): DanmakuView draws the added items scrolling, see DanmakuView. */
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    void addItem(BaseDanmaku item);

    List<BaseDanmaku> items();

    int size();
}
