/*
 * Builds and maintains the layered background drawable of a MaterialButton from its stored shape,
 * tint, stroke, ripple, inset and elevation settings. createBackground assembles a tinted fill
 * shape, a transparent-filled stroke shape and a ripple mask. On API 21+ these go inside a
 * RippleDrawable; on older releases they form a three-layer stack wrapped in an InsetDrawable. The
 * outer layered drawable is kept in layerDrawable. The shape getters walk that structure back to
 * single layers, and setShapeAppearance and updateStroke use them to push later changes into the
 * existing drawables. Before createBackground has run, the getters return null, so
 * setShapeAppearance only stores the model and updateStroke does nothing.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.lordevel.colorfulllighting.R;
import com.google.android.material.button.MaterialButton;

import androidx.core.view.ViewCompat;

import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.Shapeable;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.google.android.material.color.MaterialColors;

import androidx.core.graphics.drawable.DrawableCompat;

public class MaterialButtonHelper {
    /**
     * Selects the background layout: a RippleDrawable with a separate mask from API 21, otherwise
     * a RippleDrawableCompat drawn as the top layer.
     */
    public static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= 21;
    public final MaterialButton button;
    public boolean checkable;

    public int insetBottom;

    public int insetLeft;

    public int insetRight;

    public int insetTop;

    public ShapeAppearanceModel shapeAppearance;
    public Drawable maskDrawable;

    public int strokeWidth;

    public int cornerRadius;
    /**
     * Outermost layered drawable: the RippleDrawable itself on API 21+, or the three-layer stack
     * inside the InsetDrawable on older releases; null until createBackground runs.
     */
    public LayerDrawable layerDrawable;

    public int elevation;

    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ColorStateList backgroundTint;
    /**
     * When true, the stroke layer draws its outline in the theme's colorSurface instead of
     * transparent.
     */
    public boolean useSurfaceColor = false;
    public boolean backgroundCreated = false;
    public boolean hasPendingUpdate = false;
    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    public void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        if (getBackgroundShape() != null) {
            MaterialShapeDrawable backgroundShape = getBackgroundShape();
            backgroundShape.setShapeAppearanceModel(shapeAppearanceModel);
            backgroundShape.invalidateSelf();
        }
        if (getStrokeShape() != null) {
            MaterialShapeDrawable strokeShape = getStrokeShape();
            strokeShape.setShapeAppearanceModel(shapeAppearanceModel);
            strokeShape.invalidateSelf();
        }
        // The mask follows the same model so the ripple stays clipped to the new outline.
        if (getMaterialShapeDrawable() != null) {
            getMaterialShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void createBackground() {
        Drawable background;
        MaterialButton materialButton = this.button;
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        shapeDrawable.initializeElevationOverlay(this.button.getContext());
        // The tint list sets the fill color per state; the tint mode is only overridden when one
        // is set.
        DrawableCompat.setTintList(shapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(shapeDrawable, mode);
        }
        shapeDrawable.setStroke(this.strokeWidth, this.strokeColor);
        MaterialShapeDrawable strokeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // A tint of 0 is fully transparent, so this layer paints only its stroke, beneath the fill
        // shape in layer order.
        strokeDrawable.setTint(0);
        strokeDrawable.setStroke(this.strokeWidth, this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0);
        if (isLollipopOrLater) {
            MaterialShapeDrawable maskShapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
            this.maskDrawable = maskShapeDrawable;
            // -1 as an ARGB int is opaque white, so the mask covers the whole shape and the ripple
            // can fill it.
            DrawableCompat.setTint(maskShapeDrawable, -1);
            // The ripple's content is the inset stroke-plus-fill stack, so layer 0 of the ripple
            // is the InsetDrawable that getShapeDrawable unwraps.
            RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils.convertToRippleDrawableColor(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{strokeDrawable, shapeDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
            background = rippleDrawable;
            this.layerDrawable = rippleDrawable;
        } else {
            this.maskDrawable = new RippleDrawableCompat(this.shapeAppearance);
            DrawableCompat.setTintList(this.maskDrawable, RippleUtils.convertToRippleDrawableColor(this.rippleColor));
            // Here the inset wraps all three layers together, ripple included.
            LayerDrawable layerDrawable = this.layerDrawable = new LayerDrawable(new Drawable[]{strokeDrawable, shapeDrawable, this.maskDrawable});
            background = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }
        materialButton.setBackground(background);
        // Elevation is set after layerDrawable is assigned, because getBackgroundShape finds the
        // shape through that field.
        MaterialShapeDrawable backgroundShape = getBackgroundShape();
        if (backgroundShape != null) {
            backgroundShape.setElevation(this.elevation);
        }
    }

    public MaterialShapeDrawable getBackgroundShape() {
        return getShapeDrawable(false);
    }

    public final MaterialShapeDrawable getStrokeShape() {
        return getShapeDrawable(true);
    }

    // Layer 0 holds the surface-colored stroke shape, layer 1 the background shape.
    public final MaterialShapeDrawable getShapeDrawable(boolean stroke) {
        LayerDrawable layerDrawable = this.layerDrawable;
        // No layered drawable means createBackground has not run yet.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        int index = 1;
        if (isLollipopOrLater) {
            LayerDrawable insetLayers = (LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable();
            if (stroke) {
                index = 0;
            }
            return (MaterialShapeDrawable) insetLayers.getDrawable(index);
        }
        LayerDrawable layers = this.layerDrawable;
        if (stroke) {
            index = 0;
        }
        return (MaterialShapeDrawable) layers.getDrawable(index);
    }

    /**
     * Returns the mask layer in both structures: index 1 of the ripple (content, mask) or index 2
     * of the older three-layer stack. The cast relies on both mask types being
     * Shapeable.
     */
    public Shapeable getMaterialShapeDrawable() {
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.layerDrawable.getNumberOfLayers() > 2) {
            return (Shapeable) this.layerDrawable.getDrawable(2);
        }
        return (Shapeable) this.layerDrawable.getDrawable(1);
    }

    /**
     * Replaces the top and bottom insets and shifts vertical padding by the same difference,
     * reapplying start and end padding unchanged; padding top 10 with old inset 4 and new inset 6
     * becomes 12.
     */
    public final void setInsets(int newInsetTop, int newInsetBottom) {
        int insetStart = ViewCompat.getPaddingStart(this.button);
        int paddingTop = this.button.getPaddingTop();
        int insetEnd = ViewCompat.getPaddingEnd(this.button);
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        // The background is built only when not yet created, so the new insets are the ones used
        // for the InsetDrawable.
        if (!this.backgroundCreated) {
            createBackground();
        }
        ViewCompat.setPaddingRelative(this.button, insetStart, (paddingTop + newInsetTop) - oldInsetTop, insetEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }

    /**
     * Reapplies width and color to the fill shape, and the surface-or-transparent stroke to the
     * stroke layer; the stroke layer is touched only when the fill shape exists.
     */
    public final void updateStroke() {
        MaterialShapeDrawable backgroundShape = getBackgroundShape();
        MaterialShapeDrawable strokeShape = getStrokeShape();
        if (backgroundShape != null) {
            backgroundShape.setStroke(this.strokeWidth, this.strokeColor);
            if (strokeShape != null) {
                strokeShape.setStroke(this.strokeWidth, this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0);
            }
        }
    }
}
