/*
 * Two fixed arrays of attribute resource ids, read directly by callers; they are shared mutable
 * arrays, so a write changes them for every reader.
 */
package attrs;

/**
 * Styleable attribute resource id arrays.
 */
public final class StyleableAttrs {

    public static final int[] primaryAttrIds = new int[]{
            2130903533,
            2130903821
    }
            ;

    public static final int[] secondaryAttrIds = new int[]{
            16842931,
            2130903542,
            2130903543,
            2130903544,
            2130903589,
            2130903598,
            2130903599
    };


}
