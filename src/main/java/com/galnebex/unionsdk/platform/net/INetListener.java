package com.galnebex.unionsdk.platform.net;

import com.galnebex.unionsdk.platform.netresponse.BaseResult;

public interface INetListener {
	public abstract void onNetResponse(BaseResult reault, int iKey);
	public abstract void onNetResponseErr(int errcode, int iKey, String errorMessage);
	public abstract void onDownLoadStatus(DownLoadStatus status, int iKey);
	public abstract void onDownLoadProgressCurSize(long curSize, long totalSize,int iKey);
	
	// 下载状态
	enum DownLoadStatus {
		EDlsInit, 
		EDlsDownLoading,
		EDlsDownLoadComplete, 
		EDlsDownLoadErr
	}
}
