/*
 * Mutable pairing of a Fragment with an optional tag, which defaults to null.
 */
package com.ellerix.parent.viewmodel.applimit

import androidx.fragment.app.Fragment

class FragmentTagHolder(
    var fragment: Fragment,
    var tag: String? = null
)
