/*
 * Stand-in for com.apple.laf.AquaButtonCheckBoxUI of Apple's JDK, which no Linux JDK holds: Swing's
 * basic check box delegate.
 */
package com.apple.laf;

import javax.swing.plaf.basic.BasicCheckBoxUI;

public class AquaButtonCheckBoxUI extends BasicCheckBoxUI {
}
