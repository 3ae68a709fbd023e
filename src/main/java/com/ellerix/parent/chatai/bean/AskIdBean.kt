/*
 * Carries a single ask_id value that may be null.
 */
package com.ellerix.parent.chatai.bean

data class AskIdBean(val ask_id: Int?)
