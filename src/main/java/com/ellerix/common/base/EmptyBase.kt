/*
 * An open class with no members that subclasses can extend.
 */
package com.ellerix.common.base

open class EmptyBase {
}
