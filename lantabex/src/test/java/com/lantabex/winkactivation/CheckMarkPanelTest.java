/*
 * Drives each CheckMarkPanel rule through updateIcon, whose boolean result is the check, by first
 * setting the text of one shared field. The last test replays a focus loss to check trimming.
 */
package com.lantabex.winkactivation;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class CheckMarkPanelTest
{
	private final JTextField txt = new JTextField();

	private boolean check(CheckMarkPanel mark, String text)
	{
		txt.setText(text);
		return mark.updateIcon();
	}

	@Test
	void emailRule()
	{
		CheckMarkPanel mark = new CheckMarkPanel(txt);
		assertTrue(check(mark, "first.last@example.com"));
		// A space, a domain without a dot and a one-letter ending are each rejected.
		assertFalse(check(mark, "first last@example.com"));
		assertFalse(check(mark, "first.last@examplecom"));
		assertFalse(check(mark, "first.last@example.c"));
	}

	@Test
	void matchRule()
	{
		JTextField confirm = new JTextField("Secret1");
		CheckMarkPanel mark = new CheckMarkPanel(txt, confirm);
		assertTrue(check(mark, "Secret1"));
		assertFalse(check(mark, "secret1"));
		confirm.setText("");
		// Two empty fields still fail, so matching alone is not enough to pass.
		assertFalse(check(mark, ""));
	}

	@Test
	void lengthRule()
	{
		CheckMarkPanel mark = new CheckMarkPanel(txt, 6, 8);
		assertFalse(check(mark, "12345"));
		assertTrue(check(mark, "123456"));
		assertFalse(check(mark, "123456789"));
		// With bounds of 0 and 0, the empty text passes.
		assertTrue(check(new CheckMarkPanel(txt, 0, 0), ""));
	}

	@Test
	void losingFocusTrims()
	{
		new CheckMarkPanel(txt);
		txt.setText("  a@example.com ");
		// Calling focusLost on every listener directly stands in for a real focus change, which
		// would need a shown window.
		for(FocusListener l: txt.getFocusListeners())
		{
			l.focusLost(new FocusEvent(txt, FocusEvent.FOCUS_LOST));
		}
		assertEquals("a@example.com", txt.getText());
	}
}
