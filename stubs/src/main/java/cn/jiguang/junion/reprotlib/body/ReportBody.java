/* Stand-in for the JG union SDK core class cn.jiguang.junion.reprotlib.body.ReportBody (not in the tree, not
 * served): base of the report payloads ReportEntity.body holds. */
package cn.jiguang.junion.reprotlib.body;

import java.io.Serializable;

public class ReportBody implements Serializable {
}
