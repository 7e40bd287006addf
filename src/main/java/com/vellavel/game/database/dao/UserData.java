/*
 * Adds gold to the one user_data row; a negative amount subtracts, and the changed-row count is
 * dropped.
 */
package com.vellavel.game.database.dao;

import com.vellavel.game.database.DBTool;

public class UserData
{
    private static final UserData DATA = new UserData();

    public static UserData sharedData()
    {
        return DATA;
    }

    public void addUserGold(int gold)
    {
        DBTool.update("UPDATE user_data SET gold = gold + ?", gold);
    }
}
