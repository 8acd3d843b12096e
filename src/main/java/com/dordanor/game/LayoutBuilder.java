/*
 * Builds a RelativeLayout fluently: with makes an empty layout, each addView stretches a view to
 * fill it, later views stacking above earlier ones, and build returns that same layout.
 */
package com.dordanor.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class LayoutBuilder {
	private final RelativeLayout layout;

	private LayoutBuilder(Context context) {
		layout = new RelativeLayout(context);
	}

	public static LayoutBuilder with(Context context) {
		return new LayoutBuilder(context);
	}

	public LayoutBuilder addView(View view) {
		layout.addView(view, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return this;
	}

	public RelativeLayout build() {
		return layout;
	}
}
