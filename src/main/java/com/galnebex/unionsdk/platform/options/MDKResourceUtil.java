/*
 * Looks up Android resource ids by name at runtime instead of through a generated R class. Each
 * public method passes a fixed resource type string to getIdByName. getIdByName asks the context's
 * Resources for that name and type within the context's own package name.
 */
package com.galnebex.unionsdk.platform.options;

import android.content.Context;

public class MDKResourceUtil {

	public static int getAnimId(Context mContext, String resName){
		return getIdByName(mContext, resName, "anim");
	}

	public static int getArrayId(Context mContext, String resName){
		return getIdByName(mContext, resName, "array");
	}

	public static int getAttrId(Context mContext, String resName){
		return getIdByName(mContext, resName, "attr");
	}

	public static int getColorId(Context mContext, String resName){
		return getIdByName(mContext, resName, "color");
	}

	public static int getDimenId(Context mContext, String resName){
		return getIdByName(mContext, resName, "dimen");
	}

	public static int getDrawableId(Context mContext, String resName){
		return getIdByName(mContext, resName, "drawable");
	}

	/**
	 * Uses the "id" type, which covers view ids rather than any other resource type.
	 */
	public static int getIdId(Context mContext, String resName){
		return getIdByName(mContext, resName, "id");
	}
	
	public static int getLayoutId(Context mContext, String resName){
		return getIdByName(mContext, resName, "layout");
	}

	public static int getRawId(Context mContext, String resName){
		return getIdByName(mContext, resName, "raw");
	}

	public static int getStringId(Context mContext, String resName){
		return getIdByName(mContext, resName, "string");
	}

	public static int getStyleId(Context mContext, String resName){
		return getIdByName(mContext, resName, "style");
	}

	public static int getXmlId(Context mContext, String resName){
		return getIdByName(mContext, resName, "xml");
	}
	
	/**
	 * getIdentifier returns 0 when nothing matches, so a misspelled name yields 0 rather than an
	 * exception. For example, getLayoutId(ctx, "dialog") searches for layout/dialog under
	 * ctx.getPackageName(), so the resource must be present in that package.
	 */
	private static int getIdByName(Context mContext, String resName, String resTye){
		return mContext.getResources().getIdentifier(resName, resTye, mContext.getPackageName());
	}

}
