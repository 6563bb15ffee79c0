/*
 * Aqua text field delegate giving each field the same fixed preferred size.
 */
package valnovo.aquaLAF;

import com.apple.laf.AquaTextFieldUI;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class povAquaTextFieldUI extends AquaTextFieldUI {

    public static ComponentUI createUI(JComponent c) {
        return new povAquaTextFieldUI();
    }

    @Override
    public Dimension getPreferredSize(JComponent jc){
        // A fixed 10 by 20 that ignores columns and text; only the height of 20 is reliably kept.
        return new Dimension(10, 20);
    }

}
