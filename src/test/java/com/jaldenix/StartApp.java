/*
 * Reads AndroidManifest.xml from the working directory and finds each activity whose first
 * category is LAUNCHER. It builds the class name by prefixing the package to android:name, starts
 * the activity through Robolectric, and prints its visible view tree with ids and texts.
 */
package com.jaldenix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Starts the app as a phone's launcher does: the manifest's MAIN/LAUNCHER activity, with the
 * server stand-in running, and prints what its screen shows. README's second command runs it.
 */
public class StartApp extends AppTest {

	@Test
	public void launch() throws Exception {
		NodeList activities = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("AndroidManifest.xml")).getElementsByTagName("activity");
		for (int i = 0; i < activities.getLength(); i++) {
			Element activity = (Element) activities.item(i);
			// Only the first category element of each activity is checked.
			if (activity.getElementsByTagName("category").getLength() > 0
					&& ((Element) activity.getElementsByTagName("category").item(0)).getAttribute("android:name")
							.equals("android.intent.category.LAUNCHER")) {
				String name = activity.getAttribute("android:name");
				// android:name is expected in the short form beginning with a dot, because the
				// package is joined to it with no separator.
				Class<? extends Activity> launcher = Class.forName("com.jaldenix.nemo" + name).asSubclass(Activity.class);
				Activity screen = Robolectric.setupActivity(launcher);
				// A condition that is already true idles the main looper once, so posted work runs
				// before printing.
				waitFor(() -> true);
				System.out.println("== " + launcher.getSimpleName());
				print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "");
			}
		}
	}

	private static void print(View view, String indent) {
		// Views that are not visible, and their children, are skipped.
		if (view.getVisibility() != View.VISIBLE) return;
		// Views without an id have View.NO_ID (-1), so only positive ids are looked up by name.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
