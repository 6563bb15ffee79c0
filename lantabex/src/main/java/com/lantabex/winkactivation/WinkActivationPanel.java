/*
 * Builds the activation form: e-mail, its confirmation, password and a usage choice, with a
 * CheckMarkPanel beside each text field and an Activate button and message row below. Pressing
 * Activate first re-checks all three marks. Only when all of them pass does it send the fields to
 * WinkClient.activate and write the returned address as the first line of the file from
 * WinkActivationFrame.getPathSaved. It then launches that address through LaunchWebStart and
 * closes the window. Any failure leaves successfullInstallation false and shows the reason in the
 * message label.
 */
package com.lantabex.winkactivation;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.io.FileWriter;

import javax.swing.SwingUtilities;

public class WinkActivationPanel extends javax.swing.JPanel
{
	public WinkActivationPanel()
	{
		initComponents();
	}

	private void initComponents()
	{
		// Label texts come from the package's Bundle, so a missing key makes getString throw while
		// the panel is being built.
		java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/lantabex/winkactivation/Bundle"); // NOI18N
		// One shared Insets gives every cell 5 pixels above and below, 10 on the left and 5 on the
		// right.
		Insets insets = new Insets(5, 10, 5, 5);

		jLabelEmail = new javax.swing.JLabel();
		jTextFieldEmail = new javax.swing.JTextField();
		// The one-argument form is the e-mail rule, which CheckMarkPanelTest exercises with the
		// same constructor.
		checkMarkPanelEmail = new CheckMarkPanel(jTextFieldEmail);
		jLabelConfirmEmail = new javax.swing.JLabel();
		jTextFieldConfirmEmail = new javax.swing.JTextField();
		// The confirm mark is given both e-mail fields because its rule compares them; an empty
		// pair fails even though the two match.
		checkMarkPanelConfirmEmail = new CheckMarkPanel(jTextFieldEmail, jTextFieldConfirmEmail);
		jLabelPassword = new javax.swing.JLabel();
		jPasswordField = new javax.swing.JPasswordField();
		// 6 and 32 bound the password length in the same way lengthRule tests its two numbers: 5
		// characters fail against a lower bound of 6, and 6 pass.
		checkMarkPanelPassword = new CheckMarkPanel(jPasswordField, 6, 32);
		jLabelUsage = new javax.swing.JLabel();
		jComboBoxUsage = new javax.swing.JComboBox<ComboBoxOption>();
		jButtonActivate = new javax.swing.JButton();
		jLabelMessage = new javax.swing.JLabel();

		setBackground(new java.awt.Color(255, 255, 255));
		// Column 0 holds labels, column 1 the fields, whose weightx of 1.0 makes them the only
		// cells that take extra width, and column 2 the marks; rows 0 to 5 run from top to bottom.
		setLayout(new java.awt.GridBagLayout());

		jLabelEmail.setText(bundle.getString("WinkActivationPanel.jLabelEmail.text")); // NOI18N
		add(jLabelEmail, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));

		jTextFieldEmail.setColumns(20);
		// The setName values are how WinkActivationFrameTest finds components, so renaming one
		// breaks those lookups.
		jTextFieldEmail.setName("jTextFieldEmail"); // NOI18N
		add(jTextFieldEmail, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		add(checkMarkPanelEmail, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));

		jLabelConfirmEmail.setText(bundle.getString("WinkActivationPanel.jLabelConfirmEmail.text")); // NOI18N
		add(jLabelConfirmEmail, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));

		jTextFieldConfirmEmail.setColumns(20);
		jTextFieldConfirmEmail.setName("jTextFieldConfirmEmail"); // NOI18N
		add(jTextFieldConfirmEmail, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		add(checkMarkPanelConfirmEmail, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));

		jLabelPassword.setText(bundle.getString("WinkActivationPanel.jLabelPassword.text")); // NOI18N
		add(jLabelPassword, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));

		jPasswordField.setColumns(20);
		jPasswordField.setName("jPasswordField"); // NOI18N
		add(jPasswordField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		add(checkMarkPanelPassword, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));

		jLabelUsage.setText(bundle.getString("WinkActivationPanel.jLabelUsage.text")); // NOI18N
		add(jLabelUsage, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));

		// The usage sent to the server is whatever the selected ComboBoxOption's toString returns.
		jComboBoxUsage.setModel(new javax.swing.DefaultComboBoxModel<ComboBoxOption>(new ComboBoxOption[]
		{
			new ComboBoxOption("WinkActivationPanel.usage.personal"), new ComboBoxOption("WinkActivationPanel.usage.business")
		}));
		add(jComboBoxUsage, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));

		jButtonActivate.setText(bundle.getString("WinkActivationPanel.jButtonActivate.text")); // NOI18N
		jButtonActivate.setName("jButtonActivate"); // NOI18N
		jButtonActivate.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButtonActivateActionPerformed(evt);
			}
		});
		// The button sits in the field column but is anchored east and not stretched, so it lines
		// up with the right edge of the fields.
		add(jButtonActivate, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0, 0));

		// A blank text keeps the row's height, so a message needs no new layout of the window.
		jLabelMessage.setText(" ");
		jLabelMessage.setName("jLabelMessage"); // NOI18N
		// The message spans all three columns, so a long error is not cut to the width of the
		// label column.
		add(jLabelMessage, new GridBagConstraints(0, 5, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
	}

	private void jButtonActivateActionPerformed(java.awt.event.ActionEvent evt)
	{
		java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/lantabex/winkactivation/Bundle"); // NOI18N

		// Every mark is updated, so all wrong fields show their stop icon at once.
		boolean ok = checkMarkPanelEmail.updateIcon() & checkMarkPanelConfirmEmail.updateIcon() & checkMarkPanelPassword.updateIcon();
		if(!ok)
		{
			// Returning here leaves the saved file and successfullInstallation untouched;
			// WinkActivationFrameTest checks that the file stays empty.
			jLabelMessage.setText(bundle.getString("CorrectMarkedFields"));
			return;
		}

		try
		{
			String address = WinkClient.activate(jTextFieldEmail.getText().trim(), new String(jPasswordField.getPassword()), jComboBoxUsage.getSelectedItem().toString());

			// The first line of the saved file is what main launches on the next start.
			File path = WinkActivationFrame.getPathSaved();
			// FileWriter replaces any earlier registration, and the finally block closes the file
			// even when write throws.
			FileWriter out = new FileWriter(path);
			try
			{
				out.write(address + System.lineSeparator());
			}
			finally
			{
				out.close();
			}

			// getAbsoluteFile comes before getParentFile so that a relative saved path still
			// yields a folder instead of null.
			LaunchWebStart.launchWebstart(address, path.getAbsoluteFile().getParentFile());
			// Set only after both the write and the launch succeed, and before dispose, so code
			// that reacts to the window closing already sees true.
			successfullInstallation = true;
			SwingUtilities.getWindowAncestor(this).dispose();
		}
		catch(Exception ex)
		{
			// Any exception, including the IOException that carries the server's one-line refusal,
			// is reported through the ActivationFailed pattern with its message as the first
			// argument, and the window stays open for another try.
			ex.printStackTrace();
			jLabelMessage.setText(java.text.MessageFormat.format(bundle.getString("ActivationFailed"), ex.getMessage()));
		}
	}

	/**
	 * Package-visible, so the tests read it directly; it stays false until an activation
	 * completes.
	 */
	boolean successfullInstallation = false;

	// Variables declaration - do not modify
	private CheckMarkPanel checkMarkPanelConfirmEmail;
	private CheckMarkPanel checkMarkPanelEmail;
	private CheckMarkPanel checkMarkPanelPassword;
	private javax.swing.JButton jButtonActivate;
	private javax.swing.JComboBox<ComboBoxOption> jComboBoxUsage;
	private javax.swing.JLabel jLabelConfirmEmail;
	private javax.swing.JLabel jLabelEmail;
	private javax.swing.JLabel jLabelMessage;
	private javax.swing.JLabel jLabelPassword;
	private javax.swing.JLabel jLabelUsage;
	private javax.swing.JPasswordField jPasswordField;
	private javax.swing.JTextField jTextFieldConfirmEmail;
	private javax.swing.JTextField jTextFieldEmail;
	// End of variables declaration
}
