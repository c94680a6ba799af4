package com.zenvafen.testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.application.MyApplication;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the app's tests share: the backend stand-in, waiting on Volley's answers, screenshots. */
public final class AppTestSupport {
	private AppTestSupport() {
	}

	/** Brings the backend stand-in up once and points the JVM's proxy at it. */
	public static BackendServer backend() {
		try {
			return BackendServer.startAndProxy();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the main looper (its clock too) until the condition holds; Volley answers from its own threads.
	 * Gives up after 20 s of real time, which a slow or busy machine may need.
	 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
		while (!condition.getAsBoolean() && System.nanoTime() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether every request sent through the app's own queue has been answered and its answer handled. */
	public static boolean allAnswered() {
		int[] pending = { 0 };
		// the filter is shown each request still in the queue and cancels none
		((MyApplication) RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> ++pending[0] < 0);
		return pending[0] == 0;
	}

	/** Waits for the activity to start another one and returns that intent. */
	public static Intent nextStarted(Activity activity) {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertNotNull(activity.getClass().getSimpleName() + " started nothing", next[0]);
		return next[0];
	}

	/**
	 * The message of a shown message dialog (AlertDialogBase); fails unless the message is on screen with room to
	 * show, and so is each button that the caller set.
	 */
	public static String dialogMessage(Dialog dialog) {
		shadowOf(Looper.getMainLooper()).idle();
		TextView message = (TextView) dialog.findViewById(com.calranix.R.id.tv_dataanalyze_name);
		assertTrue("the dialog's message is shown", message.isShown() && message.getHeight() > 0);
		for (int id : new int[] { com.calranix.R.id.table_two, com.calranix.R.id.table_three }) {
			View button = dialog.findViewById(id);
			assertTrue("a button the caller set is on screen", button.getVisibility() != View.VISIBLE
					|| button.isShown() && button.getHeight() > 0 && button.getBottom() <= ((View) button.getParent()).getHeight());
		}
		return message.getText().toString();
	}

	/** Saves a PNG of what the activity shows under target/screens and prints its class name. */
	public static File screenshot(Activity activity, String name) {
		View root = activity.getWindow().getDecorView();
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, width, height);
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		System.out.println("screen: " + activity.getClass().getName() + " -> " + file.getPath());
		return file;
	}
}
