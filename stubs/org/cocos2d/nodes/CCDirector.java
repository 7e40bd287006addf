// Stand-in for cocos2d-android's CCDirector: runs one scene in the game's view.
package org.cocos2d.nodes;

import android.app.Activity;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector
{
    public static Activity theApp;
    private static final CCDirector DIRECTOR = new CCDirector();
    private View view;
    private CCScene runningScene;
    private boolean paused;

    public static CCDirector sharedDirector()
    {
        return DIRECTOR;
    }

    public void attachInView(View view)
    {
        this.view = view;
    }

    public CGSize winSize()
    {
        return CGSize.make(view.getWidth(), view.getHeight());
    }

    public CGPoint convertToGL(float x, float y)
    {
        return CGPoint.ccp(x, view.getHeight() - y);
    }

    public void runWithScene(CCScene scene)
    {
        runningScene = scene;
    }

    public CCScene getRunningScene()
    {
        return runningScene;
    }

    public void pause()
    {
        // Only sets the flag; the real director also stops ticking its scheduler until resume.
        paused = true;
    }

    public void resume()
    {
        paused = false;
    }

    public boolean getIsPaused()
    {
        return paused;
    }

    public void end()
    {
        runningScene = null;
    }
}
