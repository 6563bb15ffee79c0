/*
 * Aqua button border that draws the bevel widget for every button and leaves preferred sizes
 * unadjusted.
 */
package valnovo.aquaLAF;

import apple.laf.JRSUIConstants;

import com.apple.laf.AquaButtonBorder;

import java.awt.Dimension;

import javax.swing.AbstractButton;

public class povAquaButtonBorder extends AquaButtonBorder.Dynamic {

    public povAquaButtonBorder() {
        super();
    }

    public povAquaButtonBorder(AquaButtonBorder.Dynamic other) {
        super(other);
    }


    /**
     * Size, width and height are ignored, so small or tall buttons never switch to another widget
     * style.
     */
    protected JRSUIConstants.Widget getStyleForSize(final AbstractButton button, final JRSUIConstants.Size size, final int width, final int height) {
        return JRSUIConstants.Widget.BUTTON_BEVEL;
    }

    /**
     * The empty body leaves the passed dimension exactly as the caller computed it.
     */
    public void alterPreferredSize(final Dimension size) {
    }

}
