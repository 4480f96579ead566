package com.i428.sylefen;

public final class R$integer
{
    /**
     * Values run 0x7F0A0000 to 0x7F0A0002: package 0x7F, resource type 0x0A.
     */
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int abc_max_action_buttons = 2131361794;

    public R$integer()
    {
    }
}
