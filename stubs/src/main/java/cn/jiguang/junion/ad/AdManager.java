/* Stand-in for the JG union SDK core class cn.jiguang.junion.ad.AdManager (not in the tree, not served):
 * holds the app's ad listener. */
package cn.jiguang.junion.ad;

import cn.jiguang.junion.jgad.JGAdListener;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();
    private JGAdListener listener;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void addListener(JGAdListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }
}
