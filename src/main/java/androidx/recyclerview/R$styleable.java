/*
 * Holds generated styleable attribute arrays and the index constants that pick single entries from
 * the RecyclerView array. Each array lists attribute resource IDs. Code reading styled attributes
 * passes an array, then reads values by index.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968623, 2130969146};
    public static final int[] FontFamily = new int[]{2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051};
    public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969043, 2130969052, 2130969053, 2130969054, 2130969763};
    public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] GradientColorItem = new int[]{16843173, 16844052};
    /**
     * Each RecyclerView_* constant below is a position in this 12-entry array, in the range 0 to
     * 11. For example, RecyclerView_spanCount = 10 selects the eleventh entry.
     * RecyclerView_android_orientation = 0 selects the first. The constants are not in index
     * order, so reordering the array would break these lookups.
     */
    public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969160, 2130969499, 2130969547, 2130969562};
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
}
