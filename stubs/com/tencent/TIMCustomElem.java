// Stand-in for com.tencent.TIMCustomElem of the Tencent IM SDK (not served by any registry here):
// a custom element, a description (the app's event name) and extension bytes (its UTF-8 JSON).
package com.tencent;

public class TIMCustomElem extends TIMElem {
	private String desc = "";
	private byte[] ext = new byte[0];

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public byte[] getExt() {
		return ext;
	}

	public void setExt(byte[] ext) {
		this.ext = ext;
	}

	@Override
	public TIMElemType getType() {
		return TIMElemType.Custom;
	}
}
