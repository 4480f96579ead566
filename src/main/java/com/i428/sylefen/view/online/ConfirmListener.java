package com.i428.sylefen.view.online;

/**
 * Receives the picked grid index and the trimmed comment from SeatPickDialog.
 */
public interface ConfirmListener {
    public void showScoreDialog(int index, String comment);
}
