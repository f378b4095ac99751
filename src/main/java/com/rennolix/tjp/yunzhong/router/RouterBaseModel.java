package com.rennolix.tjp.yunzhong.router;

import java.io.Serializable;

/**
 * Base of the ARouter parameter holders (RouterXxxPara): Serializable so a holder can travel as a
 * route/intent extra.
 */
public class RouterBaseModel implements Serializable {
}
