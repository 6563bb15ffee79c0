/*
 * Puts overrides into the Swing UIManager defaults: an Aqua button border, one shared light gray
 * border for text fields, custom delegate classes for text fields, combo boxes and check boxes,
 * and Tahoma 11 fonts. The font pass only sees keys of the look and feel current when apply runs.
 */
package valnovo.aquaLAF;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.FontUIResource;

public class POVAquaLAF {

    public static void apply() {
        // Button
        UIManager.getDefaults().put("Button.border", new povAquaButtonBorder());



        //JTextField

        Border b = BorderFactory.createLineBorder(Color.lightGray, 1);
        // The line border is the outer part and the empty border the inner padding, so text sits 2
        // px inside each edge. The same instance then serves all three field types.
        b = BorderFactory.createCompoundBorder(b, BorderFactory.createEmptyBorder(1, 1, 1, 1));

        UIManager.getDefaults().put("FormattedTextField.border", b);
        UIManager.getDefaults().put("PasswordField.border", b);
        UIManager.getDefaults().put("TextField.border", b);

        // These are class names, not instances: Swing looks each key up per component and
        // reflectively calls that class's static createUI.
        UIManager.getDefaults().put("TextFieldUI", povAquaTextFieldUI.class.getName());
        UIManager.getDefaults().put("FormattedTextFieldUI", povAquaFormattedTextFieldUI.class.getName());

        //ComboBox
        UIManager.getDefaults().put("ComboBoxUI", povAquaComboBoxUI.class.getName());

        //CheckBox
        UIManager.getDefaults().put("CheckBoxUI", povAquaCheckBoxUI.class.getName());

        // Font; a copy of the keys, since resolving a lazy value through UIManager.get can remove
        // its key
        for (Object k : UIManager.getLookAndFeelDefaults().keySet().toArray()) {
            // UIManager.get resolves lazy defaults, so fonts held as deferred values are seen here
            // as FontUIResource.
            Object v = UIManager.get(k);
            if (!(v instanceof FontUIResource)) {
                continue;
            }
            FontUIResource r = (FontUIResource) v;
            // Keeps each font's style, such as bold, but forces family and size 11.
            UIManager.put(k, new FontUIResource("Tahoma", r.getStyle(), 11));

        }

    }
}
