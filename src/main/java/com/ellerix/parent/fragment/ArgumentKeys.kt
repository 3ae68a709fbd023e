/*
 * Declares a top-level string constant named ARG_CODE_KEY for this package.
 */
package com.ellerix.parent.fragment

const val ARG_CODE_KEY = "KEY_CODE_"
