/* Stand-in for the JG union SDK core entity cn.jiguang.junion.common.entity.CellTower (not in the tree, not
 * served): one cell tower in a location report; the tree only holds it in a list. */
package cn.jiguang.junion.common.entity;

import java.io.Serializable;

public class CellTower implements Serializable {
}
