package com.ellerix.parent.fragment

internal class PageScrollLambda(
    private val fragment: HomeFragment
) : Function1<Int, Unit> {
    /**
     * Scroll events are ignored until the device is ready.
     */
    override fun invoke(page: Int) {
        if (this.fragment.isDeviceReady) {
            // Uses the default for the second argument
            fragment.sectionBinderOf.selectPage(page)
        }
    }
}
