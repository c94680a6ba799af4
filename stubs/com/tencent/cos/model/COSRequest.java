// Stand-in for com.tencent.cos.model.COSRequest of the Tencent object storage SDK (not served by
// any registry here): what every request names, the bucket, the path in it and the signature.
package com.tencent.cos.model;

public class COSRequest {
	private String bucket;
	private String cosPath;
	private String sign;

	public String getBucket() {
		return bucket;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public String getCosPath() {
		return cosPath;
	}

	public void setCosPath(String cosPath) {
		this.cosPath = cosPath;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
