/*
 * Wraps one cube cell's Value; toString includes the Value's own toString for logging.
 */
package com.rennolix.tjp.decoration.view.cube.data.cude;

/**
 * 魔方的一格，value 为该格的图片与跳转设置。
 */
public class CudeSelected {
    private Value value;

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CudeSelected{" +
                "value=" + value +
                '}';
    }
}
