/*
 * Reads one user_item hold count by id, and adds to it.
 */
package com.vellavel.game.database.dao;

import android.database.DatabaseUtils;

import com.vellavel.game.database.DBTool;
import com.vellavel.game.database.bean.UserItemBean;

public class UserItemDao
{
    private static final UserItemDao DAO = new UserItemDao();

    public static UserItemDao dao()
    {
        return DAO;
    }

    public UserItemBean findUserItemBeanById(int id)
    {
        // An id with no row throws, as longForQuery needs a result row.
        return new UserItemBean(id, (int) DatabaseUtils.longForQuery(DBTool.database,
                "SELECT hold_num FROM user_item WHERE id = ?", new String[] {String.valueOf(id)}));
    }

    public boolean updateUserItemHold(UserItemBean bean, int num)
    {
        // Matches by the bean's id, not by its count; returns false when no row has that id.
        return DBTool.update("UPDATE user_item SET hold_num = hold_num + ? WHERE id = ?", num, bean.getId()) > 0;
    }
}
