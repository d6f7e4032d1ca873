/*
 * Callback for a click on a list item, given its position.
 */
package com.alvonor.bluetoothpair.interfaces;

public interface ItemClickListner {
    void onClick(int Pos);

}
