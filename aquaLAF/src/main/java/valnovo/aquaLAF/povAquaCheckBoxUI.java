/*
 * Aqua check box delegate that tightens the spacing around the box and enforces a minimum
 * preferred height of 20 px.
 */
package valnovo.aquaLAF;

import com.apple.laf.AquaButtonCheckBoxUI;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class povAquaCheckBoxUI extends AquaButtonCheckBoxUI {

    public static ComponentUI createUI(JComponent c) {
        return new povAquaCheckBoxUI();
    }

    @Override
    public void installUI(JComponent jc) {
        // Margin and gap are set after super.installUI, so they take precedence over what
        // installation set; the negative margin pulls content 5 px past each edge.
        super.installUI(jc);
        ((JCheckBox) jc).setMargin(new Insets(-5,-5,-5,-5));
        ( (JCheckBox) jc).setIconTextGap(1);
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension d = super.getPreferredSize(c);
        // Only raises the height: 16 becomes 20, 24 stays 24, and null passes through.
        if (d != null && d.height<20) {
            d.height=20;
        }
        return d;
    }
}
