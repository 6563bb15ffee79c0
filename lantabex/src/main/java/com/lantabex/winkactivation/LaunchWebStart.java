/*
 * Finds the Java Web Start executable and runs it as a child process to install, launch or
 * uninstall an application given by a JNLP path. findWebStart hands the search to _findWebStart,
 * which tries a series of directories, each searched depth-first by findJavaWS, and ends with a
 * guessed path under java.home. launchWebstart prepares an output directory and log files, and on
 * macOS first runs an import step and waits for it. It then starts the launch without waiting.
 * WinkActivationFrame.isMAC picks the platform, so every system that is not macOS takes the
 * Windows branches.
 */
package com.lantabex.winkactivation;

import java.io.File;

public class LaunchWebStart
{
	public static void main(String[] args) throws Exception
	{
		// Output goes to a directory named Wink relative to the working directory. The JVM exits
		// as soon as the launch has started.
		launchWebstart("http://launcher.example/webstart/app/launch.jnlp", new File("Wink"));
		System.exit(0);
	}

	public static void uninstallWebstart(String path) throws Exception
	{
		File file_javaws = findWebStart();
		System.err.println(file_javaws.getAbsolutePath());
		// Each command runs to completion in turn, so the cache is cleared only after the
		// uninstall has returned.
		ProcessBuilder p = new ProcessBuilder(file_javaws.getAbsolutePath(), "-uninstall", path);
		p.start().waitFor();

		// clear the cache as well
		p = new ProcessBuilder(file_javaws.getAbsolutePath(), "-clearcache");
		p.start().waitFor();
	}

	/**
	 * Depth-first walk that returns the first entry whose lower-cased name ends in javaws or
	 * javaws.exe, testing each entry before descending into it. If a directory cannot be listed,
	 * the for-each throws and the outer catch returns null for that directory, so the search goes
	 * on with its siblings.
	 */
	public static File findJavaWS(File directory)
	{
		try
		{
			if(!directory.exists())
			{
				return null;
			}
			for(File f: directory.listFiles())
			{
				try
				{
					if(f.getName().toLowerCase().endsWith("javaws") || f.getName().toLowerCase().endsWith("javaws.exe"))
					{
						System.err.println("Javaws:" + f.getAbsolutePath());
						return f;
					}
					else
					{
						if(f.isDirectory())
						{
							File found = findJavaWS(f);

							if(found != null)
							{
								return found;
							}
						}
					}
				}
				catch(Exception ex)
				{
				}
			}

			return null;
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	public static File findWebStart()
	{
		System.err.println("Looking for WS");
		File f = _findWebStart();
		System.err.println("Looking for WS:" + f.getAbsolutePath());
		return f;
	}

	/**
	 * Search order: on macOS, five levels above java.home; then java.home, or its parent when it
	 * ends in jre; then /usr/bin; then the filesystem root on macOS, or c:\ elsewhere. Last comes
	 * bin/javaws(.exe) under java.home, or the name directly in java.home if that file does not
	 * exist. That final path is returned without any existence check, so the method never returns
	 * null.
	 */
	private static File _findWebStart()
	{
		String java_home = System.getProperty("java.home");
		System.err.println(java_home);

		if(WinkActivationFrame.isMAC())
		{
			// search from five levels above java.home
			File f = new File(java_home).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
			System.err.println(f.getAbsolutePath());
			File file_javaws = findJavaWS(f);

			if(file_javaws != null)
			{
				return file_javaws;
			}
		}

		File f = new File(java_home);

		// With a java.home such as /opt/java/jre, the search starts in /opt/java and so also
		// covers the sibling bin directory.
		if(java_home.endsWith("jre") || java_home.endsWith("jre" + File.separator))
		{
			f = f.getParentFile();
		}

		File file_javaws = findJavaWS(f);
		if(file_javaws != null)
		{
			return file_javaws;
		}

		// try to look in /usr/bin
		file_javaws = findJavaWS(new File(File.separator + "usr" + File.separator + "bin"));
		if(file_javaws != null)
		{
			return file_javaws;
		}

		if(WinkActivationFrame.isMAC())
		{
			file_javaws = findJavaWS(new File(File.separator));
			if(file_javaws != null)
			{
				return file_javaws;
			}
		}
		else
		{
			file_javaws = findJavaWS(new File("c:\\"));
			if(file_javaws != null)
			{
				return file_javaws;
			}
		}

		if(WinkActivationFrame.isMAC())
		{
			// try mac
			file_javaws = new File(java_home + File.separator + "bin" + File.separator + "javaws");
			if(file_javaws.exists())
			{
				return file_javaws;
			}

			return new File(java_home + File.separator + "javaws");
		}
		else
		{
			// try windows
			file_javaws = new File(java_home + File.separator + "bin" + File.separator + "javaws.exe");
			if(file_javaws.exists())
			{
				return file_javaws;
			}

			return new File(java_home + File.separator + "javaws.exe");
		}

	}

	/**
	 * outputDirectory may name a file, in which case its parent directory is used.
	 */
	public static void launchWebstart(String path, File outputDirectory) throws Exception
	{
		try
		{
			if(outputDirectory.isFile())
			{
				outputDirectory = outputDirectory.getParentFile();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		try
		{
			outputDirectory.mkdirs();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		File err = new File(outputDirectory.getAbsolutePath() + File.separator + "wink.err.txt");
		File out = new File(outputDirectory.getAbsolutePath() + File.separator + "wink.out.txt");
		boolean directoryOK = false;

		try
		{
			if(err.exists())
			{
				err.delete();
			}
			if(out.exists())
			{
				out.delete();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		try
		{
			// createNewFile returns true only if err does not exist now and the directory is
			// writable. That result decides whether the child's output goes to the two log files
			// or is inherited from this process.
			directoryOK = err.createNewFile();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		File file_javaws = findWebStart();

		if(WinkActivationFrame.isMAC())
		{
			ProcessBuilder p = new ProcessBuilder(file_javaws.getAbsolutePath(), "-import", "-shortcut", path);
			try
			{
				if(outputDirectory.exists())
				{
					p.directory(outputDirectory);
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}

			// On macOS the -import -shortcut run is waited for before the plain -shortcut launch
			// below, which runs on every platform.
			p.start().waitFor();
		}
		ProcessBuilder p = new ProcessBuilder(file_javaws.getAbsolutePath(), "-shortcut", path);
		try
		{
			if(outputDirectory.exists())
			{
				p.directory(outputDirectory);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		if(directoryOK)
		{
			p.redirectError(err);
			p.redirectOutput(out);
		}
		else
		{
			p.redirectOutput(ProcessBuilder.Redirect.INHERIT);
			p.redirectError(ProcessBuilder.Redirect.INHERIT);
			p.redirectInput(ProcessBuilder.Redirect.INHERIT);
		}

		// The method does not wait for this process, so it returns while Web Start is still
		// running.
		p.start();

		System.err.println("JAVAWS Done!");
	}
}
