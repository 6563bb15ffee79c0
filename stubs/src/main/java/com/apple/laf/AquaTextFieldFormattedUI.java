/*
 * Stand-in for com.apple.laf.AquaTextFieldFormattedUI of Apple's JDK, which no Linux JDK holds:
 * Swing's basic formatted text field delegate.
 */
package com.apple.laf;

import javax.swing.plaf.basic.BasicFormattedTextFieldUI;

public class AquaTextFieldFormattedUI extends BasicFormattedTextFieldUI {
}
