/*
 * An ImageView whose measured size is always the width and height passed to its constructor,
 * whatever its parent requests.
 */
package com.dalranor.kitchen;

import android.content.Context;
import android.widget.ImageView;

public class View_TopLight extends ImageView {

	int sw, sh;

	public View_TopLight(Context context, int width, int height) {
		super(context);
		sw = width;
		sh = height;

	}

	// Measures with the fixed values given at construction
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(MeasureSpec.makeMeasureSpec(sw, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(sh, MeasureSpec.EXACTLY));
	}

}
