/*
 * Registers AiChangeLinkActivity unchanged under its ARouter path, so other code can open it by
 * path string.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.AiChangeLinkActivity;

@Route(path = "/activity/AiChangeLinkActivity")
public class RouterAiChangeLinkActivity extends AiChangeLinkActivity {
}
