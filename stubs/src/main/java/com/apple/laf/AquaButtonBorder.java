/*
 * Stand-in for com.apple.laf.AquaButtonBorder of Apple's JDK, which no Linux JDK holds: a plain grey
 * line border with only the members that povAquaButtonBorder uses.
 */
package com.apple.laf;

import apple.laf.JRSUIConstants;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.border.LineBorder;

public abstract class AquaButtonBorder extends LineBorder {

    protected AquaButtonBorder() {
        super(Color.gray);
    }

    protected abstract JRSUIConstants.Widget getStyleForSize(AbstractButton b, JRSUIConstants.Size size, int width, int height);

    protected void alterPreferredSize(Dimension d) {
    }

    public abstract static class Dynamic extends AquaButtonBorder {

        public Dynamic() {
        }

        public Dynamic(Dynamic other) {
            lineColor = other.lineColor;
        }
    }
}
