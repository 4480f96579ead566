package com.i428.sylefen;

/**
 * Menu IDs use type byte 0x0d and are inflated with MenuInflater.
 */
public final class R$menu {
    public static final int main = 0x7f0d0000;
    public static final int player_status = 0x7f0d0001;
}
