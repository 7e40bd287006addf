// Stand-in for cocos2d-android's CCTextureCache: reads an image's size from the app's assets once.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import org.cocos2d.types.CGSize;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CCTextureCache
{
    private static final CCTextureCache CACHE = new CCTextureCache();
    private final Map<String, CGSize> sizes = new HashMap<>();

    public static CCTextureCache sharedTextureCache()
    {
        return CACHE;
    }

    /**
     * Returns only the image's size, where cocos2d-android's addImage returns a loaded texture.
     */
    public CGSize addImage(String path)
    {
        return sizes.computeIfAbsent(path, CCTextureCache::readSize);
    }

    private static CGSize readSize(String path)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = CCDirector.theApp.getAssets().open(path))
        {
            BitmapFactory.decodeStream(in, null, options);
        }
        catch (IOException exception)
        {
            throw new IllegalArgumentException(path, exception);
        }
        return CGSize.make(options.outWidth, options.outHeight);
    }
}
