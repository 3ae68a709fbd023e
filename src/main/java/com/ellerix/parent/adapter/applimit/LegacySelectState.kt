/*
 * Three selection levels: nothing selected, some selected, all selected.
 */
package com.ellerix.parent.adapter.applimit

enum class LegacySelectState {
    STATE_NO_SELECT,
    STATE_PART_SELECT,
    STATE_ALL_SELECT,
}
