package com.i428.sylefen.view.online;

/**
 * Receives taps and long presses from a PlayerSeat whose seat number is positive.
 */
public interface SeatListener {
    public void onSeatClick(int seatNumber);

    public void onSeatLongPress(int seatNumber);
}
