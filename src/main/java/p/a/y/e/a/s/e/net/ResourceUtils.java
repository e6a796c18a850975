/*
 * Loads a drawable by resource id through the given Context's own getDrawable method.
 */
package p.a.y.e.a.s.e.net;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceUtils {
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
