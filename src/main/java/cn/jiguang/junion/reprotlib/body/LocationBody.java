/*
 * Carries a list of CellTower entries and one LocationInfo value as a ReportBody.
 */
package cn.jiguang.junion.reprotlib.body;

import cn.jiguang.junion.common.entity.CellTower;
import cn.jiguang.junion.common.entity.LocationInfo;

import java.util.ArrayList;

public class LocationBody extends ReportBody {

    /**
     * Starts empty, so a fresh body returns a list rather than null; the getter returns this list
     * itself, and the setter replaces it, null included.
     */
    ArrayList<CellTower> cell_towers = new ArrayList<>();

    LocationInfo geo;

    public ArrayList<CellTower> getCell_towers() {
        return cell_towers;
    }

    public void setCell_towers(ArrayList<CellTower> cell_towers) {
        this.cell_towers = cell_towers;
    }

    public LocationInfo getGeo() {
        return geo;
    }

    public void setGeo(LocationInfo geo) {
        this.geo = geo;
    }
}
