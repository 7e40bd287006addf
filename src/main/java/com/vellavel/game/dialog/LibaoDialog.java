/*
 * Shows a purchase dialog over a caller layer in one of two layouts, chosen by the dialog tag: the
 * CW tags sell pay id 11, and TAG_JB sells pay id 12. The constructor stores the tag before
 * onCreateCall runs, because createSelf and addTexturesToCache both switch on it. The buy button
 * and btn_g both route to btnBuyWithCallback, which hands the pay id and a success callback to
 * ThirdSdkDelegate. On success that callback grants gold, and for id 11 also items, then fires any
 * listener set through a setter and cancels the dialog. The close button cancels the dialog and,
 * for TAG_CW_Exit only, queues the platform exit.
 */
package com.vellavel.game.dialog;

import android.util.Log;
import android.view.MotionEvent;

import com.vellavel.game.activity.GameActivity;
import com.vellavel.game.database.DBTool;
import com.vellavel.game.database.bean.UserItemBean;
import com.vellavel.game.database.dao.ChallengeItemDao;
import com.vellavel.game.database.dao.UserData;
import com.vellavel.game.database.dao.UserItemDao;
import com.vellavel.game.layer.CCNewGameLayer;
import com.vellavel.game.layer.CCNewMenuCoverLayer;
import com.vellavel.game.layer.base.CCGameDialog;
import com.vellavel.game.layer.base.CCGameLayer;
import com.vellavel.game.sdk.platform.GamePlatFormDelegate;
import com.vellavel.game.sdk.third.ThirdSdkDelegate;
import com.vellavel.game.util.CCGameLog;
import com.vellavel.game.util.CCUtil;
import com.vellavel.game.util.GameConstant;
import com.vellavel.game.util.LogicalHandleCallBack;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class LibaoDialog extends CCGameDialog
{
    public static final int TAG_CW_Normal = 1;
    public static final int TAG_CW_Exit = 2;
    public static final int TAG_JB = 3;

    /**
     * Selects the layout, the textures and the purchase path; it is read again on every tap, so
     * changing it after construction switches the billing path but not the visible layout.
     */
    private int _dialogTag;
    private CCMenuItemSprite btnBuy, btnClose;
    private CCMenuItemSprite btn_g;
    /**
     * Both listener fields stay null until their setters are called; the matching fire methods
     * then do nothing.
     */
    private LogicalHandleCallBack onBuy2CwlbOverUpdateCallback;
    private LogicalHandleCallBack onBuy2JblbOverUpdateCallback;
    CCLabel tipWord;
    String wordText;

    /**
     * Factory entry point, since the constructor is protected.
     */
    public static LibaoDialog ccDialog(CCLayer caller, int dialogTag)
    {
        Log.e("changwan", "LibaoDialog2");
        return new LibaoDialog(caller, dialogTag);
    }

    protected LibaoDialog(CCLayer caller, int dialogTag)
    {
        super(caller);
        Log.e("changwan", "LibaoDialog1");
        setDialogTag(dialogTag);

        onCreateCall();
    }

    // 屏幕开启动画回调
    @Override
    public void callback_selector_showStartAnimation()
    {
        super.callback_selector_showStartAnimation();
        onShowCallBack();
    }

    // 屏幕退出动画回调
    @Override
    public void callback_selector_showCancelAnimation()
    {
        super.callback_selector_showCancelAnimation();
        onCancelFinishCallBack();
    }

    @Override
    protected void onCreateCall()
    {
        // construct 1
        createSelf();

        // construct 3
        sortChildren();
    }

    @Override
    protected void createSelf()
    {
        // The background box must exist first, because every later builder adds its children to
        // backgroundBox.
        setBackgroundBoxWidthMaskOff_Ver1("UI/libao_box.png", 0.85f);

        // An unknown tag leaves only the background box, so btnBuy, btnClose and btn_g stay null.
        switch (_dialogTag)
        {
            case TAG_CW_Normal:
            case TAG_CW_Exit:
                createWithTagCW();
                break;
            case TAG_JB:
                createWithTagJB();
                break;
            default:
        }
        int count = 0;
        switch (count)
        {
            case 1:
                // 交换关闭和更多游戏按钮的位置
                CGPoint changePos = btn_g.getPosition();
                btn_g.setVisible(false);
                btnClose.setPosition(changePos);

                break;
            default:
        }

    }

    @Override
    protected void recycleSelf()
    {
    }

    @Override
    protected void addTexturesToCache()
    {
        // Preloads the images the builders use: four shared ones plus the one center image
        // matching the tag, as in setCenterWithCW and setCenterWithJB.
        CCTextureCache cache = CCTextureCache.sharedTextureCache();
        cache.addImage("UI/btn_g.png");
        cache.addImage("UI/btn_x.png");
        cache.addImage("UI/btn_buy.png");
        cache.addImage("UI/libao_box.png");
        switch (_dialogTag)
        {
            case TAG_CW_Normal:
            case TAG_CW_Exit:
                cache.addImage("UI/libao_cwlb_center.png");
                break;
            case TAG_JB:
                cache.addImage("UI/libao_jblb_center.png");
                break;
            default:
        }
    }

    @Override
    protected void sortChildren()
    {

    }

    // Touch Event Listener
    @Override
    public boolean ccTouchesBegan(MotionEvent event)
    {
        try
        {
            // Forwards the touch to the children of backgroundBox and logs any exception, so one
            // bad child does not stop the super call from handling the event.
            ccTouchedTargetNodeOfChildren(backgroundBox, event);
        }
        catch (Exception exception)
        {
            CCGameLog.printStackTrace(exception);
        }
        return super.ccTouchesBegan(event);
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event)
    {
        try
        {
            ccTouchedTargetNodeOfChildren(backgroundBox, event);
        }
        catch (Exception exception)
        {
            CCGameLog.printStackTrace(exception);
        }
        return super.ccTouchesMoved(event);
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event)
    {
        try
        {
            ccTouchedTargetNodeOfChildren(backgroundBox, event);
        }
        catch (Exception exception)
        {
            CCGameLog.printStackTrace(exception);
        }
        return super.ccTouchesEnded(event);
    }

    public int getDialogTag()
    {
        return _dialogTag;
    }

    public void setDialogTag(int tag)
    {
        this._dialogTag = tag;
    }

    /**
     * Layering inside backgroundBox: the center image at z 2, the buttons at z 3 and the tip label
     * at z 4 on top.
     */
    private void createWithTagCW()
    {
        setCenterWithCW(2);

        setBtnBuy(3, 11);
        setBtnClose(3);
        setPayTipWord(4, 11);
    }

    private void createWithTagJB()
    {
        setCenterWithJB(2);

        setBtnBuy(3, 12);
        setBtnClose(3);
        setPayTipWord(4, 12);
    }

    private void setPayTipWord(int zOrder, int payId)
    {
        // When GameActivity.fin is non-null, the label is configured from GameActivity's parallel
        // arrays, indexed through getArrayId. Only the text row depends on payId ("724" for 11,
        // "834" otherwise); size, position, opacity and color always come from the "834" row.
        if (GameActivity.fin != null)
        {
            if (payId == 11)
            {
                wordText = GameActivity.text[GameActivity.getArrayId("724")];
            }
            else
            {
                wordText = GameActivity.text[GameActivity.getArrayId("834")];
            }
            // Integer.parseInt throws NumberFormatException for a non-numeric entry, and nothing
            // in this path catches it, so the exception leaves the constructor.
            tipWord = CCLabel.makeLabel(wordText, "", Integer.parseInt(GameActivity.textsize[GameActivity.getArrayId("834")]), 1);

            tipWord.setName("tipWord");
            tipWord.setPosition(Integer.parseInt(GameActivity.x[GameActivity.getArrayId("834")]), Integer.parseInt(GameActivity.y[GameActivity.getArrayId("834")]));
            tipWord.setOpacity(Integer.parseInt(GameActivity.touming[GameActivity.getArrayId("834")]));
            tipWord.setColor(ccColor3B.ccc3(Integer.parseInt(GameActivity.R[GameActivity.getArrayId("834")]), Integer.parseInt(GameActivity.G[GameActivity.getArrayId("834")]), Integer.parseInt(GameActivity.B[GameActivity.getArrayId("834")])));


        }
        else
        {
            // Without that table, fixed text is drawn at 20pt at (220, 308), red, with opacity
            // 200.
            if (payId == 11)
            {
                wordText = "资费20元 ";
            }
            else
            {
                wordText = "资费10元  ";
            }
            tipWord = CCLabel.makeLabel(wordText, "", 20f, 1);

            tipWord.setName("tipWord");
            tipWord.setPosition(220.0f, 308.0f);
            tipWord.setOpacity(200);
            tipWord.setColor(ccColor3B.ccc3(255, 0, 0));
        }
        backgroundBox.addChild(tipWord, zOrder);
    }

    private void setBtnBuy(int zOrder, int payId)
    {
        // The button image is chosen by the SDK from the pay id. Safe press mode with a 0.75 s
        // response time is set on every button here.
        btnBuy = CCMenuItemSprite.item(CCSprite.sprite(ThirdSdkDelegate.getPayBtnResName(payId)), this, "btnBuyWithCallback");
        btnBuy.setPosition(220.0f, 56.0f);
        btnBuy.setSafePressMode(true);
        btnBuy.setSafeResponseTime(0.75f);
        btnBuy.setAnimPressMode(false);
        btnBuy.setPlaySoundEffect(327681);
        CCUtil.runAnimWithTargetBtn(btnBuy, 0.6f, 0.9f);

        // btn_g uses the same selector as the buy button, so tapping it also starts a purchase for
        // the current tag.
        btn_g = CCMenuItemSprite.item(CCSprite.sprite("UI/btn_g.png"), this, "btnBuyWithCallback");
        if (GameActivity.fin != null)
        {
            btn_g.setScale(Integer.parseInt(GameActivity.textsize[GameActivity.getArrayId("1261")]));
            btn_g.setScale(0.75f);
            btn_g.setOpacity(Integer.parseInt(GameActivity.touming[GameActivity.getArrayId("1261")]));
            btn_g.setColor(ccColor3B.ccc3(Integer.parseInt(GameActivity.R[GameActivity.getArrayId("1261")]), Integer.parseInt(GameActivity.G[GameActivity.getArrayId("1261")]), Integer.parseInt(GameActivity.B[GameActivity.getArrayId("1261")])));
        }
        else
        {
            btn_g.setScale(0.75f);
            btn_g.setOpacity(200);
            btn_g.setColor(ccColor3B.ccc3(255, 255, 255));
        }
        btn_g.setPosition(415.0f, 381.0f);
        btn_g.setSafePressMode(true);
        btn_g.setSafeResponseTime(0.75f);
        btn_g.setAnimPressMode(true, 0.75f);
        btn_g.setPlaySoundEffect(327681);

        backgroundBox.addChild(btnBuy, zOrder);
        backgroundBox.addChild(btn_g, zOrder);
        CGSize updateSize = btn_g.getContentSize();
        // Enlarges only the touch area: a 40x40 content size becomes 74x74, while the drawn sprite
        // keeps its scale of 0.75.
        updateSize.set(updateSize.width * 1.85f, updateSize.height * 1.85f);
        CCUtil.ccUpdateBoundingBox(btn_g, updateSize);

    }

    public void btnBuyWithCallback(Object sender)
    {
        try
        {
            CCMenuItemSprite clickedBtn = (CCMenuItemSprite) sender;
            clickedBtn.getVisible();
            // Touch is turned off before billing starts, so a second tap cannot start another
            // payment while the first is pending.
            setIsTouchEnabled(false);
            switch (_dialogTag)
            {
                case TAG_CW_Normal:
                case TAG_CW_Exit:
                    buy2Cwlb(clickedBtn);
                    break;
                case TAG_JB:
                    buy2Jblb(clickedBtn);
                    break;
                default:
            }
        }
        catch (Exception exception)
        {
            CCGameLog.printStackTrace(exception);
        }
    }

    private void buy2Cwlb(CCMenuItemSprite clickedBtn)
    {
        ThirdSdkDelegate sdkDelegate = ThirdSdkDelegate.delegate();
        // Wraps the dialog, the tapped button and the success logic into the billing callback that
        // the SDK invokes for pay id 11.
        ThirdSdkDelegate.BillingResultCallBack delegateCallBack = sdkDelegate.ccWithItemSpriteCallBack(this, clickedBtn, asBuy2CwlbSucessLglCallback());
        sdkDelegate.notifyBilling2Pay(11, delegateCallBack);

    }

    private LogicalHandleCallBack asBuy2CwlbSucessLglCallback()
    {
        return new LogicalHandleCallBack()
        {
            @Override
            public void updateHandle()
            {
                // 增加游戏币
                int gold = ThirdSdkDelegate.getGoldByPP(11);
                UserData.sharedData().addUserGold(gold);

                // 设置五项道具个数
                boolean isUpdate = ChallengeItemDao.dao().addHoldNumWithALLItems(5);
                DBTool.PRINTLN("Update [challenge_item] data is " + isUpdate);

                // 设置复活次数
                UserItemDao dao = UserItemDao.dao();
                UserItemBean fuhuoBean = dao.findUserItemBeanById(600003);
                // User items 600003 and 600002 each get 1 through updateUserItemHold, one after
                // the other.
                isUpdate = dao.updateUserItemHold(fuhuoBean, 1);
                DBTool.PRINTLN("Update [user_item] data is " + isUpdate);

                // 设置翻倍次数
                dao = UserItemDao.dao();
                UserItemBean shuangbeiBean = dao.findUserItemBeanById(600002);
                isUpdate = dao.updateUserItemHold(shuangbeiBean, 1);
                DBTool.PRINTLN("Update [user_item] data is " + isUpdate);

                onBuy2CwlbOverUpdateCallback();

                // 自毁组件,重玩游戏
                setIsTouchEnabled(false);
                cancel();

                CCGameLayer runningLayer = CCUtil.sharedUtil().findRunningGameLayer();
                // Resume happens only when the running layer is not the menu cover and inPointId
                // is 3 or 6; the close path uses the same check.
                if (!(runningLayer instanceof CCNewMenuCoverLayer))
                {
                    if (GameConstant.inPointId == 3
                            || GameConstant.inPointId == 6)
                    {
                        CCNewGameLayer.layer.onGameResume();
                    }
                }
            }
        };
    }

    private void buy2Jblb(CCMenuItemSprite clickedBtn)
    {
        // Gold is fixed when the button is tapped and captured by the callback as a final
        // parameter.
        final int gold = ThirdSdkDelegate.getGoldByPP(12);
        ThirdSdkDelegate sdkDelegate = ThirdSdkDelegate.delegate();
        ThirdSdkDelegate.BillingResultCallBack delegateCallBack = sdkDelegate.ccWithItemSpriteCallBack(this, clickedBtn, asBuy2JblbSucessLglCallback(gold));
        sdkDelegate.notifyBilling2Pay(12, delegateCallBack);
    }

    private LogicalHandleCallBack asBuy2JblbSucessLglCallback(final int gold)
    {
        return new LogicalHandleCallBack()
        {
            @Override
            public void updateHandle()
            {
                // 增加游戏币
                UserData.sharedData().addUserGold(gold);

                // 不增加道具数量
                onBuy2JblbOverUpdateCallback();

                // 自毁组件
                setIsTouchEnabled(false);
                cancel();
            }
        };
    }

    private void setBtnClose(int zOrder)
    {
        btnClose = CCMenuItemSprite.item(CCSprite.sprite("UI/btn_x.png"), this, "btnCloseWithCallback");
        // With GameActivity.fin non-null, scale, opacity and color come from the "1261" row, with
        // scale parsed as an integer; otherwise the button uses scale 0.75, opacity 200 and white.
        if (GameActivity.fin != null)
        {
            btnClose.setScale(Integer.parseInt(GameActivity.textsize[GameActivity.getArrayId("1261")]));
            btnClose.setOpacity(Integer.parseInt(GameActivity.touming[GameActivity.getArrayId("1261")]));
            btnClose.setColor(ccColor3B.ccc3(Integer.parseInt(GameActivity.R[GameActivity.getArrayId("1261")]), Integer.parseInt(GameActivity.G[GameActivity.getArrayId("1261")]), Integer.parseInt(GameActivity.B[GameActivity.getArrayId("1261")])));
        }
        else
        {
            btnClose.setScale(0.75f);
            btnClose.setOpacity(200);
            btnClose.setColor(ccColor3B.ccc3(255, 255, 255));
        }

        // Top-left corner; btn_g sits at the same height in the top-right at (415, 381).
        btnClose.setPosition(21.0f, 381.0f);
        btnClose.setSafePressMode(true);
        btnClose.setSafeResponseTime(0.75f);
        btnClose.setAnimPressMode(true, 0.75f);
        btnClose.setPlaySoundEffect(327681);

        backgroundBox.addChild(btnClose, zOrder);
    }

    public void btnCloseWithCallback(Object sender)
    {
        try
        {
            CCMenuItemSprite clickedBtn = (CCMenuItemSprite) sender;
            clickedBtn.getVisible();
            setIsTouchEnabled(false);
            // The dialog is cancelled before the exit branch and the resume check, so both run
            // once the dialog has already been dismissed.
            cancel();
            switch (_dialogTag)
            {
                // Only TAG_CW_Exit leaves the app on close; TAG_CW_Normal and TAG_JB simply
                // dismiss.
                case TAG_CW_Exit:
                    onCallExit();
                    break;
                default:
            }

            CCGameLayer runningLayer = CCUtil.sharedUtil().findRunningGameLayer();
            if (!(runningLayer instanceof CCNewMenuCoverLayer))
            {
                if (GameConstant.inPointId == 3
                        || GameConstant.inPointId == 6)
                {
                    CCNewGameLayer.layer.onGameResume();
                }
            }
        }
        catch (Exception exception)
        {
            CCGameLog.printStackTrace(exception);
        }
    }

    private void onCallExit()
    {
        GameActivity app = (GameActivity)CCDirector.theApp;
        // The exit is queued through activateCallBackToMsg rather than called directly from inside
        // the touch callback.
        app.activateCallBackToMsg(new LogicalHandleCallBack()
        {
            @Override
            public void updateHandle()
            {
                GamePlatFormDelegate delegate = GamePlatFormDelegate.sharedDelegate();
                // With the selector fixed at 0, defaultExit runs.
                switch (0)
                {
                    case 0:
                        delegate.defaultExit();
                        break;
                    case 1:
                        delegate.thirdSdkExit();
                        break;
                    default:
                }
            }
        });
    }

    private void setCenterWithCW(int zOrder)
    {
        CCSprite center = CCSprite.sprite("UI/libao_cwlb_center.png");
        // Centered at (220, 220) in the box, beneath the buttons and the label.
        center.setPosition(220.0f, 220.0f);
        backgroundBox.addChild(center, zOrder);
    }

    private void setCenterWithJB(int zOrder)
    {
        CCSprite center = CCSprite.sprite("UI/libao_jblb_center.png");
        center.setPosition(220.0f, 220.0f);
        backgroundBox.addChild(center, zOrder);
    }

    public void setOnBuy2CwlbOverUpdateCallback(LogicalHandleCallBack callback)
    {
        onBuy2CwlbOverUpdateCallback = callback;
    }

    public void onBuy2CwlbOverUpdateCallback()
    {
        // The listener gets updateHandle first, then updateHandleObject with this dialog, so it
        // can inspect the dialog that completed the purchase.
        if (onBuy2CwlbOverUpdateCallback != null)
        {
            onBuy2CwlbOverUpdateCallback.updateHandle();
            onBuy2CwlbOverUpdateCallback.updateHandleObject(this);
        }
    }

    public void setOnBuy2JblbOverUpdateCallback(LogicalHandleCallBack callback)
    {
        onBuy2JblbOverUpdateCallback = callback;
    }

    public void onBuy2JblbOverUpdateCallback()
    {
        // Same null guard and call order as the id 11 listener.
        if (onBuy2JblbOverUpdateCallback != null)
        {
            onBuy2JblbOverUpdateCallback.updateHandle();
            onBuy2JblbOverUpdateCallback.updateHandleObject(this);
        }
    }

}
