/*
 * Gives a view a background color through one shared instance that hands the work to a
 * BackgroundStrategy. The static block builds that instance, with a ColorBackgroundStrategy, when
 * the class loads, so getInstance never returns null.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.view.View;

public final class BackgroundSetter {

    private static final BackgroundSetter instance;
    private BackgroundStrategy strategy;

    public static BackgroundSetter getInstance() {
        return instance;
    }

    public final void setBackgroundColor(View view, int color)
    {
        strategy.apply(view, color);
    }

    private BackgroundSetter() {
        super();
        ColorBackgroundStrategy strategy1 = new ColorBackgroundStrategy();
        strategy = strategy1;
    }

    static {
        BackgroundSetter instance1 = new BackgroundSetter();
        instance = instance1;
    }
}
