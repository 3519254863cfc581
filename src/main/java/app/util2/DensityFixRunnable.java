/*
 * On each run, sets xdpi on the system and app DisplayMetrics, then on every DisplayMetrics
 * reachable through fields of the system Resources object. The first run walks that object's class
 * and superclasses by reflection and stores the matching fields in the static cachedList. Later
 * runs reuse the list, so the search is done only while cachedList is still null.
 */
package app.util2;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.alrera.kalostv.utils.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Writes the system xdpi into every DisplayMetrics held by the system Resources,
 * caching the matching fields on the first run.
 */
public final class DensityFixRunnable implements Runnable {
    /** The DisplayMetrics fields found on the first run. */
    public static ArrayList<Object> cachedList;

    public DensityFixRunnable() {
    }

    @Override
    public final void run() {
        final Resources pSystemResources = Resources.getSystem();

        final float pCustomXDpi = Resources.getSystem().getDisplayMetrics().xdpi;

        pSystemResources.getDisplayMetrics().xdpi = pCustomXDpi;


        // The app's Resources are set as well, alongside the system ones.
        final Resources resources = AppUtils.getApp().getResources();
        resources.getDisplayMetrics().xdpi = pCustomXDpi;


        if (cachedList == null) {
            cachedList = new ArrayList<>();

            // Starts at the runtime class of the system Resources, so fields of its subclass are
            // seen too, then moves up one superclass per pass.
            Class<?> pAnalyzeClass = pSystemResources.getClass();

            Field[] pDeclaredFieldArray = pAnalyzeClass.getDeclaredFields();

            while (pDeclaredFieldArray != null && pDeclaredFieldArray.length > 0) {
                for (final var pLoopDeclaredField : pDeclaredFieldArray) {
                    // Matches fields declared as DisplayMetrics or any supertype, including
                    // Object; for a value of another type the cast fails, the catch turns it into
                    // null, and the field is skipped.
                    if (pLoopDeclaredField.getType().isAssignableFrom(DisplayMetrics.class)) {
                        pLoopDeclaredField.setAccessible(true);

                        DisplayMetrics pDisplayMetrics;

                        try {
                            pDisplayMetrics = (DisplayMetrics) pLoopDeclaredField.get(pSystemResources);
                        } catch (Exception pIgnore) {
                            pDisplayMetrics = null;
                        }

                        // Only fields holding a non-null DisplayMetrics on this first pass are
                        // cached; a field that is null now is never looked at again.
                        if (pDisplayMetrics != null) {
                            cachedList.add(pLoopDeclaredField);
                            pDisplayMetrics.xdpi = pCustomXDpi;
                        }
                    }
                }

                pAnalyzeClass = pAnalyzeClass.getSuperclass();

                if (pAnalyzeClass == null) {
                    break;
                }

                pDeclaredFieldArray = pAnalyzeClass.getDeclaredFields();
            }
        } else {
            DisplayMetrics pDisplayMetrics;

            // Each cached field is read again on every run instead of caching the objects, so a
            // replaced DisplayMetrics instance still gets the value.
            for (final Object pLoopItem : cachedList) {
                final Field pLoopDeclaredField = (Field) pLoopItem;
                try {
                    pDisplayMetrics = (DisplayMetrics) pLoopDeclaredField.get(pSystemResources);

                    if (pDisplayMetrics != null) {
                        pDisplayMetrics.xdpi = pCustomXDpi;
                    }
                } catch (Exception pE) {
                    pE.printStackTrace();
                }
            }
        }
    }
}
