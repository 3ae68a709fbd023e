package com.airbnb.lottie.d1;

import androidx.annotation.RestrictTo;

/**
 * Empty interface with no members; it only carries this annotation.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface d_2 {}
