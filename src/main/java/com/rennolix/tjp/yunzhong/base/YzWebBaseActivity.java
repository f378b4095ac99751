/*
 * Abstract web activity that gives subclasses the YzUtils signature, computed with this activity
 * as context, and the current timestamp.
 */
package com.rennolix.tjp.yunzhong.base;

import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.yunzhong.YzUtils;

public abstract class YzWebBaseActivity extends WebActivity {

    protected String getSing(){
        return YzUtils.getSing(this);
    }
    protected String getTimestamp(){
        return YzUtils.getTimestamp();
    }
}
