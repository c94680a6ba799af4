// Stand-in for com.tencent.qcload.playersdk.util.VideoInfo of the Tencent video player SDK (not
// served by any registry here): one entry of a play list.
package com.tencent.qcload.playersdk.util;

public class VideoInfo {
	public enum VideoType {
		MP4
	}

	public VideoType type;
	public String url;
}
