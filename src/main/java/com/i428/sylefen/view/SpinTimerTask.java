/*
 * Runs on the Timer's background thread every 400 ms while the wheel spins. Each run adds 10 to 19
 * ticks to the remaining count and raises the speed stage, up to a cap of 5.
 */
package com.i428.sylefen.view;

import java.util.TimerTask;

class SpinTimerTask extends TimerTask {
    
    final ZhuanPanView view;
    
    SpinTimerTask(ZhuanPanView view){
        this.view=view;
    }
    
    @Override
    public void run() {
        view.ticksLeft+=(10+view.random.nextInt(10));
        // speed up by one stage every second tick
        if (view.stage<5) {
            view.tickCount++;
            if (view.tickCount==2) {
                view.stage++;
                view.tickCount=0;
            }
        }
    }

}
