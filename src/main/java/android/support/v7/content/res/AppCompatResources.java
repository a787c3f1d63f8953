/*
 * Returns the color state list for a resource id, using the framework's own
 * Context.getColorStateList on API 23 (M) and later. Below that, getColorStateList first asks
 * getCachedColorStateList, then inflateColorStateList, and a successful inflation is stored
 * through addColorStateListToCache. inflateColorStateList parses XML only when isColorInt finds
 * the resource is not a plain color. Each cache entry records the Configuration of the Context's
 * Resources when it was stored, and a lookup under a different configuration drops that entry. All
 * cache reads and writes are serialized on one lock object, and the TypedValue used for type
 * checks is kept per thread.
 */
package android.support.v7.content.res;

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
public final class AppCompatResources
{
    /**
     * Filled lazily by getTypedValue with one TypedValue per thread; entries are never removed.
     */
    private static final ThreadLocal TL_TYPED_VALUE;
    private static final WeakHashMap sColorStateCaches;
    private static final Object sColorStateCacheLock;
    
    static {
        TL_TYPED_VALUE = new ThreadLocal();
        // Weak keys let a Context be collected with its cache; every access to this map holds the
        // lock sColorStateCacheLock.
        sColorStateCaches = new WeakHashMap(0);
        sColorStateCacheLock = new Object();
    }
    
    /**
     * Below M, lists are inflated with this Context's theme and cached under this Context, so two
     * Contexts never share an entry.
     */
    public static ColorStateList getColorStateList(final Context context, final int resId) {
        ColorStateList colorStateList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorStateList = context.getColorStateList(resId);
        }
        else {
            // Checks the cache, then inflates here, then falls back to ContextCompat; only lists
            // inflated here get cached.
            ColorStateList list = getCachedColorStateList(context, resId);
            if (list == null) {
                list = inflateColorStateList(context, resId);
                if (list != null) {
                    addColorStateListToCache(context, resId, list);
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
    
    private static ColorStateList inflateColorStateList(final Context context, final int resId) {
        ColorStateList list = null;
        // Plain color values are never inflated here and return null.
        if (!isColorInt(context, resId)) {
            final Resources resources = context.getResources();
            // An unknown id has already made Resources.getValue in isColorInt throw
            // Resources.NotFoundException, so getXml here only sees ids that resolved.
            final XmlResourceParser xml = resources.getXml(resId);
            try {
                list = AppCompatColorStateListInflater.createFromXml(resources, xml, context.getTheme());
            }
            catch (Exception ex) {
                // On failure this returns null, so the caller falls back to ContextCompat.
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", ex);
            }
            finally {
                // Closing in finally releases the parser whether inflation returned, failed or
                // threw.
                xml.close();
            }
        }
        return list;
    }
    
    private static ColorStateList getCachedColorStateList(final Context key, final int resId) {
        synchronized (sColorStateCacheLock) {
            // Each Context maps to a SparseArray from resource id to ColorStateListCacheEntry; a
            // missing array means nothing is cached for that Context yet.
            final SparseArray sparseArray = (SparseArray) sColorStateCaches.get(key);
            if (sparseArray != null && sparseArray.size() > 0) {
                final ColorStateListCacheEntry entry = (ColorStateListCacheEntry) sparseArray.get(resId);
                if (entry != null) {
                    // An entry made under another configuration is stale and is removed, so the
                    // list is inflated again.
                    if (entry.configuration.equals(key.getResources().getConfiguration())) {
                        return entry.value;
                    }
                    sparseArray.remove(resId);
                }
            }
            return null;
        }
    }
    
    private static void addColorStateListToCache(final Context key, final int resId, final ColorStateList list) {
        synchronized (sColorStateCacheLock) {
            SparseArray sparseArray;
            // The first list stored for a Context creates its array.
            if ((sparseArray = (SparseArray) sColorStateCaches.get(key)) == null) {
                sparseArray = new SparseArray();
                sColorStateCaches.put(key, sparseArray);
            }
            // append still places out-of-order ids correctly and overwrites an id already present;
            // the stored configuration is the one getCachedColorStateList later compares with
            // equals().
            sparseArray.append(resId, new ColorStateListCacheEntry(list, key.getResources().getConfiguration()));
        }
    }
    
    // true when the resource resolves to a plain color value instead of a list
    private static boolean isColorInt(final Context context, final int resId) {
        final Resources resources = context.getResources();
        // One TypedValue per thread is reused, so calls allocate nothing and threads never share
        // it.
        final TypedValue value = getTypedValue();
        // The true argument resolves references, so an id pointing at another resource is judged
        // by the value it finally reaches.
        resources.getValue(resId, value, true);
        // TypedValue's range of color types.
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }
    
    private static TypedValue getTypedValue() {
        TypedValue value;
        if ((value = (TypedValue) TL_TYPED_VALUE.get()) == null) {
            value = new TypedValue();
            TL_TYPED_VALUE.set(value);
        }
        return value;
    }
}
