/* Stand-in for the JG union SDK core class cn.jiguang.junion.provider.AdProvider (not in the tree, not served):
 * base of every network ad. The GDT ads override load/show/pause/resume/destroy, the Kuaishou and Pangle ads the
 * *Ad hooks; each outer call runs its hook, so both families work through the same calls. */
package cn.jiguang.junion.provider;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

public abstract class AdProvider {

    public void load(AdListener listener, AdBottom adBottom, JGAdEntity entity, JGAdConstants.AdName adName, Context context) {
        loadAd(listener, adBottom, entity, adName, context);
    }

    public void loadAd(AdListener listener, AdBottom bottom, JGAdEntity entity, JGAdConstants.AdName name, Context context) {
    }

    public void show(AdBottom adBottom, ViewGroup viewGroup, AdListener listener) {
        showAd(adBottom, viewGroup, listener);
    }

    // 头条走showAd，快手走renderAd
    public void showAd(AdBottom adBottom, ViewGroup viewGroup, AdListener listener) {
        renderAd(adBottom, viewGroup, listener);
    }

    public void renderAd(AdBottom bottom, ViewGroup viewGroup, AdListener listener) {
    }

    public void showView(AdBottom bottom) {
    }

    public void hideView(AdBottom bottom) {
    }

    public void pause(AdBottom adBottom) {
        pauseAd(adBottom);
    }

    public void pauseAd(AdBottom adBottom) {
    }

    public void resume(AdBottom adBottom) {
        resumeAd(adBottom);
    }

    public void resumeAd(AdBottom adBottom) {
    }

    public void destroy(AdBottom adBottom) {
        destroyAd(adBottom);
    }

    public void destroyAd(AdBottom adBottom) {
    }
}
