package com.rennolix.tjp.yunzhong.model.video.msg;

/**
 * The member returned with a comment list (the viewer). Nothing reads its fields yet.
 */
public class VideoMsgMemberModel {
}
