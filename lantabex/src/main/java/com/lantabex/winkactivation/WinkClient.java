package com.lantabex.winkactivation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP client for the activation server's date and activate endpoints.
 */
public class WinkClient
{
	/**
	 * The activation server's base address, from the system property wink.server.
	 */
	public static String getServer()
	{
		// The fixed address is used when the property is unset. It has no trailing slash, because
		// paths are appended to it.
		return System.getProperty("wink.server", "http://launcher.example");
	}

	/**
	 * The server's Date header, or 0 when it sends none. An unreachable server throws.
	 */
	public static long getServerDate() throws IOException
	{
		HttpURLConnection c = (HttpURLConnection) new URL(getServer() + "/date").openConnection();
		// Reading the response code first, so that a failed connection throws instead of giving 0.
		c.getResponseCode();
		return c.getDate();
	}

	/**
	 * Registers the installation and returns its launch address; a refusal throws with the
	 * server's reason.
	 */
	public static String activate(String email, String password, String usage) throws IOException
	{
		// Each value is form-encoded in UTF-8, so an & or = in a password cannot break the form.
		String form = "email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8") + "&usage=" + URLEncoder.encode(usage, "UTF-8");
		HttpURLConnection c = (HttpURLConnection) new URL(getServer() + "/activate").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// Opening the output stream sends the request as a POST, since output is enabled.
		OutputStream out = c.getOutputStream();
		try
		{
			out.write(form.getBytes("UTF-8"));
		}
		finally
		{
			out.close();
		}

		// Only 200 counts as success; any other code, even another 2xx, throws.
		boolean ok = c.getResponseCode() == HttpURLConnection.HTTP_OK;
		InputStream in = ok ? c.getInputStream() : c.getErrorStream();
		// The status message is kept as the fallback when there is no body stream.
		String line = c.getResponseMessage();
		if(in != null)
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			try
			{
				// Only the first line of the body is used; an empty body gives null.
				line = reader.readLine();
			}
			finally
			{
				reader.close();
			}
		}
		if(!ok)
		{
			throw new IOException(line);
		}
		return line;
	}
}
