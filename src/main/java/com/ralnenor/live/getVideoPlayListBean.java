/*
 * Plain holder for one playable item: title, video_id, file_size, video and audio URLs, start and
 * end times, and dif_second. All are stored as Strings with no checks or conversion.
 */
package com.ralnenor.live;

public class getVideoPlayListBean {

	private String title;
	private String video_id;
	private String file_size;
	private String video_url;
	/**
	 * Times are kept as the raw strings given to the setters. No parsing happens in this class, so
	 * a caller that needs numbers or dates must convert them itself.
	 */
	private String start_time;
	private String end_time;
	private String dif_second;
	private String audio_url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public void setFile_size(String file_size) {
		this.file_size = file_size;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getDif_second() {
		return dif_second;
	}

	public void setDif_second(String dif_second) {
		this.dif_second = dif_second;
	}

	public String getAudio_url() {
		return audio_url;
	}

	public void setAudio_url(String audio_url) {
		this.audio_url = audio_url;
	}

}
