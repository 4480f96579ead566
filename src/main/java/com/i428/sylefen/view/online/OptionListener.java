/*
 * Receives the index, 0 to 4, of the item tapped in a ChoiceMenuDialog.
 */
package com.i428.sylefen.view.online;

public interface OptionListener {
    public void onOptionSelected(int index);
}
