package com.i428.sylefen;

/**
 * Raw IDs use type byte 0x05. They open unprocessed files, for example with openRawResource or
 * MediaPlayer.create.
 */
public final class R$raw {
    public static final int card_select = 0x7f050000;
    public static final int cb_battlelose = 0x7f050001;
    public static final int cb_battlewin = 0x7f050002;
    public static final int game_start = 0x7f050003;
    public static final int gamewin = 0x7f050004;
    public static final int skycity = 0x7f050005;
    public static final int spywords = 0x7f050006;
}
