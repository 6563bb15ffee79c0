/*
 * Entry point and window of an activation tool. main loads fonts and the look and feel, then finds
 * the registration file through getPathSaved. If the file's first line is non-empty and the local
 * clock agrees with WinkClient.getServerDate, that line goes to LaunchWebStart.launchWebstart as
 * the JNLP path, and main returns without showing a window. Otherwise, including after a failure
 * reported in dialogs, the frame holding a WinkActivationPanel is shown. The static isMAC chooses
 * the platform branches both here and in LaunchWebStart.
 */
package com.lantabex.winkactivation;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class WinkActivationFrame extends javax.swing.JFrame
{
	public WinkActivationFrame()
	{
		initComponents();
		this.setIconImages(getMyIconImages());
		this.setLocationRelativeTo(null);
		this.pack();
	}

	/**
	 * Several icon sizes let the platform pick the best match for each place an icon appears. Each
	 * is loaded from the classpath root through the class named logo.
	 */
	public static LinkedList<Image> getMyIconImages()
	{
		LinkedList<Image> icons = new LinkedList<Image>();

		ImageIcon j = new ImageIcon(logo.class.getResource("/icon.png"));
		icons.add(j.getImage());

		j = new ImageIcon(logo.class.getResource("/icon-16.png"));
		icons.add(j.getImage());
		j = new ImageIcon(logo.class.getResource("/icon-32.png"));
		icons.add(j.getImage());
		j = new ImageIcon(logo.class.getResource("/icon-64.png"));
		icons.add(j.getImage());
		j = new ImageIcon(logo.class.getResource("/icon-2000.png"));
		icons.add(j.getImage());
		return icons;
	}

	private void initComponents()
	{
		winkActivationPanel1 = new WinkActivationPanel();

		setTitle(java.text.MessageFormat.format(java.util.ResourceBundle.getBundle("com/lantabex/winkactivation/Bundle").getString("WinkActivationFrame.title"), new Object[]{})); // NOI18N
		setBackground(new java.awt.Color(255, 255, 255));
		setName("Form"); // NOI18N
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			@Override
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				formWindowClosing(evt);
			}
		});
		getContentPane().setLayout(new java.awt.GridBagLayout());

		winkActivationPanel1.setName("winkActivationPanel1"); // NOI18N
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		getContentPane().add(winkActivationPanel1, gridBagConstraints);

		pack();
	}

	/**
	 * Closing is intercepted only while the panel's successfullInstallation flag is false.
	 * Choosing option 0, which cancels the installation, exits the JVM. Any other result,
	 * including closing the dialog (-1), shows the window again later on the event thread.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt)
	{
		if(!winkActivationPanel1.successfullInstallation)
		{
			String options[] =
			{
				java.text.MessageFormat.format(java.util.ResourceBundle.getBundle("com/lantabex/winkactivation/Bundle").getString("CancelInstallation"), new Object[]
				{
				}),
				java.text.MessageFormat.format(java.util.ResourceBundle.getBundle("com/lantabex/winkactivation/Bundle").getString("ContinueRegistration"), new Object[]
				{
				})
			};

			if(0 != JOptionPane.showOptionDialog(this, java.text.MessageFormat.format(java.util.ResourceBundle.getBundle("com/lantabex/winkactivation/Bundle").getString("CloseWindowWarning"), new Object[]
			{
			}), "WINK", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]))
			{
				System.err.println("Showing Window again");
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						setVisible(true);
					}
				});
			}
			else
			{
				System.exit(0);
			}
		}
	}

	/**
	 * Substring test on the lower-cased os.name, so "Mac OS X" matches.
	 */
	public static boolean isMAC()
	{
		String os = System.getProperty("os.name").toLowerCase();
		return (os.indexOf("mac") >= 0);
	}

	/**
	 * Returns f if it exists. Otherwise it tries to create the parent directories and an empty
	 * file, and returns f only if the file exists afterwards. Every exception is swallowed, so
	 * null means the location could not be used.
	 */
	public static File testPathSaved(File f)
	{
		try
		{
			if(f.exists())
			{
				return f;
			}
		}
		catch(Exception ex)
		{
		}
		try
		{
			f.getParentFile().mkdirs();
		}
		catch(Exception ex)
		{
		}

		try
		{
			f.createNewFile();
		}
		catch(Exception ex)
		{
		}

		try
		{

			if(!f.exists())
			{
				return null;
			}
			return f;
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	public static File getPathSaved()
	{
		File f = _getPathSaved();

		try
		{
			System.err.println(f.getAbsolutePath());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return f;
	}

	/**
	 * Tries in order: a fixed pov/registration path at the drive or filesystem root, the same path
	 * under user.home, the same path under the current root, and finally registration in the
	 * working directory. That last one is returned even if it could not be created.
	 */
	private static File _getPathSaved()
	{
		File f;

		if(isMAC())
		{
			f = new File("/pov/registration");
		}
		else
		{
			f = new File("c:\\pov\\registration");
		}
		f = testPathSaved(f);
		if(f != null)
		{
			return f;
		}

		try
		{
			f = testPathSaved(new File(System.getProperty("user.home") + File.separator + "pov" + File.separator + "registration"));

			if(f != null)
			{
				return f;
			}
		}
		catch(Exception ex)
		{
		}

		f = testPathSaved(new File(File.separator + "pov" + File.separator + "registration"));

		if(f != null)
		{
			return f;
		}

		f = testPathSaved(new File("registration"));

		if(f != null)
		{
			return f;
		}
		return new File("registration");
	}

	public static void main(String args[])
	{
		com.lantabex.ecomm.gui.font.OpenSansFont.load();

		try
		{
			javax.swing.UIManager.setLookAndFeel(
				UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		try
		{
			if(isMAC())
			{
				valnovo.aquaLAF.POVAquaLAF.apply();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		File path = getPathSaved();

		// testPathSaved creates an empty file when none exists, so this test usually passes. An
		// empty or blank first line then falls through to showing the frame.
		if(path.exists())
		{
			BufferedReader in = null;
			String input = "";
			try
			{
				in = new BufferedReader(new FileReader(path));
				input = in.readLine();

				if(input != null && input.trim().length() > 0)
				{
					// refuse to launch when the local clock is off by more than an hour
					long date = WinkClient.getServerDate();
					// The limit works out to 3,600,000 ms, and abs makes a clock that is ahead
					// fail just like one that is behind. Any exception from fetching the server
					// date also ends up in the catch below.
					if(Math.abs(System.currentTimeMillis() - date) > 60 * 60 * 1000)
					{
						throw new Exception("Please Fix Your Computer's Date/Time and Timezone.");
					}

					// The registration file's parent becomes the log directory, so wink.err.txt
					// and wink.out.txt are written beside it.
					LaunchWebStart.launchWebstart(input, path.getAbsoluteFile().getParentFile());

					// Returning here skips creating the frame.
					return;
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				javax.swing.JOptionPane.showMessageDialog(null, "Cannot Launch:" + ex.getMessage());

				// After the error dialog, a second dialog shows the class and source line of the
				// first non-native stack frame in a com.lantabex package, and then the loop stops.
				for(StackTraceElement e: ex.getStackTrace())
				{
					if(!e.isNativeMethod())
					{
						if(e.getClassName().toLowerCase().startsWith("com.lantabex"))
						{
							javax.swing.JOptionPane.showMessageDialog(null, e.getClassName() + "@" + e.getLineNumber());

							break;
						}
					}
				}
			}
			finally
			{
				try
				{
					if(in != null)
					{
						in.close();
					}
				}
				catch(IOException ex)
				{
					ex.printStackTrace();
				}
			}
		}

		// Reached whenever no launch took place, including after a failure.
		java.awt.EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				new WinkActivationFrame().setVisible(true);
			}
		});
	}

	// Variables declaration - do not modify
	private WinkActivationPanel winkActivationPanel1;
	// End of variables declaration
}
