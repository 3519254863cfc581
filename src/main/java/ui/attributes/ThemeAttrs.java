package ui.attributes;

/**
 * Array position is the styleable index, so reordering or inserting shifts every lookup.
 */
public final class ThemeAttrs {
    // attribute resource ids, in styleable index order
    public static final int[] themeAttrIds = {
        2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755,
        2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761,
        2130968762, 2130968763, 2130968764
    };
}
