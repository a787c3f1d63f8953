/*
 * Turns a parser positioned on a color resource into a ColorStateList by passing the resources,
 * parser and theme straight to ColorStateListInflaterCompat; whatever that call throws reaches the
 * caller unchanged.
 */
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.v4.content.res.ColorStateListInflaterCompat;

import org.xmlpull.v1.XmlPullParser;

/**
 * Inflates a color state list from XML; hands on to support-compat.
 */
final class AppCompatColorStateListInflater
{
    static ColorStateList createFromXml(final Resources resources, final XmlPullParser parser, final Resources.Theme theme) throws Exception {
        return ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
    }
}
