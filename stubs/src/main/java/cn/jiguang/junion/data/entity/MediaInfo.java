/* Stand-in for the JG union SDK core entity cn.jiguang.junion.data.entity.MediaInfo (not in the tree, not
 * served): one video of the SDK feed; the tree only passes it to callbacks and VideoActivity. */
package cn.jiguang.junion.data.entity;

import java.io.Serializable;

public class MediaInfo implements Serializable {
}
