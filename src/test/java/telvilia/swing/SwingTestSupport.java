package telvilia.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Runs on the event thread, answers modal dialogs from another thread and reads what graphs drew. */
public class SwingTestSupport {

	/**
	 * The result or the exception is carried back from the event thread, and an exception comes
	 * out of get wrapped in an ExecutionException. This must not be called on the event thread
	 * itself, where invokeAndWait throws.
	 */
	public static <T> T onEdt(Callable<T> callable) throws Exception {
		CompletableFuture<T> future = new CompletableFuture<T>();
		EventQueue.invokeAndWait(() -> {
			try {
				future.complete(callable.call());
			} catch (Exception exc) {
				future.completeExceptionally(exc);
			}
		});
		return future.get();
	}

	public static void onEdt(Runnable runnable) throws Exception {
		EventQueue.invokeAndWait(runnable);
	}

	/** Waits until the window system and the event queue have handled all that was asked of them. */
	public static void settle() throws Exception {
		new Robot().waitForIdle();
	}

	/** A shown frame with a null-layout content pane. */
	public static JFrame showFrame(int iWidth, int iHeight, Component... components) throws Exception {
		JFrame frameShown = onEdt(() -> {
			JFrame frame = new JFrame();
			// A null layout keeps the bounds the tests set on their components.
			JPanel contentPane = new JPanel(null);
			frame.setContentPane(contentPane);
			for (Component component : components) {
				contentPane.add(component);
			}
			frame.setBounds(0, 0, iWidth, iHeight);
			frame.setVisible(true);
			return frame;
		});
		// Waiting here lets the frame be shown and laid out before a test reads pixels or
		// positions.
		settle();
		return frameShown;
	}

	/** Presses the button of that text in the first window that shows it; completes with that window. */
	public static CompletableFuture<Window> pressWhenShown(String strButton) {
		return pressWhenShown(strButton, window -> window);
	}

	/** Presses the button of that text in the first window that shows it, once what is read off the window is not
	 *  null; completes with that.  The button is pressed when a later look still finds it, so that the events of
	 *  the window's showing have been handled. */
	public static <T> CompletableFuture<T> pressWhenShown(String strButton, Function<Window, T> read) {
		CompletableFuture<T> future = new CompletableFuture<T>();
		// This holds the button found on the previous look and is shared with the lambda run on
		// the event thread.
		JButton[] buttonSeen = new JButton[1];
		Thread thread = new Thread(() -> {
			try {
				// 400 looks 25 ms apart give up after about ten seconds.
				for (int i = 0; i < 400 && !future.isDone(); i++) {
					Thread.sleep(25);
					onEdt(() -> {
						for (Window window : Window.getWindows()) {
							JButton button = window.isShowing() ? findButton(window, strButton) : null;
							// The window is read only when the same button was already found on
							// the previous look.
							T value = (button != null && button == buttonSeen[0]) ? read.apply(window) : null;
							if (value != null && !future.isDone()) {
								// The future completes before the click, because the click closes
								// the modal window and lets the waiting thread go on.
								future.complete(value);
								button.doClick();
							} else if (button != null) {
								buttonSeen[0] = button;
							}
						}
					});
				}
				// After a success this has no effect, since the future is already complete.
				future.completeExceptionally(new AssertionError("no window showed the button " + strButton));
			} catch (Exception exc) {
				future.completeExceptionally(exc);
			}
		});
		// As a daemon thread, the presser does not keep the JVM alive if no window ever shows.
		thread.setDaemon(true);
		thread.start();
		return future;
	}

	public static JButton findButton(Container container, String strText) {
		return find(container, JButton.class, button -> strText.equals(button.getText()));
	}

	public static <T> T find(Container container, Class<T> type, Predicate<T> test) {
		for (Component component : container.getComponents()) {
			// The search is depth-first and returns the first match.
			if (type.isInstance(component) && test.test(type.cast(component))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void dispatchMouse(Component component, int iId, int iX, int iY) throws Exception {
		// The event carries no modifiers, a click count of one and no popup trigger, and goes
		// straight to the component.
		onEdt(() -> component.dispatchEvent(new MouseEvent(component, iId, System.currentTimeMillis(), 0, iX, iY, 1, false)));
	}

	/** The image that was drawn into the label's icon. */
	public static BufferedImage image(JLabel label) throws Exception {
		return onEdt(() -> {
			Icon icon = label.getIcon();
			// The icon is repainted into a new image. An RGB image starts black, so any area the
			// icon leaves unpainted reads as black.
			BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics graphics = image.getGraphics();
			icon.paintIcon(label, graphics, 0, 0);
			graphics.dispose();
			return image;
		});
	}

	/** The number of pixels of the colour in the image that was drawn into the label. */
	public static int countPixels(JLabel label, Color color) throws Exception {
		BufferedImage image = image(label);
		int iCount = 0;
		for (int iX = 0; iX < image.getWidth(); iX++) {
			for (int iY = 0; iY < image.getHeight(); iY++) {
				if (image.getRGB(iX, iY) == color.getRGB()) {
					iCount++;
				}
			}
		}
		return iCount;
	}
}
