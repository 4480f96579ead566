/*
 * Runs on a worker thread: it downloads the task's URL into its bitmap field, then posts the task
 * to the cache's handler, which applies the result on that handler's thread.
 */
package com.i428.sylefen.core.client;

import android.os.Message;

import com.i428.sylefen.net.ImageDownloader;

class ImageLoadTask implements Runnable
{
    final ImageCache owner;
    final ImageTask  task;

    ImageLoadTask(final ImageCache owner, final ImageTask task)
    {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run()
    {
        this.task.bitmap = ImageDownloader.downloadBitmap(this.task.url);
        final Message obtainMessage = this.owner.handler.obtainMessage();
        obtainMessage.obj = this.task;
        this.owner.handler.sendMessage(obtainMessage);
    }
}
