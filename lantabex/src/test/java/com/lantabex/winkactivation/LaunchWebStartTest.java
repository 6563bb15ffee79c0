/*
 * Runs LaunchWebStart with the javaws copy that StandIns places under a temporary java.home, then
 * reads back the command lines that the program records in its output and log files.
 */
package com.lantabex.winkactivation;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

@ExtendWith(StandIns.class)
class LaunchWebStartTest
{
	private static final String ADDRESS = "http://localhost/webstart/app/launch.jnlp";

	@Test
	void launchRunsJavawsInTheFolderOfTheFileGiven(@TempDir File dir) throws Exception
	{
		File saved = new File(dir, "registration");
		saved.createNewFile();
		LaunchWebStart.launchWebstart(ADDRESS, saved);
		// The launch is not waited for, so both files are polled. Each lies in the folder of the
		// file given to launchWebstart.
		assertTrue(StandIns.waitForLine(new File(dir, "wink.out.txt"), "javaws -shortcut " + ADDRESS));
		assertTrue(StandIns.waitForLine(new File(dir, "javaws.log"), "javaws -shortcut " + ADDRESS));
	}

	@Test
	void uninstallThenClearsTheCache() throws Exception
	{
		// The log is expected in the current directory, so an old one is removed first. It is read
		// without polling, so uninstallWebstart must have finished both commands, uninstall then
		// clearcache, when it returns.
		File log = new File("javaws.log");
		log.delete();
		LaunchWebStart.uninstallWebstart(ADDRESS);
		assertEquals(Arrays.asList("javaws -uninstall " + ADDRESS, "javaws -clearcache"), Files.readAllLines(log.toPath()));
	}

	@Test
	void findJavaWSSearchesSubFolders(@TempDir File dir) throws IOException
	{
		File javaws = new File(dir, "jdk/bin/javaws");
		javaws.getParentFile().mkdirs();
		javaws.createNewFile();
		assertEquals(javaws, LaunchWebStart.findJavaWS(dir));
		// A folder that does not exist gives null instead of throwing.
		assertNull(LaunchWebStart.findJavaWS(new File(dir, "missing")));
	}
}
