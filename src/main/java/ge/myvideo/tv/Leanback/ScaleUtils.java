/*
 * Multiplies a value by the display density, capped at 1.5, and rounds it; at density 2.0, 10
 * becomes 15.
 */
package ge.myvideo.tv.Leanback;

import android.content.Context;

public final class ScaleUtils
{
  public static int scale(Context context, int value)
  {
	  float density = context.getResources().getDisplayMetrics().density;
	  if(density > 1.5f) density = 1.5f;
	  
	  int out = Math.round(density * value);
	  new StringBuilder("input = ").append(value).append(" output = ").append(out);
    return out;
  }
}
