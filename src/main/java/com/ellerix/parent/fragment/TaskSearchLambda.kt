/*
 * Runs a task search with the typed query through the fragment's view model, then records event
 * 191.
 */
package com.ellerix.parent.fragment

import com.ellerix.common.utils.EventHelper

internal class TaskSearchLambda(
    private val fragment: HomeFragment
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        fragment.viewModelOf.search(query)
        EventHelper.getInstance().onEvent(fragment.requireContext(), 191, "首页任务列表")
    }
}
