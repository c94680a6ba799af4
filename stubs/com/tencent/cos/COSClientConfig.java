// Stand-in for com.tencent.cos.COSClientConfig of the Tencent object storage SDK (not served by
// any registry here): the access settings, here only the region.
package com.tencent.cos;

import com.tencent.cos.common.COSEndPoint;

public class COSClientConfig {
	private COSEndPoint endPoint;

	public void setEndPoint(COSEndPoint endPoint) {
		this.endPoint = endPoint;
	}
}
