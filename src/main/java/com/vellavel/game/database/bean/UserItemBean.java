/*
 * Snapshot of an item id and its hold count, read once; it does not follow later updates.
 */
package com.vellavel.game.database.bean;

public class UserItemBean
{
    private final int id;
    private final int holdNum;

    public UserItemBean(int id, int holdNum)
    {
        this.id = id;
        this.holdNum = holdNum;
    }

    public int getId()
    {
        return id;
    }

    public int getHoldNum()
    {
        return holdNum;
    }
}
