/*
 * Callback contract for network work. It receives either a parsed BaseResult or an error code with
 * a message, plus download status changes and byte progress. Every callback carries the request
 * id, so one listener can serve several requests.
 */
package com.galnebex.unionsdk.platform.net;

import com.galnebex.unionsdk.platform.netresponse.BaseResult;

public interface INetListener {
	public abstract void onNetResponse(BaseResult result, int reqId);
	public abstract void onNetResponseErr(int errcode, int reqId, String errorMessage);
	public abstract void onDownLoadStatus(DownLoadStatus status, int reqId);
	/**
	 * The current size is reported against the total size, so progress is curSize divided by
	 * totalSize.
	 */
	public abstract void onDownLoadProgressCurSize(long curSize, long totalSize,int reqId);
	
	// 下载状态
	enum DownLoadStatus {
		EDlsInit, 
		EDlsDownLoading,
		EDlsDownLoadComplete, 
		EDlsDownLoadErr
	}
}
