/* Stand-in for the JG union SDK core class cn.jiguang.junion.provider.BaseAdManager (not in the tree, not served):
 * the per-network manager the SDK drives (GdtAdapter is one). */
package cn.jiguang.junion.provider;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

public abstract class BaseAdManager {

    public abstract void init(Context context, String appId);

    public abstract void load(AdListener listener, AdBottom adBottom, JGAdEntity entity, JGAdConstants.AdName adName, Context context);

    public abstract void show(AdBottom adBottom, ViewGroup viewGroup, AdListener listener);

    public abstract void pause(AdBottom adBottom);

    public abstract void resume(AdBottom adBottom);

    public abstract void destroy(AdBottom adBottom);
}
