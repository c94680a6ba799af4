// Stand-in for com.tencent.cos.model.PutObjectRequest of the Tencent object storage SDK (not
// served by any registry here): an upload of a local file, with the listener told of it.
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

public class PutObjectRequest extends COSRequest {
	private String srcPath;
	private IUploadTaskListener listener;

	public String getSrcPath() {
		return srcPath;
	}

	public void setSrcPath(String srcPath) {
		this.srcPath = srcPath;
	}

	public IUploadTaskListener getListener() {
		return listener;
	}

	public void setListener(IUploadTaskListener listener) {
		this.listener = listener;
	}
}
