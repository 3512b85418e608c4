/*
 * Reads one named string-array from the app's resources and turns each entry into a FaceBean,
 * keeping the array's order.
 */
package com.bririvan.yalebao.face;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取表情列表：res/values/faces.xml里名为name的string-array，每项“key,imageName”
 */
public class FaceUtil {

	public static List<FaceBean> getFaceList(Context context, String name) {
		List<FaceBean> faces = new ArrayList<FaceBean>();
		int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
		for (String item : context.getResources().getStringArray(id)) {
			// An entry with no comma throws at parts[1]; any text after a second comma is dropped.
			String[] parts = item.split(",");
			FaceBean faceBean = new FaceBean();
			faceBean.setKey(parts[0]);
			faceBean.setImageName(parts[1]);
			faces.add(faceBean);
		}
		return faces;
	}
}
