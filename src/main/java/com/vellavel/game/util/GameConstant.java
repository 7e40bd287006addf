package com.vellavel.game.util;

public class GameConstant
{
    // The pay point that opened the pack dialog.
    public static int inPointId = 0;
}
