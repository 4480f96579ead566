/*
 * Draws the view's drawable clipped to a circle or a rounded rectangle, and can add a ring border
 * to the circle. The constructor reads the shape, border colour, stroke width or corner radius
 * from the AvatarImage styleable. onDraw draws the drawable into an offscreen layer and masks it
 * with a shape bitmap built by createCircleBitmap or createRoundBitmap, then draws the border on
 * top. loadImage only passes this view, the URL and the refresh flag to the ImageCache singleton.
 */
package com.i428.sylefen.view.online;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.ImageCache;

public class AvatarImageView extends ImageView {
    private Context context;
    private int shapeType;
    private float cornerRadius;
    private int borderColor;
    private float strokeWidth;
    private Bitmap cachedBitmap;
    private Paint paint;
    private Xfermode xfermode;

    public AvatarImageView(Context context) {
        this(context, null, 0);
    }

    public AvatarImageView(Context context, AttributeSet attributes) {
        this(context, attributes, 0);
    }

    /**
     * With no attributes, shapeType, cornerRadius and borderColor keep their Java default of 0 and
     * strokeWidth is 0, so the view is a circle with no border. With attributes, a circle defaults
     * to a 2.0 stroke and the parsed #f2f2f2 border colour. Any other shape defaults to a 4.0
     * corner radius and has no border, because strokeWidth stays 0.
     */
    public AvatarImageView(Context context, AttributeSet attributes, int style) {
        super(context, attributes, style);
        this.context = context;
        strokeWidth = 0f;
        if (attributes != null) {
            TypedArray args = this.context.getTheme().obtainStyledAttributes(attributes, R.styleable.AvatarImage, style, 0);
            shapeType = args.getInt(0, 0);
            if (shapeType == 0) {
                borderColor = args.getColor(3, Color.parseColor("#f2f2f2"));
                strokeWidth = args.getDimension(2, 2.0f);
            } else {
                cornerRadius = args.getDimension(1, 4.0f);
            }
            args.recycle();
        }
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    private void drawBorder(Canvas canvas, int width, int height) {
        if (strokeWidth != 0) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setColor(borderColor);
            paint.setStrokeWidth(strokeWidth);
            // The radius is half the width less half the stroke, so the ring stays inside the
            // edge: width 100 and stroke 2 give radius 49, and the 2-pixel stroke covers 48 to 50.
            // The height is used only for the centre.
            canvas.drawCircle(width >> 1, height >> 1, (width - (int) strokeWidth) >> 1, paint);
        }
    }

    private Bitmap createRoundBitmap(int width, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rect = new RectF(0, 0, width, height);
        // A default Paint is opaque, so the rounded rectangle becomes the opaque part of the mask
        // and the corners stay transparent.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        return bitmap;
    }

    public Bitmap createCircleBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The oval is inset by strokeWidth minus 3, with a floor of 1, and the result is truncated
        // to an int: stroke 2 gives 1, stroke 6 gives 3, stroke 4.5 gives 1.
        int borderWidth = (int) ((strokeWidth - 3f) > 0 ? (strokeWidth - 3f) : 1);
        RectF rect = new RectF(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
        canvas.drawOval(rect, paint);
        return bitmap;
    }

    public void loadImage(String url, boolean forceRefresh) {
        ImageCache.getInstance().loadImage(this, url, forceRefresh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // A null drawable or a nine-patch leaves the view blank, because super.onDraw is never
        // called.
        if (drawable != null && !(drawable instanceof NinePatchDrawable)) {
            if (paint == null) {
                paint = new Paint();
                paint.setFilterBitmap(false);
                paint.setAntiAlias(true);
                paint.setXfermode(xfermode);
            }
            int width = getWidth();
            int height = getHeight();
            // The offscreen layer makes DST_IN act on the drawable alone. Drawing the mask
            // straight onto the canvas would also cut away whatever lies beneath the view.
            int saveCount = canvas.saveLayer(0f, 0f, width, height, null, Canvas.ALL_SAVE_FLAG);
            // The drawable is stretched over the whole view, so the ImageView scale type plays no
            // part in this drawing.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            // The mask is built at the size of the draw and reused while the size stays the same.
            if (cachedBitmap == null || cachedBitmap.isRecycled() || cachedBitmap.getWidth() != width
                    || cachedBitmap.getHeight() != height) {
                cachedBitmap = shapeType == 0 ? createCircleBitmap(width, height) : createRoundBitmap(width, height);
            }
            // DST_IN keeps the drawable only where the shape bitmap is opaque
            canvas.drawBitmap(cachedBitmap, 0f, 0f, paint);
            canvas.restoreToCount(saveCount);
            // The border is drawn after the layer is restored, so the mask does not clip it.
            if (strokeWidth > 0) {
                drawBorder(canvas, width, height);
            }
        }
    }
}
