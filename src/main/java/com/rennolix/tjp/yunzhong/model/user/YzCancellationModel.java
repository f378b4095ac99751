/*
 * Read-only title and body of the account cancellation agreement, filled without setters.
 */
package com.rennolix.tjp.yunzhong.model.user;

/**
 * Description : 注销账号设置(member.cancel.getSet 的 set)
 */
public class YzCancellationModel {

    private String title;     //注销协议标题
    private String content;   //注销协议内容

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
