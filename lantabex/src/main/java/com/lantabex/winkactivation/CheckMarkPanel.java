/*
 * Shows a stop or check icon beside one or two text fields and recomputes it on every edit. The
 * public constructors choose one of three modes, which the private constructor stores: an e-mail
 * check on one field, equality between two fields, or length bounds on one field. Document
 * listeners on each field, and a trim when the first field loses focus, all call updateIcon.
 * updateIcon asks isOK for the verdict and shows exactly one of the two overlapping labels.
 */
package com.lantabex.winkactivation;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class CheckMarkPanel extends javax.swing.JPanel
{

	/**
	 * Builds only the icon labels. It attaches no field and does not call updateIcon.
	 */
	public CheckMarkPanel()
	{
		initComponents();
	}

	public CheckMarkPanel(JTextField txt)
	{
		this(txt, null, 0, 0, true);
	}

	public CheckMarkPanel(JTextField txt1, JTextField txt2)
	{
		this(txt1, txt2, 0, 0, false);
	}

	/**
	 * A bound of 0 turns that check off. For example (txt, 8, 0) accepts any trimmed text of eight
	 * or more characters.
	 */
	public CheckMarkPanel(JTextField txt, int minLength, int maxLength)
	{
		this(txt, null, minLength, maxLength, false);
	}

	private CheckMarkPanel(JTextField txt, JTextField txt2, int minLength, int maxLength, boolean email)
	{
		initComponents();
		this.txt = txt;
		this.txt2 = txt2;
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.email = email;
		// Runs before the listeners are attached, so the icon already reflects any text in the
		// fields.
		updateIcon();

		if(txt2 != null)
		{
			txt2.getDocument().addDocumentListener(new DocumentListener()
			{
				@Override
				public void insertUpdate(DocumentEvent e)
				{
					updateIcon();
				}

				@Override
				public void removeUpdate(DocumentEvent e)
				{
					updateIcon();
				}

				@Override
				public void changedUpdate(DocumentEvent e)
				{
					updateIcon();
				}
			});
		}

		txt.getDocument().addDocumentListener(new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent e)
			{
				updateIcon();
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				updateIcon();
			}

			@Override
			public void changedUpdate(DocumentEvent e)
			{
				updateIcon();
			}
		});

		txt.addFocusListener(new FocusListener()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
			}

			@Override
			public void focusLost(FocusEvent e)
			{
				// setText fires the document listener on its own. The explicit updateIcon that
				// follows then evaluates the trimmed text again.
				txt.setText(txt.getText().trim());
				updateIcon();
			}
		});
	}

	/**
	 * Returns the verdict, so callers can use the panel as a validation check as well as a
	 * display.
	 */
	public boolean updateIcon()
	{
		boolean ok = isOK();
		this.jLabelX.setVisible(!ok);
		this.jLabelOK.setVisible(ok);
		return ok;
	}

	public static boolean isValidEmailAddress(String email)
	{
		boolean result = true;
		email = email.trim();
		if(email.indexOf(' ') >= 0)
		{
			return false;
		}

		int lastDot = email.lastIndexOf(".");
		int lastAt = email.lastIndexOf("@");

		if(lastDot < 0)
		{
			return false;
		}
		if(lastAt < 0)
		{
			return false;
		}
		if(lastDot <= lastAt + 1)
		{
			return false;
		}

		if((email.length() - lastDot) < 3)
		{
			return false;
		}

		try
		{
			InternetAddress emailAddr = new InternetAddress(email, true);
			emailAddr.validate();
		}
		catch(AddressException ex)
		{
			result = false;
		}
		return result;
	}

	/**
	 * A second field selects match mode, which ignores the e-mail and length settings. Otherwise
	 * e-mail mode ignores the bounds. In match mode an empty first field is rejected even when
	 * both fields are empty.
	 */
	private boolean isOK()
	{
		String text = txt.getText().trim();
		if(txt2 != null)
		{
			String text2 = txt2.getText().trim();
			if(text.length() == 0)
			{
				return false;
			}
			return text2.equals(text);
		}
		else
		{
			if(this.email)
			{
				return isValidEmailAddress(text);
			}

			if(minLength > 0)
			{
				if(text.length() < minLength)
				{
					return false;
				}
			}

			if(maxLength > 0)
			{
				if(text.length() > maxLength)
				{
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Both labels sit at the same absolute position, so only the visibility set by updateIcon
	 * decides which one is seen.
	 */
	private void initComponents()
	{

		jLabelX = new JLabel();
		jLabelOK = new JLabel();

		setOpaque(false);
		setLayout(new AbsoluteLayout());

		jLabelX.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/lantabex/winkactivation/stop-icon.png")));
		add(jLabelX, new AbsoluteConstraints(2, 0, 70, 20));

		jLabelOK.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/lantabex/winkactivation/Check-icon.png")));
		add(jLabelOK, new AbsoluteConstraints(2, 0, 70, 20));

	}

	private JTextField txt;
	private JTextField txt2;

	private int minLength;
	private int maxLength;
	private boolean email;

	private JLabel jLabelX;
	private JLabel jLabelOK;

}
