/*
 * Aqua formatted text field delegate that reports the same fixed preferred size for every field.
 */
package valnovo.aquaLAF;

import com.apple.laf.AquaTextFieldFormattedUI;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class povAquaFormattedTextFieldUI extends AquaTextFieldFormattedUI {

    public static ComponentUI createUI(JComponent c) {
        return new povAquaFormattedTextFieldUI();
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        // A fixed 10 by 20 regardless of text or column count, so the container's layout decides
        // the real width.
        return new Dimension(10, 20);
    }
}
