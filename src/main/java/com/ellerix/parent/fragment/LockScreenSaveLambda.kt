/*
 * Passes the chosen hour and minute unchanged to the home view model's lockScreen.
 */
package com.ellerix.parent.fragment

internal class LockScreenSaveLambda(
    private val fragment: HomeFragment
) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        fragment.homeViewModelOf.lockScreen(hour, minute)
    }
}
