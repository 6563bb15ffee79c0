/*
 * Stand-in for com.apple.laf.AquaTextFieldUI of Apple's JDK, which no Linux JDK holds: Swing's basic
 * text field delegate.
 */
package com.apple.laf;

import javax.swing.plaf.basic.BasicTextFieldUI;

public class AquaTextFieldUI extends BasicTextFieldUI {
}
