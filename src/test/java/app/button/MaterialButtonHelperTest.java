/*
 * Checks that MaterialButtonHelper gives the button a ripple background over an inset layer list
 * of stroke and fill shapes, and that changing insets shifts the button's padding by the
 * difference.
 */
package app.button;

import static org.junit.Assert.*;

import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.lordevel.colorfulllighting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonHelperTest {
    @Test
    public void buildsLayeredBackgroundAndMovesPaddingWithInsets() {
        MaterialButton button = new MaterialButton(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        MaterialButtonHelper helper = new MaterialButtonHelper(button, ShapeAppearanceModel.builder().build());
        // The background shape stays null until setInsets builds the background.
        assertNull(helper.getBackgroundShape());
        button.setPadding(0, 10, 0, 10);
        // With old top inset 4 and padding 10, setInsets(6, 1) gives top padding 10 + 6 - 4 = 12,
        // and bottom padding 10 grows by 1 to 11.
        helper.insetTop = 4;
        helper.setInsets(6, 1);

        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        // The ripple's first layer wraps the layer list in an inset, with the stroke shape below
        // the background shape; its second layer is the helper's material shape.
        LayerDrawable layers = (LayerDrawable) ((InsetDrawable) ripple.getDrawable(0)).getDrawable();
        assertSame(layers.getDrawable(0), helper.getStrokeShape());
        assertSame(layers.getDrawable(1), helper.getBackgroundShape());
        assertSame(ripple.getDrawable(1), helper.getMaterialShapeDrawable());
        assertEquals(12, button.getPaddingTop());
        assertEquals(11, button.getPaddingBottom());
    }
}
