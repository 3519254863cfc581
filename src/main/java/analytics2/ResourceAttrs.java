/*
 * Holds sixteen static final int arrays of fixed integer ids, each named after a kind of widget.
 * The arrays range from one to twelve entries.
 */
package analytics2;

/**
 * The arrays are final but their elements are not. A write to any element through these public
 * fields changes it for every reader.
 */
public final class ResourceAttrs {
    public static final int[] progressBarIds = {2130969385};
    public static final int[] cardIds = {2130968707, 2130968708, 2130968815, 2130968972, 2130969299};
    public static final int[] badgeIds = {2130969088, 2130969743, 2130969747, 2130969758};
    public static final int[] chipIds = {2130969090};
    public static final int[] fontIds = {2130969496};
    public static final int[] tabIds = {2130969049};
    public static final int[] indicatorIds = {2130969379};
    public static final int[] menuItemIds = {2130968951};
    public static final int[] navigationIds = {2130968721, 2130969665, 2130969666};
    public static final int[] popupIds = {2130968621};
    public static final int[] sliderIds = {2130968889, 2130968890, 2130968891, 2130968892, 2130968957, 2130968958, 2130969005};
    public static final int[] toolbarIds = {2130969519, 2130969520, 2130969521, 2130969522, 2130969655, 2130969656};
    public static final int[] viewPagerIds = {2130969663};
    public static final int[] drawerIds = {2130968978, 2130968979, 2130968982, 2130968983, 2130968985, 2130968986, 2130968992, 2130968993, 2130969145};
    /**
     * Holds twelve consecutive ids, and their order here is the order every reader sees.
     */
    public static final int[] dialogIds = {2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870};
    public static final int[] rippleIds = {2130969805};
}
