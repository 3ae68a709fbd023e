/*
 * The four stages a load goes through: not started, running, done, failed.
 */
package com.ellerix.parent.viewmodel

enum class LoadState {
    Initial,
    Fetching,
    Success,
    Error
}
