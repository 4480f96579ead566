package com.i428.sylefen.model;

/**
 * One truth-or-dare question, as read from ques_sys or ques_priv.
 */
public class Question {
    public int qid = 0;
    public int sid = 0;
    public int voteIndex = 0;
    
    public int type = 0;
    public int level = 0;
    public int turn = 0;
    public String text = null;
    public boolean ready = true;
}
