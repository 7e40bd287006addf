/*
 * Starts the game and holds shared state. onCreate builds the GL view and sets itself as
 * CCDirector.theApp. It opens game.db into DBTool.database and loads the optional text table into
 * the static columns, and only then runs the scene with the menu cover layer, so that layer can
 * use them. The back key opens the exit pack dialog instead of closing the activity, and
 * activateCallBackToMsg queues callbacks for the main thread.
 */
package com.vellavel.game.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.vellavel.game.database.DBTool;
import com.vellavel.game.dialog.LibaoDialog;
import com.vellavel.game.layer.CCNewMenuCoverLayer;
import com.vellavel.game.util.CCUtil;
import com.vellavel.game.util.LogicalHandleCallBack;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public class GameActivity extends Activity
{
    // Optional, in getFilesDir(); README gives its format.
    public static final String TEXT_TABLE_FILE = "text_table.txt";

    public static File fin;
    /**
     * Parallel columns: index i of each array holds field 0 to 8 of line i of the table, in the
     * order listed.
     */
    public static String[] id, text, textsize, x, y, touming, R, G, B;

    private final Handler handler = new Handler(Looper.getMainLooper(), message ->
    {
        ((LogicalHandleCallBack) message.obj).updateHandle();
        return true;
    });

    public static GameActivity getActivity()
    {
        return (GameActivity) CCDirector.theApp;
    }

    public static int getArrayId(String rowId)
    {
        // First row whose id equals rowId, or -1; with ids 724, 834 and 1261, "834" gives 1.
        return Arrays.asList(id).indexOf(rowId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CCGLSurfaceView view = new CCGLSurfaceView(this);
        setContentView(view);
        CCDirector.theApp = this;
        CCDirector.sharedDirector().attachInView(view);
        DBTool.database = new DBTool(this).getWritableDatabase();
        loadTextTable(new File(getFilesDir(), TEXT_TABLE_FILE));

        CCScene scene = CCScene.node();
        scene.addChild(new CCNewMenuCoverLayer(), 0);
        CCDirector.sharedDirector().runWithScene(scene);
    }

    private static void loadTextTable(File file)
    {
        // A missing file leaves fin null but keeps any columns an earlier load set, so check fin
        // before reading them.
        fin = null;
        if (!file.exists())
        {
            return;
        }
        String[][] rows;
        try
        {
            // split drops trailing empty fields, so a line ending in empty fields, or a blank
            // line, gives fewer than nine fields and column throws.
            rows = Files.readAllLines(file.toPath()).stream().map(line -> line.split("\t")).toArray(String[][]::new);
        }
        catch (IOException exception)
        {
            throw new IllegalStateException(exception);
        }
        id = column(rows, 0);
        text = column(rows, 1);
        textsize = column(rows, 2);
        x = column(rows, 3);
        y = column(rows, 4);
        touming = column(rows, 5);
        R = column(rows, 6);
        G = column(rows, 7);
        B = column(rows, 8);
        // Set last, so a non-null fin means every column is filled.
        fin = file;
    }

    private static String[] column(String[][] rows, int column)
    {
        return Arrays.stream(rows).map(row -> row[column]).toArray(String[]::new);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            LibaoDialog.ccDialog(CCUtil.sharedUtil().findRunningGameLayer(), LibaoDialog.TAG_CW_Exit).show();
            // Consumed here, so the default back handling does not finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // The callback's updateHandle runs on the UI thread, from a Handler message.
    public void activateCallBackToMsg(LogicalHandleCallBack callback)
    {
        // The callback runs after the current work returns, even when this is called on the main
        // thread.
        handler.sendMessage(handler.obtainMessage(0, callback));
    }
}
