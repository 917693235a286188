// Stand-in for MaterialIntroView-v2 (com.codertainment.materialintro, not served): the settings of one intro. The flags can be
// set as fields (helpIconEnabled) or through their accessors (isHelpIconEnabled / setHelpIconEnabled).
package com.codertainment.materialintro;

import android.view.View;
import android.view.ViewGroup;
import com.codertainment.materialintro.animation.MaterialIntroListener;
import com.codertainment.materialintro.shape.Focus;
import com.codertainment.materialintro.shape.FocusGravity;
import com.codertainment.materialintro.shape.ShapeType;

public class MaterialIntroConfiguration {
    public boolean infoEnabled = true;
    public boolean helpIconEnabled = true;
    public boolean dotAnimationEnabled = false;
    public boolean performClick = false;

    private CharSequence infoText = "";
    private String viewId;
    private Integer infoTextColor;
    private Integer dotIconColor;
    /**
     * The MaterialIntroView of this stub never reads the shape, focus, gravity, dot or help-icon
     * settings, so they change nothing on screen, unlike the public view, which draws its focus
     * shape and dot from them.
     */
    private ShapeType shapeType = ShapeType.CIRCLE;
    private Focus focusType = Focus.NORMAL;
    private FocusGravity focusGravity = FocusGravity.CENTER;
    private View targetView;
    private ViewGroup containerView;
    private MaterialIntroListener materialIntroListener;

    public boolean isHelpIconEnabled() { return helpIconEnabled; }
    public void setHelpIconEnabled(boolean value) { helpIconEnabled = value; }
    public boolean isDotAnimationEnabled() { return dotAnimationEnabled; }
    public void setDotAnimationEnabled(boolean value) { dotAnimationEnabled = value; }
    public boolean isPerformClick() { return performClick; }
    public void setPerformClick(boolean value) { performClick = value; }
    public CharSequence getInfoText() { return infoText; }
    public void setInfoText(CharSequence value) { infoText = value; }
    public String getViewId() { return viewId; }
    public void setViewId(String value) { viewId = value; }
    public Integer getInfoTextColor() { return infoTextColor; }
    public void setInfoTextColor(Integer value) { infoTextColor = value; }
    public Integer getDotIconColor() { return dotIconColor; }
    public void setDotIconColor(Integer value) { dotIconColor = value; }
    public ShapeType getShapeType() { return shapeType; }
    public void setShapeType(ShapeType value) { shapeType = value; }
    public Focus getFocusType() { return focusType; }
    public void setFocusType(Focus value) { focusType = value; }
    public FocusGravity getFocusGravity() { return focusGravity; }
    public void setFocusGravity(FocusGravity value) { focusGravity = value; }
    public View getTargetView() { return targetView; }
    public void setTargetView(View value) { targetView = value; }
    public ViewGroup getContainerView() { return containerView; }
    public void setContainerView(ViewGroup value) { containerView = value; }
    public MaterialIntroListener getMaterialIntroListener() { return materialIntroListener; }
    public void setMaterialIntroListener(MaterialIntroListener value) { materialIntroListener = value; }
}
