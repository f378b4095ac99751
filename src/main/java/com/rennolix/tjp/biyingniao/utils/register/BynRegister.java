/*
 * Relative endpoint paths for phone registration and for requesting a phone validation code.
 */
package com.rennolix.tjp.biyingniao.utils.register;

public class BynRegister {

    public static final String REGISTER_ACTION = "/api/user/register";
    public static final String VALIDATE_CODE_ACTION = "/api/user/get_validate_code";
}
