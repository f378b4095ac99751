/* Stand-in for the JG union SDK core entity cn.jiguang.junion.jgad.entity.JGAdEntity (not in the tree, not served):
 * one ad request: its slot code and the expected ad size in dp (0 = not given). */
package cn.jiguang.junion.jgad.entity;

import java.io.Serializable;

public class JGAdEntity implements Serializable {
    private int alli;
    private float expectWith;
    private float expectHeight;

    public int getAlli() {
        return alli;
    }

    public void setAlli(int alli) {
        this.alli = alli;
    }

    public float getExpectWith() {
        return expectWith;
    }

    public void setExpectWith(float expectWith) {
        this.expectWith = expectWith;
    }

    public float getExpectHeight() {
        return expectHeight;
    }

    public void setExpectHeight(float expectHeight) {
        this.expectHeight = expectHeight;
    }
}
