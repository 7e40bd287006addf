/*
 * Logs an exception's text and stack trace at error level.
 */
package com.vellavel.game.util;

import android.util.Log;

public class CCGameLog
{
    public static void printStackTrace(Exception exception)
    {
        Log.e("CCGameLog", exception.toString(), exception);
    }
}
