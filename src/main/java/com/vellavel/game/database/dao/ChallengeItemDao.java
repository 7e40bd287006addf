/*
 * Adds num to the hold count of every challenge item at once; returns true when at least one row
 * changed.
 */
package com.vellavel.game.database.dao;

import com.vellavel.game.database.DBTool;

public class ChallengeItemDao
{
    private static final ChallengeItemDao DAO = new ChallengeItemDao();

    public static ChallengeItemDao dao()
    {
        return DAO;
    }

    public boolean addHoldNumWithALLItems(int num)
    {
        return DBTool.update("UPDATE challenge_item SET hold_num = hold_num + ?", num) > 0;
    }
}
