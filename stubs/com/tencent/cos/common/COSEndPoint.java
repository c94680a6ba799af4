// Stand-in for com.tencent.cos.common.COSEndPoint of the Tencent object storage SDK (not served
// by any registry here): the storage region.
package com.tencent.cos.common;

public enum COSEndPoint {
	COS_SH
}
