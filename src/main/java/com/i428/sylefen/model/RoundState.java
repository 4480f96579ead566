package com.i428.sylefen.model;

/**
 * Indexes start at 0 and ready starts true for a fresh round.
 */
public class RoundState {
    public int spyIndex = 0;
    public int blankIndex = 0;
    public int voteIndex = 0;
    
    public int round = 0;
    public int pending = 0;
    public int turn = 0;
    public String word = null;
    public boolean ready = true;
}
