package com.i428.sylefen.view.online;

import android.view.View;

class SeatClickListener implements View.OnClickListener {
    final PlayerSeat seat;

    SeatClickListener(PlayerSeat outer) {
        this.seat = outer;
    }

    @Override
    public void onClick(View view) {
        // Ignored when there is no listener or the seat number is not positive; the listener is
        // passed seatNumber.
        if (seat.listener != null && seat.seatNumber > 0) {
            seat.listener.onSeatClick(seat.seatNumber);
        }
    }
}
