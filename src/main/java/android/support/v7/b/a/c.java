package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

/**
 * Cache entry of b: a color state list and the configuration it was inflated under.
 */
final class c
{
    final ColorStateList a;
    final Configuration b;

    c(final ColorStateList a, final Configuration b) {
        this.a = a;
        this.b = b;
    }
}
