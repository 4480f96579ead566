package com.i428.sylefen.view.online;

/**
 * Receives the picked grid index and the trimmed comment from GiftPickDialog.
 */
public interface ConfirmListener {
    public void onGiftPicked(int index, String comment);
}
