/*
 * Drives FamilyFarmActivity through Robolectric and checks what it shows and plays, how it handles
 * keys, taps and lifecycle calls, and how it stores purchases and opens assets. Each test starts
 * from an activity that start() has already built and set up. The private state the tests check is
 * read by reflection through field(), following chains such as activity to audioManager to player.
 * A track is identified by the data source that the transform installed in start() builds from the
 * asset's start offset. The static counters PaymentManager.selectedPack and AdsManager.keysPressed
 * outlive a test, so tests that use them reset them or read them first.
 */
package com.dordanor.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dordanor.game.engine.GameEngine;
import com.dordanor.game.sound.GameBackend;
import com.dordanor.games.event.ResultType;
import com.dordanor.games.system.AnimalManager;
import com.dordanor.games.system.UiController;
import com.dordanor.games.system.WorldState;
import com.game.paymeninapp.PaymentManager;
import com.zinzingames.ads.AdsManager;
import com.zinzingames.familyfarm.R;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FamilyFarmActivityTest {
	/**
	 * Kept so that tests can drive the lifecycle (pause, resume, focus, destroy) of the same
	 * activity that the test inspects.
	 */
	private ActivityController<FamilyFarmActivity> controller;
	private FamilyFarmActivity activity;

	/** Records the messages that reach the activity. */
	public static class RecordingActivity extends FamilyFarmActivity {
		/**
		 * The what value of each message, in the order they arrive; it is recorded before the
		 * message is passed on to the activity.
		 */
		final List<Integer> handled = new ArrayList<Integer>();

		@Override
		public boolean handleMessage(Message msg) {
			handled.add(msg.what);
			return super.handleMessage(msg);
		}
	}

	/**
	 * setup() runs the activity through create, start and resume, so its cover music is already
	 * playing when a test begins.
	 */
	@Before
	public void start() {
		// Every source reports a 4000 ms duration and a zero prepare delay, so preparing a track
		// finishes at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
		// Names an asset's data source by where it starts in the resource package.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		controller = Robolectric.buildActivity(FamilyFarmActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void resetDataSources() {
		// Clears the static file-descriptor transform so that it does not carry over into other
		// test classes.
		DataSource.reset();
	}

	/**
	 * Reads a private field of any declared type by walking up from the runtime class, because
	 * getDeclaredField sees only the fields that one class declares. For a RecordingActivity, for
	 * example, the activity's fields are found one level up. The cast to T is unchecked, so asking
	 * for the wrong type fails with ClassCastException at the caller.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// Once Object has been searched and has no superclass, the name does not exist
				// anywhere in the hierarchy, so the lookup fails instead of looping.
				if (type.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	private MediaPlayer music() throws Exception {
		return field(field(activity, "audioManager"), "player");
	}

	private void assertPlaying(String track) throws Exception {
		try (AssetFileDescriptor asset = activity.getAssets().openFd(track)) {
			// With an asset that starts at offset N, the expected source is "asset@N", so two
			// tracks are told apart by where they sit in the package.
			assertEquals(DataSource.toDataSource("asset@" + asset.getStartOffset()),
					shadowOf(music()).getDataSource());
		}
		assertTrue(music().isPlaying());
	}

	private SoundPool soundPool() throws Exception {
		// setVolumes replaces gameBackend, so every call reads the pool again instead of keeping
		// an old one.
		return field(field(activity, "gameBackend"), "soundPool");
	}

	/**
	 * Sends a down and then an up 50 ms later at the same view coordinates, so the GL view
	 * receives one complete tap.
	 */
	private void tap(float x, float y) throws Exception {
		GLSurfaceView view = field(activity, "glView");
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private boolean worldActive() throws Exception {
		// The explicit type witness is needed because T cannot be inferred when the result is
		// called on directly.
		return this.<WorldState>field(activity, "worldState").isActive();
	}

	/**
	 * The content view's first child must be a RelativeLayout that holds the GL surface as its
	 * first child.
	 */
	@Test
	public void launchShowsTheGameAndPlaysTheCoverTrack() throws Exception {
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
		assertPlaying("cover_bg_2.mp3");
	}

	/**
	 * A separate RecordingActivity is built so that message delivery can be observed; idle() runs
	 * whatever sendMessage queued on the main looper before the check.
	 */
	@Test
	public void messagesReachTheActivityOnTheMainThread() {
		RecordingActivity recording = Robolectric.buildActivity(RecordingActivity.class).setup().get();
		recording.sendMessage(7);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(7), recording.handled);
	}

	/**
	 * The out-of-range arguments 10 and -0.5 come back clamped, one to 1 and the other to 0, and
	 * the activity builds a new backend. enableMusic then sets the flag without switching away
	 * from the cover track.
	 */
	@Test
	public void volumesAreClampedAndTheMusicSwitchesTracks() throws Exception {
		GameBackend before = field(activity, "gameBackend");
		activity.setVolumes(10, -0.5f);
		GameBackend backend = field(activity, "gameBackend");
		assertNotSame(before, backend);
		assertEquals(1f, (float) field(activity, "volumeMusic"), 0);
		assertEquals(0f, (float) field(activity, "volumeEffects"), 0);
		assertTrue((boolean) field(backend, "enabled"));
		assertEquals(1f, (float) field(backend, "volume"), 0);
		assertEquals(0f, shadowOf(music()).getLeftVolume(), 0);

		activity.setMusicOn(true);
		assertPlaying("game_bg.mp3");
		activity.setMusicOn(false);
		assertPlaying("cover_bg_2.mp3");
		activity.enableMusic();
		assertTrue((boolean) field(activity, "musicOn"));
		assertPlaying("cover_bg_2.mp3");
	}

	/**
	 * The second check reads the pool of the backend that setVolumes(0, 1) created, so the click
	 * played earlier does not count there.
	 */
	@Test
	public void aSoundEffectPlaysOnlyWhileSoundIsOn() throws Exception {
		activity.playSound(R.raw.click);
		assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.click));

		activity.setVolumes(0, 1);
		activity.playSound(R.raw.click);
		assertFalse(shadowOf(soundPool()).wasResourcePlayed(R.raw.click));
	}

	@Test
	public void choosingACoinPackAsksTheStoreForItsProduct() {
		// The pack is static and outlives a test, so it is reset first; "mm9" leaves it at 3, so
		// an unknown pack changes nothing.
		PaymentManager.selectedPack = 0;
		FamilyFarmActivity.startPurchase("mm3");
		assertEquals(3, PaymentManager.selectedPack);
		FamilyFarmActivity.startPurchase("mm9");
		assertEquals(3, PaymentManager.selectedPack);
	}

	/**
	 * NATIVE graphics mode gives bitmaps real pixels, which sameAs needs. The copy is taken first
	 * because the shown bitmap is compared again after the purchase to detect that it was redrawn.
	 * idle() runs the queued update before the checks.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void boughtCoinsAreSavedAndShown() throws Exception {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		GameEngine engine = field(activity, "gameEngine");
		Bitmap text = engine.getScene(0).getFrame(0).getRegion().getBitmap();
		Bitmap shownBefore = text.copy(text.getConfig(), false);

		this.<BillingHelper>field(activity, "billingHelper").onPurchased("mm2");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(24000, preferences.getInt("COINS", -1));
		assertTrue(preferences.getBoolean("PURCHASED", false));
		assertFalse(shownBefore.sameAs(text));
	}

	/**
	 * The plain text is 17 bytes, which is not a multiple of the 8-byte DES block, so it cannot be
	 * valid ciphertext. openAsset must then give null and close the stream, which is why that
	 * stream is a spy. A missing asset must also give null rather than throw.
	 */
	@Test
	public void anEncryptedAssetIsDecryptedAndAnythingElseGivesNull() throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("CHANGEME".getBytes(), "DES"));
		byte[] plain = "a farm of its own".getBytes();
		AssetManager assets = mock(AssetManager.class);
		when(assets.open("sealed")).thenReturn(new ByteArrayInputStream(cipher.doFinal(plain)));
		InputStream corrupt = spy(new ByteArrayInputStream(plain));
		when(assets.open("plain")).thenReturn(corrupt);
		when(assets.open("missing")).thenThrow(new FileNotFoundException("missing"));

		InputStream opened = FamilyFarmActivity.openAsset(assets, "sealed");
		assertArrayEquals(plain, opened.readAllBytes());
		assertNull(FamilyFarmActivity.openAsset(assets, "plain"));
		verify(corrupt).close();
		assertNull(FamilyFarmActivity.openAsset(assets, "missing"));
	}

	/**
	 * The first tap hits no world button, so the cover and its music stay; x 500 lies within the
	 * farm button's span of 431 to 631.
	 */
	@Test
	public void tappingAWorldButtonEntersTheWorld() throws Exception {
		tap(700, 100);
		assertFalse(worldActive());
		assertPlaying("cover_bg_2.mp3");

		// The farm button, 200x158, is the twelfth along the bottom row, at x 431.
		tap(500, 400);
		assertTrue(worldActive());
		assertPlaying("game_bg.mp3");
	}

	/**
	 * Back inside the world only returns to the cover. On the cover, one down and up pair counts
	 * as a single key press and finishes the activity. The count is read first because it is
	 * static.
	 */
	@Test
	public void keysAreConsumedOnlyWhereTheGameUsesThem() throws Exception {
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));

		tap(500, 400);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(worldActive());
		assertPlaying("cover_bg_2.mp3");

		int keysPressed = AdsManager.keysPressed;
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(keysPressed + 1, AdsManager.keysPressed);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Pausing stops the engine, leaves the world and stops the music. The engine runs again after
	 * resume and focus. Music then follows window focus, and destroy leaves the player in its END
	 * state.
	 */
	@Test
	public void pauseResumeFocusAndDestroyFollowTheGame() throws Exception {
		GameEngine engine = field(activity, "gameEngine");
		tap(500, 400);
		controller.pause();
		assertFalse(engine.isRunning());
		assertFalse(worldActive());
		assertFalse(music().isPlaying());
		controller.resume().windowFocusChanged(true);
		assertTrue(engine.isRunning());
		// With musicOn the music plays only while the world is active.
		assertFalse(music().isPlaying());
		tap(500, 400);
		controller.windowFocusChanged(false);
		assertFalse(music().isPlaying());
		controller.windowFocusChanged(true);
		assertTrue(music().isPlaying());

		// Without it the music always plays on focus.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.windowFocusChanged(false);
		assertFalse(music().isPlaying());
		controller.windowFocusChanged(true);
		assertTrue(music().isPlaying());

		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music()).getState());
	}

	/**
	 * Cancel keeps the cover screen, while Finish switches to the animalManager screen. There the
	 * farm-button tap does not enter the world, and back returns to the cover.
	 */
	@Test
	public void aFinishedMissionShowsItsResultUntilBack() throws Exception {
		GameEngine engine = field(activity, "gameEngine");
		UiController cover = field(activity, "uiController");
		AnimalManager results = field(activity, "animalManager");
		activity.onResult(ResultType.Cancel, null, null, null);
		assertSame(cover, engine.getCurrentScreen());

		activity.onResult(ResultType.Finish, null, null, null);
		assertSame(results, engine.getCurrentScreen());
		tap(500, 400);
		assertFalse(worldActive());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertSame(cover, engine.getCurrentScreen());
	}
}
