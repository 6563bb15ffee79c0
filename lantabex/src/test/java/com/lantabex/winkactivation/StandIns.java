package com.lantabex.winkactivation;

import activationserver.ActivationServer;

import com.sun.net.httpserver.HttpServer;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * For a test class: starts the stand-in activation server (wink.server points at it) and puts a
 * copy of the javaws stand-in under a temporary java.home, where LaunchWebStart looks first.
 */
class StandIns implements BeforeAllCallback, AfterAllCallback
{
	@Override
	public void beforeAll(ExtensionContext context) throws IOException
	{
		// Port 0 takes a free port, and wink.server is built from the port actually bound.
		server = ActivationServer.start(0);
		System.setProperty("wink.server", "http://127.0.0.1:" + server.getAddress().getPort());
		// The font manager reads its settings under java.home once: it starts before java.home moves.
		GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
		javaHome = System.getProperty("java.home");
		File home = Files.createTempDirectory("java.home").toFile();
		File javaws = new File(home, "javaws");
		// Without basedir set, this path resolves against the working folder.
		Files.copy(new File(System.getProperty("basedir"), "../stubs/javaws").toPath(), javaws.toPath());
		javaws.setExecutable(true);
		// Files registered for deletion go in reverse order, so javaws goes before its folder,
		// which could not be deleted while holding it.
		home.deleteOnExit();
		javaws.deleteOnExit();
		System.setProperty("java.home", home.getPath());
	}

	@Override
	public void afterAll(ExtensionContext context)
	{
		server.stop(0);
		System.clearProperty("wink.server");
		System.setProperty("java.home", javaHome);
	}

	/**
	 * Waits up to ten seconds for the line, since a launch is not waited on.
	 */
	static boolean waitForLine(File f, String line) throws Exception
	{
		// 100 tries of 100 ms make the ten seconds; contains matches whole lines only.
		for(int i = 0; i < 100; i++)
		{
			if(f.exists() && Files.readAllLines(f.toPath()).contains(line))
			{
				return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	private static HttpServer server;
	private static String javaHome;
}
