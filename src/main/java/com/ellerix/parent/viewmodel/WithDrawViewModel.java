package com.ellerix.parent.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Shared by the account-cancel screen and its steps: the server's answer to the cancel request
 * (200 cancelled, 204 refused), which the result screen shows.
 */
public class WithDrawViewModel extends ViewModel {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
