/**
 * No class; the package carries only this annotation.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
package com.airbnb.lottie.animation;

import androidx.annotation.RestrictTo;
