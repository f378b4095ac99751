/*
 * Turns player callbacks into report bodies sent through the ReportManager singleton, keeping
 * every timestamp and position in the PlaybackState passed in, so the same state must reach every
 * callback of one playback. onPlay and onPause stamp lastPlayTime, which the buffer callbacks
 * subtract from; onStuckStart opens a stuck that onStuckEnd or onStop closes; onSeek moves
 * tickStartPos, and the tick callbacks and onStop report the span from it to currentPos. Times are
 * SystemClock.uptimeMillis milliseconds.
 */
package cn.jiguang.junion.reprotlib.body.player;

import android.os.SystemClock;

import cn.jiguang.junion.reprotlib.ReportEvent;
import cn.jiguang.junion.reprotlib.ReportManager;
import cn.jiguang.junion.reprotlib.body.VideoClickReportBody;

public class PlayerReporter implements PlayerEventListener {
    @Override
    public void onPlay(PlaybackState state) {
        VideoClickReportBody clickReportEntity = new VideoClickReportBody();
        clickReportEntity.setRn(state.rn);
        clickReportEntity.setVideoid(state.videoId);
        clickReportEntity.setLogid(state.logId);
        clickReportEntity.setReferpage(state.referPage);
        clickReportEntity.setTaskid(state.taskId);

        ReportManager.getInstance().setVideoId(state.videoId);
        ReportManager.getInstance().setPlayExtra(state.playExtra);

        ReportManager.getInstance().report(ReportEvent.VIDEO_PLAY, clickReportEntity);
        // Stamped after the report; buffer callbacks measure btm from it, e.g. play at 10000 and
        // buffer start at 12500 give 2500.
        state.lastPlayTime = SystemClock.uptimeMillis();
    }


    @Override
    public void onPause(PlaybackState state) {
        // Clearing isStuck means a stop after pausing sends no stuck end, and the new stamp makes
        // a later buffer's btm count from the pause.
        state.isStuck = false;
        state.lastPlayTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onBufferStart(PlaybackState state, String reason) {
        state.bufferTime = SystemClock.uptimeMillis();

        BufferReportBody bufferReportEntity = new BufferReportBody();
        bufferReportEntity.setVideoid(state.videoId);
        bufferReportEntity.setTaskid(state.taskId);
        bufferReportEntity.setBtm(state.bufferTime - state.lastPlayTime);
        bufferReportEntity.setBuffer(1);
        bufferReportEntity.setResaon(reason);

        bufferReportEntity.setPlayUrl(state.playUrl);
        bufferReportEntity.setLogid(state.logId);

        ReportManager.getInstance().report(ReportEvent.VIDEO_BUFFER, bufferReportEntity);
    }


    @Override
    public void onBufferEnd(PlaybackState state) {
        // Overwrites the start stamp; btm below is now minus lastPlayTime from onPlay or onPause.
        state.bufferTime = SystemClock.uptimeMillis();
        BufferReportBody bufferReportEntity = new BufferReportBody();
        bufferReportEntity.setVideoid(state.videoId);
        bufferReportEntity.setTaskid(state.taskId);
        bufferReportEntity.setBtm(state.bufferTime - state.lastPlayTime);
        // Reason, play URL and log id are not set, so end reports carry null for them.
        bufferReportEntity.setBuffer(0);
        ReportManager.getInstance().report(ReportEvent.VIDEO_BUFFER, bufferReportEntity);

        // Clearing the start means the next play tick covers the range from 0 to the current
        // position.
        state.tickStartPos = 0;
    }

    @Override
    public void onStuckStart(PlaybackState state) {
        state.isStuck = true;
        // isStuck and the start time are recorded before the position check, so onStuckEnd and
        // onStop can measure an end even when this start was not reported.
        state.stuckStartTime = SystemClock.uptimeMillis();
        // 考虑在第一帧和结束后500ms内的卡顿，不上报
        if (state.currentPos > 500 && state.currentPos < (state.duration - 500)) {
            // E.g. with duration 60000 the report goes out for positions 501 to 59499; with
            // duration 1000 or less the window is empty.
            StuckReport stuckReport = new StuckReport();
            stuckReport.setAction(0);
            stuckReport.setSpos(state.currentPos);
            stuckReport.setVideoid(state.videoId);
            stuckReport.setTaskid(state.taskId);
            ReportManager.getInstance().report(ReportEvent.VIDEO_STUCK, stuckReport);
        }
    }

    @Override
    public void onStuckEnd(PlaybackState state) {
        state.stuckEndTime = SystemClock.uptimeMillis();
        // 考虑在第一帧和结束后500ms内的卡顿，不上报
        if (state.currentPos > 500 && state.currentPos < (state.duration - 500)) {
            // The check uses the position at the end, so a start and its end can land on opposite
            // sides of the window and only one is sent.
            StuckReport stuckReport = new StuckReport();
            stuckReport.setAction(1);
            stuckReport.setBtm(state.stuckEndTime - state.stuckStartTime);
            stuckReport.setBuffer(0);
            stuckReport.setSpos(state.currentPos);
            stuckReport.setVideoid(state.videoId);
            stuckReport.setTaskid(state.taskId);
            ReportManager.getInstance().report(ReportEvent.VIDEO_STUCK, stuckReport);
        }
        // Cleared whether or not a report went out, so onStop will not send a second end.
        state.isStuck = false;
    }

    @Override
    public void onPlayTick(PlaybackState state) {
        // The end is the current position, not the full duration.
        state.tickEndPos = state.currentPos;
        // Both zero means playback has not moved yet and no seek has set a start.
        if (state.tickStartPos == 0 && state.tickEndPos == 0) {
            return;
        }
        // Skips an empty or backward span, e.g. start 30000 after a seek and current 30000.
        if (state.tickStartPos >= state.tickEndPos) {
            return;
        }

        TickReportBody tickReportEntity = new TickReportBody();
        tickReportEntity.setTaskid(state.taskId);
        tickReportEntity.setVideoid(state.videoId);
        // Positions are in ms and integer division truncates, e.g. 30500 to 95999 gives 30 and 95;
        // this method passes 2 to setRt, onSeekTick 4 and onStop 1.
        tickReportEntity.setBt(state.tickStartPos / 1000);
        tickReportEntity.setEt(state.tickEndPos / 1000);
        tickReportEntity.setRt(2);

        ReportManager.getInstance().report(ReportEvent.VIDEO_PLAY_TM, tickReportEntity);


        // rn is bumped only here, after a tick is sent, and onPlay reads it; resetting the start
        // makes the next tick cover 0 to the current position.
        state.rn++;
        state.tickStartPos = 0;
    }

    @Override
    public void onSeekTick(PlaybackState state) {
        // Same span checks as onPlayTick, but rn and tickStartPos are left as they are, so
        // repeated seek ticks all start from the seek position.
        state.tickEndPos = state.currentPos;
        if (state.tickStartPos == 0 && state.tickEndPos == 0) {
            return;
        }
        if (state.tickStartPos >= state.tickEndPos) {
            return;
        }

        TickReportBody tickReportEntity = new TickReportBody();
        tickReportEntity.setTaskid(state.taskId);
        tickReportEntity.setVideoid(state.videoId);
        tickReportEntity.setBt(state.tickStartPos / 1000);
        tickReportEntity.setEt(state.tickEndPos / 1000);
        tickReportEntity.setRt(4);

        ReportManager.getInstance().report(ReportEvent.VIDEO_PLAY_TM, tickReportEntity);
    }

    @Override
    public void onSeek(PlaybackState state) {
        state.tickStartPos = state.currentPos;
        state.tickEndPos = state.tickStartPos;
    }

    @Override
    public void onStop(PlaybackState state) {
        state.tickEndPos = state.currentPos;

        // 考虑跳出前没结束的卡顿
        if (state.isStuck && state.currentPos > 1000) {
            // Closes an open stuck with buffer 1 and a 1000 ms threshold, with no check near the
            // duration end, unlike onStuckEnd.
            state.stuckEndTime = SystemClock.uptimeMillis();
            StuckReport stuckReport = new StuckReport();
            stuckReport.setAction(1);
            stuckReport.setBtm(state.stuckEndTime - state.stuckStartTime);
            stuckReport.setBuffer(1);
            stuckReport.setSpos(state.currentPos);
            stuckReport.setVideoid(state.videoId);
            stuckReport.setTaskid(state.taskId);
            ReportManager.getInstance().report(ReportEvent.VIDEO_STUCK, stuckReport);
        }

        if (state.tickStartPos == 0 && state.tickEndPos == 0) {
            return;
        }
        if (state.tickStartPos >= state.tickEndPos) {
            return;
        }

        TickReportBody tickReportEntity = new TickReportBody();
        tickReportEntity.setTaskid(state.taskId);
        tickReportEntity.setVideoid(state.videoId);
        tickReportEntity.setBt(state.tickStartPos / 1000);
        tickReportEntity.setEt(state.tickEndPos / 1000);
        tickReportEntity.setRt(1);

        ReportManager.getInstance().report(ReportEvent.VIDEO_PLAY_TM, tickReportEntity);
    }

    @Override
    public void onRelease(PlaybackState state) {

    }

    @Override
    public void onError(PlaybackState state) {

    }

    @Override
    public void onComplete(PlaybackState state) {

    }

}
