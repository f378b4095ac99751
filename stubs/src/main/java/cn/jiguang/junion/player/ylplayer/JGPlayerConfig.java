/* Stand-in for the JG union SDK core class cn.jiguang.junion.player.ylplayer.JGPlayerConfig (not in the tree, not
 * served): the player settings, one instance reached as the field config or through config(). */
package cn.jiguang.junion.player.ylplayer;

public class JGPlayerConfig {

    public static final JGPlayerConfig config = new JGPlayerConfig();

    public static JGPlayerConfig config() {
        return config;
    }

    private String prid = "";
    private int videoSurfaceModel;
    // 进度条底部间距(dp)
    private int seekBarBottomPadding;

    public JGPlayerConfig prid(String prid) {
        this.prid = prid;
        return this;
    }

    public JGPlayerConfig setVideoSurfaceModel(int videoSurfaceModel) {
        this.videoSurfaceModel = videoSurfaceModel;
        return this;
    }

    public JGPlayerConfig setSeekBarBottomPadding(int seekBarBottomPadding) {
        this.seekBarBottomPadding = seekBarBottomPadding;
        return this;
    }
}
