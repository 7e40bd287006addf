/*
 * Robolectric tests that start the real activity and open LibaoDialog by tag over the running game
 * layer. Buttons are pressed with down and up events sent through the content view, and the tests
 * then check the dialog tree, the director, the activity and the database. Billing answers unpaid
 * unless a test asks TestBilling for paid answers, and tearDown resets it because the delegate is
 * shared.
 */
package com.vellavel.game.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.vellavel.game.activity.GameActivity;
import com.vellavel.game.database.DBTool;
import com.vellavel.game.database.dao.UserItemDao;
import com.vellavel.game.layer.CCNewGameLayer;
import com.vellavel.game.layer.CCNewMenuCoverLayer;
import com.vellavel.game.sdk.third.TestBilling;
import com.vellavel.game.util.CCUtil;
import com.vellavel.game.util.GameConstant;
import com.vellavel.game.util.LogicalHandleCallBack;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LibaoDialogTest
{
    /**
     * JUnit makes one instance per test, so onCreate runs before each test.
     */
    private GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

    @After
    public void tearDown()
    {
        TestBilling.answerPaid(false);
    }

    private static LibaoDialog open(int tag)
    {
        LibaoDialog dialog = LibaoDialog.ccDialog(CCUtil.sharedUtil().findRunningGameLayer(), tag);
        dialog.show();
        return dialog;
    }

    // The box's children in z order: centre, buy, btn_g, close, tip word.
    private static CCNode child(LibaoDialog dialog, int index)
    {
        return dialog.getChildren().get(0).getChildren().get(index);
    }

    // Down and up on the node's middle, through the game's view.
    private void press(CCNode node)
    {
        // Two window points mapped into the parent's space give that space's origin and its step
        // per pixel, which turn the node's position back into window pixels.
        CGPoint origin = node.getParent().convertToNodeSpace(0, 0);
        CGPoint one = node.getParent().convertToNodeSpace(1, 1);
        View view = activity.findViewById(android.R.id.content);
        // For example, origin (-100, -200) and step 1 put a node at (140, 300) at window x 240 and
        // GL y 500.
        float x = (node.getPosition().x - origin.x) / (one.x - origin.x);
        float y = view.getHeight() - (node.getPosition().y - origin.y) / (one.y - origin.y);
        // Down and then up on one point, as the dialog needs before it activates an item.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static long query(String sql)
    {
        return DatabaseUtils.longForQuery(DBTool.database, sql, null);
    }

    /**
     * Adds the hold counts of both item tables, so 0 means no item was granted.
     */
    private static final String ITEMS = "SELECT (SELECT SUM(hold_num) FROM challenge_item) + (SELECT SUM(hold_num) FROM user_item)";

    @Test
    public void startRunsTheCoverAndTheBackKeyOpensTheExitPackWhoseCloseFinishes()
    {
        CCNode cover = CCUtil.sharedUtil().findRunningGameLayer();
        assertTrue(cover instanceof CCNewMenuCoverLayer);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // The dialog is the cover's first child, and child 3 of the box is close.
        LibaoDialog dialog = (LibaoDialog) cover.getChildren().get(0);
        assertEquals(LibaoDialog.TAG_CW_Exit, dialog.getDialogTag());
        press(child(dialog, 3));
        // The exit waits for queued main-thread messages, so the activity finishes only after
        // idle.
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachTagBuildsItsCentreButtonsAndFallbackTip()
    {
        LibaoDialog cw = open(LibaoDialog.TAG_CW_Normal);
        LibaoDialog jb = open(LibaoDialog.TAG_JB);
        assertEquals(5, cw.getChildren().get(0).getChildren().size());
        // Centre widths tell the tags apart: 360 for normal and 320 for JB.
        assertEquals(360f, child(cw, 0).getContentSize().width, 0f);
        assertEquals(320f, child(jb, 0).getContentSize().width, 0f);
        // No table file exists here, so the tips are the fallback texts, compared with their
        // trailing spaces.
        assertEquals("资费20元 ", ((CCLabel) child(cw, 4)).getString());
        assertEquals("资费10元  ", ((CCLabel) child(jb, 4)).getString());
        assertTrue(open(99).getChildren().get(0).getChildren().isEmpty());
    }

    @Test
    public void tipComesFromTheTableFile() throws Exception
    {
        // Three rows; the third has an empty text field between tabs, which split keeps.
        Files.writeString(new File(activity.getFilesDir(), GameActivity.TEXT_TABLE_FILE).toPath(),
                "724\t礼包20\t18\t0\t0\t255\t0\t0\t0\n834\t礼包10\t16\t210\t310\t255\t0\t0\t0\n1261\t\t1\t0\t0\t255\t9\t9\t9");
        // A new activity, so onCreate loads the file just written.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        CCNode tip = child(open(LibaoDialog.TAG_CW_Normal), 4);
        assertEquals("礼包20", ((CCLabel) tip).getString());
        // The text matches row 724, while x matches the x column of row 834.
        assertEquals(210f, tip.getPosition().x, 0f);
    }

    @Test
    public void closeTakesOnlyTheDialogAwayAndOnlyWhileItsTouchIsOn()
    {
        LibaoDialog dialog = open(LibaoDialog.TAG_CW_Normal);
        // With touch off the press does nothing, so the dialog stays attached.
        dialog.setIsTouchEnabled(false);
        press(child(dialog, 3));
        assertNotNull(dialog.getParent());

        dialog.setIsTouchEnabled(true);
        press(child(dialog, 3));
        // Close removes the dialog after idle but, for a normal tag, does not finish the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog.getParent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeOverAGameLayerResumesOnlyAtInPoint3Or6()
    {
        CCScene scene = CCScene.node();
        scene.addChild(new CCNewGameLayer(), 0);
        CCDirector.sharedDirector().runWithScene(scene);
        CCDirector.sharedDirector().pause();
        GameConstant.inPointId = 2;
        // At point 2 close leaves the game paused; at 3 it resumes it, with no idle needed.
        press(child(open(LibaoDialog.TAG_JB), 3));
        assertTrue(CCDirector.sharedDirector().getIsPaused());

        GameConstant.inPointId = 3;
        press(child(open(LibaoDialog.TAG_JB), 3));
        assertFalse(CCDirector.sharedDirector().getIsPaused());
    }

    @Test
    public void unpaidBuyGrantsNothingAndLeavesTheDialogTouchable()
    {
        LibaoDialog dialog = open(LibaoDialog.TAG_CW_Normal);
        press(child(dialog, 1));

        // Default billing answers unpaid: no gold, no items, and the dialog stays with its touch
        // on.
        assertEquals(0, query("SELECT gold FROM user_data"));
        assertEquals(0, query(ITEMS));
        assertNotNull(dialog.getParent());
        assertTrue(dialog.isTouchEnabled());
    }

    @Test
    public void paidPack11GrantsGoldAndItemsThenTellsItsListenerAndCloses()
    {
        TestBilling.answerPaid(true);
        LibaoDialog dialog = open(LibaoDialog.TAG_CW_Normal);
        boolean[] shownWhenTold = {false};
        dialog.setOnBuy2CwlbOverUpdateCallback(new LogicalHandleCallBack()
        {
            @Override
            public void updateHandleObject(Object object)
            {
                // The listener receives the dialog itself and records whether it is still attached
                // when told.
                shownWhenTold[0] = ((LibaoDialog) object).getParent() != null;
            }
        });
        press(child(dialog, 1));

        // Pack 11 gives 2000 gold, five of each challenge item and one of each user item, and then
        // the dialog closes.
        assertEquals(2000, query("SELECT gold FROM user_data"));
        assertEquals(5, query("SELECT COUNT(*) FROM challenge_item WHERE hold_num = 5"));
        assertEquals(1, UserItemDao.dao().findUserItemBeanById(600003).getHoldNum());
        assertEquals(1, UserItemDao.dao().findUserItemBeanById(600002).getHoldNum());
        assertTrue(shownWhenTold[0]);
        assertNull(dialog.getParent());
    }

    @Test
    public void paidPack12FromTheCornerButtonGrantsGoldAlone()
    {
        TestBilling.answerPaid(true);
        LibaoDialog dialog = open(LibaoDialog.TAG_JB);
        // Child 2, the corner button, buys pack 12: 1000 gold and no items.
        press(child(dialog, 2));

        assertEquals(1000, query("SELECT gold FROM user_data"));
        assertEquals(0, query(ITEMS));
        assertNull(dialog.getParent());
    }
}
