/*
 * Holds one mutable position, starting at -1, inside a ViewModel.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.ViewModel

class SelectionViewModel : ViewModel() {

    var position = -1

}
