/*
 * Loads images into ImageViews through three levels: a memory map of soft references keyed by URL,
 * a disk copy named by the URL's MD5 and extension, and a download on a new thread. loadImage
 * stops at the first level that has the bitmap. A download hands its ImageTask to
 * ImageResultHandler, which stores and shows the result and, when asked, writes the disk copy that
 * later loadImage calls read. evict drops a URL from memory and from disk.
 */
package com.i428.sylefen.core.client;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.net.CryptoUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageCache
{
    private static ImageCache instance;
    /**
     * Values are SoftReferences, so the garbage collector may clear a bitmap; a cleared entry is
     * removed on its next lookup.
     */
    Map           bitmaps;
    /**
     * Holds only keys loaded from disk, oldest first; bitmaps stored after a download are not
     * listed, so trimming never removes them.
     */
    private List  recentKeys;
    Handler       handler;

    private ImageCache()
    {
        // The Handler binds to the looper of the thread that first calls getInstance, and download
        // results are applied on that thread.
        this.handler = new ImageResultHandler(this);
        this.bitmaps = new HashMap();
        this.recentKeys = new ArrayList();
    }

    public static ImageCache getInstance()
    {
        if (ImageCache.instance == null)
        {
            ImageCache.instance = new ImageCache();
        }
        return ImageCache.instance;
    }

    // Returns the file extension (at most four characters after the last dot), or null.
    final String getExtension(final String s)
    {
        String substring = null;
        if (s != null)
        {
            final int lastIndex = s.lastIndexOf(46);
            // 46 is '.', and only a tail shorter than five characters counts, so "a.png" gives
            // "png" while "a.jpeg" gives null and callers fall back to "png".
            if (lastIndex > -1 && s.length() - lastIndex < 5)
            {
                substring = s.substring(lastIndex + 1);
            }
        }
        return substring;
    }

    public void loadImage(final ImageView imageView, final String s, final boolean saveToDisk)
    {
        if (s != null)
        {
            if (this.bitmaps.containsKey(s))
            {
                final Bitmap bitmap = (Bitmap)((SoftReference)this.bitmaps.get(s)).get();
                if (bitmap != null)
                {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
                this.bitmaps.remove(s);
            }
            // Without saveToDisk the disk copy is neither read nor written.
            if (saveToDisk)
            {
                final String md5 = CryptoUtils.md5(s);
                String extension = this.getExtension(s);
                if (extension == null)
                {
                    extension = "png";
                }
                final Bitmap loadCachedBitmap = SpyApplication.getInstance().loadCachedBitmap(md5, extension);
                if (loadCachedBitmap != null)
                {
                    this.bitmaps.put(s, new SoftReference<Object>(loadCachedBitmap));
                    imageView.setImageBitmap(loadCachedBitmap);
                    this.recentKeys.add(s);
                    if (this.bitmaps.size() > 200)
                    {
                        // Over the limit, the 20 oldest keys of recentKeys leave memory and the
                        // list; their disk files stay.
                        for (int i = 0; i < 20; ++i)
                        {
                            if (this.recentKeys.size() > 0)
                            {
                                this.bitmaps.remove(this.recentKeys.remove(0));
                            }
                        }
                    }
                    return;
                }
            }
            // A miss downloads on its own thread, and the view is set later on the handler's
            // thread.
            final ImageTask imageTask = new ImageTask(this);
            imageTask.url = s;
            imageTask.view = imageView;
            imageTask.saveToDisk = saveToDisk;
            new Thread(new ImageLoadTask(this, imageTask)).start();
        }
    }

    public void evict(final String s)
    {
        if (s != null)
        {
            if (this.bitmaps.containsKey(s))
            {
                this.bitmaps.remove(s);
                this.bitmaps.remove(s);
            }
            final String md5 = CryptoUtils.md5(s);
            String extension = this.getExtension(s);
            if (extension == null)
            {
                extension = "png";
            }
            SpyApplication.getInstance().deleteCachedBitmap(md5, extension);
        }
    }
}
