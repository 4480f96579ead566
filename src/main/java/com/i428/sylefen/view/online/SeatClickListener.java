package com.i428.sylefen.view.online;

import android.view.View;

class SeatClickListener implements View.OnClickListener {
    final PlayerSeat seat;

    SeatClickListener(PlayerSeat outer) {
        this.seat = outer;
    }

    @Override
    public void onClick(View view) {
        // Ignored when there is no listener or the count is not positive; the listener is passed
        // voteCount.
        if (seat.listener != null && seat.voteCount > 0) {
            seat.listener.onSeatClick(seat.voteCount);
        }
    }
}
