/*
 * Declares an empty class, so an instance carries no data beyond its type.
 */
package com.ellerix.common.data.bean.parent;

public class VipEventBus {
}
