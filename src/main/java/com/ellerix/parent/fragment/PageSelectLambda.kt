/*
 * Selects the given page, passing true, only while the fragment reports its device ready.
 */
package com.ellerix.parent.fragment

internal class PageSelectLambda(
    private val fragment: HomeFragment
) : Function1<Int, Unit> {
    override fun invoke(page: Int) {
        if (this.fragment.isDeviceReady) {
            fragment.sectionBinderOf.selectPage(page, true)
        }
    }
}
