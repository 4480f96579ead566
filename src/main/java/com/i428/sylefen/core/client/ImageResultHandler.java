/*
 * Applies a finished download on the handler's thread. A non-null bitmap is kept in the memory
 * cache and shown in the task's view; with saveToDisk it is also written under the URL's MD5 and
 * extension, the name loadImage reads back. A null bitmap leaves the view as it was.
 */
package com.i428.sylefen.core.client;

import android.os.Handler;
import android.os.Message;

import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.net.CryptoUtils;

import java.lang.ref.SoftReference;

class ImageResultHandler extends Handler
{
    final ImageCache owner;

    ImageResultHandler(final ImageCache owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message message)
    {
        final ImageTask imageTask = (ImageTask)message.obj;
        if (imageTask.bitmap != null)
        {
            this.owner.bitmaps.put(imageTask.url, new SoftReference<Object>(imageTask.bitmap));
            imageTask.view.setImageBitmap(imageTask.bitmap);
            if (imageTask.saveToDisk)
            {
                final String md5 = CryptoUtils.md5(imageTask.url);
                String extension = this.owner.getExtension(imageTask.url);
                if (extension == null)
                {
                    extension = "png";
                }
                SpyApplication.getInstance().cacheBitmap(imageTask.bitmap, md5, extension);
            }
        }
    }
}
