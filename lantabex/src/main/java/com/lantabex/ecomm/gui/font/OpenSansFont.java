/*
 * Reads bundled TrueType files from the classpath and registers each with the local graphics
 * environment, so later Font lookups can use those families by name. The no-argument load passes a
 * fixed list of ten resource paths, one by one, to the single-path load. Any failure is printed
 * and skipped, so one bad file does not stop the others.
 */
package com.lantabex.ecomm.gui.font;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.InputStream;

public class OpenSansFont
{
	public OpenSansFont()
	{

	}

	public static void main(String[] args)
	{
		load();
	}

	public static void load()
	{
		load("com/lantabex/ecomm/gui/font/OpenSans-Bold.ttf");
		load("com/lantabex/ecomm/gui/font/OpenSans-BoldItalic.ttf");
		load("com/lantabex/ecomm/gui/font/OpenSans-ExtraBold.ttf");
		load("com/lantabex/ecomm/gui/font/OpenSans-ExtraBoldItalic.ttf");
		load("com/lantabex/ecomm/gui/font/OpenSans-Italic.ttf");
		load("com/lantabex/ecomm/gui/font/OpenSans-Light.ttf");
		load("com/lantabex/ecomm/gui/font/OpenSans-LightItalic.ttf");
		load("com/lantabex/ecomm/gui/font/OpenSans-Regular.ttf");
		load("com/lantabex/ecomm/gui/font/OpenSans-Semibold.ttf");
		load("com/lantabex/ecomm/gui/font/OpenSans-SemiboldItalic.ttf");

	}

	public static void load(String fontAsRessource)
	{
		// The thread's context class loader resolves the path from the classpath root, so it has
		// no leading slash. Try-with-resources closes the stream once the font has been read.
		try(InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(fontAsRessource))
		{
			Font font = Font.createFont(Font.TRUETYPE_FONT, in);

			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

			// registerFont returns false when a font with that name is already registered, for
			// example when load runs a second time.
			System.err.println("registered font:" + ge.registerFont(font));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
