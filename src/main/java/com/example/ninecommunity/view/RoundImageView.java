/*
 * Rebuilds the circular picture on every draw. The drawable is turned into a bitmap, and rings are
 * drawn from the outer edge inward, each one shrinking the radius left for the image. The bitmap
 * is then painted through a scaled BitmapShader as a filled circle of the remaining radius. One
 * Paint is shared by every step, so each step sets the style, shader and colour it needs. Ring
 * settings come only from XML attributes, so the one-argument constructor leaves them at zero and
 * no rings are drawn.
 */
package com.example.ninecommunity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.ninecommunity.R;

/**
 * ImageView that draws its image as a circle, centre-cropped, with up to two rings around it:
 * border_inside_color next to the image and border_outside_color outside that, each
 * border_thickness wide. A ring whose colour is not set is left out.
 */
public class RoundImageView extends ImageView {
    /**
     * Pixel width of each ring, and also the amount each drawn ring takes from the image's radius.
     */
    private int borderThickness = 0;
    private int insideColor = 0;
    private int outsideColor = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributes(context, attrs);
    }

    private void setAttributes(Context context, AttributeSet attrs) {
        // A colour attribute that is not set reads as 0, which onDraw treats as no ring. recycle
        // must come after all the reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
        borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
        insideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
        outsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // With no image or an empty size nothing is drawn, not even the rings.
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable, width, height);
        float cx = width / 2f;
        float cy = height / 2f;
        // The circle fits the shorter side, so a 100x60 view gets radius 30 centred at (50,30).
        float radius = Math.min(width, height) / 2f;
        if (outsideColor != 0) {
            // A stroke is centred on its circle, so each ring is drawn at the radius that remains
            // plus half its thickness. With radius 50 and thickness 4, the outer ring covers
            // 46..50 and leaves 46. The inner ring then covers 42..46 and leaves 42 for the image.
            radius -= borderThickness;
            drawRing(canvas, cx, cy, radius + borderThickness / 2f, outsideColor);
        }
        if (insideColor != 0) {
            radius -= borderThickness;
            drawRing(canvas, cx, cy, radius + borderThickness / 2f, insideColor);
        }
        // Centre-crop the bitmap onto a circle of the remaining radius.
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        // The larger scale makes the bitmap's shorter side equal the diameter, so the bitmap
        // covers the circle and the excess is cropped. For example, radius 42 with a 200x100
        // bitmap gives max(0.42, 0.84) = 0.84, an image of 168x84. The translation then centres
        // that image on (cx, cy).
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setShader(null);
    }

    private void drawRing(Canvas canvas, float cx, float cy, float radius, int color) {
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width equals the thickness, which matches the radius step taken in onDraw.
        paint.setStrokeWidth(borderThickness);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    /**
     * The drawable's bitmap; a drawable of another kind is drawn into one of its own size, or of
     * the view's size when it has none.
     */
    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        // Uses the bitmap at its own pixel size; the shader matrix in onDraw does all the scaling.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a ColorDrawable, reports -1, so it is
        // rendered at the view's size instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
