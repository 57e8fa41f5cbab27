/*
 * Image view that draws its picture with rounded corners of a radius fixed at construction. onDraw
 * paints bitmap drawables itself through a clamped shader and a rounded rectangle; for gradient
 * drawables it sets the corner radius and leaves drawing to ImageView.
 */
package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private final float mRadius;

    public RoundedImageView(Context context, float cornerRadius) {
        super(context);

        mRadius = cornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (this.getDrawable() == null) {
            return;
        }

        // Drawables that are neither bitmaps nor gradients fall through both branches and are not
        // drawn.
        if (this.getDrawable() instanceof BitmapDrawable) {
            Bitmap myBitmap = ((BitmapDrawable) this.getDrawable()).getBitmap();
            BitmapShader mBitmapShader = new BitmapShader(myBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Paint paint = new Paint();
            paint.setShader(mBitmapShader);
            // The rounded rectangle matches the bitmap's pixel size at the canvas origin,
            // independent of the view's bounds and scale type.
            RectF rect = new RectF(0.0f, 0.0f, myBitmap.getWidth(), myBitmap.getHeight());
            canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        } else if (this.getDrawable() instanceof GradientDrawable) {
            ((GradientDrawable) this.getDrawable()).setCornerRadius(mRadius);
            super.onDraw(canvas);
        }

    }
}
