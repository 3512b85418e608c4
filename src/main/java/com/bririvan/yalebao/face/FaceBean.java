/*
 * Plain data holder with a getter and setter for each of its two fields; nothing here checks or
 * transforms the values.
 */
package com.bririvan.yalebao.face;

/**
 * 一个表情：key是发送的文字（如“[微笑]”），imageName是图片名（drawable名或assets里的gif名）
 */
public class FaceBean {
	private String key;
	private String imageName;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
