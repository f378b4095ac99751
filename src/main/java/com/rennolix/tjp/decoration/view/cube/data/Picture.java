/*
 * Holds the cube's picture settings: a density value, an icon string and the ordered list of tile
 * entries. Jackson fills it as the picture property when the cube RemoteData is converted, and its
 * getters and setters do no checks.
 */
package com.rennolix.tjp.decoration.view.cube.data;

import com.rennolix.tjp.decoration.view.cube.data.cude.CudeSelected;

import java.util.List;

public class Picture {
    private int density;
    private String icon;
    /**
     * Order matters: CPSCubeView feeds entry 0 to the first tile, entry 1 to the second, and so
     * on.
     */
    private List<CudeSelected> cudeSelected;

    public int getDensity() {
        return density;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<CudeSelected> getCudeSelected() {
        return cudeSelected;
    }

    public void setCudeSelected(List<CudeSelected> cudeSelected) {
        this.cudeSelected = cudeSelected;
    }

}
