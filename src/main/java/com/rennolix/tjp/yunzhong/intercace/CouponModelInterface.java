/*
 * Contract for types that report an interface name through getInterfaceName.
 */
package com.rennolix.tjp.yunzhong.intercace;

public interface CouponModelInterface<T> {
    String getInterfaceName();
}
