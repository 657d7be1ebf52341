/*
 * A Swing client window that opens a TCP socket to a host and port typed by the user, logs the
 * lines exchanged with the server and sends typed messages as lines. Connect creates the shared
 * socket and starts a background thread that reads lines and posts them to the log on the event
 * thread. It also toggles the buttons so Send is enabled only while a connection is open. The
 * getters create each widget lazily, and initComponents calls them all, so the action handlers can
 * read the fields directly.
 */
package er.quik.web.chat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.dyno.visual.swing.layouts.Bilateral;
import org.dyno.visual.swing.layouts.Constraints;
import org.dyno.visual.swing.layouts.GroupLayout;
import org.dyno.visual.swing.layouts.Leading;
import org.dyno.visual.swing.layouts.Trailing;

public class QuikChatFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	private JLabel jLabel0;
	private JTextField tfServer;
	private JLabel jLabel1;
	private JTextField tfPort;
	private JButton btConnect;
	private JTextArea taLog;
	private JScrollPane jScrollPane0;
	private JTextField tfMessage;
	private JButton btSend;
	
	/**
	 * Assigned by the connect handler and read by the send handler; Send stays disabled until it
	 * is assigned.
	 */
	private Socket socket;

	public QuikChatFrame() {
		initComponents();
	}

	private void initComponents() {
		setLayout(new GroupLayout());
		add(getJLabel0(), new Constraints(new Leading(12, 12, 12),
				new Leading(10, 10, 10)));
		add(getJScrollPane0(), new Constraints(new Bilateral(13, 12, 22),
				new Leading(51, 248, 10, 10)));
		add(getBtConnect(), new Constraints(new Leading(330, 10, 10),
				new Leading(5, 12, 12)));
		add(getTfPort(), new Constraints(new Leading(262, 56, 12, 12),
				new Leading(8, 12, 12)));
		add(getJLabel1(), new Constraints(new Leading(223, 12, 12),
				new Leading(10, 12, 12)));
		add(getTfServer(), new Constraints(new Leading(62, 153, 10, 10),
				new Leading(8, 12, 12)));
		add(getTfMessage(), new Constraints(new Bilateral(15, 105, 4),
				new Trailing(12, 85, 311)));
		add(getBtSend(), new Constraints(new Trailing(12, 115, 115),
				new Trailing(9, 85, 311)));
		// main copies this initial size into the content pane's preferred size before packing.
		setSize(427, 342);
	}

	private JButton getBtConnect() {
		if (btConnect == null) {
			btConnect = new JButton();
			btConnect.setText("Connect");
			btConnect.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					btConnectActionPerformed(event);
				}
			});
		}
		return btConnect;
	}

	private JScrollPane getJScrollPane0() {
		if (jScrollPane0 == null) {
			jScrollPane0 = new JScrollPane();
			jScrollPane0.setViewportView(getTaLog());
		}
		return jScrollPane0;
	}

	private JTextArea getTaLog() {
		if (taLog == null) {
			taLog = new JTextArea();
		}
		return taLog;
	}

	private JTextField getTfMessage() {
		if (tfMessage == null) {
			tfMessage = new JTextField();
		}
		return tfMessage;
	}

	private JButton getBtSend() {
		if (btSend == null) {
			btSend = new JButton();
			btSend.setText("Send");
			// Starts disabled because the send handler writes to the socket field, which only a
			// successful connect sets.
			btSend.setEnabled(false);
			btSend.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					btSendActionPerformed(e);					
				}
			});
		}
		return btSend;
	}

	private JTextField getTfPort() {
		if (tfPort == null) {
			tfPort = new JTextField();
		}
		return tfPort;
	}

	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setText("Port:");
		}
		return jLabel1;
	}

	private JTextField getTfServer() {
		if (tfServer == null) {
			tfServer = new JTextField();
		}
		return tfServer;
	}

	private JLabel getJLabel0() {
		if (jLabel0 == null) {
			jLabel0 = new JLabel();
			jLabel0.setText("Server:");
		}
		return jLabel0;
	}

	private void btConnectActionPerformed(ActionEvent event) {
		try {
			// The connect runs on the event thread, so the window waits until it succeeds or
			// fails; an IOException skips the thread start and leaves both buttons as they were.
			socket = new Socket(tfServer.getText(), Integer.valueOf(tfPort.getText()));
			
			taLog.append("Connection established...\n");
			
			final Scanner scanner = new Scanner(socket.getInputStream());
			
			// Background reader: appends each line received from the server to the log
			Thread th = new Thread(new Runnable() {
				
				@Override
				public void run() {
					// hasNextLine blocks on the socket and returns false once the stream ends,
					// which ends the loop.
					while(scanner.hasNextLine()) {
						final String line = scanner.nextLine();
						// Log appends are handed to the event thread, and the line is held in a
						// final local so the inner Runnable can capture it.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								taLog.append("Server: " + line + "\n");
							}
						});
					}
					// The server ended the stream: close the socket and allow another connect.
					scanner.close();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							btConnect.setEnabled(true);
							btSend.setEnabled(false);
						}
					});
				}
			});
			
			th.start();
			// Disabling Connect keeps a second connect from replacing the socket field while the
			// reader thread still uses the first one.
			btConnect.setEnabled(false);
			btSend.setEnabled(true);
			
			
		} catch (IOException e) {			
			e.printStackTrace();
		}

	}

	private void btSendActionPerformed(ActionEvent e) {
		try {
			// A new auto-flushing writer is made for each send, so println pushes the message out
			// at once without an explicit flush.
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
			taLog.append("Me: " + tfMessage.getText() + "\n");
			out.println(tfMessage.getText());
			
			tfMessage.setText("");
			
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				QuikChatFrame frame = new QuikChatFrame();
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setTitle("QuikChatFrame");
				// Making the content pane's preferred size equal to the frame size lets pack keep
				// that area and add the window decorations around it.
				frame.getContentPane().setPreferredSize(frame.getSize());
				frame.pack();
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}
}
