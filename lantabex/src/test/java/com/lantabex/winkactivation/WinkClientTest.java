/*
 * Checks WinkClient against the local activation server that StandIns starts and points
 * wink.server at. It covers the server date, a granted activation, a refusal and an address where
 * nothing is listening.
 */
package com.lantabex.winkactivation;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(StandIns.class)
class WinkClientTest
{
	@Test
	void serverDateIsNow() throws IOException
	{
		// One minute either way allows for the Date header's one-second resolution and a slow
		// answer.
		assertTrue(Math.abs(System.currentTimeMillis() - WinkClient.getServerDate()) < 60 * 1000);
	}

	@Test
	void activateAnswersTheAddressForTheEmail() throws IOException
	{
		assertEquals(WinkClient.getServer() + "/webstart/app/launch.jnlp?email=a%40example.com", WinkClient.activate("a@example.com", "secret1", "Personal use"));
	}

	@Test
	void refusalThrowsWithTheServersReason()
	{
		// An empty password makes the server answer 400, and the first line of its error body
		// becomes the exception message.
		IOException ex = assertThrows(IOException.class, () -> WinkClient.activate("a@example.com", "", "Personal use"));
		assertEquals("Email and password are required.", ex.getMessage());
	}

	@Test
	void unreachableServerThrows() throws IOException
	{
		String server = WinkClient.getServer();
		// Binding port 0 and closing the socket at once gives a port where nothing listens, so
		// connecting there is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("wink.server", "http://127.0.0.1:" + closed.getLocalPort());
		try
		{
			assertThrows(IOException.class, () -> WinkClient.getServerDate());
			assertThrows(IOException.class, () -> WinkClient.activate("a@example.com", "secret1", "Personal use"));
		}
		finally
		{
			// The property is restored in finally so the later tests in this class still reach the
			// running server.
			System.setProperty("wink.server", server);
		}
	}
}
