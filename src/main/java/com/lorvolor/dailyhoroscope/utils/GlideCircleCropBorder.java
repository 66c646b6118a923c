/*
 * Glide bitmap transformation that crops an image to a circle and, when enabled, strokes a grey
 * ring along its edge. The border width and the border flag drive equals, hashCode and the disk
 * cache key together, so Glide reuses cached results only for matching settings.
 */
package com.lorvolor.dailyhoroscope.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class GlideCircleCropBorder
    extends BitmapTransformation {

  private static final String ID = "com.lorvolor.dailyhoroscope.utils.GlideCircleCropBorder.2";
  private static final byte[] ID_BYTES;
  private static final int VERSION = 2;
  private static final int BORDER_COLOR = Color.argb(255, 190, 190, 190);
  private static final float BORDER_WIDTH_DEFAULT = 0.5F;

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    Bitmap circleCropBitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    if (withBorder) {
      circleCropBitmap = addBorderToCircularBitmap(circleCropBitmap);
    }

    return circleCropBitmap;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null) {
      return false;
    } else if (this.getClass() != o.getClass()) {
      return false;
    } else {
      GlideCircleCropBorder that = (GlideCircleCropBorder) o;
      // Float.compare compares the widths by their bits, which keeps equality consistent with
      // hashCode's use of floatToIntBits.
      return Float.compare(that.borderWidth, this.borderWidth) == 0 && that.withBorder == this.withBorder;
    }
  }

  @Override
  public int hashCode() {
    int result = borderWidth == 0.0F ? 0 : Float.floatToIntBits(borderWidth);
    return 31 * result + (withBorder ? 1 : 0);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
    // Five bytes: four for the float width and one for the flag, so width 2 with a border and
    // width 2 without one produce different keys.
    messageDigest.update(ByteBuffer.allocate(5).putFloat(borderWidth).put((byte) (withBorder ? 1 : 0)).array());
  }

  public GlideCircleCropBorder(float borderWidth, boolean withBorder) {
    // Width is clamped to at least 0.5 px: 0.2 becomes 0.5, while 3 stays 3.
    this.borderWidth = Math.max(borderWidth, GlideCircleCropBorder.BORDER_WIDTH_DEFAULT);
    this.withBorder = withBorder;
  }

  private Bitmap addBorderToCircularBitmap(Bitmap srcBitmap) {
    int srcBitmapWidth = srcBitmap.getWidth();
    // Glide's circle crop returns a square bitmap, so its width serves as both sides.
    Bitmap result = Bitmap.createBitmap(srcBitmapWidth, srcBitmapWidth, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    canvas.drawBitmap(srcBitmap, 0F, 0F, null);
    Paint paint = new Paint();
    paint.setColor(BORDER_COLOR);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(borderWidth);
    paint.setAntiAlias(true);
    // The stroke is centred on the radius: for width 100 and border 2, the ring is centred at
    // 50,50 with radius 48 and covers 47 to 49 px from the centre.
    canvas.drawCircle(canvas.getWidth() / 2F, canvas.getWidth() / 2F, canvas.getWidth() / 2F - borderWidth, paint);
    srcBitmap.recycle();
    return result;
  }

  private final float borderWidth;
  private final boolean withBorder;

  static {
    ID_BYTES = ID.getBytes(Key.CHARSET);
  }
}
