/*
 * Forwards a long press on a seat to its SeatListener when the seat number is positive.
 */
package com.i428.sylefen.view.online;

import android.view.View;

class SeatLongClickListener implements View.OnLongClickListener {
    final PlayerSeat seat;

    SeatLongClickListener(PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public boolean onLongClick(View view) {
        if (seat.listener != null && seat.seatNumber > 0) {
            seat.listener.onSeatLongPress(seat.seatNumber);
        }
        // Returning true consumes the press even when nothing is forwarded, so the seat's tap
        // listener does not also fire.
        return true;
    }
}
