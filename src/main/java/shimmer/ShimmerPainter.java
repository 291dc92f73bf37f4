package shimmer;

import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ShimmerTextView;

import attrs.ClockAttrs;

public final class ShimmerPainter
{
  public final ShimmerTextView view;
  public final TextPaint paint;

  public LinearGradient gradient;
  public float shimmerOffset;
  public int primaryColor;
  public int centerColor;
  public final Matrix matrix;
  public String fontPath;
  public boolean shimmering;
  public boolean setUp;
  public AnimationSetupCallback animationSetupCallback;

  /**
   * Reads the font path and center color from attrs. A font that fails to load leaves the view's
   * current typeface in place.
   */
  public ShimmerPainter(ShimmerTextView view, TextPaint paint, AttributeSet attrs)
  {
    this.view = view;
    this.paint = paint;
    // Stays -1, which as an ARGB int is opaque white, when attrs or its color entry is absent.
    this.centerColor = -1;
    if (attrs != null)
    {
      TypedArray a = view.getContext().obtainStyledAttributes(attrs, ClockAttrs.clockThemeAttrs, 0, 0);
      if (a != null)
      {
        try
        {
          // Index 0 holds the font asset path and index 1 holds the center color, following the
          // order of clockThemeAttrs.
          this.fontPath = a.getString(0);
          this.centerColor = a.getColor(1, -1);
          if (this.fontPath != null)
          {
            AssetManager assets = view.getContext().getAssets();
            String str = this.fontPath;
            Typeface localTypeface = Typeface.createFromAsset(assets, str);
            view.setTypeface(localTypeface);
          }
        }
        catch (Exception ignored)
        {
        }
        finally
        {
          // Recycled in finally so the TypedArray is released even when font creation throws.
          a.recycle();
        }
      }
    }
    this.matrix = new Matrix();
  }

  // Gradient runs edge color -> center color -> edge color across one view width.
  public final void resetGradient()
  {
    int edgeColor = this.primaryColor;
    // Built from the current width, so call this again after a resize. For width 200 the gradient
    // spans x = -200 to 0 with centerColor at -100. CLAMP repeats the edge color beyond that span.
    this.gradient = new LinearGradient(-this.view.getWidth(), 0.0F, 0.0F, 0.0F, new int[] { edgeColor, this.centerColor, edgeColor }, new float[] { 0.0F, 0.5F, 1.0F }, Shader.TileMode.CLAMP);
    this.paint.setShader(this.gradient);
  }
}
