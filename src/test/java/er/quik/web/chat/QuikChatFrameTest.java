/*
 * Tests the chat window end to end: main opens the window and each test polls the AWT frame list
 * until it is showing. A loopback ServerSocket on a free port plays the remote peer. Private
 * widgets and the socket are read by reflection through field. Clicks run on the Swing event
 * thread, and state that changes later is polled with await.
 */
package er.quik.web.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class QuikChatFrameTest {
	@Rule
	public Timeout timeout = Timeout.seconds(20);
	private QuikChatFrame frame;
	private ServerSocket server;

	@Before
	public void open() throws Exception {
		// Port 0 lets the system choose a free port, and binding to loopback keeps the peer local
		// to the test.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		QuikChatFrame.main(new String[0]);
		// The window may appear after main returns, so the frame is found by polling.
		await(new Callable<Boolean>() {
			public Boolean call() {
				for (Frame each : Frame.getFrames()) {
					// Frames disposed by earlier tests still appear in getFrames but are not
					// showing, so only this test's window matches.
					if (each instanceof QuikChatFrame && each.isShowing()) {
						frame = (QuikChatFrame) each;
					}
				}
				return frame != null;
			}
		});
	}

	@After
	public void close() throws Exception {
		frame.dispose();
		server.close();
	}

	@Test
	public void opensTheWindow() throws Exception {
		assertEquals("QuikChatFrame", frame.getTitle());
		assertFalse(enabled("btSend"));
		assertTrue(enabled("btConnect"));
		Component connect = field("btConnect");
		Component log = field("jScrollPane0");
		Component message = field("tfMessage");
		// The log must sit below the connect button and above the message field, and be larger
		// than 300 by 200.
		assertTrue(log.getY() >= connect.getY() + connect.getHeight());
		assertTrue(log.getY() + log.getHeight() <= message.getY());
		assertTrue(log.getWidth() > 300 && log.getHeight() > 200);
	}

	@Test
	public void connectsAndShowsWhatTheServerSends() throws Exception {
		PrintWriter out = new PrintWriter(connect(server.getLocalPort()).getOutputStream(), true);
		// click waits for the event thread, so the connect handler has already run and this check
		// needs no polling.
		assertEquals("Connection established...\n", text("taLog"));
		assertFalse(enabled("btConnect"));
		assertTrue(enabled("btSend"));
		out.println("hello");
		out.println("how are you");
		// Lines from the server reach the log asynchronously, so the check is polled.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text("taLog").endsWith("...\nServer: hello\nServer: how are you\n");
			}
		});
		// Closing the writer ends the stream the frame reads. The frame is then expected to
		// re-enable Connect and close its socket.
		out.close();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return enabled("btConnect") && !enabled("btSend") && ((Socket) field("socket")).isClosed();
			}
		});
	}

	@Test
	public void sendsMessagesAsLines() throws Exception {
		Socket socket = connect(server.getLocalPort());
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		for (String message : new String[] { "hi", "bye" }) {
			this.<JTextComponent>field("tfMessage").setText(message);
			click("btSend");
			// readLine blocks until the frame sends a full line; the 20 second rule stops a hang.
			assertEquals(message, in.readLine());
			assertEquals("", text("tfMessage"));
		}
		assertTrue(text("taLog").endsWith("...\nMe: hi\nMe: bye\n"));
	}

	@Test
	public void refusedConnectionLeavesConnectEnabled() throws Exception {
		// With the server closed, the connection is refused and connect returns null instead of
		// waiting in accept.
		server.close();
		connect(server.getLocalPort());
		assertTrue(enabled("btConnect"));
		assertFalse(enabled("btSend"));
		assertEquals("", text("taLog"));
	}

	private Socket connect(int port) throws Exception {
		this.<JTextComponent>field("tfServer").setText("localhost");
		this.<JTextComponent>field("tfPort").setText(String.valueOf(port));
		click("btConnect");
		return server.isClosed() ? null : server.accept();
	}

	private void click(final String button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// invokeAndWait returns only after the click handler has finished on the event
				// thread.
				QuikChatFrameTest.this.<AbstractButton>field(button).doClick();
			}
		});
	}

	private boolean enabled(String name) {
		return this.<Component>field(name).isEnabled();
	}

	private String text(String name) {
		return this.<JTextComponent>field(name).getText();
	}

	@SuppressWarnings("unchecked")
	private <T> T field(String name) {
		try {
			Field field = QuikChatFrame.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(frame);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void await(Callable<Boolean> condition) throws Exception {
		// Tries up to 100 times with 50 ms sleeps, about five seconds in all. The final call turns
		// a condition that never became true into a failed assertion.
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}
}
