package com.i428.sylefen.view.online;

/**
 * Receives taps and long presses from a PlayerSeat whose count is positive.
 */
public interface SeatListener {
    public void onSeatClick(int uid);

    public void onSeatLongPress(int uid);
}
