// Stand-in for the QuadFlask colour-picker's wheel-renderer factory (not served).
package colordialog;

import colorrenderer.WheelRenderer;

public class ColorRendererFactory {
    /** Only one wheel style is written here; every type gets it. */
    public static WheelRenderer getRenderer(int type) {
        return new WheelRenderer();
    }
}
