package com.weldazo.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Test helper: answers the modal dialogs the screens open and records the text of each message.
 * <p>
 * A dialog is handed to the next queued handler; a message or question with no handler queued is
 * answered with "Yes" / "OK" (or "No" after {@link #answerNo()}).
 */
public class DialogCloser
{
	/** Handles one dialog the screen opened. */
	public interface Handler
	{
		void handle(JDialog dialog) throws Exception;
	}

	private final List<String> m_texts = Collections.synchronizedList(new ArrayList<String>());
	private final LinkedList<Handler> m_handlers = new LinkedList<Handler>();
	private final List<Window> m_handled = new ArrayList<Window>();
	private boolean m_yes = true;
	/**
	 * A Swing timer fires on the event thread, so every poll runs there every 100 ms.
	 */
	private final Timer m_timer = new Timer(100, e -> poll());

	public DialogCloser()
	{
		m_timer.start();
	}

	public void stop()
	{
		m_timer.stop();
	}

	/** Queues a handler for the next dialog that is not a plain message. */
	public synchronized DialogCloser then(Handler handler)
	{
		m_handlers.add(handler);
		return this;
	}

	/** The next questions are answered "No". */
	public synchronized void answerNo()
	{
		m_yes = false;
	}

	/** The texts of the messages shown so far, and forgets them. */
	public List<String> texts()
	{
		synchronized(m_texts)
		{
			List<String> texts = new ArrayList<String>(m_texts);
			m_texts.clear();
			return texts;
		}
	}

	private synchronized void poll()
	{
		// Closed windows are forgotten so a dialog shown again is handled again.
		m_handled.removeIf(w -> !w.isShowing());
		for(Window window : Window.getWindows())
		{
			if(!(window instanceof JDialog) || !window.isShowing() || m_handled.contains(window))
			{
				continue;
			}
			// Marked first so later ticks skip a dialog whose handler is pending or still open.
			m_handled.add(window);
			JDialog dialog = (JDialog)window;
			List<JOptionPane> panes = find(dialog, JOptionPane.class);
			if(!panes.isEmpty())
			{
				// Message panes are always answered automatically, even with handlers queued.
				answer(panes.get(0));
			}
			else if(!m_handlers.isEmpty())
			{
				Handler handler = m_handlers.removeFirst();
				// Deferred so the handler runs after this scan and outside the lock.
				SwingUtilities.invokeLater(() -> run(handler, dialog));
			}
		}
	}

	private void answer(JOptionPane pane)
	{
		m_texts.add(String.valueOf(pane.getMessage()));
		Object[] options = pane.getOptions();
		if(options != null)
		{
			// With custom options, the first counts as Yes/OK and the second as No.
			pane.setValue(options[m_yes ? 0 : 1]);
		}
		else
		{
			// YES_OPTION equals OK_OPTION, so this also answers a plain message.
			pane.setValue(m_yes ? JOptionPane.YES_OPTION : JOptionPane.NO_OPTION);
		}
	}

	private void run(Handler handler, JDialog dialog)
	{
		try
		{
			handler.handle(dialog);
		}
		catch(Exception | AssertionError e)
		{
			e.printStackTrace();
			m_texts.add("handler failed: " + e);
			// Disposing ends the modal wait so the test does not hang; the failure is reported
			// through texts().
			dialog.dispose();
		}
	}

	/** All components of a type inside a container. */
	public static <T> List<T> find(Container parent, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for(Component c : parent.getComponents())
		{
			if(type.isInstance(c))
			{
				found.add(type.cast(c));
			}
			if(c instanceof Container)
			{
				found.addAll(find((Container)c, type));
			}
		}
		return found;
	}

	/** The button with the text given inside a container. */
	public static AbstractButton button(Container parent, String text)
	{
		for(AbstractButton b : find(parent, AbstractButton.class))
		{
			if(text.equals(b.getText()))
			{
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}
}
