/*
 * Holds the fields common to server replies: a numeric code, a message and the id of the request
 * it answers.
 */
package com.galnebex.unionsdk.platform.netresponse;

import com.galnebex.unionsdk.platform.json.JSONUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResult extends BaseNotice implements Serializable {
	/**
	 * Stays -1 when the no-arg constructor is used, until setmCode is called.
	 */
	protected int mCode=-1;//响应码
	protected String mContent;//内容描述
	/**
	 * Not part of the JSON; NetUtil.onNetResponse sets it before handing the result to a listener.
	 */
	protected int mRequestID;
	
	public int getRequestID() {
		return mRequestID;
	}

	public void setRequestID(int mRequestID) {
		this.mRequestID = mRequestID;
	}

	public BaseResult() {
	}
	
	/**
	 * Reads the "code" and "msg" keys; the request id is left at 0 here.
	 */
	public BaseResult(JSONObject jObj) throws JSONException{
		mCode = JSONUtil.instance().getInt(jObj, "code");
		mContent = JSONUtil.instance().getString(jObj, "msg");
	}

	public int getmCode() {
		return mCode;
	}

	public String getmContent() {
		return mContent;
	}

	public void setmCode(int mCode) {
		this.mCode = mCode;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}
}
