/*
 * An ImageView whose only addition is loadImage, which passes this view, the URL and the refresh
 * flag to the ImageCache singleton. The constructors only forward to ImageView.
 */
package com.i428.sylefen.view.online;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.i428.sylefen.core.client.ImageCache;

public class NetImageView extends ImageView {
    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public NetImageView(Context context, AttributeSet attributes, int style) {
        super(context, attributes, style);
    }

    public void loadImage(String url, boolean forceRefresh) {
        ImageCache.getInstance().loadImage(this, url, forceRefresh);
    }
}
