/*
 * Turns a collection of b_2 items into an Android LocaleList, reading the Locale held in each
 * element's field a. One method applies that list to an f_2 target and the other wraps it in a
 * LocaleSpan. Input order becomes the priority order of the list.
 */
package app.locale;

import O0.a_2;
import O0.b_2;

import P0.f_2;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class LocaleHelper {
    /**
     * Shared singleton; the class has no fields of its own, so one instance serves every caller.
     */
    public static final LocaleHelper INSTANCE = new LocaleHelper();

    public final void setTextLocales(f_2 textTarget, b_2 value) {
        ArrayList localTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator it = value.iterator();
        while (it.hasNext()) {
            localTags.add(((a_2) it.next()).a);
        }
        // Each element's a must be a Locale, or storing it into this array throws
        // ArrayStoreException; an empty input simply gives an empty list.
        Locale[] localeArr = (Locale[]) localTags.toArray(new Locale[0]);
        Locale[] elements = Arrays.copyOf(localeArr, localeArr.length);
        // LocaleList throws if any entry is null or a locale repeats, so the input must contain
        // neither.
        LocaleList platformLocales = new LocaleList(elements);
        textTarget.setTextLocales(platformLocales);
    }

    public final Object createLocaleSpan(b_2 value) {
        ArrayList localTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator it = value.iterator();
        while (it.hasNext()) {
            localTags.add(((a_2) it.next()).a);
        }
        Locale[] localeArr = (Locale[]) localTags.toArray(new Locale[0]);
        Locale[] elements = Arrays.copyOf(localeArr, localeArr.length);
        LocaleList platformLocales = new LocaleList(elements);
        LocaleSpan localeSpan = new LocaleSpan(platformLocales);
        return localeSpan;
    }
}
