/*
 * Tests WinkActivationFrame from end to end against the local activation server and javaws program
 * that StandIns sets up. It covers main with a saved registration and the Activate button with
 * good and bad input. Tests may leave the real saved file and a javaws.log beside it, so
 * removeSaved deletes both after each test. activate builds the frame on the event thread, so the
 * click and its whole handler run before invokeAndWait returns.
 */
package com.lantabex.winkactivation;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

@ExtendWith(StandIns.class)
class WinkActivationFrameTest
{
	@AfterEach
	void removeSaved()
	{
		// getPathSaved is the real location rather than a temporary folder, so this cleanup has to
		// run after every test, failed ones included.
		File path = WinkActivationFrame.getPathSaved();
		path.delete();
		new File(path.getAbsoluteFile().getParentFile(), "javaws.log").delete();
	}

	@Test
	void testPathSavedCreatesTheFileWithItsFolders(@TempDir File dir)
	{
		File f = new File(dir, "pov/registration");
		// testPathSaved returns the same File when it can create the file with its folders. It
		// returns null when the path runs through a regular file, as the second call's path does.
		assertSame(f, WinkActivationFrame.testPathSaved(f));
		assertTrue(f.isFile());
		assertNull(WinkActivationFrame.testPathSaved(new File(f, "pov/registration")));
	}

	@Test
	void mainLaunchesTheSavedRegistrationWithoutAWindow() throws Exception
	{
		String address = WinkClient.getServer() + "/webstart/app/launch.jnlp?email=saved";
		File path = WinkActivationFrame.getPathSaved();
		Files.write(path.toPath(), Arrays.asList(address));
		// A failed launch shows a modal message that nobody closes here: the test fails instead of waiting.
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> WinkActivationFrame.main(new String[0]));
		// With a saved registration, main launches the address from the file's first line.
		assertTrue(StandIns.waitForLine(new File(path.getAbsoluteFile().getParentFile(), "javaws.log"), "javaws -shortcut " + address));
		// An empty task run through invokeAndWait lets every event already queued by main finish
		// before the frames are checked.
		EventQueue.invokeAndWait(() ->
		{
		});
		// No frame may be showing: with a saved file, main launches without opening the activation
		// window.
		for(Frame frame: Frame.getFrames())
		{
			assertFalse(frame.isShowing());
		}
	}

	@Test
	void activationSavesAndLaunchesTheServersAddress() throws Exception
	{
		// The click runs the whole handler, including the network call and the launch, before
		// activate returns, so results can be checked right away.
		WinkActivationPanel panel = activate("a@example.com", "a@example.com", "secret1");
		String address = WinkClient.getServer() + "/webstart/app/launch.jnlp?email=a%40example.com";
		File path = WinkActivationFrame.getPathSaved();
		// The server's answer encodes @ as %40, and that exact text must be the first saved line.
		assertEquals(address, Files.readAllLines(path.toPath()).get(0));
		assertTrue(StandIns.waitForLine(new File(path.getAbsoluteFile().getParentFile(), "javaws.log"), "javaws -shortcut " + address));
		assertTrue(panel.successfullInstallation);
		// A window that is not displayable shows that dispose ran.
		assertFalse(SwingUtilities.getWindowAncestor(panel).isDisplayable());
	}

	@Test
	void activationWithWrongFieldsOnlyShowsTheMessage() throws Exception
	{
		WinkActivationPanel panel = activate("a@example.com", "b@example.com", "secret1");
		assertEquals(ResourceBundle.getBundle("com/lantabex/winkactivation/Bundle").getString("CorrectMarkedFields"), ((JLabel) find(panel, "jLabelMessage")).getText());
		assertFalse(panel.successfullInstallation);
		// The saved file must hold nothing; File.length also gives 0 when the file does not exist.
		assertEquals(0, WinkActivationFrame.getPathSaved().length());
		// The window stays open after a refusal, so the test disposes of it itself.
		SwingUtilities.getWindowAncestor(panel).dispose();
	}

	/**
	 * Opens the activation window as main does, fills it in and presses Activate.
	 */
	private static WinkActivationPanel activate(String email, String confirmEmail, String password) throws Exception
	{
		// A one-element array carries the panel out of the lambda, which can only capture
		// effectively final locals.
		WinkActivationPanel[] panel = new WinkActivationPanel[1];
		EventQueue.invokeAndWait(() ->
		{
			WinkActivationFrame frame = new WinkActivationFrame();
			frame.setVisible(true);
			// find searches direct children only, so the panel must be a direct child of the
			// content pane and its fields direct children of the panel.
			panel[0] = (WinkActivationPanel) find(frame.getContentPane(), "winkActivationPanel1");
			((JTextField) find(panel[0], "jTextFieldEmail")).setText(email);
			((JTextField) find(panel[0], "jTextFieldConfirmEmail")).setText(confirmEmail);
			((JTextField) find(panel[0], "jPasswordField")).setText(password);
			((JButton) find(panel[0], "jButtonActivate")).doClick();
		});
		return panel[0];
	}

	/**
	 * Returns the first direct child with that name without searching deeper; a miss fails the
	 * test and names the missing component.
	 */
	private static Component find(Container container, String name)
	{
		for(Component c: container.getComponents())
		{
			if(name.equals(c.getName()))
			{
				return c;
			}
		}
		throw new AssertionError("no component " + name);
	}
}
