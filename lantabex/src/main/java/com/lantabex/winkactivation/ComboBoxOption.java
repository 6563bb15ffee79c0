/*
 * Wraps a bundle key so that a combo box shows its localized text. update reads the string again
 * from the bundle.
 */
package com.lantabex.winkactivation;

import java.util.ResourceBundle;

public class ComboBoxOption
{
	public ComboBoxOption(String resourceKey)
	{
		this.resourceKey = resourceKey;
		update();
	}

	public void update()
	{
		this.value = ResourceBundle.getBundle("com/lantabex/winkactivation/Bundle").getString(resourceKey);
	}

	@Override
	public String toString()
	{
		return value;
	}
	private String resourceKey;
	private String value;

}
