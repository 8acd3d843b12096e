/*
 * Runs the whole game inside one Android activity. onCreate sets up the ads and payment helpers,
 * builds a 54-slot table of sprite scenes for a ResourceLoader, creates the GameEngine, sets up
 * sound, wires the game components and buttons in initGame, and then shows a continuously
 * rendering GLSurfaceView whose touches go to the engine's current screen. The lifecycle callbacks
 * pass pause, resume, focus and destroy on to the GL view, engine, world state, sound backend and
 * audio manager. Coin packs are bought through startPurchase and credited through
 * grantProductCoins, which share the mm1 to mm5 product ids. Static helpers open DES-encrypted
 * assets, and onResult, playSound and refreshFarm forward to the animal manager, the sound backend
 * and the farm system.
 */
package com.dordanor.games;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dordanor.billing.impl.BillingCallbacks;
import com.dordanor.billing.impl.BillingService;
import com.dordanor.game.AbstractGameActivity;
import com.dordanor.game.EglConfigBuilder;
import com.dordanor.game.EngineBootstrap;
import com.dordanor.game.GameConfig;
import com.dordanor.game.LayoutBuilder;
import com.dordanor.game.engine.GameEngine;
import com.dordanor.game.engine.GameListener;
import com.dordanor.game.engine.ResourceLoader;
import com.dordanor.game.engine.SceneLayer;
import com.dordanor.game.graphics.FrameSet;
import com.dordanor.game.graphics.SpriteFrame;
import com.dordanor.game.graphics.TextureFactory;
import com.dordanor.game.graphics.TextureRegion;
import com.dordanor.game.sound.GameBackend;
import com.dordanor.game.widget.GameButton;
import com.dordanor.games.event.ResultType;
import com.dordanor.games.system.ActorSystem;
import com.dordanor.games.system.AnimalManager;
import com.dordanor.games.system.CropManager;
import com.dordanor.games.system.EffectSystem;
import com.dordanor.games.system.FarmSystem;
import com.dordanor.games.system.GameTimer;
import com.dordanor.games.system.ItemSystem;
import com.dordanor.games.system.MissionSystem;
import com.dordanor.games.system.PlayerState;
import com.dordanor.games.system.ScoreTracker;
import com.dordanor.games.system.UiController;
import com.dordanor.games.system.WorldState;
import com.dordanor.games.util.ActionArgs;
import com.dordanor.games.util.AppInit;
import com.dordanor.games.util.SaveData;
import com.dordanor.games.util.ViewAlignment;
import com.dordanor.games.util.result.ResultData;
import com.dordanor.games.util.result.RewardData;
import com.zinzingames.familyfarm.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * The activity is its own Handler callback, the touch listener for its GL view, and the
 * GameListener handed to the GameEngine constructor. The engine, the view and the message handler
 * therefore all report back to this one object.
 */
public class FamilyFarmActivity extends AbstractGameActivity implements Handler.Callback,
		View.OnTouchListener, GameListener {
	/**
	 * Created in onCreate only after initGame has run, and paused and resumed together with the
	 * activity.
	 */
	private GLSurfaceView glView;
	/**
	 * Messages posted through sendMessage arrive here; UiHandler is given this activity when it is
	 * built.
	 */
	private Handler uiHandler = new UiHandler(this);
	/**
	 * Bound to the thread that constructs the activity; onCreate hands it to BillingHelper.
	 */
	Handler mainHandler = new Handler();
	/**
	 * Built at the very end of initGame, so it is non-null by the time onCreate calls
	 * glView.setRenderer.
	 */
	private GameRenderer renderer;
	/**
	 * Set once, at the end of onCreate, from whether the billing service reports that it is
	 * supported.
	 */
	private boolean started = false;
	private GameEngine gameEngine;
	/**
	 * Assigned in initGame; onCreate calls start on it only after initGame has returned.
	 */
	private UiController uiController;
	private ActorSystem actorSystem;
	private PlayerState playerState;
	/**
	 * Each GameButton field is built in initGame with a numeric id, attached to two components and
	 * then added to the engine.
	 */
	private GameButton farmButton;
	private GameButton cityButton;
	private GameButton treeButton;
	private FarmSystem farmSystem;
	private GameButton harvestButton;
	private GameButton sellButton;
	private GameButton barnButton;
	private GameButton petButton;
	private GameButton plantButton;
	private GameButton cropButton;
	private GameButton storeButton;
	private GameButton tileButton;
	private GameButton fenceButton;
	private GameButton signButton;
	private GameButton shopButton;
	private GameButton bagButton;
	/**
	 * The world state is handed to the actor, effect, animal, farm and item systems through their
	 * constructors. onPause pauses it, and onWindowFocusChanged asks whether it is active.
	 */
	private WorldState worldState;
	private AnimalManager animalManager;

	/**
	 * Chooses which track playBackgroundMusic starts. It also decides whether regaining focus
	 * needs an active world state before audio plays again.
	 */
	private boolean musicOn;
	/**
	 * Holds the last clamped value in the range 0 to 1 once setVolumes has run. onCreate stores 10
	 * or 0 here for a moment before that clamp applies.
	 */
	private float volumeMusic;
	private float volumeEffects;
	/**
	 * Must exist before the first setVolumes call, because setVolumes sets the effects volume on
	 * it.
	 */
	private AudioManager audioManager;
	/**
	 * Replaced by a new backend from GameBackendFactory on every setVolumes call.
	 */
	private GameBackend gameBackend;
	private CropManager cropManager;
	private GameTimer gameTimer;
	private ScoreTracker scoreTracker;

	/**
	 * Returns the requested mode unchanged for every input.
	 */
	@Override
	public final int getStartMode(int mode) {
		if (mode == 0) {
			PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
					"FIRST_PLAY", true);
		}
		return mode;
	}

	@Override
	protected final String getGameName() {
		return getString(R.string.app_name);
	}

	/**
	 * Clamps both values into the range 0 to 1, so 10f becomes 1 and -0.5f becomes 0. It then
	 * makes a new backend that is told whether music is wanted, using clamped music above 0. The
	 * music volume goes to that backend and the effects volume goes to the audio manager.
	 */
	public final void setVolumes(float mvol, float evol) {
		float clampedMusic = Math.min(Math.max(mvol, 0), 1f);
		float clampedEffects = Math.min(Math.max(evol, 0), 1f);
		volumeMusic = clampedMusic;
		volumeEffects = clampedEffects;
		gameBackend = GameBackendFactory.create(this, clampedMusic > 0);
		gameBackend.setVolume(clampedMusic);
		audioManager.setVolume(clampedEffects);
	}

	/**
	 * The audio is paused first so the old track stops. playBackgroundMusic then picks the new
	 * track from the updated flag, and play resumes output.
	 */
	public final void setMusicOn(boolean value) {
		this.musicOn = value;
		audioManager.pause();
		playBackgroundMusic();
		audioManager.play();
	}

	/**
	 * Only sets the flag. The track changes only when playBackgroundMusic runs, for example
	 * through setMusicOn.
	 */
	public final void enableMusic() {
		musicOn = true;
	}

	public final void setStarted(boolean started) {
		this.started = started;
	}

	/**
	 * After the superclass teardown, releases the payment manager, the backend factory and the
	 * audio manager, in that order.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		com.game.paymeninapp.PaymentManager.release();

		GameBackendFactory.release();
		audioManager.release();
	}

	/**
	 * Returning false reports every message to the Handler as unhandled.
	 */
	@Override
	public boolean handleMessage(Message msg) {

		return false;
	}

	/**
	 * Wraps the what code in a message taken from the handler's pool and queues it on the
	 * handler's looper.
	 */
	public final void sendMessage(int what) {
		uiHandler.sendMessage(uiHandler.obtainMessage(what));
	}

	/**
	 * These two arrays are paired by index: mm1 gives 8000 coins, mm2 24000, mm3 60000, mm4 140000
	 * and mm5 240000.
	 */
	public static String[] productIds = new String[] { "mm1", "mm2", "mm3",
			"mm4", "mm5" };
	public static int[] coinAmounts = new int[] { 8000, 24000, 60000, 140000,
			240000 };

	/**
	 * Finds the pack's index with a linear search and adds that pack's coin amount to the saved
	 * balance. The new total is written back before the purchase flag is set. Example: a balance
	 * of 1500 and "mm2" gives 24000 + 1500 = 25500.
	 */
	public final void grantProductCoins(String productId) {
		int index = 0;
		for (int i = 0; i < productIds.length; i++) {
			if (productId.equals(productIds[i])) {
				index = i;
				break;
			}
		}
		int coins = coinAmounts[index] + SaveData.getCoins(gameEngine);
		SaveData.setCoins(gameEngine, coins);
		SaveData.markPurchased(gameEngine);
	}

	/**
	 * Each product id maps to a store product name and to a selectedPack value with the same
	 * number, so mm3 starts "family_farm_coins_3" and sets pack 3. The ids are distinct, so at
	 * most one branch runs. An id matching none starts no purchase, and item_id must not be null
	 * because equals is called on it.
	 */
	public static void startPurchase(String item_id) {
		if (item_id.equals("mm1")) {
			com.game.paymeninapp.PaymentManager.purchase("family_farm_coins_1");
			com.game.paymeninapp.PaymentManager.selectedPack=1;
		}
		if (item_id.equals("mm2")) {
			com.game.paymeninapp.PaymentManager.purchase("family_farm_coins_2");
			com.game.paymeninapp.PaymentManager.selectedPack=2;
		}
		if (item_id.equals("mm3")){
			com.game.paymeninapp.PaymentManager.purchase("family_farm_coins_3");
			com.game.paymeninapp.PaymentManager.selectedPack=3;
		}
		if (item_id.equals("mm4")) {
			com.game.paymeninapp.PaymentManager.purchase("family_farm_coins_4");
			com.game.paymeninapp.PaymentManager.selectedPack=4;
		}
		if (item_id.equals("mm5")) {
			com.game.paymeninapp.PaymentManager.purchase("family_farm_coins_5");
			com.game.paymeninapp.PaymentManager.selectedPack=5;
		}
	}

	/**
	 * The payment manager sees the result first. Only results it does not handle go on to the
	 * default activity handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		if (!com.game.paymeninapp.PaymentManager.handleActivityResult(requestCode, responseCode, intent)) {
			super.onActivityResult(requestCode, responseCode, intent);
		}
	}

	/**
	 * Created and initialised at the end of onCreate; its support check decides the value of
	 * started.
	 */
	private BillingService billingService;
	private BillingHelper billingHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The ads manager is initialised with the game code, and the payment manager is
		// initialised here because startPurchase, onActivityResult and onDestroy all call it.
		com.zinzingames.ads.AdsManager
				.init(this);
		com.zinzingames.ads.AdsManager.setGameCode(
				"FAFA");
		com.ads.adcolony.AdColonyHelper.configure(this);
		com.game.paymeninapp.PaymentManager.init(this);
		final GameConfig config = new GameConfig((byte) 0);
		final ResourceLoader resourceLoader = new ResourceLoader();
		// The scene table has 54 slots. Slots 0 to 12 are built inline from texture regions and
		// frame sets, and slots 13 to 53 come from SceneFactory. Every inline SceneLayer passes
		// its own array index as its second argument.
		SceneLayer[] scenes = new SceneLayer[54];
		TextureRegion[] values = new TextureRegion[1];
		// Scene 0 wraps its single texture region in a plain FrameSet rather than a SpriteFrame.
		values[0] = new TextureRegion(
				TextureFactory.load("data/framework/textbuffer.png"), 512, 512);
		FrameSet[] values1 = new FrameSet[1];
		values1[0] = new FrameSet(values[0]);
		scenes[0] = new SceneLayer(this, 0, values, values1);
		TextureRegion[] values2 = new TextureRegion[2];
		values2[0] = new TextureRegion(
				TextureFactory.load("data/plist/achievement_2.png"), 512, 512);
		values2[1] = new TextureRegion(
				TextureFactory.load("data/plist/achievement_1.jpg"), 1024, 512);
		// Each SpriteFrame points at one of this scene's own texture regions. The array length
		// must equal the number of frames assigned, because unassigned slots would stay null.
		FrameSet[] values3 = new FrameSet[9];
		values3[0] = new SpriteFrame(values2[0], 0, 313, 345, 53, 1, 1, 344, 51);
		values3[1] = new SpriteFrame(values2[0], 195, 1, 193, 312, 0, 0, 193,
				312);
		values3[2] = new SpriteFrame(values2[0], 1, 1, 193, 312, 0, 0, 193, 312);
		values3[3] = new SpriteFrame(values2[1], 0, 0, 800, 480, 0, 0, 800,
				480);
		values3[4] = new SpriteFrame(values2[0], 389, 1, 22, 113, 0, 0, 22,
				113);
		values3[5] = new SpriteFrame(values2[0], 466, 314, 32, 27, 0, 0, 32,
				27);
		values3[6] = new SpriteFrame(values2[0], 16, 365, 15, 15, 1, 1, 14, 14);
		values3[7] = new SpriteFrame(values2[0], 1, 366, 15, 15, 0, 0, 15, 15);
		values3[8] = new SpriteFrame(values2[0], 346, 314, 120, 46, 0, 0, 119,
				46);
		scenes[1] = new SceneLayer(this, 1, values2, values3);
		TextureRegion[] values4 = new TextureRegion[3];
		values4[0] = new TextureRegion(
				TextureFactory.load("data/plist/always_3.png"), 64, 256);
		values4[1] = new TextureRegion(
				TextureFactory.load("data/plist/always_2.png"), 128, 256);
		values4[2] = new TextureRegion(
				TextureFactory.load("data/plist/always_1.png"), 512, 512);
		FrameSet[] values5 = new FrameSet[44];
		values5[0] = new SpriteFrame(values4[2], 462, 442, 14, 18, 0, 2, 14, 16);
		values5[1] = new SpriteFrame(values4[2], 434, 28, 100, 79, 24, 22, 46,
				37);
		values5[2] = new SpriteFrame(values4[2], 404, 234, 100, 79, 5, 7, 89,
				67);
		values5[3] = new SpriteFrame(values4[2], 412, 88, 100, 79, 0, 0, 100,
				79);
		values5[4] = new SpriteFrame(values4[2], 361, 262, 200, 158, 66, 59,
				56, 44);
		values5[5] = new SpriteFrame(values4[2], 361, 123, 200, 158, 48, 45,
				92, 72);
		values5[6] = new SpriteFrame(values4[2], 201, 284, 200, 158, 11, 15,
				177, 131);
		values5[7] = new SpriteFrame(values4[2], 1, 95, 200, 158, 0, 0, 200,
				158);
		values5[8] = new SpriteFrame(values4[2], 1, 254, 200, 158, 0, 0, 198,
				158);
		values5[9] = new SpriteFrame(values4[2], 213, 1, 200, 158, 0, 0, 196,
				158);
		values5[10] = new SpriteFrame(values4[2], 212, 158, 187, 140, 0, 2,
				187, 138);
		values5[11] = new SpriteFrame(values4[2], 414, 2, 34, 40, 0, 0, 34, 40);
		values5[12] = new SpriteFrame(values4[2], 431, 441, 6, 18, 0, 0, 6, 18);
		values5[13] = new SpriteFrame(values4[0], 1, 103, 60, 42, 0, 0, 60, 42);
		values5[14] = new SpriteFrame(values4[0], 1, 146, 58, 44, 0, 0, 58, 44);
		values5[15] = new SpriteFrame(values4[2], 428, 465, 60, 44, 0, 0, 60,
				44);
		values5[16] = new SpriteFrame(values4[2], 411, 43, 39, 44, 0, 0, 39,
				43);
		values5[17] = new SpriteFrame(values4[1], 90, 71, 34, 34, 1, 0, 32, 34);
		values5[18] = new SpriteFrame(values4[1], 51, 200, 34, 34, 9, 0, 16,
				34);
		values5[19] = new SpriteFrame(values4[1], 82, 211, 34, 34, 9, 0, 16,
				34);
		values5[20] = new SpriteFrame(values4[1], 90, 36, 34, 34, 1, 0, 32, 34);
		values5[21] = new SpriteFrame(values4[1], 91, 1, 34, 34, 0, 0, 34, 34);
		values5[22] = new SpriteFrame(values4[1], 90, 106, 34, 34, 1, 0, 32, 34);
		values5[23] = new SpriteFrame(values4[1], 32, 199, 34, 34, 9, 0, 16, 34);
		values5[24] = new SpriteFrame(values4[1], 82, 176, 34, 34, 9, 0, 16, 34);
		values5[25] = new SpriteFrame(values4[1], 90, 141, 34, 34, 1, 0, 32, 34);
		values5[26] = new SpriteFrame(values4[1], 1, 196, 34, 34, 0, 0, 34, 34);
		values5[27] = new SpriteFrame(values4[2], 307, 431, 74, 15, 2, 2, 71,
				11);
		values5[28] = new SpriteFrame(values4[2], 125, 414, 74, 15, 0, 0, 74,
				15);
		values5[29] = new SpriteFrame(values4[2], 417, -31, 130, 104, 35, 31,
				59, 49);
		values5[30] = new SpriteFrame(values4[1], -15, -20, 130, 104, 15, 20,
				89, 71);
		values5[31] = new SpriteFrame(values4[2], 110, 407, 130, 104, 18, 27,
				86, 72);
		values5[32] = new SpriteFrame(values4[2], 404, 338, 130, 104, 19, 40,
				86, 62);
		values5[33] = new SpriteFrame(values4[0], 1, 1, 62, 50, 0, 0, 62, 50);
		values5[34] = new SpriteFrame(values4[0], 1, 52, 62, 50, 0, 0, 62, 50);
		values5[35] = new SpriteFrame(values4[2], 1, 1, 210, 93, 0, 0, 210, 93);
		values5[36] = new SpriteFrame(values4[2], 349, 445, 16, 16, 0, 0, 16,
				16);
		values5[37] = new SpriteFrame(values4[2], 443, 445, 13, 13, 0, 0, 13,
				13);
		values5[38] = new SpriteFrame(values4[2], 493, 487, 19, 11, 0, 0, 19,
				11);
		values5[39] = new SpriteFrame(values4[2], 489, 474, 23, 12, 0, 0, 23,
				12);
		values5[40] = new SpriteFrame(values4[2], 361, 441, 70, 70, 5, 2, 61,
				66);
		values5[41] = new SpriteFrame(values4[2], -9, 417, 137, 87, 13, 0, 116,
				87);
		values5[42] = new SpriteFrame(values4[2], 213, 441, 137, 73, 8, 4, 127,
				67);
		values5[43] = new SpriteFrame(values4[1], 1, 73, 68, 122, 0, 0, 68,
				122);

		scenes[2] = new SceneLayer(this, 2, values4, values5);
		TextureRegion[] values6 = new TextureRegion[2];
		values6[0] = new TextureRegion(
				TextureFactory.load("data/plist/baoxiang_2.png"), 128, 128);
		values6[1] = new TextureRegion(
				TextureFactory.load("data/plist/baoxiang_1.png"), 512, 128);
		FrameSet[] values7 = new FrameSet[23];
		values7[0] = new SpriteFrame(values6[1], 219, 1, 100, 97, 0, 0, 100,
				97);
		values7[1] = new SpriteFrame(values6[1], 118, 1, 100, 98, 0, 0, 100,
				98);
		values7[2] = new SpriteFrame(values6[1], -2, 1, 120, 76, 3, 0, 116, 76);
		values7[3] = new SpriteFrame(values6[1], 88, 83, 28, 44, 0, 1, 28, 42);
		values7[4] = new SpriteFrame(values6[1], 18, 84, 28, 44, 8, 0, 12, 43);
		values7[5] = new SpriteFrame(values6[1], 59, 83, 28, 44, 0, 1, 28, 42);
		values7[6] = new SpriteFrame(values6[1], 34, 83, 28, 44, 5, 0, 18, 44);
		values7[7] = new SpriteFrame(values6[1], -1, 84, 28, 44, 2, 0, 24, 43);
		values7[8] = new SpriteFrame(values6[1], 361, 64, 44, 37, 2, 4, 39, 33);
		values7[9] = new SpriteFrame(values6[1], 320, 96, 44, 37, 1, 4, 40, 27);
		values7[10] = new SpriteFrame(values6[0], 0, 35, 44, 37, 1, 0, 40, 36);
		values7[11] = new SpriteFrame(values6[0], -1, -1, 44, 37, 2, 2, 39, 33);
		values7[12] = new SpriteFrame(values6[1], 219, 95, 44, 37, 0, 4, 44, 29);
		values7[13] = new SpriteFrame(values6[1], 320, 65, 41, 35, 0, 3, 41, 30);
		values7[14] = new SpriteFrame(values6[1], 262, 97, 41, 35, 2, 3, 38, 28);
		values7[15] = new SpriteFrame(values6[1], 470, 2, 41, 35, 2, 0, 38, 35);
		values7[16] = new SpriteFrame(values6[1], 116, 97, 41, 35, 2, 3, 39, 27);
		values7[17] = new SpriteFrame(values6[1], 404, 66, 41, 35, 2, 3, 37, 32);
		values7[18] = new SpriteFrame(values6[1], 461, 62, 50, 66, 4, 0, 46, 65);
		values7[19] = new SpriteFrame(values6[1], 320, 1, 50, 66, 0, 0, 50, 66);
		values7[20] = new SpriteFrame(values6[0], 38, 1, 50, 66, 4, 0, 46, 65);
		values7[21] = new SpriteFrame(values6[1], 370, 1, 50, 66, 1, 0, 49, 66);
		values7[22] = new SpriteFrame(values6[1], 420, 1, 50, 66, 1, 0, 49, 66);
		scenes[3] = new SceneLayer(this, 3, values6, values7);
		TextureRegion[] values8 = new TextureRegion[2];
		values8[0] = new TextureRegion(
				TextureFactory.load("data/plist/bear_2.png"), 256, 512);
		values8[1] = new TextureRegion(
				TextureFactory.load("data/plist/bear_1.png"), 512, 512);
		FrameSet[] values9 = new FrameSet[44];
		values9[0] = new SpriteFrame(values8[1], 103, 122, 111, 120, 12, 0, 89,
				120);
		values9[1] = new SpriteFrame(values8[1], 205, 173, 81, 98, 0, 23, 81,
				72);
		values9[2] = new SpriteFrame(values8[1], 278, 412, 81, 98, 13, 34, 55,
				64);
		values9[3] = new SpriteFrame(values8[1], 46, 380, 81, 98, 13, 34, 55,
				64);
		values9[4] = new SpriteFrame(values8[1], 419, 336, 81, 98, 13, 34, 55,
				64);
		values9[5] = new SpriteFrame(values8[1], -10, 377, 81, 98, 13, 34, 54,
				64);
		values9[6] = new SpriteFrame(values8[1], 419, 401, 81, 98, 13, 34, 55,
				64);
		values9[7] = new SpriteFrame(values8[1], 280, 263, 81, 98, 7, 23, 67,
				72);
		values9[8] = new SpriteFrame(values8[1], 205, 100, 81, 98, 0, 0, 81, 95);
		values9[9] = new SpriteFrame(values8[1], 1, 81, 111, 120, 0, 3, 111,
				117);
		values9[10] = new SpriteFrame(values8[1], 103, 1, 111, 120, 12, 0, 89,
				120);
		values9[11] = new SpriteFrame(values8[1], -11, 304, 113, 106, 12, 0,
				92, 106);
		values9[12] = new SpriteFrame(values8[1], -8, 198, 113, 106, 9, 4,
				100, 101);
		values9[13] = new SpriteFrame(values8[1], 1, -18, 113, 106, 0, 19, 113,
				82);
		values9[14] = new SpriteFrame(values8[1], 284, 96, 81, 98, 3, 8, 76, 90);
		values9[15] = new SpriteFrame(values8[1], 357, -15, 81, 98, 9, 16, 65,
				82);
		values9[16] = new SpriteFrame(values8[1], 421, 170, 81, 98, 11, 17, 62,
				81);
		values9[17] = new SpriteFrame(values8[1], 356, 172, 81, 98, 10, 16, 64,
				82);
		values9[18] = new SpriteFrame(values8[1], 278, 345, 81, 98, 9, 14, 65,
				84);
		values9[19] = new SpriteFrame(values8[1], 356, 256, 81, 98, 10, 15, 64,
				83);
		values9[20] = new SpriteFrame(values8[1], 422, 88, 81, 98, 10, 16, 63,
				82);
		values9[21] = new SpriteFrame(values8[1], 355, 339, 81, 98, 11, 16, 63,
				82);
		values9[22] = new SpriteFrame(values8[1], 282, 187, 81, 98, 5, 8, 73,
				90);
		values9[23] = new SpriteFrame(values8[1], 205, 1, 81, 98, 0, 0, 81, 98);
		values9[24] = new SpriteFrame(values8[1], 115, 345, 82, 102, 0, 0, 82,
				101);
		values9[25] = new SpriteFrame(values8[1], 202, 372, 82, 102, 3, 0, 78,
				102);
		values9[26] = new SpriteFrame(values8[1], 115, 243, 82, 102, 0, 0, 82,
				101);
		values9[27] = new SpriteFrame(values8[1], 286, 1, 82, 102, 1, 0, 78,
				102);
		values9[28] = new SpriteFrame(values8[1], 423, 1, 79, 103, 9, 0, 63,
				102);
		values9[29] = new SpriteFrame(values8[1], 421, 269, 79, 103, 11, 0, 61,
				100);
		values9[30] = new SpriteFrame(values8[1], 358, 84, 79, 103, 8, 0, 65,
				103);
		values9[31] = new SpriteFrame(values8[1], 205, 268, 79, 103, 0, 1, 79,
				102);
		values9[32] = new SpriteFrame(values8[0], 84, 283, 77, 95, 0, 0, 76,
				95);
		values9[33] = new SpriteFrame(values8[0], 1, 353, 77, 95, 0, 0, 77, 95);
		values9[34] = new SpriteFrame(values8[0], 84, 187, 77, 95, 0, 0, 76,
				95);
		values9[35] = new SpriteFrame(values8[0], 84, 91, 77, 95, 0, 0, 77, 95);
		values9[36] = new SpriteFrame(values8[0], 1, 90, 82, 88, 0, 0, 82, 88);
		values9[37] = new SpriteFrame(values8[0], 0, 177, 82, 88, 1, 2, 78, 86);
		values9[38] = new SpriteFrame(values8[0], 1, 1, 82, 88, 0, 0, 82, 88);
		values9[39] = new SpriteFrame(values8[0], -2, 264, 82, 88, 3, 2, 78, 86);
		values9[40] = new SpriteFrame(values8[0], 79, 379, 77, 91, 5, 0, 69, 89);
		values9[41] = new SpriteFrame(values8[0], 84, -1, 77, 91, 0, 2, 77, 89);
		values9[42] = new SpriteFrame(values8[0], 156, 1, 77, 91, 6, 0, 67, 91);
		values9[43] = new SpriteFrame(values8[0], 152, 91, 77, 91, 10, 2, 61,
				86);

		scenes[4] = new SceneLayer(this, 4, values8, values9);
		TextureRegion[] values10 = new TextureRegion[1];
		values10[0] = new TextureRegion(
				TextureFactory.load("data/plist/bg_1.jpg"), 1024, 512);
		// Scenes 5, 6 and 7 share one shape: a single texture region and a single frame.
		FrameSet[] values11 = new FrameSet[1];
		values11[0] = new SpriteFrame(values10[0], 0, 0, 800, 480, 0, 0, 800,
				480);
		scenes[5] = new SceneLayer(this, 5, values10, values11);
		TextureRegion[] values12 = new TextureRegion[1];
		values12[0] = new TextureRegion(
				TextureFactory.load("data/plist/bg_2.jpg"), 1024, 512);
		FrameSet[] values13 = new FrameSet[1];
		values13[0] = new SpriteFrame(values12[0], 0, 0, 800, 480, 0, 0, 800,
				480);
		scenes[6] = new SceneLayer(this, 6, values12, values13);
		TextureRegion[] values14 = new TextureRegion[1];
		values14[0] = new TextureRegion(
				TextureFactory.load("data/plist/bg_3.jpg"), 1024, 512);
		FrameSet[] values15 = new FrameSet[1];
		values15[0] = new SpriteFrame(values14[0], 0, 0, 800, 480, 0, 0, 800,
				480);
		scenes[7] = new SceneLayer(this, 7, values14, values15);
		TextureRegion[] values16 = new TextureRegion[1];
		values16[0] = new TextureRegion(
				TextureFactory.load("data/plist/bianfu.png"), 128, 512);
		FrameSet[] values17 = new FrameSet[9];
		values17[0] = new SpriteFrame(values16[0], 0, 170, 129, 50, 0, 0, 129,
				48);
		values17[1] = new SpriteFrame(values16[0], 3, 312, 105, 60, 0, 4, 105,
				37);
		values17[2] = new SpriteFrame(values16[0], -20, 0, 105, 60, 23, 3, 55,
				57);
		values17[3] = new SpriteFrame(values16[0], -12, 60, 105, 60, 15, 3, 71,
				51);
		values17[4] = new SpriteFrame(values16[0], -4, 272, 105, 60, 7, 0, 85,
				41);
		values17[5] = new SpriteFrame(values16[0], 0, 117, 129, 50, 3, 0, 125,
				50);
		values17[6] = new SpriteFrame(values16[0], 0, 221, 129, 50, 0, 0, 129,
				48);
		values17[7] = new SpriteFrame(values16[0], 61, 3, 43, 53, 0, 0, 43, 53);
		values17[8] = new SpriteFrame(values16[0], -3, 338, 43, 53, 6, 18, 31,
				33);

		scenes[8] = new SceneLayer(this, 8, values16, values17);
		TextureRegion[] values18 = new TextureRegion[1];
		values18[0] = new TextureRegion(
				TextureFactory.load("data/plist/caoduo.png"), 128, 512);
		FrameSet[] values19 = new FrameSet[5];
		values19[0] = new SpriteFrame(values18[0], 3, 3, 28, 38, 0, 0, 28, 38);
		values19[1] = new SpriteFrame(values18[0], 3, 93, 82, 104, 0, 0, 82,
				104);
		values19[2] = new SpriteFrame(values18[0], 3, 307, 82, 104, 0, 0, 82,
				104);
		values19[3] = new SpriteFrame(values18[0], 3, 200, 82, 104, 0, 0, 82,
				104);
		values19[4] = new SpriteFrame(values18[0], 34, -14, 82, 104, 0, 17, 80,
				87);

		scenes[9] = new SceneLayer(this, 9, values18, values19);
		TextureRegion[] values20 = new TextureRegion[2];
		values20[0] = new TextureRegion(
				TextureFactory.load("data/plist/chicken_2.png"), 128, 128);
		values20[1] = new TextureRegion(
				TextureFactory.load("data/plist/chicken_1.png"), 256, 128);
		FrameSet[] values21 = new FrameSet[11];
		values21[0] = new SpriteFrame(values20[1], 1, 0, 138, 79, 0, 1, 137,
				78);
		values21[1] = new SpriteFrame(values20[1], 1, 81, 52, 44, 1, 0, 49, 44);
		values21[2] = new SpriteFrame(values20[1], 204, 60, 52, 44, 0, 0, 51,
				44);
		values21[3] = new SpriteFrame(values20[0], 1, 1, 52, 44, 0, 0, 51, 44);
		values21[4] = new SpriteFrame(values20[1], 52, 81, 52, 44, 2, 0, 47, 44);
		values21[5] = new SpriteFrame(values20[0], 52, 1, 47, 46, 1, 0, 46, 46);
		values21[6] = new SpriteFrame(values20[1], 102, 81, 47, 46, 0, 0, 47,
				46);
		values21[7] = new SpriteFrame(values20[1], 195, -2, 57, 60, 0, 3, 52,
				56);
		values21[8] = new SpriteFrame(values20[1], 139, 1, 57, 60, 0, 0, 55, 58);
		values21[9] = new SpriteFrame(values20[1], 146, 61, 57, 60, 4, 0, 53,
				60);
		values21[10] = new SpriteFrame(values20[0], -5, 46, 57, 60, 6, 0, 51,
				60);

		scenes[10] = new SceneLayer(this, 10, values20, values21);
		TextureRegion[] values22 = new TextureRegion[3];
		values22[0] = new TextureRegion(
				TextureFactory.load("data/plist/chooselevel_3.png"), 256, 256);
		values22[1] = new TextureRegion(
				TextureFactory.load("data/plist/chooselevel_2.png"), 1024, 256);
		values22[2] = new TextureRegion(
				TextureFactory.load("data/plist/chooselevel_1.jpg"), 1024, 512);
		FrameSet[] values23 = new FrameSet[17];
		values23[0] = new SpriteFrame(values22[1], 202, 0, 800, 68, 19, 0, 781,
				68);
		values23[1] = new SpriteFrame(values22[1], 200, 137, 800, 68, 19, 0,
				781, 68);
		values23[2] = new SpriteFrame(values22[1], 200, 72, 800, 64, 19, 0,
				781, 61);
		values23[3] = new SpriteFrame(values22[1], 1, 162, 74, 94, 0, 0, 74, 94);
		values23[4] = new SpriteFrame(values22[0], 74, -2, 84, 104, 2, 3, 82,
				101);
		values23[5] = new SpriteFrame(values22[2], 0, 0, 800, 480, 0, 0, 800,
				480);
		values23[6] = new SpriteFrame(values22[1], 488, 207, 122, 49, 0, 0,
				122, 49);
		// This is the only frame in these inline scenes built through the SpriteFrame overload
		// that takes a trailing byte argument.
		values23[7] = new SpriteFrame(values22[1], 228, 219, 200, 26, 1, 1,
				197, 25, (byte) 0);
		values23[8] = new SpriteFrame(values22[1], 0, 67, 74, 94, 0, 0, 74, 94);
		values23[9] = new SpriteFrame(values22[1], 68, 140, 150, 116, 8, 0,
				142, 116);
		values23[10] = new SpriteFrame(values22[0], 1, 96, 74, 94, 0, 0, 74,
				94);
		values23[11] = new SpriteFrame(values22[1], 68, 23, 150, 116, 7, 0,
				142, 116);
		values23[12] = new SpriteFrame(values22[0], 1, 1, 74, 94, 0, 0, 74, 94);
		values23[13] = new SpriteFrame(values22[0], 69, 103, 150, 116, 7, 0,
				142, 116);
		values23[14] = new SpriteFrame(values22[1], 0, 0, 35, 35, 0, 0, 35, 34);
		values23[15] = new SpriteFrame(values22[1], 38, 2, 35, 35, 0, 0, 35, 34);
		values23[16] = new SpriteFrame(values22[1], 452, 219, 28, 34, 1, 1, 26,
				32);
		scenes[11] = new SceneLayer(this, 11, values22, values23);
		TextureRegion[] values24 = new TextureRegion[2];
		values24[0] = new TextureRegion(
				TextureFactory.load("data/plist/cover_2.png"), 256, 512);
		values24[1] = new TextureRegion(
				TextureFactory.load("data/plist/cover_1.jpg"), 1024, 512);
		FrameSet[] values25 = new FrameSet[16];
		values25[0] = new SpriteFrame(values24[0], 187, 308, 69, 67, 0, 2, 69,
				63);
		values25[1] = new SpriteFrame(values24[0], 187, 373, 69, 67, 1, 6, 68,
				61);
		values25[2] = new SpriteFrame(values24[0], 0, 0, 234, 304, 0, 0, 233,
				304);
		values25[3] = new SpriteFrame(values24[1], 0, 0, 800, 480, 0, 0, 800,
				480);
		values25[4] = new SpriteFrame(values24[0], 180, 446, 76, 32, 0, 1, 76,
				31);
		values25[5] = new SpriteFrame(values24[0], 181, 482, 76, 32, 1, 1, 74,
				29);
		values25[6] = new SpriteFrame(values24[0], 127, 376, 52, 52, 0, 0, 52,
				52);
		values25[7] = new SpriteFrame(values24[0], 128, 315, 52, 52, 0, 0, 52,
				52);
		values25[8] = new SpriteFrame(values24[0], 77, 436, 100, 38, 9, 0, 83,
				38);
		values25[9] = new SpriteFrame(values24[0], -16, 433, 100, 38, 16, 1,
				70, 36);
		values25[10] = new SpriteFrame(values24[0], 62, 373, 52, 52, 1, 1, 51,
				51);
		values25[11] = new SpriteFrame(values24[0], 0, 372, 52, 52, 1, 1, 51,
				51);
		values25[12] = new SpriteFrame(values24[0], 62, 312, 52, 52, 1, 1, 51,
				51);
		values25[13] = new SpriteFrame(values24[0], -1, 311, 52, 52, 1, 1, 51,
				51);
		values25[14] = new SpriteFrame(values24[0], -4, 482, 92, 32, 4, 0, 86,
				30);
		values25[15] = new SpriteFrame(values24[0], 85, 483, 92, 32, 4, 0, 86,
				29);

		scenes[12] = new SceneLayer(this, 12, values24, values25);
		// The remaining scenes are built by SceneFactory, each given this activity.
		scenes[13] = SceneFactory.createScene13(this);
		scenes[14] = SceneFactory.createScene14(this);
		scenes[15] = SceneFactory.createScene15(this);
		scenes[16] = SceneFactory.createScene16(this);
		scenes[17] = SceneFactory.createScene17(this);
		scenes[18] = SceneFactory.createScene18(this);
		scenes[19] = SceneFactory.createScene19(this);
		scenes[20] = SceneFactory.createScene20(this);
		scenes[21] = SceneFactory.createScene21(this);
		scenes[22] = SceneFactory.createScene22(this);
		scenes[23] = SceneFactory.createScene23(this);
		scenes[24] = SceneFactory.createScene24(this);
		scenes[25] = SceneFactory.createScene25(this);
		scenes[26] = SceneFactory.createScene26(this);
		scenes[27] = SceneFactory.createScene27(this);
		scenes[28] = SceneFactory.createScene28(this);
		scenes[29] = SceneFactory.createScene29(this);
		scenes[30] = SceneFactory.createScene30(this);
		scenes[31] = SceneFactory.createScene31(this);
		scenes[32] = SceneFactory.createScene32(this);
		scenes[33] = SceneFactory.createScene33(this);
		scenes[34] = SceneFactory.createScene34(this);
		scenes[35] = SceneFactory.createScene35(this);
		scenes[36] = SceneFactory.createScene36(this);
		scenes[37] = SceneFactory.createScene37(this);
		scenes[38] = SceneFactory.createScene38(this);
		scenes[39] = SceneFactory.createScene39(this);
		scenes[40] = SceneFactory.createScene40(this);
		scenes[41] = SceneFactory.createScene41(this);
		scenes[42] = SceneFactory.createScene42(this);
		scenes[43] = SceneFactory.createScene43(this);
		scenes[44] = SceneFactory.createScene44(this);
		scenes[45] = SceneFactory.createScene45(this);
		scenes[46] = SceneFactory.createScene46(this);
		scenes[47] = SceneFactory.createScene47(this);
		scenes[48] = SceneFactory.createScene48(this);
		scenes[49] = SceneFactory.createScene49(this);
		scenes[50] = SceneFactory.createScene50(this);
		scenes[51] = SceneFactory.createScene51(this);
		scenes[52] = SceneFactory.createScene52(this);
		scenes[53] = SceneFactory.createScene53(this);
		// The loader receives the complete array before the engine is constructed with it.
		resourceLoader.setScenes(scenes);
		// The engine gets a Handler that reports back to this activity, this activity as its
		// listener, and the shared config and loader.
		gameEngine = new GameEngine(this, new Handler(this), this, config,
				resourceLoader);
		// A saved sound flag gives 10 or 0. setVolumes then clamps 10 down to 1, so enabled sound
		// starts at full volume and disabled sound at 0.
		float volume = SaveData.isSoundEnabled(gameEngine) ? 10f : 0f;
		this.volumeMusic = volume;
		this.volumeEffects = volume;
		gameBackend = GameBackendFactory.create(this, this.volumeMusic > 0);
		// Created before setVolumes, which calls audioManager.setVolume.
		this.audioManager = new AudioManager(this);
		this.setVolumes(this.volumeMusic, this.volumeEffects);
		playBackgroundMusic();
		AppInit.init();
		// initGame has to run before the GL view is set up, because it creates both the renderer
		// and the uiController used below.
		initGame(resourceLoader, config);
		glView = new GLSurfaceView(this);

		// Three candidate configurations are handed to the chooser in the order listed.
		EglConfigBuilder configBuilder = new EglConfigBuilder();
		configBuilder.addConfig(5, 6, 5, 1);
		configBuilder.addConfig(4, 4, 4, 1);
		configBuilder.addConfig(4, 4, 4, 0);
		glView.setEGLConfigChooser(configBuilder);
		glView.setRenderer(renderer);
		glView.setOnTouchListener(this);
		// The view redraws continuously instead of waiting for render requests.
		glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

		setContentView(LayoutBuilder.with(this).addView(glView).build());
		StartupHelper.init();
		alignView(ViewAlignment.RB);
		// SYSTEM_UI_FLAG_LOW_PROFILE was added in API level 14, so older devices skip the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			glView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}

		// Runs only after the content view is in place and the uiController has been prepared in
		// initGame.
		uiController.start();

		ServiceHelper.start(this);
		// The billing helper is registered for callbacks before the support check, and that check
		// decides started.
		billingHelper = new BillingHelper(this, mainHandler);
		billingService = new BillingService();
		billingService.init(this);
		BillingCallbacks.register(billingHelper);
		setStarted(billingService.isSupported());
	}

	/**
	 * Builds the components in dependency order. PlayerState, ScoreTracker, GameTimer and
	 * CropManager come first because later buttons and systems use them. Every component a button
	 * attaches to is constructed earlier in this method.
	 */
	private void initGame(ResourceLoader resourceLoader, GameConfig config) {
		gameEngine.addComponent(playerState = new PlayerState(gameEngine));
		gameEngine.addComponent(scoreTracker = new ScoreTracker(gameEngine));
		gameEngine.addComponent(gameTimer = new GameTimer(gameEngine));
		gameEngine.addComponent(cropManager = new CropManager(gameEngine, this));
		// Each button is attached to two components that already exist and is then added to the
		// engine like any other component.
		storeButton = new GameButton(23, gameEngine);
		storeButton.attach(scoreTracker, 1);
		storeButton.attach(gameTimer, 1);
		gameEngine.addComponent(storeButton);
		plantButton = new GameButton(24, gameEngine);
		plantButton.attach(gameTimer, 1);
		plantButton.attach(scoreTracker, 1);
		gameEngine.addComponent(plantButton);
		
		signButton = new GameButton(17, gameEngine);
		signButton.attach(cropManager, 1);
		signButton.attach(playerState, 1);
		gameEngine.addComponent(signButton);
		fenceButton=new GameButton(16,gameEngine);
		fenceButton.attach(playerState, 1);
		fenceButton.attach(cropManager, 1);
		gameEngine.addComponent(fenceButton);
		tileButton=new GameButton(15,gameEngine);
		tileButton.attach(scoreTracker, 1);
		tileButton.attach(cropManager, 1);
		gameEngine.addComponent(tileButton);
		
		gameEngine.addComponent(new MissionSystem(gameEngine));
		// Created before WorldState and FarmSystem, because both constructors take it.
		uiController = new UiController(gameEngine, this);
		gameEngine.addComponent(uiController);
	
		// WorldState needs playerState, the resource loader and uiController, so it follows them.
		// The actor, effect, animal, farm and item systems below all take it.
		gameEngine.addComponent(worldState = new WorldState(gameEngine, playerState,
				this, resourceLoader, uiController));
		gameEngine.addComponent(actorSystem = new ActorSystem(worldState, gameEngine));
		bagButton = new GameButton(18, gameEngine);
		bagButton.attach(actorSystem, 1);
		bagButton.attach(cropManager, 1);
		gameEngine.addComponent(bagButton);
		shopButton=new GameButton(19,gameEngine);
		shopButton.attach(cropManager, 1);
		shopButton.attach(actorSystem,1);
		gameEngine.addComponent(shopButton);
		gameEngine.addComponent(new EffectSystem(worldState, gameEngine));
		gameEngine.addComponent(animalManager = new AnimalManager(worldState, gameEngine));
		
		gameEngine.addComponent(farmSystem = new FarmSystem(worldState, gameEngine, uiController));
		cropButton = new GameButton(20, gameEngine);
		cropButton.attach(farmSystem, 1);
		cropButton.attach(worldState, 1);
		gameEngine.addComponent(cropButton);
		
		harvestButton = new GameButton(25, gameEngine);
		harvestButton.attach(farmSystem, 1);
		harvestButton.attach(gameTimer,1);
		gameEngine.addComponent(harvestButton);
		
		sellButton=new GameButton(26,gameEngine);
		sellButton.attach(gameTimer,1);
		sellButton.attach(farmSystem, 1);
		gameEngine.addComponent(sellButton);
		gameEngine.addComponent(new ItemSystem(worldState, gameEngine));
		treeButton = new GameButton(13, gameEngine);
		treeButton.attach(worldState, 1);
		treeButton.attach(actorSystem, 1);
		gameEngine.addComponent(treeButton);

		// The farm and city buttons pass 2 when attaching to worldState, while every other attach
		// call in this method passes 1.
		farmButton = new GameButton(4, gameEngine);
		farmButton.attach(worldState, 2);
		farmButton.attach(cropManager, 1);
		gameEngine.addComponent(farmButton);
		
		
		cityButton = new GameButton(5, gameEngine);
		cityButton.attach(worldState, 2);
		cityButton.attach(animalManager, 1);
		gameEngine.addComponent(cityButton);
		
		barnButton=new GameButton(21,gameEngine);
		barnButton.attach(playerState, 1);
		barnButton.attach(farmSystem,1);
		gameEngine.addComponent(barnButton);
		
		petButton=new GameButton(22,gameEngine);
		petButton.attach(farmSystem,1);
		petButton.attach(playerState, 1);
		gameEngine.addComponent(petButton);

		// Setup is completed in this fixed order: finishSetup, then the bootstrap's begin and
		// finish, then load, then font registration, uiController.prepare and finally the
		// renderer.
		gameEngine.finishSetup();
		EngineBootstrap.instance.begin();
		EngineBootstrap.instance.finish();
		gameEngine.load();
		// The bundled Arial face is registered under GameFonts.DEFAULT after the engine has
		// loaded.
		gameEngine.getFonts().register(GameFonts.DEFAULT,
				Typeface.createFromAsset(getAssets(), "fonts/arial.ttf"));
		uiController.prepare();
		// Created last, so it receives an engine and uiController that are fully set up.
		renderer = new GameRenderer(gameEngine, config, uiController);
	}

	/**
	 * The GL view is paused first, then the engine, the world state, the sound backend and the
	 * audio manager.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		gameEngine.pause();
		worldState.pause();
		gameBackend.pause();
		audioManager.pause();

	}

	/**
	 * The engine is told about focus first. Losing focus always pauses audio. Regaining focus with
	 * musicOn set plays audio only while the world state is active; with musicOn clear it always
	 * plays.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		gameEngine.setHasFocus(hasFocus);
		if (hasFocus) {
			if (musicOn) {
				if (worldState.isActive()) {
					audioManager.play();
				}
			} else {
				audioManager.play();
			}
		} else {
			audioManager.pause();
		}
	}

	/**
	 * musicOn set starts game_bg.mp3, and musicOn clear starts cover_bg_2.mp3.
	 */
	private void playBackgroundMusic() {
		if (this.musicOn) {
			audioManager.playTrack("game_bg.mp3");
		} else {
			audioManager.playTrack("cover_bg_2.mp3");
		}
	}

	public final void pauseAudio() {
		audioManager.pause();
	}

	/**
	 * Resumes the backend, then the engine, then the GL view. The audio manager is not resumed
	 * here; onWindowFocusChanged plays it when focus returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		gameBackend.resume();
		gameEngine.resume();
		glView.onResume();
	}

	/**
	 * View coordinates are mapped into scene coordinates by the engine before the event is handed
	 * to the current screen. Returning true consumes every touch on the GL view.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float x = gameEngine.toSceneX(event.getX());
		float y = gameEngine.toSceneY(event.getY());
		gameEngine.getCurrentScreen().onTouch(x, y, event);
		return true;
	}

	/**
	 * The search and menu keys are always swallowed, and back is swallowed only while the engine
	 * says it consumes it. Any other key notifies the ads manager and then falls back to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		if (key == KeyEvent.KEYCODE_SEARCH ||
				key == KeyEvent.KEYCODE_MENU ||
				(key == KeyEvent.KEYCODE_BACK && gameEngine.consumesBack())) {
			return true;
		} else {
			com.zinzingames.ads.AdsManager
					.onKeyPressed();
			return super.onKeyDown(key, event);
		}
	}

	/**
	 * Its bytes, taken with the platform's default charset, become the DES key in decryptAsset.
	 */
	private static final String PRODUCTION_KEY = "CHANGEME";

	/**
	 * Returns null on failure. When decryptAsset returns null, the ByteArrayInputStream
	 * constructor throws a NullPointerException, which is caught here, so callers still get null.
	 */
	public static InputStream openAsset(AssetManager assets, String asset) {
		try {
			return new ByteArrayInputStream(decryptAsset(assets, asset));
		} catch (Exception e) {
			return null;
		}
	}

	// Reads a DES-encrypted asset fully into memory; null on any failure.
	private static byte[] decryptAsset(AssetManager assets, String asset) {
		// Try-with-resources closes the asset stream even when decryption throws.
		try (InputStream encryptedStream = assets.open(asset)) {
			// If the cipher rejects this key at init, the exception is caught below and null is
			// returned.
			SecretKeySpec desKey = new SecretKeySpec(PRODUCTION_KEY.getBytes(),
					"DES");
			ByteArrayOutputStream convertStream = new ByteArrayOutputStream();
			// In ECB mode with PKCS5 padding, the padding is removed when the cipher stream
			// reaches the end of its input.
			Cipher desCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			desCipher.init(Cipher.DECRYPT_MODE, desKey);
			CipherInputStream decryptStream = new CipherInputStream(
					encryptedStream, desCipher);
			// Reads the decrypted bytes in chunks of 1024 until read returns -1, then collects
			// them all in the output buffer.
			byte[] buffer = new byte[1024];
			while (true) {
				int numBytes = decryptStream.read(buffer);
				if (numBytes == -1) {
					break;
				}
				convertStream.write(buffer, 0, numBytes);
			}
			// Closing the cipher stream also closes the asset stream it wraps; the
			// try-with-resources close then runs on an already closed stream.
			decryptStream.close();
			convertStream.flush();
			convertStream.close();
			return convertStream.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Forwards straight to the farm system.
	 */
	public final void refreshFarm() {
		farmSystem.refresh();
	}

	/**
	 * Builds wrap-content RelativeLayout parameters. Each case sets one margin to zero and adds a
	 * vertical rule and a horizontal rule for its corner or edge.
	 */
	private static void alignView(ViewAlignment position) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		switch (position) {
		case LT:
			layoutParams.topMargin = 0;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case RT:
			layoutParams.topMargin = 0;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case RB:
			layoutParams.bottomMargin = 0;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case LB:
			layoutParams.bottomMargin = 0;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case CT:
			layoutParams.topMargin = 0;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			break;
		case CB:
			layoutParams.bottomMargin = 0;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			break;
		}

	}

	/**
	 * Only a Finish result is forwarded, with its args, rewards and save data, to the animal
	 * manager; every other result type is ignored.
	 */
	public final void onResult(ResultType resultType, ActionArgs args,
			RewardData[] reward, ResultData saveData) {
		if (resultType == ResultType.Finish) {
			animalManager.showResult(args, reward, saveData);
		}

	}

	/**
	 * The backend receives soundId minus the offset, so an id of 2130903047 plays index 7.
	 */
	public final void playSound(int soundId) {
		// turns a resource id into an index relative to its resource block
		final int INDEX_OFFSET=2130903040;
		gameBackend.playSound(soundId - INDEX_OFFSET);

	}
}
