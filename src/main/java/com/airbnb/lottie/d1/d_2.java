package com.airbnb.lottie.d1;

import androidx.annotation.t0;

/**
 * Empty interface with no members; it only carries this annotation.
 */
@t0(t0.a.LIBRARY)
interface d_2 {}
