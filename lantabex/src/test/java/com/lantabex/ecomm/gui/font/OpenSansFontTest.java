/*
 * Captures System.err while OpenSansFont.load runs and expects exactly ten "registered font:"
 * markers and no "Exception" text. The real stream is restored in finally even if load throws.
 */
package com.lantabex.ecomm.gui.font;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class OpenSansFontTest
{
	@Test
	void loadRegistersAllTenFonts()
	{
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try
		{
			OpenSansFont.load();
		}
		finally
		{
			System.setErr(err);
		}
		String text = out.toString();
		// A limit of -1 keeps trailing empty pieces, so a marker at the very end still counts; the
		// number of pieces minus one equals the number of markers.
		assertEquals(10, text.split("registered font:", -1).length - 1, text);
		assertFalse(text.contains("Exception"), text);
	}
}
