// Stand-in for com.tencent.cos.model.PutObjectResult of the Tencent object storage SDK (not
// served by any registry here): a finished upload and the URL it is reached at.
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
	public String access_url;
}
