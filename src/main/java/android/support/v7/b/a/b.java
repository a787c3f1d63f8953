package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Caches color state lists per Context on older platforms; on API 23 and later the framework call
 * handles everything.
 */
public final class b
{
    private static final ThreadLocal a_3;
    private static final WeakHashMap b;
    private static final Object c;
    
    static {
        a_3 = new ThreadLocal();
        // Weak keys let a Context be collected with its cache; every access to this map holds the
        // lock c.
        b = new WeakHashMap(0);
        c = new Object();
    }
    
    public static ColorStateList a(final Context context, final int resId) {
        ColorStateList colorStateList;
        if (Build.VERSION.SDK_INT >= 23) {
            colorStateList = context.getColorStateList(resId);
        }
        else {
            // Checks the cache, then inflates here, then falls back to ContextCompat; only lists
            // inflated here get cached.
            ColorStateList list = c(context, resId);
            if (list == null) {
                list = b(context, resId);
                if (list != null) {
                    a(context, resId, list);
                    colorStateList = list;
                }
                else {
                    colorStateList = ContextCompat.getColorStateList(context, resId);
                }
            }
            else {
                colorStateList = list;
            }
        }
        return colorStateList;
    }
    
    private static ColorStateList b(final Context context, final int resId) {
        ColorStateList list = null;
        // Plain color values are never inflated here and return null.
        if (!d(context, resId)) {
            final Resources resources = context.getResources();
            final XmlResourceParser xml = resources.getXml(resId);
            try {
                list = a.a(resources, xml, context.getTheme());
            }
            catch (Exception ex) {
                // On failure this returns null, so the caller falls back to ContextCompat.
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", (Throwable)ex);
            }
            finally {
                xml.close();
            }
        }
        return list;
    }
    
    private static ColorStateList c(final Context key, final int resId) {
        synchronized (c) {
            final SparseArray sparseArray = (SparseArray) b.get(key);
            if (sparseArray != null && sparseArray.size() > 0) {
                final c entry = (c) sparseArray.get(resId);
                if (entry != null) {
                    // An entry made under another configuration is stale and is removed, so the
                    // list is inflated again.
                    if (entry.b.equals(key.getResources().getConfiguration())) {
                        return entry.a;
                    }
                    sparseArray.remove(resId);
                }
            }
            return null;
        }
    }
    
    private static void a(final Context key, final int resId, final ColorStateList list) {
        synchronized (c) {
            SparseArray sparseArray;
            if ((sparseArray = (SparseArray) b.get(key)) == null) {
                sparseArray = new SparseArray();
                b.put(key, sparseArray);
            }
            sparseArray.append(resId, (Object)new c(list, key.getResources().getConfiguration()));
        }
    }
    
    // true when the resource resolves to a plain color value instead of a list
    private static boolean d(final Context context, final int resId) {
        final Resources resources = context.getResources();
        // One TypedValue per thread is reused, so calls allocate nothing and threads never share
        // it.
        final TypedValue value = a();
        resources.getValue(resId, value, true);
        // 28 to 31 is TypedValue's TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT range.
        return value.type >= 28 && value.type <= 31;
    }
    
    private static TypedValue a() {
        TypedValue value;
        if ((value = (TypedValue) a_3.get()) == null) {
            value = new TypedValue();
            a_3.set(value);
        }
        return value;
    }
}
