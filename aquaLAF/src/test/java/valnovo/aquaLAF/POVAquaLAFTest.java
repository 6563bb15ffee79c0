/*
 * Checks that POVAquaLAF.apply, called once Metal is the current look and feel, changes standard
 * Swing components as expected: text field sizes, check box gap and height, the combo box border
 * colour, the button border type and every font resource. Each expectation is read from a freshly
 * built component or from UIManager, so the test depends only on what apply installs there.
 */
package valnovo.aquaLAF;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.Test;

class POVAquaLAFTest {

    @Test
    void applyInstallsTheDelegatesBordersAndFonts() throws Exception {
        // The fonts before, read from a table of their own, so that the current one keeps its lazy values.
        UIDefaults before = new MetalLookAndFeel().getDefaults();
        UIManager.setLookAndFeel(new MetalLookAndFeel());

        POVAquaLAF.apply();

        // Both text field kinds must report the same 10 by 20 preferred size after apply.
        assertEquals(new Dimension(10, 20), new JTextField("some text").getPreferredSize());
        assertEquals(new Dimension(10, 20), new JFormattedTextField("some text").getPreferredSize());
        JCheckBox box = new JCheckBox("box");
        assertEquals(1, box.getIconTextGap());
        Dimension small = box.getPreferredSize();
        // The height must reach at least 20, while the width below must still grow with the label,
        // so the check box is not held to one fixed size the way the text fields are.
        assertTrue(small.height >= 20);
        box.setText("a longer label");
        assertTrue(box.getPreferredSize().width > small.width);
        assertEquals(Color.lightGray, ((LineBorder) new JComboBox<String>().getBorder()).getLineColor());
        assertTrue(UIManager.get("Button.border") instanceof povAquaButtonBorder);
        int fonts = 0;
        // Only keys that held a FontUIResource in the fresh Metal table are checked. Each must now
        // give size 11 in the asserted family but keep its old style, so a bold entry stays bold.
        // The key is passed as the message so a failure names the entry.
        for (Object k : before.keySet().toArray()) {
            if (before.get(k) instanceof FontUIResource) {
                Font f = UIManager.getFont(k);
                assertEquals("Tahoma", f.getName(), k.toString());
                assertEquals(11, f.getSize(), k.toString());
                assertEquals(before.getFont(k).getStyle(), f.getStyle(), k.toString());
                fonts++;
            }
        }
        // Guards against a pass with nothing checked, which would happen if the fresh table held
        // no font resources.
        assertTrue(fonts > 0);
    }
}
