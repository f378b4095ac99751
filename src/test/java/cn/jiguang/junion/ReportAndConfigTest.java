/*
 * Sends one PlaybackState through a sequence of PlayerReporter calls and reads the reports back
 * from Robolectric's captured log under tag JG_REPORT, in log order. It checks the report count,
 * each report's video prefix and event name, the end time in the last report, and that the round
 * counter rn advances.
 */
package cn.jiguang.junion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import cn.jiguang.junion.reprotlib.body.player.PlaybackState;
import cn.jiguang.junion.reprotlib.body.player.PlayerReporter;

/** PlayerReporter turns player events into the core's reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportAndConfigTest {

    private static List<String> reports() {
        // Keeps only the message text, in the order it was written.
        return ShadowLog.getLogsForTag("JG_REPORT").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void playerEventsBecomeReports() {
        PlaybackState s = new PlaybackState();
        s.videoId = "v1";
        s.duration = 60000;
        PlayerReporter r = new PlayerReporter();
        r.onPlay(s);
        r.onBufferStart(s, "net");
        r.onBufferEnd(s);
        s.currentPos = 200; // a stall in the first 500 ms is not reported
        r.onStuckStart(s);
        r.onStuckEnd(s);
        s.currentPos = 5000;
        r.onStuckStart(s);
        r.onStuckEnd(s);
        r.onPlayTick(s);
        r.onRelease(s);
        List<String> out = reports();
        // Play, buffer start and end, and the second stall's start and end give five reports; the
        // tick and release together give a single video_play_tm.
        assertEquals(6, out.size());
        String[] events = {"video_play", "video_buffer", "video_buffer", "video_stuck", "video_stuck", "video_play_tm"};
        for (int i = 0; i < events.length; i++) {
            assertTrue(out.get(i), out.get(i).startsWith("video:v1 ") && out.get(i).contains("\"event\":\"" + events[i] + "\""));
        }
        // currentPos 5000 ms appears as et 5, in whole seconds, and the trailing comma stops 5
        // from matching 50 or 55.
        assertTrue(out.get(5), out.get(5).contains("\"et\":5,")); // up to the current position
        assertEquals(1, s.rn); // the next play carries the new round
    }
}
