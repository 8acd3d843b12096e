/*
 * Builds the layers for scene slots 13 to 53, one static method per slot. Each call returns a new
 * layer, so a caller that needs one shared instance must keep the result itself.
 */
package com.dordanor.games;

import android.content.Context;

import com.dordanor.game.engine.SceneLayer;
import com.dordanor.game.graphics.FrameSet;
import com.dordanor.game.graphics.TextureRegion;

/**
 * Scenes 13 to 53. Their atlases are not part of the game yet, so each has no textures and no
 * frames.
 */
public final class SceneFactory {

	/**
	 * With empty arrays, load does nothing and any getFrame call throws
	 * ArrayIndexOutOfBoundsException; id is passed on to the layer's constructor.
	 */
	private static SceneLayer emptyScene(Context context, int id) {
		return new SceneLayer(context, id, new TextureRegion[0], new FrameSet[0]);
	}

	/**
	 * The first slot; every method from here to createScene53 differs only in the id it passes.
	 */
	public static SceneLayer createScene13(Context context) {
		return emptyScene(context, 13);
	}

	public static SceneLayer createScene14(Context context) {
		return emptyScene(context, 14);
	}

	public static SceneLayer createScene15(Context context) {
		return emptyScene(context, 15);
	}

	public static SceneLayer createScene16(Context context) {
		return emptyScene(context, 16);
	}

	public static SceneLayer createScene17(Context context) {
		return emptyScene(context, 17);
	}

	public static SceneLayer createScene18(Context context) {
		return emptyScene(context, 18);
	}

	public static SceneLayer createScene19(Context context) {
		return emptyScene(context, 19);
	}

	public static SceneLayer createScene20(Context context) {
		return emptyScene(context, 20);
	}

	public static SceneLayer createScene21(Context context) {
		return emptyScene(context, 21);
	}

	public static SceneLayer createScene22(Context context) {
		return emptyScene(context, 22);
	}

	public static SceneLayer createScene23(Context context) {
		return emptyScene(context, 23);
	}

	public static SceneLayer createScene24(Context context) {
		return emptyScene(context, 24);
	}

	public static SceneLayer createScene25(Context context) {
		return emptyScene(context, 25);
	}

	public static SceneLayer createScene26(Context context) {
		return emptyScene(context, 26);
	}

	public static SceneLayer createScene27(Context context) {
		return emptyScene(context, 27);
	}

	public static SceneLayer createScene28(Context context) {
		return emptyScene(context, 28);
	}

	public static SceneLayer createScene29(Context context) {
		return emptyScene(context, 29);
	}

	public static SceneLayer createScene30(Context context) {
		return emptyScene(context, 30);
	}

	public static SceneLayer createScene31(Context context) {
		return emptyScene(context, 31);
	}

	public static SceneLayer createScene32(Context context) {
		return emptyScene(context, 32);
	}

	/**
	 * Like its neighbours, it keeps the context in the layer even though an empty layer never
	 * opens an asset.
	 */
	public static SceneLayer createScene33(Context context) {
		return emptyScene(context, 33);
	}

	public static SceneLayer createScene34(Context context) {
		return emptyScene(context, 34);
	}

	public static SceneLayer createScene35(Context context) {
		return emptyScene(context, 35);
	}

	public static SceneLayer createScene36(Context context) {
		return emptyScene(context, 36);
	}

	public static SceneLayer createScene37(Context context) {
		return emptyScene(context, 37);
	}

	public static SceneLayer createScene38(Context context) {
		return emptyScene(context, 38);
	}

	public static SceneLayer createScene39(Context context) {
		return emptyScene(context, 39);
	}

	public static SceneLayer createScene40(Context context) {
		return emptyScene(context, 40);
	}

	public static SceneLayer createScene41(Context context) {
		return emptyScene(context, 41);
	}

	public static SceneLayer createScene42(Context context) {
		return emptyScene(context, 42);
	}

	public static SceneLayer createScene43(Context context) {
		return emptyScene(context, 43);
	}

	public static SceneLayer createScene44(Context context) {
		return emptyScene(context, 44);
	}

	public static SceneLayer createScene45(Context context) {
		return emptyScene(context, 45);
	}

	public static SceneLayer createScene46(Context context) {
		return emptyScene(context, 46);
	}

	public static SceneLayer createScene47(Context context) {
		return emptyScene(context, 47);
	}

	public static SceneLayer createScene48(Context context) {
		return emptyScene(context, 48);
	}

	public static SceneLayer createScene49(Context context) {
		return emptyScene(context, 49);
	}

	public static SceneLayer createScene50(Context context) {
		return emptyScene(context, 50);
	}

	public static SceneLayer createScene51(Context context) {
		return emptyScene(context, 51);
	}

	public static SceneLayer createScene52(Context context) {
		return emptyScene(context, 52);
	}

	/**
	 * The last slot; a scene above 53 needs a new method here and a loader array long enough to
	 * hold its id.
	 */
	public static SceneLayer createScene53(Context context) {
		return emptyScene(context, 53);
	}
}
