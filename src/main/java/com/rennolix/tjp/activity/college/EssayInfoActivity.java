/*
 * Adds no code of its own; all behavior comes from BaseProjectWebActivity.
 */
package com.rennolix.tjp.activity.college;

import com.rennolix.tjp.base.BaseProjectWebActivity;

public class EssayInfoActivity extends BaseProjectWebActivity {
}
