/*
 * Combo box delegate built on the basic, non-Aqua UI, drawn with a thin light gray line border.
 */
package valnovo.aquaLAF;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

public class povAquaComboBoxUI extends BasicComboBoxUI {

    public static ComponentUI createUI(JComponent c) {
        return new povAquaComboBoxUI();
    }


    @Override
    public void installUI(JComponent jc) {
        super.installUI(jc);
        // Set after super.installUI so it replaces whatever border installation applied.
        jc.setBorder(BorderFactory.createLineBorder(Color.lightGray));
    }



}
