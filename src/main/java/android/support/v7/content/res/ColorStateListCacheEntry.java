/*
 * Immutable holder whose two fields are set once by the constructor; getCachedColorStateList
 * compares configuration with equals() and returns value only on a match.
 */
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

/**
 * Cache entry of AppCompatResources: a color state list and the configuration it was inflated
 * under.
 */
final class ColorStateListCacheEntry
{
    final ColorStateList value;
    final Configuration configuration;

    ColorStateListCacheEntry(final ColorStateList value, final Configuration configuration) {
        this.value = value;
        this.configuration = configuration;
    }
}
