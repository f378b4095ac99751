/* Stand-in for the JG union SDK core interface cn.jiguang.junion.jgad.AdListener (not in the tree, not served):
 * the per-ad callback the network adapters report to. alli is the slot code of the AdBottom/JGAdEntity. */
package cn.jiguang.junion.jgad;

import cn.jiguang.junion.jgad.entity.JGAdEntity;

public interface AdListener {

    void onSuccess(int alli, boolean cache, JGAdEntity entity);

    void onError(int alli, JGAdEntity entity, int code, String msg);

    void onRenderError(int alli, JGAdEntity entity, int code, String msg);

    void onAdEmpty(int alli, boolean cache, JGAdEntity entity);

    void onShow(int alli, boolean cache, JGAdEntity entity);

    void onClick(int alli, boolean cache, JGAdEntity entity);

    void onClose(int alli, boolean cache, JGAdEntity entity);

    void onSkip(int alli, boolean cache, JGAdEntity entity);

    void onTimeOver(int alli, boolean cache, JGAdEntity entity);

    void onVideoStart(int alli, boolean cache, JGAdEntity entity);

    void onVideoPause(int alli, boolean cache, JGAdEntity entity);

    void onVideoResume(int alli, boolean cache, JGAdEntity entity);

    void onVideoComplete(int alli, boolean cache, JGAdEntity entity);

    void onVideoError(int alli, boolean cache, JGAdEntity entity);
}
