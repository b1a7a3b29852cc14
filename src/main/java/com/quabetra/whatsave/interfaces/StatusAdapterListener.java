/*
 * Callbacks that a status list adapter fires for taps and long-presses.
 */
package com.quabetra.whatsave.interfaces;

public interface StatusAdapterListener {
    void onListItemClick(int p_position);

    void onListItemLongClick(int p_position);
}
