// Stand-in for com.tencent.cos.model.COSResult of the Tencent object storage SDK (not served by
// any registry here): a result code (0 for success) and message.
package com.tencent.cos.model;

public class COSResult {
	public int code;
	public String msg;
}
