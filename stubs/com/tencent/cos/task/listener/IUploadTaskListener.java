// Stand-in for com.tencent.cos.task.listener.IUploadTaskListener of the Tencent object storage
// SDK (not served by any registry here): what an upload reports.
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IUploadTaskListener {
	void onSuccess(COSRequest request, COSResult result);

	void onFailed(COSRequest request, COSResult result);

	void onProgress(COSRequest request, long currentSize, long totalSize);

	void onCancel(COSRequest request, COSResult result);
}
