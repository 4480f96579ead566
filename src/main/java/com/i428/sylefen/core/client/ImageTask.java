/*
 * Carries one download's URL, target view, disk flag and bitmap from loadImage through the worker
 * thread to the result handler; two tasks are equal when their URLs match.
 */
package com.i428.sylefen.core.client;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageTask
{
    Bitmap    bitmap;
    final ImageCache owner;
    boolean   saveToDisk;
    String    url;
    ImageView view;

    ImageTask(final ImageCache owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean equals(final Object o)
    {
        return ((ImageTask)o).url.equals(this.url);
    }
}
