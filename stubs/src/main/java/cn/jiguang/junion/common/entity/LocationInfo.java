/* Stand-in for the JG union SDK core entity cn.jiguang.junion.common.entity.LocationInfo (not in the tree, not
 * served): the geo part of a location report; the tree only holds it. */
package cn.jiguang.junion.common.entity;

import java.io.Serializable;

public class LocationInfo implements Serializable {
}
