/*
 * Sizes an ImageView to the full display width, with its height set from the width:height ratio;
 * for example, a 1080-wide screen and a 16:9 ratio give 607.
 */
package com.zenvafen.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

public class LayoutParamsUtil {
	
	public static void imgWH(Activity activity,int width,int height,ImageView imageView){
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth(); 
		layoutParams.height = (int) (layoutParams.width/((float)width/height));
		imageView.setLayoutParams(layoutParams);
	}
}
