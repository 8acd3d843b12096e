/*
 * Finds the activity the manifest declares for launching, builds it through full setup with the
 * launch intent, and prints its title. It then walks the content view tree depth first, printing
 * each view's class and size with the indent growing by two spaces per level.
 */
package com.dordanor.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start, not a test: launches the game as a launcher would, under Robolectric, and prints
 * what it shows. Run it with mvn -B test -Dtest=StartGame.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		// Robolectric's MediaPlayer plays only the sources it has media info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
		Context context = RuntimeEnvironment.getApplication();
		// If the manifest declares no launcher activity, this is null and the next line throws,
		// which ends the run.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launch target is not an Activity.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity game = Robolectric.buildActivity(type, launch).setup().get();
		System.out.println("Window title: " + game.getTitle());
		System.out.println("Shows:");
		print(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0), "  ");
	}

	/**
	 * Recurses into every ViewGroup child in index order, so the output shows the tree in layout
	 * order.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x"
				+ view.getHeight());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
